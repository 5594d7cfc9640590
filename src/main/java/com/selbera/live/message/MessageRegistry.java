/*
 * Builds one lookup table from numeric message type ids to message classes, holding both
 * Packet-based requests and ApiMessage-based responses such as the karaoke ones. The table is
 * filled by the static initializer when MessageRegistry is first initialized, and reading the
 * classes field triggers that initialization, so a read sees every entry below. A caller passes an
 * id to classes.get and gets back a raw Class, which it must cast, or null when the id is not
 * registered. Keys are boxed Integers, so a lookup with a Long or Short key misses even when the
 * number matches.
 */
package com.selbera.live.message;

import com.selbera.live.message.event2.UserDetailResponse;
import com.selbera.live.message.event2.LevelUpResponse;
import com.selbera.live.message.event2.PointRankResponse;
import com.selbera.live.message.event2.FacebookShowResponse;
import com.selbera.live.message.event2.UserProfileResponse;
import com.selbera.live.message.event2.ConfirmResponse;
import com.selbera.live.message.event2.VerifyCodeResponse;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.message.event.BanResponse;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.message.cs.request.RegisterPushRequest;
import com.selbera.live.message.cs.request.SendMessageRequest;
import com.selbera.live.message.cs.request.SharePostRequest;
import com.selbera.live.message.cs.request.LiveIdRequest;
import com.selbera.live.message.cs.request.DiamondRequest;
import com.selbera.live.message.cs.request.UpdateProfileRequest;
import com.selbera.live.message.cs.request.NotificationSettingRequest;
import com.selbera.live.message.cs.request.ItemRequest;
import com.selbera.live.message.cs.request.UserRequest;
import com.selbera.live.message.cs.request.PurchaseVerifyRequest;
import com.selbera.live.message.cs.request.FbLoginRequest;
import com.selbera.live.message.cs.request.SendCoinRequest;
import com.selbera.live.message.cs.request.TokenRequest;
import com.selbera.live.message.cs.request.FeedbackRequest;
import com.selbera.live.message.cs.request.LocationSearchRequest;
import com.selbera.live.message.cs.request.SimpleRequest;
import com.selbera.live.message.cs.request.RankingRequest;
import com.selbera.live.message.cs.request.HeartbeatRequest;
import com.selbera.live.message.cs.request.LogoutRequest;
import com.selbera.live.message.cs.request.ResetRequest;
import com.selbera.live.message.cs.request.CloseRequest;
import com.selbera.live.message.cs.request.RefreshRequest;
import com.selbera.live.message.cs.request.ListRequest;
import com.selbera.live.message.cs.request.PageActionRequest;
import com.selbera.live.message.cs.request.LoadRequest;
import com.selbera.live.message.cs.request.PingRequest;
import com.selbera.live.message.cs.request.UserIdRequest;
import com.selbera.live.message.cs.request.RewardRequest;
import com.selbera.live.message.cs.request.ActionOnlyRequest;
import com.selbera.live.message.cs.request.DayPageRequest;
import com.selbera.live.message.cs.request.UrlTypeRequest;
import com.selbera.live.message.cs.request.ClearRequest;
import com.selbera.live.message.cs.request.InviteRequest;
import com.selbera.live.message.cs.request.FbTokenRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * No instance is needed: the class holds just the static map and the block that fills it.
 */
public class MessageRegistry {

    // Message type id -> message class.
    public static final Map<Integer, Class> classes = new HashMap<>();

    static {
        // Ids 1 and 2 sit side by side for CSLogin and LoginResponse. The order of these put calls
        // does not affect lookups, because each id in this block is distinct and a HashMap keeps
        // no insertion order; a repeated id would make the later put replace the earlier class
        // without any error.
        classes.put(2, LoginResponse.class);
        classes.put(1, CSLogin.class);
        // Ids above 10000 appear twice: cs.ban.BanRequest here at 10002 and SpecialResponse at
        // 10003 further down, while BanResponse is registered far away at id 6.
        classes.put(10002, com.selbera.live.message.cs.ban.BanRequest.class);
        // The cs.request classes from here to FbLoginRequest use ids between 15 and 82 and between
        // 201 and 255; most are imported at the top, but ItemPurchaseRequest, UuidUpdateRequest
        // and ActionRequest are written with full package names.
        classes.put(253, com.selbera.live.message.cs.request.ItemPurchaseRequest.class);
        classes.put(205, com.selbera.live.message.cs.request.UuidUpdateRequest.class);
        classes.put(47, SendCoinRequest.class);
        classes.put(203, TokenRequest.class);
        classes.put(201, FeedbackRequest.class);
        classes.put(73, LocationSearchRequest.class);
        classes.put(17, com.selbera.live.message.cs.request.ActionRequest.class);
        classes.put(207, SimpleRequest.class);
        classes.put(34, RankingRequest.class);
        classes.put(45, HeartbeatRequest.class);
        classes.put(26, LogoutRequest.class);
        classes.put(238, ResetRequest.class);
        classes.put(249, CloseRequest.class);
        classes.put(209, RefreshRequest.class);
        classes.put(24, ListRequest.class);
        classes.put(20, PageActionRequest.class);
        classes.put(229, LoadRequest.class);
        // Request and response classes with matching names do not have to sit on neighbouring ids:
        // PingRequest is 251 while event.PingResponse is 4, so one class's id cannot be worked out
        // from the other's.
        classes.put(251, PingRequest.class);
        classes.put(30, UserIdRequest.class);
        classes.put(211, RewardRequest.class);
        classes.put(37, ActionOnlyRequest.class);
        classes.put(243, DayPageRequest.class);
        classes.put(39, UrlTypeRequest.class);
        classes.put(235, ClearRequest.class);
        classes.put(227, InviteRequest.class);
        classes.put(240, FbTokenRequest.class);
        classes.put(36, RegisterPushRequest.class);
        classes.put(218, SendMessageRequest.class);
        classes.put(236, SharePostRequest.class);
        // This is the cs.request LiveIdRequest at id 82; a different class with the same simple
        // name, message.request.LiveIdRequest, is registered at id 55 and has to be spelled out in
        // full because only one of the two can be imported.
        classes.put(82, LiveIdRequest.class);
        classes.put(246, DiamondRequest.class);
        classes.put(22, UpdateProfileRequest.class);
        classes.put(28, NotificationSettingRequest.class);
        classes.put(255, ItemRequest.class);
        classes.put(15, UserRequest.class);
        classes.put(225, PurchaseVerifyRequest.class);
        classes.put(223, FbLoginRequest.class);
        // The cs.chat requests take id 101, the even ids 104 to 120 and 259; the event.chat
        // classes further down take 102, the odd ids 103 to 121, 122 and 260, so the two chat
        // packages interleave without sharing an id.
        classes.put(120, com.selbera.live.message.cs.chat.ConUpdateRequest.class);
        classes.put(114, com.selbera.live.message.cs.chat.ConUserRequest.class);
        classes.put(112, com.selbera.live.message.cs.chat.ConRequest.class);
        classes.put(110, com.selbera.live.message.cs.chat.MsgReadRequest.class);
        classes.put(259, com.selbera.live.message.cs.chat.ConCloseRequest.class);
        classes.put(116, com.selbera.live.message.cs.chat.ConUserActionRequest.class);
        classes.put(118, com.selbera.live.message.cs.chat.ConPageRequest.class);
        classes.put(106, com.selbera.live.message.cs.chat.MsgModifiedRequest.class);
        classes.put(104, com.selbera.live.message.cs.chat.ConSyncRequest.class);
        classes.put(101, com.selbera.live.message.cs.chat.ChatSendRequest.class);
        classes.put(108, com.selbera.live.message.cs.chat.ConDeleteRequest.class);
        // These message.request classes use ids from 5 to 63 plus 232, all written with full
        // package names, and they fall between the event package ids, for example 49 here next to
        // LiveInfoResponse at 50.
        classes.put(49, com.selbera.live.message.request.StartLiveRequest.class);
        classes.put(11, com.selbera.live.message.request.PhoneRequest.class);
        classes.put(232, com.selbera.live.message.request.NoPayloadRequest.class);
        classes.put(51, com.selbera.live.message.request.LiveActionRequest.class);
        classes.put(53, com.selbera.live.message.request.EmptyPayloadRequest.class);
        classes.put(5, com.selbera.live.message.request.BareRequest.class);
        classes.put(13, com.selbera.live.message.request.PhoneCodeRequest.class);
        // Id 55 belongs to message.request.LiveIdRequest; the imported LiveIdRequest from
        // cs.request is the one at 82.
        classes.put(55, com.selbera.live.message.request.LiveIdRequest.class);
        classes.put(60, com.selbera.live.message.request.LiveIdWithDefaultRequest.class);
        classes.put(57, com.selbera.live.message.request.LiveIdOptionalRequest.class);
        classes.put(63, com.selbera.live.message.request.LiveIdCheckRequest.class);
        classes.put(7, com.selbera.live.message.request.RegisterRequest.class);
        // Each cs.game request id here is one below an event.game2 id registered further down: 520
        // and 521, 503 and 504, 518 and 519, 501 and 502.
        classes.put(520, com.selbera.live.message.cs.game.GameLiveRequest.class);
        classes.put(503, com.selbera.live.message.cs.game.GameListRequest.class);
        classes.put(518, com.selbera.live.message.cs.game.GameStatusRequest.class);
        classes.put(501, com.selbera.live.message.cs.game.GameExitRequest.class);
        // The gift requests use 66, 68 and 71, and the event.gift classes take 67, 69, 70 and 72,
        // so every id from 66 to 72 belongs to one of the two gift packages.
        classes.put(66, com.selbera.live.message.cs.gift.GiftListRequest.class);
        classes.put(68, com.selbera.live.message.cs.gift.GiftSendRequest.class);
        classes.put(71, com.selbera.live.message.cs.gift.GiftLiveRequest.class);
        // The cs.live requests use two ranges, 75 to 88 and 6101 to 6106; the event.game classes
        // registered further down sit on the neighbouring ids 76 to 90 and 6102 to 6107.
        classes.put(88, com.selbera.live.message.cs.live.LiveBeautyRequest.class);
        classes.put(80, com.selbera.live.message.cs.live.LiveListRequest.class);
        classes.put(75, com.selbera.live.message.cs.live.LiveTopRequest.class);
        classes.put(6101, com.selbera.live.message.cs.live.LiveToRequest.class);
        classes.put(6106, com.selbera.live.message.cs.live.LivePageChangeRequest.class);
        // TokenChangeRequest takes 216, inside the 200s range that the cs.request and event2
        // classes largely fill.
        classes.put(216, com.selbera.live.message.cs.token.TokenChangeRequest.class);
        // SpecialResponse at 10003 is one past cs.ban.BanRequest at 10002, the other id above
        // 10000.
        classes.put(10003, com.selbera.live.message.event.special.SpecialResponse.class);
        // The event2 responses are registered in two runs: these with full package names, and the
        // run from UserDetailResponse onwards that relies on the imports at the top; both runs
        // land in the same map, so the split has no effect on lookups.
        classes.put(254, com.selbera.live.message.event2.BonusResponse.class);
        classes.put(206, com.selbera.live.message.event2.ProfileViewResponse.class);
        classes.put(224, com.selbera.live.message.event2.ProductResponse.class);
        classes.put(48, com.selbera.live.message.event2.CancelResponse.class);
        classes.put(204, com.selbera.live.message.event2.FriendInfoResponse.class);
        classes.put(248, com.selbera.live.message.event2.EventListResponse.class);
        // This is event2.RefreshResponse at 202, while the imported RefreshRequest sits at 209;
        // event2.LogoutResponse at 46 and LogoutRequest at 26 are likewise apart.
        classes.put(202, com.selbera.live.message.event2.RefreshResponse.class);
        classes.put(74, com.selbera.live.message.event2.UserDetailListResponse.class);
        classes.put(18, com.selbera.live.message.event2.RelationCountResponse.class);
        classes.put(19, com.selbera.live.message.event2.RelationResponse.class);
        classes.put(208, com.selbera.live.message.event2.AppConfigResponse.class);
        classes.put(35, com.selbera.live.message.event2.RankResponse.class);
        classes.put(46, com.selbera.live.message.event2.LogoutResponse.class);
        classes.put(27, com.selbera.live.message.event2.BannerListResponse.class);
        classes.put(239, com.selbera.live.message.event2.FreeCoinListResponse.class);
        classes.put(250, com.selbera.live.message.event2.CatListResponse.class);
        classes.put(210, com.selbera.live.message.event2.RewardListResponse.class);
        classes.put(25, com.selbera.live.message.event2.TagListResponse.class);
        classes.put(21, com.selbera.live.message.event2.NotificationSettingsResponse.class);
        classes.put(230, com.selbera.live.message.event2.FlagSetResponse.class);
        classes.put(31, com.selbera.live.message.event2.RelationTypeResponse.class);
        classes.put(212, com.selbera.live.message.event2.RewardInfoResponse.class);
        classes.put(38, com.selbera.live.message.event2.NotificationGlobalResponse.class);
        classes.put(244, com.selbera.live.message.event2.UserPointsResponse.class);
        classes.put(40, com.selbera.live.message.event2.UrlResponse.class);
        classes.put(228, com.selbera.live.message.event2.EmptyResponse.class);
        classes.put(241, com.selbera.live.message.event2.GiftResponse.class);
        classes.put(200, com.selbera.live.message.event2.TipReceivedResponse.class);
        classes.put(219, com.selbera.live.message.event2.MissionResponse.class);
        classes.put(245, com.selbera.live.message.event2.TextResponse.class);
        classes.put(237, com.selbera.live.message.event2.NoticeResponse.class);
        classes.put(234, com.selbera.live.message.event2.PopupMessageResponse.class);
        classes.put(215, com.selbera.live.message.event2.ReadyResponse.class);
        classes.put(222, com.selbera.live.message.event2.ErrorMessageResponse.class);
        classes.put(83, com.selbera.live.message.event2.UserListResponse.class);
        classes.put(247, com.selbera.live.message.event2.ClosedResponse.class);
        classes.put(41, com.selbera.live.message.event2.UserWalletResponse.class);
        // These event2 classes are named through the imports at the top, so moving one to another
        // package means changing its import line while this put call stays as it is.
        classes.put(23, UserDetailResponse.class);
        classes.put(42, LevelUpResponse.class);
        classes.put(242, PointRankResponse.class);
        classes.put(29, FacebookShowResponse.class);
        classes.put(16, UserProfileResponse.class);
        classes.put(226, ConfirmResponse.class);
        classes.put(231, VerifyCodeResponse.class);
        // ChatAmountResponse at 260 and ConCloseRequest at 259 are the two chat entries outside
        // the 101 to 122 range.
        classes.put(121, com.selbera.live.message.event.chat.ConversationActionResponse.class);
        classes.put(115, com.selbera.live.message.event.chat.ChatAckResponse.class);
        classes.put(113, com.selbera.live.message.event.chat.ChatOkResponse.class);
        classes.put(111, com.selbera.live.message.event.chat.ChatDeleteResponse.class);
        classes.put(260, com.selbera.live.message.event.chat.ChatAmountResponse.class);
        classes.put(117, com.selbera.live.message.event.chat.BlockChatResponse.class);
        classes.put(119, com.selbera.live.message.event.chat.ChatUserInfosResponse.class);
        classes.put(107, com.selbera.live.message.event.chat.ChatConversationsResponse.class);
        classes.put(105, com.selbera.live.message.event.chat.ChatMessagesResponse.class);
        classes.put(122, com.selbera.live.message.event.chat.UnreadResponse.class);
        classes.put(102, com.selbera.live.message.event.chat.TempMessageResponse.class);
        classes.put(103, com.selbera.live.message.event.chat.ConversationMessageResponse.class);
        classes.put(109, com.selbera.live.message.event.chat.ChatPingResponse.class);
        // The game2 responses complete the pairs with the cs.game request ids above; the
        // event.game package further down is a separate set of classes despite the similar name.
        classes.put(521, com.selbera.live.message.event.game2.GameNoticeResponse.class);
        classes.put(504, com.selbera.live.message.event.game2.GameSyncResponse.class);
        classes.put(519, com.selbera.live.message.event.game2.GameLiveResponse.class);
        classes.put(502, com.selbera.live.message.event.game2.GameInfosResponse.class);
        // The gift responses fill the gaps between the gift request ids, giving 66 to 72 with no
        // hole.
        classes.put(67, com.selbera.live.message.event.gift.GiftCatalogResponse.class);
        classes.put(69, com.selbera.live.message.event.gift.GiftSentResponse.class);
        classes.put(70, com.selbera.live.message.event.gift.GiftBroadcastResponse.class);
        classes.put(72, com.selbera.live.message.event.gift.GiftEmptyResponse.class);
        // The event.game classes use 76 to 90 and 6102 to 6107, next to the cs.live request ids;
        // LiveStyleInfo, UserListPage and the P2p classes do not end in Response but are looked up
        // by id in the same way.
        classes.put(89, com.selbera.live.message.event.game.EmptyLiveResponse.class);
        classes.put(90, com.selbera.live.message.event.game.LiveStyleInfo.class);
        classes.put(81, com.selbera.live.message.event.game.UserListPage.class);
        classes.put(76, com.selbera.live.message.event.game.DonateRankResponse.class);
        // Ids 6102 to 6105 and 6107 surround LivePageChangeRequest at 6106, and with LiveToRequest
        // at 6101 every id from 6101 to 6107 is taken.
        classes.put(6102, com.selbera.live.message.event.game.LiveActionNotice.class);
        classes.put(6103, com.selbera.live.message.event.game.LiveFromNotice.class);
        classes.put(6104, com.selbera.live.message.event.game.P2pLiveResponse.class);
        classes.put(6105, com.selbera.live.message.event.game.P2pLiveUpdate.class);
        classes.put(6107, com.selbera.live.message.event.game.P2pInfoPage.class);
        // MiscEmptyMessage is the single entry from the misc package, at 217.
        classes.put(217, com.selbera.live.message.misc.MiscEmptyMessage.class);
        // The event package classes from here to SignInResponse use ids 4 to 65 plus 233, 252 and
        // 256; LoginResponse at 2 and BanResponse at 6 also come from this package but go through
        // imports.
        classes.put(50, com.selbera.live.message.event.LiveInfoResponse.class);
        classes.put(12, com.selbera.live.message.event.SimpleAckResponse.class);
        classes.put(233, com.selbera.live.message.event.CountryListResponse.class);
        classes.put(52, com.selbera.live.message.event.LiveListResponse.class);
        classes.put(252, com.selbera.live.message.event.CatInfoResponse.class);
        classes.put(54, com.selbera.live.message.event.HeartbeatResponse.class);
        // This is the imported event.BanResponse at 6, unlike cs.ban.BanRequest at 10002, which is
        // written with its full package name.
        classes.put(6, BanResponse.class);
        classes.put(4, com.selbera.live.message.event.PingResponse.class);
        classes.put(14, com.selbera.live.message.event.SignUpResponse.class);
        classes.put(56, com.selbera.live.message.event.LiveStartResponse.class);
        classes.put(61, com.selbera.live.message.event.LiveEndResponse.class);
        classes.put(62, com.selbera.live.message.event.ViewCountResponse.class);
        classes.put(58, com.selbera.live.message.event.LiveStatsResponse.class);
        classes.put(59, com.selbera.live.message.event.ViewerStatsResponse.class);
        classes.put(64, com.selbera.live.message.event.AckResponse.class);
        classes.put(65, com.selbera.live.message.event.ViewUpdateResponse.class);
        classes.put(256, com.selbera.live.message.event.ItemUsageResponse.class);
        classes.put(8, com.selbera.live.message.event.SignInResponse.class);
        // The badge classes take 257 and 258, between ItemUsageResponse at 256 and ConCloseRequest
        // at 259.
        classes.put(257, com.selbera.live.message.badge.UserBadgeInfo.class);
        classes.put(258, com.selbera.live.message.badge.BadgeVisibility.class);
        // Each kara id here equals the value in that class's @MessageType annotation, for example
        // 6200 in KaraControlRequest and 6206 in KaraTimeResponse, so renumbering a kara message
        // means changing both places to keep them in step.
        classes.put(6200, com.selbera.live.kara.request.KaraControlRequest.class);
        classes.put(6201, com.selbera.live.kara.response.KaraAckResponse.class);
        classes.put(6202, com.selbera.live.kara.response.KaraControlResponse.class);
        classes.put(6203, com.selbera.live.kara.request.KaraSongRequest.class);
        classes.put(6204, com.selbera.live.kara.response.KaraEventResponse.class);
        classes.put(6205, com.selbera.live.kara.response.KaraSongResponse.class);
        // KaraTimeResponse at 6206 is the highest kara id; a new entry must use an id not yet
        // present, because HashMap.put with a used id replaces that id's class.
        classes.put(6206, com.selbera.live.kara.response.KaraTimeResponse.class);
    }
}
