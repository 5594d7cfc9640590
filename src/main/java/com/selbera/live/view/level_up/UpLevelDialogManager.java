/*
 * A lazily created singleton keeps a static reference to the level-up dialog it showed last. Each
 * show dismisses that dialog before creating a new one for the given activity, so dialogs shown
 * through this manager do not stack.
 */
package com.selbera.live.view.level_up;

import android.app.Activity;

import com.selbera.live.message.event2.LevelUpResponse;

public class UpLevelDialogManager {
    private static UpLevelDialog dialog;
    private static UpLevelDialogManager instance = null;

    public static UpLevelDialogManager getInstance() {
        if (instance == null) {
            instance = new UpLevelDialogManager();
        }
        return instance;
    }

    public void show(Activity activity, LevelUpResponse levelUp) {
        dismissCurrent();
        dialog = new UpLevelDialog(activity);
        dialog.setLevelUp(levelUp);
    }

    public void dismissCurrent() {
        // Only a dialog that is still showing is dismissed. The reference is kept either way and
        // is replaced on the next show.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
