/*
 * Holds the 23 views of the user-info popup. These are a CoordinatorLayout root, a FrameLayout
 * bottom sheet, and report, block-chat and admin-block LinearLayouts. Text views show name, id,
 * location, level, bio, age, coin, diamond and follow count. There are also a sex ImageView, a VIP
 * view, transfer, follow, chat and invite Buttons, and an avatar with its container and frame. The
 * constructor reads every view once from the mapBindings array, using viewsWithIds to tie each id
 * to a slot, then marks the binding dirty. inflate() goes through BindingUtil with
 * R.layout.popup_user_info, and bind() checks the layout tag before constructing.
 */
package com.selbera.live.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.view.vip.VipView;

import de.hdodenhof.circleimageview.CircleImageView;

import okeelive.com.R;

public class PopupUserInfoBinding extends android.binding.ViewBinding {
    
    private static final android.binding.ViewBinding.IncludedLayouts includes = null;
    
    /**
     * Twenty-two ids fill slots 1 to 22; avatar_container, avatar and avatar_frame take the last
     * three, 20 to 22.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottom_sheet, 1);
        viewsWithIds.put(R.id.reportButton, 2);
        viewsWithIds.put(R.id.blockChatButton, 3);
        viewsWithIds.put(R.id.adminBlockButton, 4);
        viewsWithIds.put(R.id.tv_location, 5);
        viewsWithIds.put(R.id.level, 6);
        viewsWithIds.put(R.id.vipView, 7);
        viewsWithIds.put(R.id.name, 8);
        viewsWithIds.put(R.id.tv_id, 9);
        viewsWithIds.put(R.id.bio, 10);
        viewsWithIds.put(R.id.sexImageView, 11);
        viewsWithIds.put(R.id.ageTextView, 12);
        viewsWithIds.put(R.id.diamond, 13);
        viewsWithIds.put(R.id.coin, 14);
        viewsWithIds.put(R.id.follow_number, 15);
        viewsWithIds.put(R.id.transferCoinButton, 16);
        viewsWithIds.put(R.id.followButton, 17);
        viewsWithIds.put(R.id.chatButton, 18);
        viewsWithIds.put(R.id.inviteButton, 19);
        viewsWithIds.put(R.id.avatar_container, 20);
        viewsWithIds.put(R.id.avatar, 21);
        viewsWithIds.put(R.id.avatar_frame, 22);
    }
    private long dirtyFlags = -1L;
    public final LinearLayout adminBlockButton;
    public final TextView ageTextView;
    public final CircleImageView avatar;
    public final FrameLayout avatarContainer;
    public final AvatarFrame avatarFrame;
    public final TextView bio;
    public final LinearLayout blockChatButton;
    /**
     * Read from slot 1; the constructor's cast requires the view at bottom_sheet in this layout to
     * be a FrameLayout.
     */
    public final FrameLayout bottomSheet;
    public final Button chatButton;
    public final TextView coin;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView diamond;
    public final Button followButton;
    public final TextView followNumber;
    public final Button inviteButton;
    public final TextView level;
    public final TextView name;
    public final LinearLayout reportButton;
    public final ImageView sexImageView;
    public final Button transferCoinButton;
    public final TextView tvId;
    public final TextView tvLocation;
    public final VipView vipView;

    public PopupUserInfoBinding(android.binding.BindingComponent component, View view) {
        super(component, view, 0);
        // 23 slots: the root at 0 plus the 22 mapped ids; the highest slot read below is
        // bindings[22].
        final Object[] bindings = mapBindings(component, view, 23, 
            includes, viewsWithIds);
        this.adminBlockButton = ((LinearLayout) bindings[4]);
        this.ageTextView = ((TextView) bindings[12]);
        this.avatar = ((CircleImageView) bindings[21]);
        this.avatarContainer = ((FrameLayout) bindings[20]);
        this.avatarFrame = ((AvatarFrame) bindings[22]);
        this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        // Only the root read from slot 0 has its tag cleared; the constructor sets no tag on any
        // child view.
        this.coordinatorLayout.setTag(null);
        this.bio = ((TextView) bindings[10]);
        this.blockChatButton = ((LinearLayout) bindings[3]);
        this.bottomSheet = ((FrameLayout) bindings[1]);
        this.chatButton = ((Button) bindings[18]);
        this.coin = ((TextView) bindings[14]);
        this.diamond = ((TextView) bindings[13]);
        this.followButton = ((Button) bindings[17]);
        this.followNumber = ((TextView) bindings[15]);
        this.inviteButton = ((Button) bindings[19]);
        this.level = ((TextView) bindings[6]);
        this.name = ((TextView) bindings[8]);
        this.reportButton = ((LinearLayout) bindings[2]);
        this.sexImageView = ((ImageView) bindings[11]);
        this.transferCoinButton = ((Button) bindings[16]);
        this.tvId = ((TextView) bindings[9]);
        this.tvLocation = ((TextView) bindings[5]);
        this.vipView = ((VipView) bindings[7]);
        setRootTag(view);
        // dirtyFlags goes from -1 to 1, so hasPendingBindings() stays true until executeBindings()
        // zeroes it.
        invalidateAll();
    }
    public static PopupUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the component from android.binding.BindingUtil.getDefaultComponent(). Use the four-argument form to supply
        // another.
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    public static PopupUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        return (PopupUserInfoBinding)android.binding.BindingUtil.inflate(inflater, R.layout.popup_user_info, root, attachToRoot, bindingComponent);
    }
    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, so both the initial -1 and the 1 from
            // invalidateAll() return true.
            return dirtyFlags != 0;
        }
    }
    public static PopupUserInfoBinding bind(View view, android.binding.BindingComponent component) {
        // For example, a view tagged layout/popup_user_info_0 is accepted, while an untagged view
        // or one tagged layout/show_photo_popup_0 throws.
        if (!"layout/popup_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupUserInfoBinding(component, view);
    }
    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Only the flag changes here; none of the 23 view fields is written.
            this.dirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the flag set above is already visible to
        // hasPendingBindings() by then.
        requestRebind();
    }

}
