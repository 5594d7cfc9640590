/*
 * Binds the view_user_info layout, a profile header with a cover image, an avatar, a name, a
 * level, a UUID, sex and age, coin and diamond counts, a VIP view and edit icons. The static table
 * assigns 16 slots, and the constructor has mapBindings fill a 17-slot array, with slot 0 as the
 * root. Each slot is cast into a final field, including the custom AutoResizeTextView and VipView
 * classes, so the layout must declare those exact types. Instances come from inflate or from bind
 * after a tag check. The dirty-flag methods only track whether a rebind was requested.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import okeelive.com.R;

public class ViewUserInfoBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots are numbered in layout order, not field order. For example, editProfileImageView
        // is slot 15 and editCoverImageView is slot 16.
        sViewsWithIds.put(R.id.coverImageView, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.avatarImageView, 3);
        sViewsWithIds.put(R.id.editAvatarImageView, 4);
        sViewsWithIds.put(R.id.profileView, 5);
        sViewsWithIds.put(R.id.vipView, 6);
        sViewsWithIds.put(R.id.nameTextView, 7);
        sViewsWithIds.put(R.id.levelTextView, 8);
        sViewsWithIds.put(R.id.uuidTextView, 9);
        sViewsWithIds.put(R.id.sexImageView, 10);
        sViewsWithIds.put(R.id.ageTextView, 11);
        sViewsWithIds.put(R.id.imageView4, 12);
        sViewsWithIds.put(R.id.numCoinTextView, 13);
        sViewsWithIds.put(R.id.numDiamondTextView, 14);
        sViewsWithIds.put(R.id.editProfileImageView, 15);
        sViewsWithIds.put(R.id.editCoverImageView, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView ageTextView;
    @NonNull
    public final android.widget.ImageView avatarImageView;
    @NonNull
    public final android.widget.ImageView coverImageView;
    @NonNull
    public final android.widget.ImageView editAvatarImageView;
    @NonNull
    public final android.widget.ImageView editCoverImageView;
    @NonNull
    public final android.widget.ImageView editProfileImageView;
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    public final android.widget.TextView levelTextView;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.selbera.live.view.AutoResizeTextView nameTextView;
    @NonNull
    public final android.widget.TextView numCoinTextView;
    @NonNull
    public final android.widget.TextView numDiamondTextView;
    @NonNull
    public final android.widget.LinearLayout profileView;
    @NonNull
    public final android.widget.ImageView sexImageView;
    @NonNull
    public final android.widget.TextView uuidTextView;
    @NonNull
    public final com.selbera.live.view.vip.VipView vipView;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with a single flag.
     */
    private long mDirtyFlags = -1L;
    public ViewUserInfoBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 17 is one more than the highest slot, 16. Adding a view means extending the
        // table, raising this length and assigning a new field.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ageTextView = (android.widget.TextView) bindings[11];
        // The field assignments are in alphabetical order, so each index must be checked against
        // the table rather than against the position of the line.
        this.avatarImageView = (android.widget.ImageView) bindings[3];
        this.coverImageView = (android.widget.ImageView) bindings[1];
        this.editAvatarImageView = (android.widget.ImageView) bindings[4];
        this.editCoverImageView = (android.widget.ImageView) bindings[16];
        this.editProfileImageView = (android.widget.ImageView) bindings[15];
        this.imageView4 = (android.widget.ImageView) bindings[12];
        this.levelTextView = (android.widget.TextView) bindings[8];
        this.linearLayout = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view now that slot 0 has been read into the private
        // rootLayout.
        this.rootLayout.setTag(null);
        // The layout's nameTextView must be an AutoResizeTextView; a plain TextView would fail
        // this cast.
        this.nameTextView = (com.selbera.live.view.AutoResizeTextView) bindings[7];
        this.numCoinTextView = (android.widget.TextView) bindings[13];
        this.numDiamondTextView = (android.widget.TextView) bindings[14];
        this.profileView = (android.widget.LinearLayout) bindings[5];
        this.sexImageView = (android.widget.ImageView) bindings[10];
        this.uuidTextView = (android.widget.TextView) bindings[9];
        // The cast to VipView fixes the class the layout must use for vipView.
        this.vipView = (com.selbera.live.view.vip.VipView) bindings[6];
        setRootTag(root);
        // Assigning every field before this call means the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting under the lock keeps the value consistent with hasPendingBindings
        // and invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        // Fills in BindingUtil's default component and passes the call on to the overload below.
        return inflate(inflater, roots, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot, @NonNull BindingComponent bindingComponent) {
        // BindingUtil inflates R.layout.view_user_info and returns a binding of this type. Whether
        // the view is added to the parent depends on attachToRoot.
        return BindingUtil.<ViewUserInfoBinding>inflate(inflater, R.layout.view_user_info, roots, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewUserInfoBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, makes bind throw before any cast is
        // tried.
        if (!"layout/view_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewUserInfoBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero is all that matters; executeBindings checks no individual bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
