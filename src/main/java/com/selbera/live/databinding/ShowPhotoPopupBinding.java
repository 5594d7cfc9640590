/*
 * Holds the six views of the photo action sheet: a CoordinatorLayout root, a bottom sheet, upload,
 * take-photo and view-photo LinearLayouts, and a cancel Button. The constructor reads the views
 * once from the mapBindings array, with viewsWithIds giving each child id its slot. inflate()
 * delegates to BindingUtil with R.layout.show_photo_popup, and bind() constructs directly after
 * checking the view's layout tag. dirtyFlags starts non-zero and is zeroed only by
 * executeBindings(), and invalidateAll() sets it back to 1.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import okeelive.com.R;

public class ShowPhotoPopupBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * Five ids fill slots 1 to 5; uploadButton is slot 2 and takePhotoButton slot 3, matching the
     * constructor's reads.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottomSheet, 1);
        viewsWithIds.put(R.id.uploadButton, 2);
        viewsWithIds.put(R.id.takePhotoButton, 3);
        viewsWithIds.put(R.id.viewPhotoButton, 4);
        viewsWithIds.put(R.id.cancelButton, 5);
    }
    private long dirtyFlags = -1L;
    public final LinearLayout bottomSheet;
    public final Button cancelButton;
    public final LinearLayout takePhotoButton;
    public final LinearLayout uploadButton;
    public final LinearLayout viewPhotoButton;
    public final CoordinatorLayout coordinatorLayout;

    public ShowPhotoPopupBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // 6 slots: the root at 0 and the five mapped ids; the highest slot read is bindings[5].
        final Object[] bindings = mapBindings(component, view, 6, 
            includes, viewsWithIds);
        this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        this.coordinatorLayout.setTag(null);
        this.bottomSheet = ((LinearLayout) bindings[1]);
        this.cancelButton = ((Button) bindings[5]);
        this.takePhotoButton = ((LinearLayout) bindings[3]);
        this.uploadButton = ((LinearLayout) bindings[2]);
        this.viewPhotoButton = ((LinearLayout) bindings[4]);
        setRootTag(view);
        invalidateAll();
    }
    public static ShowPhotoPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses BindingUtil's default component; the four-argument overload accepts another.
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static ShowPhotoPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        return (ShowPhotoPopupBinding)android.binding.BindingUtil.inflate(inflater, R.layout.show_photo_popup, root, attachToRoot, bindingComponent);
    }
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public static ShowPhotoPopupBinding bind(View view, android.binding.BindingComponent component) {
        // A null tag fails this check too and throws, with null shown in the message.
        if (!"layout/show_photo_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowPhotoPopupBinding(component, view);
    }
    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing together under the lock leaves no window where hasPendingBindings() sees a
            // half-reset state.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the lock, once the flag is already 1 and visible to hasPendingBindings().
        requestRebind();
    }

}
