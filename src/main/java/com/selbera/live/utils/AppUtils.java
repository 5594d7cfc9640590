/*
 * Stateless static helpers for age calculation, random alphanumeric strings, opening a Facebook
 * profile in the in-app web view, checking for a current Facebook access token, and matching
 * numeric user type codes against fixed values.
 */
package com.selbera.live.utils;

import android.content.Context;

import com.facebook.AccessToken;
import com.selbera.live.ui.web_view.WebViewActivity;

import java.util.Calendar;
import java.util.Random;

import okeelive.com.R;

public class AppUtils {

  /**
   * Get age from timestamp
   */
  public static int getAgeFromTimestamp(long timestampInMiliseconds) {
    Calendar calendarDOB = Calendar.getInstance();
    calendarDOB.setTimeInMillis(timestampInMiliseconds);
    Calendar calendarNow = Calendar.getInstance();

    // The year difference drops by one when this year's birthday has not arrived yet, comparing
    // month first and then day; e.g. a year difference of 24 with the birthday on the 20th of the
    // current month and today the 10th gives 23.
    int age = calendarNow.get(Calendar.YEAR) - calendarDOB.get(Calendar.YEAR);
    if (calendarNow.get(Calendar.MONTH) < calendarDOB.get(Calendar.MONTH)
        || (calendarNow.get(Calendar.MONTH) == calendarDOB.get(Calendar.MONTH)
        && calendarNow.get(Calendar.DAY_OF_MONTH) < calendarDOB.get(Calendar.DAY_OF_MONTH))) {
      age--;
    }
    // Zero or negative ages, such as from a timestamp in the current year or in the future, are
    // clamped to 1, so the result is never below 1.
    if (age <= 0) {
      age = 1;
    }
    return age;
  }

  /**
   * Generate random string with characters and number
   */
  public static String generateRandomString(int lenghtOfString) {
    StringBuilder stringBuilder = new StringBuilder();
    String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    Random random = new Random();
    int lenghtOfCharacters = characters.length();
    for (int i = 0; i < lenghtOfString; i++) {
      // Each character is drawn independently from the 62 symbols, so repeats can occur, and a
      // length of zero or less yields an empty string.
      stringBuilder.append(characters.charAt(random.nextInt(lenghtOfCharacters)));
    }
    return stringBuilder.toString();
  }

  /**
   * Open facebook page
   * @param context of activity
   * @param facebookId facebook id
   */
  public static void openFacebookPage(Context context, String facebookId) {
    String link = "https://www.facebook.com/" + facebookId;
    // The page opens in the in-app web view rather than an external app, titled with the facebook
    // string resource.
    WebViewActivity.startWithUrl(context, context.getString(R.string.facebook), link);
  }

  /**
   * Check is signed facebook
   */
  public static boolean isFacebookLoggedIn() {
    boolean isLogin = false;
    try {
      // Any exception while reading the current token counts as not logged in.
      isLogin = AccessToken.getCurrentAccessToken() != null;
    } catch (Exception e) {
      isLogin = false;
    }
    return isLogin;
  }

  /**
   * User type is 1 or 3
   * @param type1or3 user type
   * @return boolean
   */
  public static boolean isTypeOneOrThree(int type1or3) {
    if (type1or3 == 1 || type1or3 == 3) {
      return true;
    }
    return false;
  }

  public static boolean isTypeTwo(int type2) {
    if (type2 == 2) {
      return true;
    }
    return false;
  }

  public static boolean isTypeThree(int type3) {
    if (type3 == 3) {
      return true;
    }
    return false;
  }

}
