// Stand-in for the Facebook SDK's com.facebook.share.widget.LikeView (not served here): the
// project only holds it in a layout and drives the like through its own button.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {
    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
