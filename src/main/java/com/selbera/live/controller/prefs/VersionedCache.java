/*
 * Keeps a map of purchase records in memory, mirrored into one preferences string, with a second
 * key holding a save timestamp as its version. Each operation first compares the stored version
 * with the one last seen and reloads the map if another instance has saved since. Each change
 * rewrites the whole string and stores a new version.
 */
package com.selbera.live.controller.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.anjlab.android.iab.v3.PurchaseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * saving shared preferences data using proper version, to make sure we get correct data
 */

class VersionedCache extends PrefsHelper {

    private String cacheName;
    /**
     * Maps a key to a PurchaseInfo holding response data and signature; it is filled in the
     * constructor, so an instance is usable right after creation.
     */
    private HashMap<String, PurchaseInfo> entries = new HashMap<>();
    private String version;

    VersionedCache(Context context, String cacheName) {
        super(context);
        this.cacheName = cacheName;
        loadEntries();
    }

    private String getCacheKey() {
        return getPreferencesName() + cacheName;
    }

    private String getVersionKey() {
        return getCacheKey() + ".version";
    }

    private void loadEntries() {
        String key = getCacheKey();
        String data = getString(key, "");
        // Entries are joined by ##### and each is key>>>>>data>>>>>signature; e.g.
        // "a>>>>>d>>>>>s#####b>>>>>e" gives a with signature s and b with a null signature, while
        // a part with no >>>>> is skipped.
        String[] keys = data.split(Pattern.quote("#####"));
        for (String entryData : keys) {
            if (TextUtils.isEmpty(entryData))
                continue;
            String[] entryKeys = entryData.split(Pattern.quote(">>>>>"));
            if (entryKeys.length > 2)
                entries.put(entryKeys[0], new PurchaseInfo(entryKeys[1], entryKeys[2]));
            else if (entryKeys.length > 1)
                entries.put(entryKeys[0], new PurchaseInfo(entryKeys[1], null));
        }
        version = loadVersion();
    }

    private void saveEntries() {
        ArrayList<String> keys = new ArrayList<>();
        for (String key : entries.keySet()) {
            PurchaseInfo data = entries.get(key);
            keys.add(key + ">>>>>" + data.responseData + ">>>>>" + data.signature);
        }
        String cacheKey = getCacheKey();
        String data = TextUtils.join("#####", keys);
        putString(cacheKey, data);
        // The current time in milliseconds becomes the version, so other instances notice the
        // rewrite.
        version = Long.toString(new Date().getTime());
        String versionKey = getVersionKey();
        putString(versionKey, version);
    }

    private String loadVersion() {
        return getString(getVersionKey(), "0");
    }

    private void checkVersion() {
        String newVersion = loadVersion();
        // Versions are compared as strings; a cache that was never saved reads "0".
        if (!version.equalsIgnoreCase(newVersion)) {
            entries.clear();
            loadEntries();
        }
    }

    void addEntry(String key, String product, String validData) {
        checkVersion();
        // An existing key is kept rather than replaced, and nothing is written.
        if (!entries.containsKey(key)) {
            entries.put(key, new PurchaseInfo(product, validData));
            saveEntries();
        }
    }

    boolean containsKey(String key) {
        checkVersion();
        return entries.containsKey(key);
    }

    PurchaseInfo getEntry(String key) {
        checkVersion();
        return entries.containsKey(key) ? entries.get(key) : null;
    }

    void clearEntries() {
        checkVersion();

        entries.clear();
        saveEntries();
    }

    void removeEntry(String key) {
        checkVersion();

        if (entries.containsKey(key)) {
            entries.remove(key);
            saveEntries();
        }
    }

    @Override
    public String toString() {
        return TextUtils.join(", ", entries.keySet());
    }
}
