package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import okeelive.com.R;

/** Binding of layout view_list_viewer: the viewer count and list in a bottom sheet. */
public class ViewListViewerBinding extends ViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomSheet, 1);
        sViewsWithIds.put(R.id.numViewTextView, 2);
        sViewsWithIds.put(R.id.superRecyclerView, 3);
    }
    public final LinearLayout bottomSheet;
    public final TextView numViewTextView;
    public final SuperRecyclerView superRecyclerView;
    private long mDirtyFlags = -1L;

    public ViewListViewerBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.bottomSheet = (LinearLayout) bindings[1];
        this.numViewTextView = (TextView) bindings[2];
        this.superRecyclerView = (SuperRecyclerView) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewListViewerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return BindingUtil.inflate(inflater, R.layout.view_list_viewer, root, attachToRoot);
    }

    public static ViewListViewerBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/view_list_viewer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewListViewerBinding(bindingComponent, view);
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
