package android.binding;

import android.view.View;

import com.garvador.view.databinding.CustomTabBinder;
import com.garvador.view.databinding.DailyRewardTabBinding;
import com.garvador.view.databinding.GiftTabBinding;
import com.garvador.view.databinding.TabButton2Binder;
import com.garvador.view.databinding.TabButtonBinder;
import com.garvador.view.databinding.TabButtonV1Binder;
import com.selbera.live.databinding.ActivityBackButtonBinding;
import com.selbera.live.databinding.ActivityBroadcastBinding;
import com.selbera.live.databinding.ActivityChatDetailsBinding;
import com.selbera.live.databinding.ActivityForgotPasswordBinding;
import com.selbera.live.databinding.ActivityLoginBinding;
import com.selbera.live.databinding.ActivityMainBinding;
import com.selbera.live.databinding.NotificationSettingBinding;
import com.selbera.live.databinding.PersonalBinding;
import com.selbera.live.databinding.PhotoViewBinding;
import com.selbera.live.databinding.SettingsBinding;
import com.selbera.live.databinding.SignInByPhoneBinding;
import com.selbera.live.databinding.SignUpByPhoneBinding;
import com.selbera.live.databinding.TestBinding;
import com.selbera.live.databinding.TopBinding;
import com.selbera.live.databinding.WatchActivityBinding;
import com.selbera.live.databinding.CustomToastNotificationBinding;
import com.selbera.live.databinding.FragmentAllConversationBinding;
import com.selbera.live.databinding.FragmentBaseListBinding;
import com.selbera.live.databinding.FragmentChangePasswordBinding;
import com.selbera.live.databinding.FragmentChatDetailsBinding;
import com.selbera.live.databinding.FragmentDailyLoginRewardBinding;
import com.selbera.live.databinding.FragmentDailyMissionRewardBinding;
import com.selbera.live.databinding.FragmentEditProfileBinding;
import com.selbera.live.databinding.FragmentFeedbackBinding;
import com.selbera.live.databinding.FragmentForgotPassword1Binding;
import com.selbera.live.databinding.ForgotPasswordBinding;
import com.selbera.live.databinding.GameFragmentBinding;
import com.selbera.live.databinding.GameLiveFragmentBinding;
import com.selbera.live.databinding.HotFragmentBinding;
import com.selbera.live.databinding.LevelFragmentBinding;
import com.selbera.live.databinding.MyProfileFragmentBinding;
import com.selbera.live.databinding.NewChatFragmentBinding;
import com.selbera.live.databinding.NotificationFragmentBinding;
import com.selbera.live.databinding.NotificationSettingFragmentBinding;
import com.selbera.live.databinding.FragmentOtherProfileBinding;
import com.selbera.live.databinding.FragmentRankBinding;
import com.selbera.live.databinding.FragmentSearchBinding;
import com.selbera.live.databinding.FragmentShopDetailsBinding;
import com.selbera.live.databinding.FragmentTest1Binding;
import com.selbera.live.databinding.FragmentTopBinding;
import com.selbera.live.databinding.FragmentWebViewBinding;
import com.selbera.live.databinding.ItemAchivementRewardBinding;
import com.selbera.live.databinding.ItemBannerBinding;
import com.selbera.live.databinding.ItemChatBinding;
import com.selbera.live.databinding.ChatInItemBinding;
import com.selbera.live.databinding.ChatOutItemBinding;
import com.selbera.live.databinding.ClosetItemBinding;
import com.selbera.live.databinding.ConversationItemBinding;
import com.selbera.live.databinding.DailyLoginRewardItemBinding;
import com.selbera.live.databinding.EventItemBinding;
import com.selbera.live.databinding.FreeCoinItemBinding;
import com.selbera.live.databinding.FriendHorizontalItemBinding;
import com.selbera.live.databinding.GameItemBinding;
import com.selbera.live.databinding.GiftItemBinding;
import com.selbera.live.databinding.ItemHotBinding;
import com.selbera.live.databinding.ItemInviteViewerBinding;
import com.selbera.live.databinding.ItemLikePageBinding;
import com.selbera.live.databinding.ItemMissionRewardBinding;
import com.selbera.live.databinding.ItemNotificationBinding;
import com.selbera.live.databinding.ItemNotificationSettingsBinding;
import com.selbera.live.databinding.ItemNotifyBinding;
import com.selbera.live.databinding.ItemRankBinding;
import com.selbera.live.databinding.ItemSearchResultBinding;
import com.selbera.live.databinding.ItemShopBinding;
import com.selbera.live.databinding.ItemShopCatBinding;
import com.selbera.live.databinding.ItemSystemNotificationBinding;
import com.selbera.live.databinding.ItemThreeGameBinding;
import com.selbera.live.databinding.ItemUserInfoBinding;
import com.selbera.live.databinding.JoinRoomEffectBinding;
import com.selbera.live.databinding.ListViewInviteBinding;
import com.selbera.live.databinding.LiveInviteConfirmBinding;
import com.selbera.live.databinding.PopupCameraFilterBinding;
import com.selbera.live.databinding.PopupUserInfoBinding;
import com.selbera.live.databinding.ShowPhotoPopupBinding;
import com.selbera.live.databinding.TabChatBinding;
import com.selbera.live.databinding.ViewDailyRewardBinding;
import com.selbera.live.databinding.ViewGameListBinding;
import com.selbera.live.databinding.ViewGiftReceivedBinding;
import com.selbera.live.databinding.ViewListViewerBinding;
import com.selbera.live.databinding.ViewLiveErrorBinding;
import com.selbera.live.databinding.ViewLiveFinishBinding;
import com.selbera.live.databinding.OperationBinding;
import com.selbera.live.databinding.PrepareLiveBinding;
import com.selbera.live.databinding.SendChatBinding;
import com.selbera.live.databinding.SendGiftBinding;
import com.selbera.live.databinding.ShareLiveBinding;
import com.selbera.live.databinding.TopGiftBinding;
import com.selbera.live.databinding.ViewTopPointBinding;
import com.selbera.live.databinding.ViewTutorialBinding;
import com.selbera.live.databinding.ViewUserInfoBinding;
import com.selbera.live.databinding.ViewVideoLoadingBinding;
import com.selbera.live.databinding.ViewVipBinding;
import com.selbera.live.databinding.ViewWatchFinishBinding;
import com.selbera.live.databinding.ViewWebViewPopupBinding;

import okeelive.com.R;

/** Maps layout resource ids to their generated binding classes. */
class LayoutMapper {
    static final int VERSION_CODE = 17;

    public LayoutMapper() {
    }

    /**
     * Returns the binding for a single-root layout, or null when layoutId has no case below. The
     * view is the root inflated from layoutId, as BindingUtil passes it. The declared type is the
     * shared ViewBinding, and callers cast it to a concrete class, so the class chosen here must
     * be the one the caller expects.
     */
    public ViewBinding createBinding(BindingComponent bindingComponent, View view, int layoutId) {
        ViewBinding binding;
        // Case labels must be compile-time constants, so every R.layout id used here has to be a
        // final field of okeelive.com.R. A new layout needs both its import and a case here.
        // Without them its id falls through to default and yields null.
        switch (layoutId) {
            case R.layout.activity_back_button:
                binding = ActivityBackButtonBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_broadcast:
                binding = ActivityBroadcastBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_chat_details:
                binding = ActivityChatDetailsBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_forgot_password:
                binding = ActivityForgotPasswordBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_login:
                binding = ActivityLoginBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_main:
                binding = ActivityMainBinding.bind(view, bindingComponent);
                break;
            // The class name drops the Activity prefix that the layout name carries.
            // fragment_notification_setting below maps to NotificationSettingFragmentBinding,
            // which is a different class.
            case R.layout.activity_notification_setting:
                binding = NotificationSettingBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_personal:
                binding = PersonalBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_photo_view:
                binding = PhotoViewBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_settings:
                binding = SettingsBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_sign_in_by_phone:
                binding = SignInByPhoneBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_sign_up_by_phone:
                binding = SignUpByPhoneBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_test:
                binding = TestBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_top:
                binding = TopBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_watch:
                binding = WatchActivityBinding.bind(view, bindingComponent);
                break;
            // The tab layouts (custom_tab, the tab_button ones, tab_daily_reward and tab_gift)
            // bind to classes in com.garvador.view.databinding, not com.selbera.live.databinding.
            // Their ids still come from the same okeelive.com.R.
            case R.layout.custom_tab:
                binding = CustomTabBinder.bind(view, bindingComponent);
                break;
            case R.layout.custom_toast_notification:
                binding = CustomToastNotificationBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_all_conversation:
                binding = FragmentAllConversationBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_base_list:
                binding = FragmentBaseListBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_change_password:
                binding = FragmentChangePasswordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_chat_details:
                binding = FragmentChatDetailsBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_daily_login_reward:
                binding = FragmentDailyLoginRewardBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_daily_mission_reward:
                binding = FragmentDailyMissionRewardBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_edit_profile:
                binding = FragmentEditProfileBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_feedback:
                binding = FragmentFeedbackBinding.bind(view, bindingComponent);
                break;
            // fragment_forgot_password1 and fragment_forgot_password2 map to unrelated class
            // names. ForgotPasswordBinding belongs to the second one, and activity_forgot_password
            // has its own ActivityForgotPasswordBinding.
            case R.layout.fragment_forgot_password1:
                binding = FragmentForgotPassword1Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_forgot_password2:
                binding = ForgotPasswordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_game:
                binding = GameFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_game_live:
                binding = GameLiveFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_hot:
                binding = HotFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_level:
                binding = LevelFragmentBinding.bind(view, bindingComponent);
                break;
            // The id and class names differ here (fragment_my_frofile, MyProfileFragmentBinding).
            // The case must use the id exactly as R declares it.
            case R.layout.fragment_my_frofile:
                binding = MyProfileFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_new_chat:
                binding = NewChatFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_notification:
                binding = NotificationFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_notification_setting:
                binding = NotificationSettingFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_other_frofile:
                binding = FragmentOtherProfileBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_rank:
                binding = FragmentRankBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_search:
                binding = FragmentSearchBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_shop_details:
                binding = FragmentShopDetailsBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_test1:
                binding = FragmentTest1Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_top:
                binding = FragmentTopBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_web_view:
                binding = FragmentWebViewBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_achivement_reward:
                binding = ItemAchivementRewardBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_banner:
                binding = ItemBannerBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_chat:
                binding = ItemChatBinding.bind(view, bindingComponent);
                break;
            // item_chat_in and item_chat_out each have their own class. item_chat above is a
            // third, separate binding.
            case R.layout.item_chat_in:
                binding = ChatInItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_chat_out:
                binding = ChatOutItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_closet:
                binding = ClosetItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_conversation:
                binding = ConversationItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_daily_login_reward:
                binding = DailyLoginRewardItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_event:
                binding = EventItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_free_coin:
                binding = FreeCoinItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_friend_horizontal:
                binding = FriendHorizontalItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_game:
                binding = GameItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_gift:
                binding = GiftItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_hot:
                binding = ItemHotBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_invite_viewer:
                binding = ItemInviteViewerBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_like_page:
                binding = ItemLikePageBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_mission_reward:
                binding = ItemMissionRewardBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_notification:
                binding = ItemNotificationBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_notification_settings:
                binding = ItemNotificationSettingsBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_notify:
                binding = ItemNotifyBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_rank:
                binding = ItemRankBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_search_result:
                binding = ItemSearchResultBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_shop:
                binding = ItemShopBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_shop_cat:
                binding = ItemShopCatBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_system_notification:
                binding = ItemSystemNotificationBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_three_game:
                binding = ItemThreeGameBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_user_info:
                binding = ItemUserInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.join_room_effect:
                binding = JoinRoomEffectBinding.bind(view, bindingComponent);
                break;
            case R.layout.list_view_invite:
                binding = ListViewInviteBinding.bind(view, bindingComponent);
                break;
            case R.layout.live_invite_confirm:
                binding = LiveInviteConfirmBinding.bind(view, bindingComponent);
                break;
            case R.layout.popup_camera_filter:
                binding = PopupCameraFilterBinding.bind(view, bindingComponent);
                break;
            case R.layout.popup_user_info:
                binding = PopupUserInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.show_photo_popup:
                binding = ShowPhotoPopupBinding.bind(view, bindingComponent);
                break;
            // tab_button, tab_button2 and tab_button_v1 use class names ending in Binder rather
            // than Binding. The call is still each class's static bind(view, component).
            case R.layout.tab_button:
                binding = TabButtonBinder.bind(view, bindingComponent);
                break;
            case R.layout.tab_button2:
                binding = TabButton2Binder.bind(view, bindingComponent);
                break;
            case R.layout.tab_button_v1:
                binding = TabButtonV1Binder.bind(view, bindingComponent);
                break;
            case R.layout.tab_chat:
                binding = TabChatBinding.bind(view, bindingComponent);
                break;
            case R.layout.tab_daily_reward:
                binding = DailyRewardTabBinding.bind(view, bindingComponent);
                break;
            case R.layout.tab_gift:
                binding = GiftTabBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_daily_reward:
                binding = ViewDailyRewardBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_game_list:
                binding = ViewGameListBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_gift_received:
                binding = ViewGiftReceivedBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_list_viewer:
                binding = ViewListViewerBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_live_error:
                binding = ViewLiveErrorBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_live_finish:
                binding = ViewLiveFinishBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_operation:
                binding = OperationBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_prepare_live:
                binding = PrepareLiveBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_send_chat:
                binding = SendChatBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_send_gift:
                binding = SendGiftBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_share_live:
                binding = ShareLiveBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_top_gift:
                binding = TopGiftBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_top_point:
                binding = ViewTopPointBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_tutorial:
                binding = ViewTutorialBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_user_info:
                binding = ViewUserInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_video_loading:
                binding = ViewVideoLoadingBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_vip:
                binding = ViewVipBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_watch_finish:
                binding = ViewWatchFinishBinding.bind(view, bindingComponent);
                break;
            case R.layout.view_web_view_popup:
                binding = ViewWebViewPopupBinding.bind(view, bindingComponent);
                break;

            // Unknown ids, including R layout ids with no case, return null instead of throwing,
            // so callers must check the result before use.
            default:
                binding = null;
        }
        return binding;
    }

    /**
     * Counterpart for layouts whose binding spans several root views. It has no cases, so it
     * returns null for every layoutId, and every multi-root request through BindingUtil.bindViews
     * ends up null.
     */
    ViewBinding createBindings(BindingComponent bindingComponent, View[] views, int layoutId) {
        ViewBinding binding;
        switch (layoutId) {

            default:
                binding = null;
        }
        return binding;
    }
}
