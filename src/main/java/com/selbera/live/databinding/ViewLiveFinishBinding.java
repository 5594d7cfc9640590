package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import okeelive.com.R;

/** Binding of layout view_live_finish: the cover, the figures of the ended live and two buttons. */
public class ViewLiveFinishBinding extends ViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coverImageView, 1);
        sViewsWithIds.put(R.id.timeTextView, 2);
        sViewsWithIds.put(R.id.numCoinTextView, 3);
        sViewsWithIds.put(R.id.numDiamondTextView, 4);
        sViewsWithIds.put(R.id.numNewFan, 5);
        sViewsWithIds.put(R.id.numViewer, 6);
        sViewsWithIds.put(R.id.numShareTextView, 7);
        sViewsWithIds.put(R.id.backButton, 8);
        sViewsWithIds.put(R.id.shareButton, 9);
    }
    public final ImageView coverImageView;
    public final TextView timeTextView;
    public final TextView numCoinTextView;
    public final TextView numDiamondTextView;
    public final TextView numNewFan;
    public final TextView numViewer;
    public final TextView numShareTextView;
    public final Button backButton;
    public final Button shareButton;
    private long mDirtyFlags = -1L;

    public ViewLiveFinishBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        this.coverImageView = (ImageView) bindings[1];
        this.timeTextView = (TextView) bindings[2];
        this.numCoinTextView = (TextView) bindings[3];
        this.numDiamondTextView = (TextView) bindings[4];
        this.numNewFan = (TextView) bindings[5];
        this.numViewer = (TextView) bindings[6];
        this.numShareTextView = (TextView) bindings[7];
        this.backButton = (Button) bindings[8];
        this.shareButton = (Button) bindings[9];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewLiveFinishBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return BindingUtil.inflate(inflater, R.layout.view_live_finish, root, attachToRoot);
    }

    public static ViewLiveFinishBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/view_live_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLiveFinishBinding(bindingComponent, view);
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
