/*
 * Custom tab view that inflates tab_chat into itself and exposes a title, a selection color and an
 * unread badge. All three constructors run init, so the binding exists in every case.
 */
package com.selbera.live.ui.chat_private;

import android.content.Context;
import android.binding.BindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selbera.live.databinding.TabChatBinding;

import okeelive.com.R;

public class TabChat extends RelativeLayout {

    private TabChatBinding mBinding;

    public TabChat(Context context) {
        super(context);
        init(context, null);
    }

    public TabChat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabChat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The final true attaches the inflated layout to this RelativeLayout as its child.
        mBinding = BindingUtil.inflate(inflater, R.layout.tab_chat, this, true);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection only switches the title between colorPomegranate and colorSilver.
        if (selected) {
            mBinding.textView.setTextColor(getResources().getColor(R.color.colorPomegranate));
        } else {
            mBinding.textView.setTextColor(getResources().getColor(R.color.colorSilver));
        }
    }

    public void setTitle(CharSequence title) {
        mBinding.textView.setText(title);
    }

    public void showUnread(boolean isShow) {
        if(isShow) {
            mBinding.unreadTextView.setVisibility(VISIBLE);
        } else {
            // GONE frees the badge's space while it is hidden.
            mBinding.unreadTextView.setVisibility(GONE);
        }
    }
}
