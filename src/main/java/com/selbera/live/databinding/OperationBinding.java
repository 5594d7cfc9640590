/*
 * Holds typed references to the 58 id-mapped views of the view_operation layout, so callers reach
 * each view as a field instead of looking it up. The static table gives each view id a slot
 * number. The constructor hands that table to mapBindings, which returns an array indexed by those
 * slots, and casts every slot into its field; slot 0 is the root. pendingFlags is the only mutable
 * state: invalidateAll marks it dirty and requests a rebind, executeBindings clears it without
 * writing anything to the views, and hasPendingBindings reports it. Instances come from inflate,
 * which inflates the layout, or from bind, which first checks the root view's tag.
 */
package com.selbera.live.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbera.live.ui.shop.AvatarFrame;
import com.selbera.live.view.AutoResizeTextView;
import com.selbera.live.view.game_list.GameListView;
import com.selbera.live.view.list_live_invite.InviteConfirmView;
import com.selbera.live.view.list_live_invite.ListViewInvite;
import com.selbera.live.view.list_viewer.V2HorizontalListViewerView;
import com.selbera.live.view.list_viewer.V2ListViewerView;
import com.selbera.live.view.send_gift.SendGiftView;
import com.selbera.live.view.share_live.ShareLiveView;
import com.selbera.live.view.top_gift.TopGiftView;
import com.selbera.live.view.top_point.TopPointView;
import com.selbera.live.view.tutorial_view.TutorialView;
import com.selbera.live.view.user_info.CameraFilterDialog;
import com.selbera.live.view.user_info.UserInfoDialog;
import com.selbera.live.view.webview_popup.WebViewPopupView;

import de.hdodenhof.circleimageview.CircleImageView;

public class OperationBinding extends android.binding.ViewBinding {
    
    /**
     * No included layouts are declared, so null is passed to mapBindings as the include
     * description.
     */
    private static final android.binding.ViewBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps a view resource id to its slot in the array returned by mapBindings. Slots run from 1
     * to 58 here and slot 0 is reserved for the root view, which is why the constructor asks for
     * 59 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each key is read from the generated R class, so an id removed from the layout stops this
        // class from compiling rather than failing when it runs.
        sViewsWithIds.put(okeelive.com.R.id.testButton, 1);
        sViewsWithIds.put(okeelive.com.R.id.rootView, 2);
        sViewsWithIds.put(okeelive.com.R.id.topView, 3);
        sViewsWithIds.put(okeelive.com.R.id.userInfoView, 4);
        sViewsWithIds.put(okeelive.com.R.id.avatarImageView, 5);
        // Keys with underscores still land in camel-case fields: avatar_frame takes slot 6, which
        // the constructor stores in avatarFrame.
        sViewsWithIds.put(okeelive.com.R.id.avatar_frame, 6);
        sViewsWithIds.put(okeelive.com.R.id.nameTextView, 7);
        sViewsWithIds.put(okeelive.com.R.id.numViewTextView, 8);
        sViewsWithIds.put(okeelive.com.R.id.followButton, 9);
        sViewsWithIds.put(okeelive.com.R.id.showViewerList, 10);
        sViewsWithIds.put(okeelive.com.R.id.horizontalListViewerView, 11);
        sViewsWithIds.put(okeelive.com.R.id.cancelButton, 12);
        sViewsWithIds.put(okeelive.com.R.id.viewCoinButton, 13);
        sViewsWithIds.put(okeelive.com.R.id.numCoinTextView, 14);
        sViewsWithIds.put(okeelive.com.R.id.viewDiamondButton, 15);
        sViewsWithIds.put(okeelive.com.R.id.numDiamondTextView, 16);
        sViewsWithIds.put(okeelive.com.R.id.viewTopViewButton, 17);
        sViewsWithIds.put(okeelive.com.R.id.rankViewTopTextView, 18);
        sViewsWithIds.put(okeelive.com.R.id.pointTopTextView, 19);
        sViewsWithIds.put(okeelive.com.R.id.shareFacebookBonusButton, 20);
        sViewsWithIds.put(okeelive.com.R.id.chatView, 21);
        sViewsWithIds.put(okeelive.com.R.id.gameLayout, 22);
        sViewsWithIds.put(okeelive.com.R.id.gameTopVirtualView, 23);
        sViewsWithIds.put(okeelive.com.R.id.chatRecyclerView, 24);
        sViewsWithIds.put(okeelive.com.R.id.newChatButton, 25);
        sViewsWithIds.put(okeelive.com.R.id.gameBotVirtualView, 26);
        sViewsWithIds.put(okeelive.com.R.id.sendChatView, 27);
        sViewsWithIds.put(okeelive.com.R.id.speakerButton, 28);
        sViewsWithIds.put(okeelive.com.R.id.sendBoostButton, 29);
        sViewsWithIds.put(okeelive.com.R.id.contentChatEditText, 30);
        sViewsWithIds.put(okeelive.com.R.id.sendButton, 31);
        sViewsWithIds.put(okeelive.com.R.id.bottomView, 32);
        sViewsWithIds.put(okeelive.com.R.id.chatButton, 33);
        sViewsWithIds.put(okeelive.com.R.id.shareButton, 34);
        sViewsWithIds.put(okeelive.com.R.id.cameraButton, 35);
        sViewsWithIds.put(okeelive.com.R.id.viewSendGiftButton, 36);
        sViewsWithIds.put(okeelive.com.R.id.tutorialSendGiftButton, 37);
        sViewsWithIds.put(okeelive.com.R.id.sendGiftButton, 38);
        sViewsWithIds.put(okeelive.com.R.id.gameButton, 39);
        sViewsWithIds.put(okeelive.com.R.id.videoCallButton, 40);
        // call_notify takes slot 41, read into callNotify.
        sViewsWithIds.put(okeelive.com.R.id.call_notify, 41);
        sViewsWithIds.put(okeelive.com.R.id.karaButton, 42);
        sViewsWithIds.put(okeelive.com.R.id.rotationButton, 43);
        sViewsWithIds.put(okeelive.com.R.id.likeButton, 44);
        sViewsWithIds.put(okeelive.com.R.id.showHideChatGameImageView, 45);
        sViewsWithIds.put(okeelive.com.R.id.tutorialShowHideChat, 46);
        sViewsWithIds.put(okeelive.com.R.id.sendGiftView, 47);
        sViewsWithIds.put(okeelive.com.R.id.listViewerView, 48);
        sViewsWithIds.put(okeelive.com.R.id.topPointView, 49);
        sViewsWithIds.put(okeelive.com.R.id.webViewPopupView, 50);
        sViewsWithIds.put(okeelive.com.R.id.topGiftView, 51);
        sViewsWithIds.put(okeelive.com.R.id.listViewInvite, 52);
        // The user_info id takes slot 53, which the constructor casts into the userInfoDialog
        // field, so the id and field names differ.
        sViewsWithIds.put(okeelive.com.R.id.user_info, 53);
        sViewsWithIds.put(okeelive.com.R.id.shareLiveView, 54);
        sViewsWithIds.put(okeelive.com.R.id.cameraFilterDialog, 55);
        sViewsWithIds.put(okeelive.com.R.id.gameListView, 56);
        // invite_confirm_view takes slot 57, read into inviteConfirmView.
        sViewsWithIds.put(okeelive.com.R.id.invite_confirm_view, 57);
        sViewsWithIds.put(okeelive.com.R.id.tutorial1View, 58);
    }
    // views
    public final AvatarFrame avatarFrame;
    public final CircleImageView avatarImageView;
    public final LinearLayout bottomView;
    public final TextView callNotify;
    public final ImageView cameraButton;
    public final CameraFilterDialog cameraFilterDialog;
    public final ImageView cancelButton;
    public final ImageView chatButton;
    public final RecyclerView chatRecyclerView;
    public final RelativeLayout chatView;
    public final EditText contentChatEditText;
    public final ImageButton followButton;
    /**
     * Typed only as View, so any widget class declared under this id in the layout passes the
     * cast.
     */
    public final View gameBotVirtualView;
    public final ImageView gameButton;
    public final LinearLayout gameLayout;
    public final GameListView gameListView;
    public final View gameTopVirtualView;
    public final V2HorizontalListViewerView horizontalListViewerView;
    public final InviteConfirmView inviteConfirmView;
    public final ImageView karaButton;
    public final ImageView likeButton;
    public final ListViewInvite listViewInvite;
    public final V2ListViewerView listViewerView;
    public final AutoResizeTextView nameTextView;
    public final LinearLayout newChatButton;
    public final TextView numCoinTextView;
    public final TextView numDiamondTextView;
    public final TextView numViewTextView;
    public final TextView pointTopTextView;
    public final TextView rankViewTopTextView;
    /**
     * The layout root, taken from slot 0 rather than from the id table; it has no entry in
     * sViewsWithIds.
     */
    public final FrameLayout rootFrameLayout;
    /**
     * Not the layout root: this is the child carrying the rootView id in slot 2, separate from
     * rootFrameLayout in slot 0.
     */
    public final LinearLayout rootView;
    public final ImageView rotationButton;
    public final ImageView sendBoostButton;
    public final Button sendButton;
    public final LinearLayout sendChatView;
    public final ImageView sendGiftButton;
    public final SendGiftView sendGiftView;
    public final ImageView shareButton;
    public final LinearLayout shareFacebookBonusButton;
    public final ShareLiveView shareLiveView;
    public final ImageView showHideChatGameImageView;
    public final ImageView showViewerList;
    public final ImageView speakerButton;
    public final Button testButton;
    public final TopGiftView topGiftView;
    public final TopPointView topPointView;
    public final LinearLayout topView;
    public final TutorialView tutorial1View;
    public final ImageView tutorialSendGiftButton;
    public final ImageView tutorialShowHideChat;
    /**
     * A view declared in the layout, filled from slot 53 like every other field.
     */
    public final UserInfoDialog userInfoDialog;
    public final LinearLayout userInfoView;
    public final RelativeLayout videoCallButton;
    public final LinearLayout viewCoinButton;
    public final LinearLayout viewDiamondButton;
    public final FrameLayout viewSendGiftButton;
    public final LinearLayout viewTopViewButton;
    public final WebViewPopupView webViewPopupView;
    // runtime
    private long pendingFlags = -1;
    
    public OperationBinding(android.binding.BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects every view whose id appears in sViewsWithIds into a 59-element array at its
        // mapped slot. For example, R.id.sendButton maps to 31, so bindings[31] is the view cast
        // to Button further down.
        Object[] bindings = mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds);
        // Each cast assumes the layout declares that id on a view of the named class. A mismatch,
        // such as a plain View under the followButton id, throws ClassCastException while the
        // binding is being built.
        this.avatarFrame = (com.selbera.live.ui.shop.AvatarFrame) bindings[6];
        this.avatarImageView = (de.hdodenhof.circleimageview.CircleImageView) bindings[5];
        this.bottomView = (android.widget.LinearLayout) bindings[32];
        this.callNotify = (android.widget.TextView) bindings[41];
        this.cameraButton = (android.widget.ImageView) bindings[35];
        this.cameraFilterDialog = (com.selbera.live.view.user_info.CameraFilterDialog) bindings[55];
        this.cancelButton = (android.widget.ImageView) bindings[12];
        this.chatButton = (android.widget.ImageView) bindings[33];
        this.chatRecyclerView = (android.support.v7.widget.RecyclerView) bindings[24];
        this.chatView = (android.widget.RelativeLayout) bindings[21];
        this.contentChatEditText = (android.widget.EditText) bindings[30];
        this.followButton = (android.widget.ImageButton) bindings[9];
        this.gameBotVirtualView = (View) bindings[26];
        this.gameButton = (android.widget.ImageView) bindings[39];
        this.gameLayout = (android.widget.LinearLayout) bindings[22];
        this.gameListView = (com.selbera.live.view.game_list.GameListView) bindings[56];
        this.gameTopVirtualView = (View) bindings[23];
        this.horizontalListViewerView = (com.selbera.live.view.list_viewer.V2HorizontalListViewerView) bindings[11];
        this.inviteConfirmView = (com.selbera.live.view.list_live_invite.InviteConfirmView) bindings[57];
        this.karaButton = (android.widget.ImageView) bindings[42];
        this.likeButton = (android.widget.ImageView) bindings[44];
        this.listViewInvite = (com.selbera.live.view.list_live_invite.ListViewInvite) bindings[52];
        this.listViewerView = (com.selbera.live.view.list_viewer.V2ListViewerView) bindings[48];
        this.nameTextView = (com.selbera.live.view.AutoResizeTextView) bindings[7];
        this.newChatButton = (android.widget.LinearLayout) bindings[25];
        this.numCoinTextView = (android.widget.TextView) bindings[14];
        this.numDiamondTextView = (android.widget.TextView) bindings[16];
        this.numViewTextView = (android.widget.TextView) bindings[8];
        this.pointTopTextView = (android.widget.TextView) bindings[19];
        this.rankViewTopTextView = (android.widget.TextView) bindings[18];
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag of the slot-0 view. bind tests that tag, so bind's check has to happen
        // before this constructor runs.
        this.rootFrameLayout.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[2];
        this.rotationButton = (android.widget.ImageView) bindings[43];
        this.sendBoostButton = (android.widget.ImageView) bindings[29];
        this.sendButton = (android.widget.Button) bindings[31];
        this.sendChatView = (android.widget.LinearLayout) bindings[27];
        this.sendGiftButton = (android.widget.ImageView) bindings[38];
        this.sendGiftView = (com.selbera.live.view.send_gift.SendGiftView) bindings[47];
        this.shareButton = (android.widget.ImageView) bindings[34];
        this.shareFacebookBonusButton = (android.widget.LinearLayout) bindings[20];
        this.shareLiveView = (com.selbera.live.view.share_live.ShareLiveView) bindings[54];
        this.showHideChatGameImageView = (android.widget.ImageView) bindings[45];
        this.showViewerList = (android.widget.ImageView) bindings[10];
        this.speakerButton = (android.widget.ImageView) bindings[28];
        this.testButton = (android.widget.Button) bindings[1];
        this.topGiftView = (com.selbera.live.view.top_gift.TopGiftView) bindings[51];
        this.topPointView = (com.selbera.live.view.top_point.TopPointView) bindings[49];
        this.topView = (android.widget.LinearLayout) bindings[3];
        this.tutorial1View = (com.selbera.live.view.tutorial_view.TutorialView) bindings[58];
        this.tutorialSendGiftButton = (android.widget.ImageView) bindings[37];
        this.tutorialShowHideChat = (android.widget.ImageView) bindings[46];
        this.userInfoDialog = (com.selbera.live.view.user_info.UserInfoDialog) bindings[53];
        this.userInfoView = (android.widget.LinearLayout) bindings[4];
        this.videoCallButton = (android.widget.RelativeLayout) bindings[40];
        this.viewCoinButton = (android.widget.LinearLayout) bindings[13];
        this.viewDiamondButton = (android.widget.LinearLayout) bindings[15];
        this.viewSendGiftButton = (android.widget.FrameLayout) bindings[36];
        this.viewTopViewButton = (android.widget.LinearLayout) bindings[17];
        this.webViewPopupView = (com.selbera.live.view.webview_popup.WebViewPopupView) bindings[50];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind. No expressions are bound, so the later
        // executeBindings only clears the flag.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Takes the pending flags and resets them under the same lock that invalidateAll and
        // hasPendingBindings use. A concurrent invalidation is therefore either seen here or left
        // set for the next pass. Nothing is written to the views afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs in the bit because 0x1 is the only flag this binding
                // uses.
                pendingFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the rebind request is not made while this
        // object's lock is held.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Example: right after construction pendingFlags is 1 and this returns true. After
        // executeBindings sets it to 0, it returns false until the next invalidateAll.
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the app-wide default BindingComponent.
     */
    public static OperationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.binding.BindingUtil.getDefaultComponent());
    }
    /**
     * Inflates view_operation through BindingUtil and casts the result. If that layout yields some
     * other binding type, the cast throws ClassCastException.
     */
    public static OperationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.binding.BindingComponent bindingComponent) {
        return (OperationBinding)android.binding.BindingUtil.inflate(inflater, okeelive.com.R.layout.view_operation, root, attachToRoot, bindingComponent);
    }
    public static OperationBinding bind(View view, android.binding.BindingComponent bindingComponent) {
        // Only a view whose tag equals the view_operation marker string is accepted. A null tag
        // also fails, because equals is called on the literal, and the exception message then ends
        // in null.
        if (!"layout/view_operation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag check has passed, so the constructor can map the hierarchy and clear the root
        // tag.
        return new OperationBinding(bindingComponent, view);
    }
}
