package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;

import de.hdodenhof.circleimageview.CircleImageView;
import okeelive.com.R;

/** Binding of layout view_gift_received: the sender's avatar, frame and name, and the gift image. */
public class ViewGiftReceivedBinding extends ViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.giftSenderAvatar, 1);
        sViewsWithIds.put(R.id.avatarFrame, 2);
        sViewsWithIds.put(R.id.senderName, 3);
        sViewsWithIds.put(R.id.ivGiftImg, 4);
    }
    public final CircleImageView giftSenderAvatar;
    public final AvatarFrame avatarFrame;
    public final TextView senderName;
    public final ImageView ivGiftImg;
    private long mDirtyFlags = -1L;

    public ViewGiftReceivedBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.giftSenderAvatar = (CircleImageView) bindings[1];
        this.avatarFrame = (AvatarFrame) bindings[2];
        this.senderName = (TextView) bindings[3];
        this.ivGiftImg = (ImageView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewGiftReceivedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return BindingUtil.inflate(inflater, R.layout.view_gift_received, root, attachToRoot);
    }

    public static ViewGiftReceivedBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/view_gift_received_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGiftReceivedBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
