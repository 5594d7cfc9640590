/*
 * Gives a change-password form typed access to three EditText fields and a save Button inside a
 * LinearLayout root. The constructor maps five slots, assigns each field from its index, clears
 * the root's tag and invalidates. Two static bind methods check the
 * "layout/fragment_change_password_0" marker before constructing. Nothing is bound to data, so
 * each rebind only clears the dirty flags.
 */
package com.selbera.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;

public class FragmentChangePasswordBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run old, new, repeat, save as 1 to 4, which differs from the field order, where
     * newPasswordEditText comes first.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.oldPasswordEditText, 1);
        sViewsWithIds.put(R.id.newPasswordEditText, 2);
        sViewsWithIds.put(R.id.repeatPasswordEditText, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
    }
    /**
     * The value -1 leaves every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    // views
    private final LinearLayout rootLayout;
    public final EditText newPasswordEditText;
    public final EditText oldPasswordEditText;
    public final EditText repeatPasswordEditText;
    public final Button saveButton;

    public FragmentChangePasswordBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the unlisted root at 0 and the four ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast index must match the slot number put above; swapping two numbers would bind
        // the wrong EditText without any error, because the types match.
        this.newPasswordEditText = (EditText) bindings[2];
        this.oldPasswordEditText = (EditText) bindings[1];
        this.repeatPasswordEditText = (EditText) bindings[3];
        this.saveButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts, including the -1 starting value and the 0x1 set by
                // invalidateAll.
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, leaving exactly bit 0x1 pending before the
                // rebind request.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps flags raised meanwhile for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentChangePasswordBinding bind(View view, BindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException that names the tag found.
        if (!"layout/fragment_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChangePasswordBinding(bindingComponent, view);
    }
    public static FragmentChangePasswordBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }
}
