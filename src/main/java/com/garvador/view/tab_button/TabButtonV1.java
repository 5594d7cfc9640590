/*
 * Tab button that shows selection by swapping its icon and title color, leaving its size and
 * background to the layout. init inflates the layout, reads the text, both icon ids and the
 * selected flag from XML, then calls setSelected, so the first icon and color come from the
 * attributes. Later calls to setSelected switch between the two looks.
 */
package com.garvador.view.tab_button;

import android.binding.BindingUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garvador.view.R;
import com.garvador.view.databinding.TabButtonV1Binder;

public class TabButtonV1 extends FrameLayout {
    private TabButtonV1Binder binding;
    private int icon;
    private int iconSelected;

    public TabButtonV1(Context context) {
        super(context);
        init(context, null);
    }

    public TabButtonV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabButtonV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        binding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_button_v1, this, true);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0);
            try {
                // Resource ids default to 0 when an attribute is missing; setSelected treats 0 as
                // no icon and keeps the image already in the layout.
                icon = a.getResourceId(R.styleable.TabButton_tabIcon, 0);
                iconSelected = a.getResourceId(R.styleable.TabButton_tabIconSelected, 0);
                String text = a.getString(R.styleable.TabButton_tabText);

                if (!TextUtils.isEmpty(text)) {
                    binding.title.setText(text);
                }
                // Called after both icon ids are stored, so setSelected can pick the right one on
                // its first run.
                setSelected(a.getBoolean(R.styleable.TabButton_tabSelected, false));
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            if (iconSelected != 0 ) {
                binding.icon.setImageResource(iconSelected);
            }
            binding.title.setTextColor(getResources().getColor(R.color.tab_selected_color));

        } else {
            if (icon != 0) {
                binding.icon.setImageResource(icon);
            }
            // A tab built with the one-argument constructor never reaches setSelected in init, so
            // its title color stays the layout's until selection is set.
            binding.title.setTextColor(getResources().getColor(R.color.tab_color));
        }
    }
}
