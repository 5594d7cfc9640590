// Stand-in for the keyboard visibility event library's
// net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener (not served here).
package net.yslibrary.android.keyboardvisibilityevent;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
