/*
 * Tab button with an icon, a title and an optional count label, all set once from XML attributes;
 * it has no selected styling of its own. setCount can be called later to show, update or hide the
 * count label.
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
import com.garvador.view.databinding.TabButton2Binder;

public class TabButton2 extends FrameLayout {
    private TabButton2Binder mBinding;
    private int icon;
    private int iconSelected;

    public TabButton2(Context context) {
        super(context);
        init(context, null);
    }

    public TabButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mBinding = BindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_button2, this, true);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0);
            try {
                icon = a.getResourceId(R.styleable.TabButton_tabIcon, 0);
                iconSelected = a.getResourceId(R.styleable.TabButton_tabIconSelected, 0);
                String text = a.getString(R.styleable.TabButton_tabText);
                // A missing count attribute defaults to -1, which setCount treats as hidden.
                int count = a.getInt(R.styleable.TabButton_count, -1);
                setCount(count);
                if (!TextUtils.isEmpty(text)) {
                    mBinding.title.setText(text);
                }
                mBinding.icon.setImageResource(icon);
            } finally {
                a.recycle();
            }
        }
    }

    public void setCount(int count) {
        // Zero is shown like any other count: 0 gives "(0)" and 12 gives "(12)"; only negative
        // values hide the label.
        if (count >= 0) {
            mBinding.count.setVisibility(VISIBLE);
            mBinding.count.setText("(" + count + ")");
        } else {
            // GONE so a hidden count takes no room beside the title.
            mBinding.count.setVisibility(GONE);
        }
    }
}
