package com.selbera.live.utils;

/** The password rule: letters and digits only. */
public class TextValidator {

    public static boolean isValid(String password) {
        return password != null && password.matches("[A-Za-z0-9]+");
    }
}
