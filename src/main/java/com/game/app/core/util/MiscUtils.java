/*
 * Static helpers for formatting counts for display, taking the MD5 hex of strings and files, and
 * sending an HTTP request through libGDX. formatCount builds on formatDigits, and both hex helpers
 * share the same byte-to-hex step.
 */
package com.game.app.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MiscUtils {

    public static String formatDigits(double number){
        // The number is floored first, so -3.5 becomes -4 and prints as "-4"; values from 0 up to
        // 1 never enter the loop and yield an empty string.
        double absNumber = Math.floor(number);
        StringBuffer buffer = new StringBuffer();
        if(absNumber < 0){
            absNumber = -absNumber;
        }

        double quotient = absNumber;
        while (quotient >= 1){
            buffer.append(String.valueOf((int)(quotient % 10)));
            quotient /= 10;
        }

        String digits = buffer.reverse().toString();
        if(number >= 0){
            return digits;
        }
        return "-" + digits;
    }

    public static String formatCount(double number){
        if(number == 0){
            return "0";
        }
        String digits = formatDigits(number);

        int length = digits.length();
        if(length <= 3){
            return digits;
        }

        int num = 3;
        // stage is how many trailing digits are dropped, in steps of three capped at nine: 1234
        // has length 4, stage 3, one digit left and suffix k, while a 13-digit value keeps four
        // digits and gets b.
        int stage = Math.min(9, ((length - 1) / num) * num);
        int lengthRemain = length - stage;
        char stageChar = 'b';
        int stageIndex = stage / num - 1;
        switch (stageIndex){
            case 0: stageChar = 'k';break;
            case 1: stageChar = 'm';break;
            default: stageChar = 'b';break;
        }
        String fixed;
        if(lengthRemain >= num){
            fixed = digits.substring(0, lengthRemain) + stageChar;
        }else if(lengthRemain == num - 1){
            String subDigits = digits.substring(0, lengthRemain);
            char fixDigit = digits.charAt(lengthRemain);
            if(fixDigit == '0'){
                fixed = subDigits + stageChar;
            }else {
                fixed = subDigits + "." + fixDigit + stageChar;
            }
        }else {
            // One leading digit keeps up to two decimals and trims trailing zeros: 1234 gives
            // 1.23k, 1500 gives 1.5k, 1050 gives 1.05k and 1000 gives 1k.
            String subDigits = digits.substring(0, lengthRemain);
            char fixDigit1 = digits.charAt(lengthRemain);
            char fixDigit2 = digits.charAt(lengthRemain+1);
            if(fixDigit2 != '0'){
                fixed = subDigits + "." + fixDigit1 + fixDigit2 + stageChar;
            }else if(fixDigit1 == '0'){
                fixed = subDigits + stageChar;
            }else {
                fixed = subDigits + "." + fixDigit1 + stageChar;
            }
        }
        return fixed;
    }


    public static String md5Hex(String text){
        String value = "";
        try {
            byte[] bytes = text.getBytes("UTF-8");
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            for (int i = 0; i < digest.length; ++i) {
                // Adding 0x100 forces three hex digits, and dropping the first leaves a
                // zero-padded pair: 0x0a becomes "10a", then "0a".
                value += Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result, which comes from any exception above, is reported as the literal
        // md5error.
        return value.length() > 0 ? value : "md5error";
    }

    public  static  void sendRequest(String url, String method, String content,  Net.HttpResponseListener listener){
        // With no Gdx.net the request is not sent and the listener is never called.
        if(Gdx.net != null) {
            Net.HttpRequest get = new Net.HttpRequest();
            get.setMethod(method);
            get.setUrl(url);
            if(content != null)
                get.setContent(content);
            Gdx.net.sendHttpRequest(get, listener);
        }
    }

    public static byte[] fileMd5Bytes(FileHandle file) throws IOException, NoSuchAlgorithmException{
        InputStream is = file.read();

        int len;
        byte[] buffer = new byte[1024];
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // Reads 1024-byte chunks until read returns -1, so the whole file is hashed without
        // loading it at once.
        do {
            len = is.read(buffer);
            if (len > 0) {
                digest.update(buffer, 0, len);
            }
        } while (len != -1);
        is.close();
        return digest.digest();
    }

    public static String fileMd5Hex(FileHandle file){
        String value = "";

        try {
            byte[] digest = fileMd5Bytes(file);
            for (int i = 0; i < digest.length; ++i) {
                value += Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
