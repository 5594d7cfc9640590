/*
 * Binds the view_watch_finish layout, a FrameLayout root holding a cover image, a time, a host
 * avatar with its frame, a name, view and share counts, a follow control and a back button. The
 * static table gives 13 child views their slots, and the constructor has mapBindings fill a
 * 14-slot array with the root at slot 0. Each slot is cast into a final field. Two casts need
 * library or app classes, CircleImageView and AvatarFrame. Instances come from inflate or from
 * bind after a tag check, and the dirty flags only track pending rebinds.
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

public class ViewWatchFinishBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coverImageView, 1);
        sViewsWithIds.put(R.id.imageView5, 2);
        sViewsWithIds.put(R.id.timeTextView, 3);
        sViewsWithIds.put(R.id.avatarImageView, 4);
        // The ID avatar_frame maps to slot 5 and becomes the field avatarFrame.
        sViewsWithIds.put(R.id.avatar_frame, 5);
        sViewsWithIds.put(R.id.nameTextView, 6);
        sViewsWithIds.put(R.id.totalViewTextView, 7);
        sViewsWithIds.put(R.id.textView13, 8);
        sViewsWithIds.put(R.id.numShareTextView, 9);
        // followButton is slot 10 and is a LinearLayout rather than a Button. Its icon and label
        // are separate views in slots 11 and 12.
        sViewsWithIds.put(R.id.followButton, 10);
        sViewsWithIds.put(R.id.followImageView, 11);
        sViewsWithIds.put(R.id.followTextView, 12);
        sViewsWithIds.put(R.id.backButton, 13);
    }
    // views
    @NonNull
    public final com.selbera.live.ui.shop.AvatarFrame avatarFrame;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImageView;
    @NonNull
    public final android.widget.Button backButton;
    @NonNull
    public final android.widget.ImageView coverImageView;
    @NonNull
    public final android.widget.LinearLayout followButton;
    @NonNull
    public final android.widget.ImageView followImageView;
    @NonNull
    public final android.widget.TextView followTextView;
    @NonNull
    public final android.widget.ImageView imageView5;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameTextView;
    @NonNull
    public final android.widget.TextView numShareTextView;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView timeTextView;
    @NonNull
    public final android.widget.TextView totalViewTextView;

    /**
     * Every bit is set at first; invalidateAll overwrites this during construction.
     */
    private long mDirtyFlags = -1L;
    public ViewWatchFinishBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 14 spans slots 0 to 13; backButton holds the highest slot, 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The casts are listed alphabetically, so check each index against the table: for example,
        // avatarFrame reads slot 5 and backButton reads slot 13.
        this.avatarFrame = (com.selbera.live.ui.shop.AvatarFrame) bindings[5];
        // The layout's avatarImageView must be a CircleImageView from the hdodenhof library, or
        // this cast fails.
        this.avatarImageView = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.backButton = (android.widget.Button) bindings[13];
        this.coverImageView = (android.widget.ImageView) bindings[1];
        this.followButton = (android.widget.LinearLayout) bindings[10];
        this.followImageView = (android.widget.ImageView) bindings[11];
        this.followTextView = (android.widget.TextView) bindings[12];
        this.imageView5 = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once slot 0 has been stored in rootLayout.
        this.rootLayout.setTag(null);
        this.nameTextView = (android.widget.TextView) bindings[6];
        this.numShareTextView = (android.widget.TextView) bindings[9];
        this.textView13 = (android.widget.TextView) bindings[8];
        this.timeTextView = (android.widget.TextView) bindings[3];
        this.totalViewTextView = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Called last, after all fields are assigned, so the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags to zero inside the lock keeps a concurrent invalidateAll from being
        // lost.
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
    public static ViewWatchFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot) {
        // Uses the default component from BindingUtil and forwards to the four-argument overload.
        return inflate(inflater, roots, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWatchFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup roots, boolean attachToRoot, @NonNull BindingComponent bindingComponent) {
        // BindingUtil inflates R.layout.view_watch_finish and returns it as this binding type.
        // attachToRoot decides whether the view joins the parent.
        return BindingUtil.<ViewWatchFinishBinding>inflate(inflater, R.layout.view_watch_finish, roots, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewWatchFinishBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // A tag that is missing or names another layout makes bind throw before the constructor
        // runs.
        if (!"layout/view_watch_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewWatchFinishBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // The value only needs to be nonzero for hasPendingBindings to report a pending
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
