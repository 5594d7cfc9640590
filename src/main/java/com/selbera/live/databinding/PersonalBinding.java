/*
 * Maps the personal screen's two id views, a back button and a content frame, over a FrameLayout
 * root into typed fields. The id table gives them slots 1 and 2, mapBindings fills three slots
 * with the root at 0, and invalidateAll then marks the binding dirty and requests a rebind. With
 * no bound data, executeBindings just clears the flag under the lock.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import okeelive.com.R;

public class PersonalBinding extends ViewBinding {    private static final ViewBinding.IncludedLayouts sIncludes =
    null;    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();        sViewsWithIds.put(R.id.contentFrame, 1);        sViewsWithIds.put(R.id.backButton, 2);    }    public final ImageView backButton;
    public final FrameLayout contentFrame;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;    public PersonalBinding(BindingComponent bindingComponent, View root) {
        // contentFrame reads slot 1 and backButton slot 2, following the table's order rather than
        // the order of the fields.
        super(bindingComponent, root, 0);        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);        this.backButton = (ImageView) bindings[2];        this.contentFrame = (FrameLayout) bindings[1];        this.rootLayout = (FrameLayout) bindings[0];        this.rootLayout.setTag(null);        setRootTag(root);
        invalidateAll();
    }    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only bit this layout uses.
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
    }    public static PersonalBinding bind(View view, BindingComponent bindingComponent) {
        // A root whose tag is not the personal layout's string is rejected with RuntimeException.
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalBinding(bindingComponent, view);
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
