/*
 * Gift tab view that inflates a layout with a title inside a container and shows selection through
 * color alone. Selected gives white text on black for both views; unselected gives peach text on a
 * mine-shaft title over a dove-gray container. Text and the selected state come from XML
 * attributes in init, which every constructor calls.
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
import com.garvador.view.databinding.GiftTabBinding;

public class GiftTab extends FrameLayout {
    private GiftTabBinding binding;

    public GiftTab(Context context) {
        super(context);
        init(context, null);
    }

    public GiftTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GiftTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        binding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_gift, this, true);

        if (attrs != null) {
            // Read only when the view is inflated from XML, so a tab built in code keeps the
            // layout's own colors until setSelected is called.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0);
            try {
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
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            binding.title.setTextColor(getResources().getColor(R.color.white));
            // Both the title and its container are painted, so the whole tab area changes color,
            // not only the text strip.
            binding.title.setBackgroundResource(R.color.black);
            binding.container.setBackgroundResource(R.color.black);

        } else {
            binding.title.setTextColor(getResources().getColor(R.color.peach));
            binding.title.setBackgroundResource(R.color.colorMineShaft);
            binding.container.setBackgroundResource(R.color.colorDoveGray);
        }


    }

    /**
     * Unlike init, this sets the title even when the string is null or empty, so passing one
     * clears the text.
     */
    public void setText(String title) {
        binding.title.setText(title);
    }
}
