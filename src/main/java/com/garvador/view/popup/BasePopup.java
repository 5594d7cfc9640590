/*
 * Wraps a PopupWindow with setup shared by popups here. A subclass supplies content through
 * setContentView and then calls build, which runs the onPrepare hook and applies background,
 * wrap-content size and touch settings before the subclass shows the window. Touches outside the
 * window dismiss it through the interceptor set in the constructor.
 */
package com.garvador.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
    protected View contentView;
    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    protected Context context;
    protected Drawable background = null;

    public BasePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch is consumed after dismissing; every other event returns false
                // so the window handles it normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Kept for subclasses that need display sizes, such as the tooltip's screen-edge checks.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void onPrepare() {

    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }

    /**
     * Throws IllegalStateException when no content view was set, before the hook or any window
     * setting runs.
     */
    protected void build() {

        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        onPrepare();

        // Without a custom background an empty BitmapDrawable is set, so the window always gets
        // some background drawable.
        if (background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(contentView);

    }

    protected void onDismiss() {

    }

}
