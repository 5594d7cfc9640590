/*
 * Tab view for a daily reward screen that inflates a title layout, reads text, icon ids and the
 * selected state from XML attributes, and shows selection only through the title's style.
 * Selecting makes the title white at size 17, and deselecting makes it peach at size 15. Every
 * constructor calls init, which assigns binding before setSelected reads it.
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
import com.garvador.view.databinding.DailyRewardTabBinding;

public class DailyRewardTab extends FrameLayout {
    private DailyRewardTabBinding binding;
    private int icon;
    private int iconSelected;

    public DailyRewardTab(Context context) {
        super(context);
        init(context, null);
    }

    public DailyRewardTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DailyRewardTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        binding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_daily_reward, this, true);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0);
            try {
                // getResourceId returns 0 when the attribute is absent, so 0 stands for no icon.
                icon = a.getResourceId(R.styleable.TabButton_tabIcon, 0);
                iconSelected = a.getResourceId(R.styleable.TabButton_tabIconSelected, 0);
                String text = a.getString(R.styleable.TabButton_tabText);

                if (!TextUtils.isEmpty(text)) {
                    binding.title.setText(text);
                }
                // Defaults to false, so an XML tab without tabSelected still gets the peach, size
                // 15 style; a tab built in code without attributes gets no styling here.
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
            }
            binding.title.setTextColor(getResources().getColor(R.color.white));

        } else {
            if (icon != 0) {
            }
            binding.title.setTextColor(getResources().getColor(R.color.peach));
        }

        // setTextSize with a bare number uses scaled pixels, so the title grows from 15sp to 17sp
        // when selected.
        binding.title.setTextSize(selected ? 17 : 15);
    }
}
