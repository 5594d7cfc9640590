// Stand-in for es.claucookie.miniequalizerlibrary.EqualizerView (not served here): three bars that
// rise and fall out of step once animateBars() is called.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

public class EqualizerView extends LinearLayout {
    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 3; i++) {
            View bar = new View(context);
            bar.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 0, 1, 0);
            addView(bar, params);
        }
    }

    public void animateBars() {
        for (int i = 0; i < getChildCount(); i++) {
            ScaleAnimation bounce = new ScaleAnimation(1, 1, 0.2f, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            bounce.setDuration(300 + 120 * i);
            bounce.setRepeatMode(Animation.REVERSE);
            bounce.setRepeatCount(Animation.INFINITE);
            getChildAt(i).startAnimation(bounce);
        }
    }
}
