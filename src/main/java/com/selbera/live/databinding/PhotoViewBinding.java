/*
 * Exposes the photo screen's PhotoView and back button as typed fields over a FrameLayout root.
 * The id table places them at slots 1 and 2, mapBindings fills three slots with the root at 0, and
 * the constructor then invalidates so a rebind is requested. executeBindings has nothing to
 * evaluate and only resets the dirty flag inside the lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import okeelive.com.R;

public class PhotoViewBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // PhotoView takes slot 1 and backButton slot 2; the root needs no entry because it always
        // sits at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.photoView, 1);        sViewsWithIds.put(R.id.backButton, 2);    }    public final ImageView backButton;
    private final FrameLayout rootLayout;
    public final PhotoView photoView;
    private long dirtyFlags = -1;    public PhotoViewBinding(BindingComponent bindingComponent, View root) {
        // The PhotoView cast needs the layout to hold that exact view type at slot 1, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);        this.backButton = (ImageView) bindings[2];        this.rootLayout = (FrameLayout) bindings[0];        this.rootLayout.setTag(null);        this.photoView = (PhotoView) bindings[1];        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }    public static PhotoViewBinding bind(View view, BindingComponent bindingComponent) {
        // Binding fails with RuntimeException unless the root carries the photo-view layout tag.
        if (!"layout/activity_photo_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoViewBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
