/*
 * Toast helpers. Four of them show a plain short toast with the error string, a string resource, a
 * given message or the success string. The fifth shows a custom toast at the top of the screen
 * whose text slides in from the right. Text wider than the screen is split across several queued
 * long toasts, each with a fresh view shifted further left, so the text keeps moving from one
 * toast to the next. Every helper swallows any exception, and then nothing appears.
 */
package com.selbera.live.view;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import okeelive.com.R;

public class ToastUtils {
    public static void showErrorToast(Context context) {
        try {
            String error = context.getString(R.string.error);
            Toast toast = Toast.makeText(context, error, Toast.LENGTH_SHORT);
            toast.show();
        } catch(Exception ex) {

        }

    }

    /**
     * The id must be a string resource. An unknown id throws in getString, and then no toast
     * appears.
     */
    public static void showToastResource(Context context, int id) {
        try {
            String message = context.getString(id);
            showToast(context, message);
        } catch(Exception ex) {

        }
    }

    public static void showToast(Context context, String message) {
        try {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception ex) {

        }
    }

    public static void showSuccessToast(Context context) {
        try {
                String mess = context.getString(R.string.successful);
                Toast toast = Toast.makeText(context, mess, Toast.LENGTH_SHORT);
                toast.show();
        } catch(Exception ex) {

        }
    }

    public static void showCustomToast(Context context, String text) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int width = size.x;

            final float speed = 0.36F; // pixels per millisecond
            int longToastDuration = 3500;
            int jumpToast = 1260;

            CustomToastNotification v = new CustomToastNotification(context);
            // setTitle returns the text width in pixels, which is compared with the width of the
            // default display.
            int viewWidth = v.setTitle(text);
            if (viewWidth > width) {
                viewWidth += 10;
                // Time to scroll the whole text at 0.36 px/ms. Example: text 2000 px becomes 2010,
                // about 5583 ms. That is over 3500, so a second toast is queued with 2083 ms left,
                // and the loop stops there.
                long exactDuration = (long) (viewWidth / speed);
                int currentWidth = width;
                // a text wider than the screen runs through a chain of toasts
                while (true) {
                    // The text argument is replaced by setView. Each toast is long, which matches
                    // the 3500 ms slot used for the chain.
                    Toast toast = Toast.makeText(context, "a", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                    toast.setView(v);
                    toast.show();
                    if (exactDuration <= longToastDuration) {
                        break;
                    }
                    // Each segment slides the text jumpToast pixels left over 3500 ms, starting
                    // where the previous segment ended. fillAfter keeps the text at its end
                    // position.
                    Animation animation = new TranslateAnimation(currentWidth, currentWidth - jumpToast, 0, 0);
                    currentWidth = currentWidth - jumpToast;
                    animation.setDuration(longToastDuration);
                    animation.setFillAfter(true);
                    v.mBinding.textView.startAnimation(animation);
                    v = new CustomToastNotification(context);
                    v.setTitle(text);
                    exactDuration = exactDuration - longToastDuration;
                }
                Animation animation = new TranslateAnimation(currentWidth, currentWidth - jumpToast, 0, 0);
                animation.setDuration(longToastDuration);
                animation.setFillAfter(true);
                v.mBinding.textView.startAnimation(animation);
                return;
            }
            // Text that fits gets a single toast whose text slides from the right edge to 0 at the
            // same speed. Example: width 1080 gives 3000 ms.
            Toast toast = Toast.makeText(context, "a", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.setView(v);
            toast.show();
            Animation animation = new TranslateAnimation(width, 0, 0, 0);
            animation.setDuration((long) (width / speed));
            animation.setFillAfter(true);
            v.mBinding.textView.startAnimation(animation);
        } catch (Exception ex) {
        }
    }
}
