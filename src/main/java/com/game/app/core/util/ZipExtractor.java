/*
 * Extracts the entries of a zip file into a destination folder, creating folders as needed. It
 * skips macOS metadata entries, entries whose path resolves outside the destination, and files
 * that already exist.
 */
package com.game.app.core.util;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static void unzip(FileHandle zipFile, FileHandle dst){
        byte[] buffer = new byte[1024];
        // An IOException is printed and ends extraction, leaving the files written so far in
        // place.
        try {

            dst.mkdirs();
            ZipInputStream zis = new ZipInputStream(zipFile.read());
            ZipEntry ze = zis.getNextEntry();
            while (ze != null) {
                String entryName = ze.getName();
                if(entryName.contains("__MACOSX")){
                    ze = zis.getNextEntry();
                    continue;
                }
                File newFile = new File(dst.file(), entryName);
                // skip entries that would land outside dst
                if (!newFile.getCanonicalPath().startsWith(dst.file().getCanonicalPath() + File.separator)) {
                    ze = zis.getNextEntry();
                    continue;
                }

                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    ze = zis.getNextEntry();
                    continue;
                }
                // Existing files are never overwritten, so running again over a partial extraction
                // only adds the missing files.
                if (newFile.exists()) {
                    ze = zis.getNextEntry();
                    continue;
                }
                newFile.getParentFile().mkdirs();

                FileOutputStream fos = new FileOutputStream(newFile);
                int len;
                // read returns data only for the current entry and stops at its end.
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();

                ze = zis.getNextEntry();
            }
            zis.closeEntry();
            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
