/*
 * Exposes the views of an inflated profile layout as typed fields: a scroll container, a user-info
 * view, several TabButton2 buttons, and label rows with their text and icons. It also holds a
 * DetailUserInfo value. Both bind forms route through the tag check, which alone constructs the
 * binding, and the constructor fills 23 slots from mapBindings using the static id map's numbers.
 * invalidateAll raises the dirty flags and requests a rebind, executeBindings clears them, and
 * hasPendingBindings reports them.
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

public class MyProfileFragmentBinding extends ViewBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Starts at -1; the constructor's invalidateAll leaves 2, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    public final TextView birthdayTextView;
    public final LinearLayout birthdayView;
    public final TabButton2 diamondToCoinButton;
    public final TextView facebookTextView;
    public final LinearLayout facebookView;
    public final LinearLayout giftShopView;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final TextView locationTextView;
    public final LinearLayout locationView;
    private final FrameLayout rootLayout;
    public final LinearLayout myProfileView;
    public final NestedScrollView nestedScrollView;
    public final TabButton2 showFanButton;
    public final TabButton2 showFanPageButton;
    public final TabButton2 showFollowButton;
    public final TabButton2 showFriendButton;
    public final TabButton2 showLevelButton;
    public final TabButton2 showTopButton;
    public final TabButton2 showTransactionHistoryButton;
    public final TextView statusTextView;
    public final LinearLayout statusView;
    public final UserInfoView userInfoView;
    /**
     * Set only through setUserInfo; the constructor leaves it null.
     */
    private DetailUserInfo userInfo;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 22 each name one view, and the constructor casts each slot to that view's
        // type, so reordering here means editing both places.
        viewIdMap.put(R.id.nestedScrollView, 1);
        viewIdMap.put(R.id.userInfoView, 2);
        viewIdMap.put(R.id.myProfileView, 3);
        viewIdMap.put(R.id.showTopButton, 4);
        viewIdMap.put(R.id.showTransactionHistoryButton, 5);
        viewIdMap.put(R.id.diamondToCoinButton, 6);
        viewIdMap.put(R.id.showLevelButton, 7);
        viewIdMap.put(R.id.showFriendButton, 8);
        viewIdMap.put(R.id.showFollowButton, 9);
        viewIdMap.put(R.id.showFanButton, 10);
        viewIdMap.put(R.id.showFanPageButton, 11);
        viewIdMap.put(R.id.giftShopView, 12);
        viewIdMap.put(R.id.statusView, 13);
        viewIdMap.put(R.id.imageView6, 14);
        viewIdMap.put(R.id.statusTextView, 15);
        viewIdMap.put(R.id.birthdayView, 16);
        viewIdMap.put(R.id.birthdayTextView, 17);
        viewIdMap.put(R.id.facebookView, 18);
        viewIdMap.put(R.id.facebookTextView, 19);
        viewIdMap.put(R.id.locationView, 20);
        viewIdMap.put(R.id.imageView7, 21);
        viewIdMap.put(R.id.locationTextView, 22);
    }

    public MyProfileFragmentBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 23 is one above the highest mapped slot, 22 for locationTextView, with slot 0 kept for
        // the root.
        Object[] bindings = mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap);
        this.birthdayTextView = (TextView) bindings[17];
        this.birthdayView = (LinearLayout) bindings[16];
        this.diamondToCoinButton = (TabButton2) bindings[6];
        this.facebookTextView = (TextView) bindings[19];
        this.facebookView = (LinearLayout) bindings[18];
        this.giftShopView = (LinearLayout) bindings[12];
        this.imageView6 = (ImageView) bindings[14];
        this.imageView7 = (ImageView) bindings[21];
        this.locationTextView = (TextView) bindings[22];
        this.locationView = (LinearLayout) bindings[20];
        // Slot 0 is the root FrameLayout; its tag is cleared right after, while setRootTag(root)
        // runs only once every field has been read.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myProfileView = (LinearLayout) bindings[3];
        this.nestedScrollView = (NestedScrollView) bindings[1];
        this.showFanButton = (TabButton2) bindings[10];
        this.showFanPageButton = (TabButton2) bindings[11];
        this.showFollowButton = (TabButton2) bindings[9];
        this.showFriendButton = (TabButton2) bindings[8];
        this.showLevelButton = (TabButton2) bindings[7];
        this.showTopButton = (TabButton2) bindings[4];
        this.showTransactionHistoryButton = (TabButton2) bindings[5];
        this.statusTextView = (TextView) bindings[15];
        this.statusView = (LinearLayout) bindings[13];
        // This is the last cast; after it every final field is assigned, as Java requires before
        // the constructor returns.
        this.userInfoView = (UserInfoView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    // Reports whether any bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only stores the value. It leaves dirtyFlags untouched, so hasPendingBindings() does not change.
     */
    public void setUserInfo(DetailUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static MyProfileFragmentBinding bind(View view) {
        // Delegates with the component from BindingUtil.getDefaultComponent(); the tag check below still
        // applies.
        return bind(view, BindingUtil.getDefaultComponent());
    }

    /**
     * The tag check runs before any cast, so a view from another layout is rejected here rather
     * than at a cast in the constructor.
     */
    public static MyProfileFragmentBinding bind(View view, BindingComponent bindingComponent) {
        if ("layout/fragment_my_frofile_0".equals(view.getTag())) {
            return new MyProfileFragmentBinding(bindingComponent, view);
        }
        // Any tag that is not exactly this string, or is null, makes this throw with the tag in
        // the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Clears the pending-binding flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings() reports pending bindings until executeBindings() clears the flags.
            this.dirtyFlags = 2;
        }
        // Requested after the synchronized block ends, so the lock is not held during the call.
        requestRebind();
    }
}
