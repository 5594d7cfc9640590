/*
 * Gives fragment code direct, typed references to the views of one layout, plus a held
 * DetailUserInfo and a dirty flag. The static block assigns each view id a slot number, and the
 * constructor passes that map to mapBindings. It then reads the 23 returned slots into the fields,
 * with the root FrameLayout in slot 0, and ends by calling invalidateAll(). bind() builds an
 * instance only when the view's tag equals "layout/fragment_other_frofile_0" and throws otherwise.
 * invalidateAll(), hasPendingBindings() and executeBindings() share dirtyFlags under this object's
 * monitor: the first sets it to 2, the second tests it against 0, and the third resets it to 0.
 */
package com.selbera.live.databinding;

import android.binding.BindingComponent;
import android.binding.BindingUtil;
import android.binding.ViewBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.view.tab_button.TabButton2;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.view.user_info.UserInfoView;

import okeelive.com.R;

public class FragmentOtherProfileBinding extends ViewBinding {

    private static final ViewBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The slots run from 1 to
     * 22 with no gaps, and slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView birthdayTextView;
    public final LinearLayout birthdayView;
    public final LinearLayout chatButton;
    public final ImageView editStatusImageView;
    public final TextView facebookTextView;
    public final LinearLayout facebookView;
    public final ImageView imageView7;
    public final TextView locationTextView;
    public final LinearLayout locationView;
    private final FrameLayout rootView;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout relButton;
    public final ImageView relImageView;
    public final TextView relTextView;
    public final LinearLayout relTransferView;
    public final TabButton2 showFanButton;
    public final TabButton2 showFollowButton;
    public final TabButton2 showFriendButton;
    public final TabButton2 showTopButton;
    public final TextView statusTextView;
    public final LinearLayout statusView;
    public final LinearLayout transferCoinButton;
    public final UserInfoView userInfoView;
    /**
     * Holds whatever setUserInfo() was last given, and null before the first call, because no
     * other code here assigns it.
     */
    private DetailUserInfo userInfo;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings() reports dirty from construction. The constructor's
     * invalidateAll() then sets it to 2.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.userInfoView, 2);
        sViewsWithIds.put(R.id.showFriendButton, 3);
        sViewsWithIds.put(R.id.showFollowButton, 4);
        sViewsWithIds.put(R.id.showFanButton, 5);
        sViewsWithIds.put(R.id.showTopButton, 6);
        sViewsWithIds.put(R.id.relTransferView, 7);
        sViewsWithIds.put(R.id.relButton, 8);
        sViewsWithIds.put(R.id.relImageView, 9);
        sViewsWithIds.put(R.id.relTextView, 10);
        sViewsWithIds.put(R.id.transferCoinButton, 11);
        sViewsWithIds.put(R.id.chatButton, 12);
        sViewsWithIds.put(R.id.statusView, 13);
        sViewsWithIds.put(R.id.editStatusImageView, 14);
        sViewsWithIds.put(R.id.statusTextView, 15);
        sViewsWithIds.put(R.id.birthdayView, 16);
        sViewsWithIds.put(R.id.birthdayTextView, 17);
        sViewsWithIds.put(R.id.facebookView, 18);
        sViewsWithIds.put(R.id.facebookTextView, 19);
        sViewsWithIds.put(R.id.locationView, 20);
        sViewsWithIds.put(R.id.imageView7, 21);
        sViewsWithIds.put(R.id.locationTextView, 22);
    }

    public FragmentOtherProfileBinding(BindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // collect the layout's views, indexed as in sViewsWithIds
        Object[] bindings = mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds);
        // Each cast must match the view class that sits in that slot. A mismatch fails here with a
        // ClassCastException while the constructor is still running.
        this.birthdayTextView = (TextView) bindings[17];
        this.birthdayView = (LinearLayout) bindings[16];
        this.chatButton = (LinearLayout) bindings[12];
        this.editStatusImageView = (ImageView) bindings[14];
        this.facebookTextView = (TextView) bindings[19];
        this.facebookView = (LinearLayout) bindings[18];
        this.imageView7 = (ImageView) bindings[21];
        this.locationTextView = (TextView) bindings[22];
        this.locationView = (LinearLayout) bindings[20];
        // Slot 0 is the root view, and its tag is cleared right after the view is read.
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[1];
        this.relButton = (LinearLayout) bindings[8];
        this.relImageView = (ImageView) bindings[9];
        this.relTextView = (TextView) bindings[10];
        this.relTransferView = (LinearLayout) bindings[7];
        this.showFanButton = (TabButton2) bindings[5];
        this.showFollowButton = (TabButton2) bindings[4];
        this.showFriendButton = (TabButton2) bindings[3];
        this.showTopButton = (TabButton2) bindings[6];
        this.statusTextView = (TextView) bindings[15];
        this.statusView = (LinearLayout) bindings[13];
        this.transferCoinButton = (LinearLayout) bindings[11];
        this.userInfoView = (UserInfoView) bindings[2];
        setRootTag(view);
        // Called last, after every final field has been assigned. Called earlier, it would request
        // a rebind on an object whose later view fields still read as null.
        invalidateAll();
    }

    public static FragmentOtherProfileBinding bind(View view, BindingComponent bindingComponent) {
        // The literal is on the left of equals(), so a view with no tag just fails the test. For
        // example, if getTag() returns null, the check is false and the message ends in "null".
        if ("layout/fragment_other_frofile_0".equals(view.getTag())) {
            return new FragmentOtherProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Same as the two-argument bind() using BindingUtil's default component, and it throws in the
     * same case.
     */
    public static FragmentOtherProfileBinding bind(View view) {
        return bind(view, BindingUtil.getDefaultComponent());
    }

    /**
     * This only stores the value. dirtyFlags is left untouched, so hasPendingBindings() answers the same as before
     * the call.
     */
    public void setUserInfo(DetailUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    // marks the bindings dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only value this class writes. Any nonzero value counts as dirty, because
            // hasPendingBindings() only compares with 0.
            this.dirtyFlags = 2;
        }
        // Called after the synchronized block has ended, so requestRebind() does not run while
        // this object's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same monitor as the writers means a value written on another
            // thread is seen here. The values -1, 2 and 0 give true, true and false.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clears every flag under the same lock as invalidateAll() and hasPendingBindings(), so hasPendingBindings() returns false until invalidateAll()
        // runs again.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
