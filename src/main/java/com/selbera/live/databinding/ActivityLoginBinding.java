/*
 * Gives the login activity typed fields for its views: the background video, the logo, the phone,
 * Facebook and Google sign-in buttons, the tips texts and the contact button. The static table
 * assigns slots, and the constructor has mapBindings fill an 11-slot array whose slot 0 is the
 * root. Each slot is then cast into its field. No variables are bound, so executeBindings only
 * clears the dirty flags that invalidateAll set. bind accepts a view only if its tag names the
 * login layout.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import okeelive.com.R;

public class ActivityLoginBinding extends android.binding.ViewBinding {
    @Nullable
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Field names do not always follow the IDs. For example, btn_login_by_phone goes to slot 3
        // and becomes loginByPhoneButton, and id_ll_login_tips goes to slot 6 and becomes
        // loginTipsLayout.
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.logoImageView, 2);
        sViewsWithIds.put(R.id.btn_login_by_phone, 3);
        sViewsWithIds.put(R.id.btn_login_by_facebook, 4);
        sViewsWithIds.put(R.id.loginByGoogleButton, 5);
        sViewsWithIds.put(R.id.id_ll_login_tips, 6);
        sViewsWithIds.put(R.id.tipsTermsTextView, 7);
        sViewsWithIds.put(R.id.tipsPrivacyTextView, 8);
        sViewsWithIds.put(R.id.tipsPoweredTextView, 9);
        sViewsWithIds.put(R.id.contactOperatorButton, 10);
    }
    // views
    @NonNull
    public final android.widget.Button loginByFacebookButton;
    @NonNull
    public final android.widget.Button loginByPhoneButton;
    @NonNull
    public final android.widget.LinearLayout contactOperatorButton;
    @NonNull
    public final android.widget.LinearLayout loginTipsLayout;
    @NonNull
    public final android.widget.Button loginByGoogleButton;
    @NonNull
    public final android.widget.ImageView logoImageView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tipsPoweredTextView;
    @NonNull
    public final android.widget.TextView tipsPrivacyTextView;
    @NonNull
    public final android.widget.TextView tipsTermsTextView;
    @NonNull
    public final android.widget.VideoView videoView;

    /**
     * All bits are set at first; invalidateAll overwrites this during construction.
     */
    private long mDirtyFlags = -1L;
    public ActivityLoginBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 11 covers slots 0 to 10. It must stay one above the highest slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.loginByFacebookButton = (android.widget.Button) bindings[4];
        this.loginByPhoneButton = (android.widget.Button) bindings[3];
        this.contactOperatorButton = (android.widget.LinearLayout) bindings[10];
        this.loginTipsLayout = (android.widget.LinearLayout) bindings[6];
        this.loginByGoogleButton = (android.widget.Button) bindings[5];
        this.logoImageView = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag from the root view once slot 0 has been read into rootLayout.
        this.rootLayout.setTag(null);
        this.tipsPoweredTextView = (android.widget.TextView) bindings[9];
        this.tipsPrivacyTextView = (android.widget.TextView) bindings[8];
        this.tipsTermsTextView = (android.widget.TextView) bindings[7];
        this.videoView = (android.widget.VideoView) bindings[1];
        setRootTag(root);
        // Runs after every field is assigned. It sets the dirty flag and requests a rebind, so
        // hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped to zero under the same lock that invalidateAll and
        // hasPendingBindings use, so each check sees a consistent value.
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
    public static ActivityLoginBinding bind(@NonNull View view, @NonNull BindingComponent bindingComponent) {
        // A tag from another layout, or no tag at all, throws here instead of producing a binding
        // whose casts would fail or point at the wrong views.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        synchronized(this) {
                // The value only needs to be nonzero; executeBindings never tests individual bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
