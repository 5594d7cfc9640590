// Stand-in for the keyboard visibility event library's
// net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent (not served here): the
// keyboard counts as open when the window's visible frame is more than 100 dp shorter than its root.
package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityEvent {
    private static final int THRESHOLD_DP = 100;

    public static boolean isKeyboardVisible(Activity activity) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.height();
        return hidden > THRESHOLD_DP * activity.getResources().getDisplayMetrics().density;
    }

    public static void setEventListener(final Activity activity, final KeyboardVisibilityEventListener listener) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasOpen = false;

            @Override
            public void onGlobalLayout() {
                boolean open = isKeyboardVisible(activity);
                if (open != wasOpen) {
                    wasOpen = open;
                    listener.onVisibilityChanged(open);
                }
            }
        });
    }
}
