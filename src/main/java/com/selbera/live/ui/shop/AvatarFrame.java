/*
 * Fresco image view that shows an optional frame image by URL and hides itself when there is none.
 */
package com.selbera.live.ui.shop;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarFrame extends SimpleDraweeView {
    public AvatarFrame(Context context) {
        super(context);
    }

    public AvatarFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AvatarFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AvatarFrame(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Null or empty hides the view with GONE, so it takes no layout space. Any other URL makes it
     * visible and installs a freshly built controller on each call, with animated images started
     * as soon as they load.
     */
    public void setUrl(String url) {
        if (url == null || "".equals(url)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .build();
            setController(controller);
        }
    }
}
