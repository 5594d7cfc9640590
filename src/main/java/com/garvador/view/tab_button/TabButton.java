/*
 * Tab button whose container changes height and background to show selection and touch feedback.
 * init inflates the layout, reads text, icon ids and the selected state from XML, and then calls
 * setSelected, which picks the icon, background, title color and container height. While the tab
 * is not selected, onTouchEvent shows the selected look on a press and restores the 8-pixel bottom
 * strip on release or cancel. Every touch still reaches the superclass, so press and click
 * handling run as usual.
 */
package com.garvador.view.tab_button;

import android.binding.BindingUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvador.view.R;
import com.garvador.view.databinding.TabButtonBinder;

public class TabButton extends FrameLayout {
    private TabButtonBinder binding;
    private int icon;
    private int iconSelected;

    public TabButton(Context context) {
        super(context);
       init(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        binding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_button, this, true);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0);
            try {
                // A resource id of 0 means the attribute was absent; setSelected then leaves the
                // icon already in the layout in place.
                icon = a.getResourceId(R.styleable.TabButton_tabIcon, 0);
                iconSelected = a.getResourceId(R.styleable.TabButton_tabIconSelected, 0);
                String text = a.getString(R.styleable.TabButton_tabText);

                if (!TextUtils.isEmpty(text)) {
                    binding.title.setText(text);
                }
                setSelected(a.getBoolean(R.styleable.TabButton_tabSelected, false));
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only unselected tabs get press feedback; on a selected tab the release branch would
        // otherwise shrink its full-height container to the strip.
        if (!isSelected()) {
            // LayoutParams heights are in pixels. Actions other than a down, up or cancel keep the
            // current height.
            int height = binding.container.getLayoutParams().height;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.container.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_bg_selected));
                height = FrameLayout.LayoutParams.MATCH_PARENT;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                binding.container.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_bottom_bg));
                // The unselected strip height, the same value setSelected uses as its default.
                height = 8;
            }
            // Applied on every event that reaches here, including moves; setLayoutParams makes the
            // container lay out again with the new height.
            ViewGroup.LayoutParams params = binding.container.getLayoutParams();
            params.height = height;
            binding.container.setLayoutParams(params);
        }
        // Returning the superclass result keeps normal press state and click handling, so a click
        // listener that selects this tab still receives the tap.
        return super.onTouchEvent(event);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // An unselected tab shrinks its container to an 8-pixel strip; a selected tab fills the
        // tab's height.
        int height = 8;
        if (selected) {
            if (iconSelected != 0 ) {
                binding.icon.setImageResource(iconSelected);
            }
            height = FrameLayout.LayoutParams.MATCH_PARENT;
            binding.container.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_bg_selected));
            binding.title.setTextColor(getResources().getColor(R.color.text_color));

        } else {
            if (icon != 0) {
                binding.icon.setImageResource(icon);
            }
            binding.container.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_bottom_bg));
            binding.title.setTextColor(getResources().getColor(android.R.color.white));
        }
        // The container's own LayoutParams object is changed and set back so the new height takes
        // effect.
        ViewGroup.LayoutParams params = binding.container.getLayoutParams();
        params.height = height;
        binding.container.setLayoutParams(params);
    }


}
