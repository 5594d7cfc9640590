/*
 * Custom tab view that inflates a layout holding a title and an indicator, applies the tab text
 * and selected state from XML attributes, and shows the indicator only while the tab is selected.
 * Every constructor calls init, which assigns binding before setSelected reads it; setText changes
 * the title only for a non-empty string.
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
import com.garvador.view.databinding.CustomTabBinder;

public class CustomTab extends FrameLayout {
    private CustomTabBinder binding;

    public CustomTab(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        binding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_tab, this, true);

        if (attrs != null) {
            // Attributes are read only when the view is inflated from XML; the one-argument
            // constructor passes null, so its title and indicator keep whatever the layout
            // defines.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0);
            try {
                String text = a.getString(R.styleable.TabButton_tabText);

                if (!TextUtils.isEmpty(text)) {
                    binding.title.setText(text);
                }
                setSelected(a.getBoolean(R.styleable.TabButton_tabSelected, false));
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            binding.indicator.setVisibility(VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so a deselected indicator takes no space in the layout.
            binding.indicator.setVisibility(GONE);
        }
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            binding.title.setText(text);
        }
    }
}
