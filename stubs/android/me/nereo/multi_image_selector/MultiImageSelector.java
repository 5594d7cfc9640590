// Stand-in for me.nereo.multi_image_selector.MultiImageSelector (not served here): opens the
// stand-in picker, which returns one image path under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class MultiImageSelector {
    private final Context context;

    private MultiImageSelector(Context context) {
        this.context = context;
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector(context);
    }

    /** The system picker used here offers no camera tile. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** The picker here always picks one image. */
    public MultiImageSelector single() {
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, MultiImageSelectorActivity.class), requestCode);
    }
}
