package com.garvador.view.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.garvador.view.R;

/** Binding of layout custom_tab: the title and the selection indicator. */
public class CustomTabBinder extends ViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }
    public final TextView title;
    public final View indicator;
    private long mDirtyFlags = -1L;

    public CustomTabBinder(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.title = (TextView) bindings[1];
        this.indicator = (View) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CustomTabBinder bind(View view, BindingComponent bindingComponent) {
        if (!"layout/custom_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomTabBinder(bindingComponent, view);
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
