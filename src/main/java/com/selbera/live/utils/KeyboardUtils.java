/*
 * Shows or hides the soft keyboard for an activity, acting only when the visibility library
 * reports the opposite state. The real InputMethodManager call runs 100 ms later on a Handler
 * bound to the calling thread's looper, so these methods must be called from a thread that has a
 * Looper, normally the main thread.
 */
package com.selbera.live.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class KeyboardUtils {

    /**
     * @param activity current activity
     */
    public static void hideKeyboard(final Activity activity) {
        if (KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Hiding needs the window token of the focused view; with nothing focused
                    // nothing happens.
                    View view = activity.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }, 100);
        }
    }

    /**
     * @param activity current activity
     * @param view     view that can be focused
     */
    public static void showKeyboard(final Activity activity, final View view) {
        if (!KeyboardVisibilityEvent.isKeyboardVisible(activity)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Because this call toggles, the visibility check above is what keeps it from
                    // closing a keyboard that is already open.
                    imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            }, 100);
        }
    }

}
