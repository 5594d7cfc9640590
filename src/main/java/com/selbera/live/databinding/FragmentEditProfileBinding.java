/*
 * Gives an edit-profile form typed access to eleven views: a fee label, name and status fields, a
 * birthday label, three gender radio buttons, two id labels, a change-password row and a save
 * button, all inside a NestedScrollView root. The constructor maps twelve slots, assigns each
 * field from its slot index, clears the root's tag and marks the binding dirty. The static bind
 * methods check the "layout/fragment_edit_profile_0" marker before building. No data values are
 * bound, so executeBindings only clears the flags.
 */
package com.selbera.live.databinding;

import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import okeelive.com.R;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;

public class FragmentEditProfileBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 11 follow this put order; for example maleRadioButton is 5,
     * femaleRadioButton 6 and otherRadioButton 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.feeChangeNameTextView, 1);
        sViewsWithIds.put(R.id.displayNameEditText, 2);
        sViewsWithIds.put(R.id.changeStatusEditText, 3);
        sViewsWithIds.put(R.id.birthdayTextView, 4);
        sViewsWithIds.put(R.id.maleRadioButton, 5);
        sViewsWithIds.put(R.id.femaleRadioButton, 6);
        sViewsWithIds.put(R.id.otherRadioButton, 7);
        sViewsWithIds.put(R.id.vivuIdView, 8);
        sViewsWithIds.put(R.id.uuidTextView, 9);
        sViewsWithIds.put(R.id.changePasswordButton, 10);
        sViewsWithIds.put(R.id.saveButton, 11);
    }
    /**
     * The value -1 sets all bits, so the binding starts out pending.
     */
    private long mDirtyFlags = -1;
    // views
    public final TextView birthdayTextView;
    /**
     * changePasswordButton is declared as a LinearLayout, so the cast of slot 10 fails if the
     * layout puts another type at that id.
     */
    public final LinearLayout changePasswordButton;
    public final EditText changeStatusEditText;
    public final EditText displayNameEditText;
    public final TextView feeChangeNameTextView;
    public final RadioButton femaleRadioButton;
    public final RadioButton maleRadioButton;
    /**
     * The root is a NestedScrollView, unlike the LinearLayout roots of the sibling form bindings.
     */
    private final NestedScrollView rootLayout;
    public final RadioButton otherRadioButton;
    public final Button saveButton;
    public final TextView uuidTextView;
    public final TextView vivuIdView;

    public FragmentEditProfileBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the unlisted root at 0 plus ids 1 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Fields are filled in alphabetical order, so each index must be checked against the table
        // above; birthdayTextView, for instance, is slot 4.
        this.birthdayTextView = (TextView) bindings[4];
        this.changePasswordButton = (LinearLayout) bindings[10];
        this.changeStatusEditText = (EditText) bindings[3];
        this.displayNameEditText = (EditText) bindings[2];
        this.feeChangeNameTextView = (TextView) bindings[1];
        this.femaleRadioButton = (RadioButton) bindings[6];
        this.maleRadioButton = (RadioButton) bindings[5];
        this.rootLayout = (NestedScrollView) bindings[0];
        // Slot 0, the only slot without an id entry, has its tag cleared after mapping.
        this.rootLayout.setTag(null);
        this.otherRadioButton = (RadioButton) bindings[7];
        this.saveButton = (Button) bindings[11];
        this.uuidTextView = (TextView) bindings[9];
        this.vivuIdView = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // This overwrite leaves exactly bit 0x1 pending, discarding any earlier bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps changes made meanwhile for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static FragmentEditProfileBinding bind(View view, BindingComponent bindingComponent) {
        // A null or different tag throws, and the message shows the tag actually found.
        if (!"layout/fragment_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditProfileBinding(bindingComponent, view);
    }
    public static FragmentEditProfileBinding bind(View view) {
        // Same check, using the default component held by BindingUtil.
        return bind(view, BindingUtil.getDefaultComponent());
    }
}
