package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.selbera.live.databinding.ActivityMainBinding;
import com.selbera.live.message.cs.chat.ChatSendRequest;
import com.selbera.live.message.object.ChatMessage;
import com.selbera.live.ui.block_chat_list.BlockChatListActivity;
import com.selbera.live.ui.chat_details.ChatDetailsActivity;
import com.selbera.live.ui.chat_details.ChatDetailsAdapter;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.message.MessageActivity;
import com.selbera.live.ui.new_chat.NewChatActivity;
import com.selbera.live.ui.notification_settings.NotificationSettingActivity;
import com.selbera.live.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.network.ServerClient;
import okeelive.com.R;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ChatPathsTest {
    private final Flows flows = new Flows();
    private ServerClient other;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        flows.start();
        flows.storeLogin("123456");
        main = flows.main();
    }

    @After
    public void tearDown() throws Exception {
        if (other != null) other.close();
        flows.stop();
    }

    /** The conversations tab, with Thu Trang's conversation listed. */
    private void conversations() {
        main.findViewById(R.id.guild).performClick();
        flows.until(() -> Flows.row(page(0), "Thu Trang") != null, "conversations");
    }

    /** The view of a page of the conversations tab: 0 messages (friends and taken in), 1 strangers. */
    private View page(int index) {
        return page(page(main.findViewById(R.id.viewpager), 1).findViewById(R.id.viewPager), index);
    }

    private static View page(ViewPager pages, int index) {
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView();
    }

    /** Opens a conversation listed on a page, and waits for its messages. */
    private ChatDetailsActivity open(int page, String name, int messages) {
        Flows.row(page(page), name).performClick();
        ChatDetailsActivity chat = flows.follow(ChatDetailsActivity.class);
        flows.until(() -> messages(chat).size() == messages && !messages(chat).contains(null), name + "'s messages");
        assertTrue(Flows.shows(chat.getWindow().getDecorView(), name));
        return chat;
    }

    private static List<ChatMessage> messages(ChatDetailsActivity chat) {
        return ((ChatDetailsAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter()).messages;
    }

    /** The second client (Thu Trang, unless another signed in) writes to the signed-in user. */
    private void say(String text) {
        ChatSendRequest request = new ChatSendRequest(flows.server.findByPhone(84, "912345678").info.getUserId(), 0, 0);
        request.setText(text);
        other.sendPacket(request);
    }

    private AppServer.ChatLine last() {
        return flows.server.chat.get(flows.server.chat.size() - 1);
    }

    @Test
    public void aConversationOpensWithItsMessagesNewestLastAndTheOthersAvatar() {
        conversations();
        ChatDetailsActivity chat = open(0, "Thu Trang", 2);
        // the list is drawn bottom up: the newest, at 0, is last
        assertEquals("Ok, mình sẽ vào xem", messages(chat).get(0).getText());
        assertEquals("Chào Minh Anh, tối nay mình live nhé!", messages(chat).get(1).getText());
        View in = Flows.row(chat.getWindow().getDecorView(), "Chào Minh Anh, tối nay mình live nhé!");
        assertEquals(View.VISIBLE, in.findViewById(R.id.avatar_container).getVisibility());
        assertEquals("Thu Trang", messages(chat).get(1).getSender().getName());
    }

    @Test
    public void messagesGoBothWaysShowAtOnceStayAndAreRead() {
        ActivityMainBinding binding = Flows.binding(main);
        flows.until(() -> binding.unreadTextView.getVisibility() == View.VISIBLE, "the unread mark of Bảo's message");
        conversations();
        main.findViewById(R.id.hall).performClick();
        other = flows.signIn("901234567", Map.of(103, Flows.Heard.class));
        say("Tối nay 8 giờ nhé");
        flows.until(() -> binding.unreadTextView.getVisibility() == View.VISIBLE && Flows.row(page(0), "Tối nay 8 giờ nhé") != null, "the message in the list");
        View row = Flows.row(page(0), "Tối nay 8 giờ nhé");
        assertTrue(Flows.shows(row, "2")); // with the seed's greeting, unread too

        main.findViewById(R.id.guild).performClick();
        ChatDetailsActivity chat = open(0, "Thu Trang", 3);
        assertEquals("Tối nay 8 giờ nhé", messages(chat).get(0).getText());
        flows.until(() -> last().read, "the message read");

        EditText box = chat.findViewById(R.id.sendChatView).findViewById(R.id.contentTextView);
        box.setText("   ");
        chat.findViewById(R.id.sendChatButton).performClick();
        assertEquals(3, messages(chat).size());
        box.setText("Hẹn gặp nhé");
        chat.findViewById(R.id.sendChatButton).performClick();
        assertEquals("Hẹn gặp nhé", messages(chat).get(0).getText());
        String sending = chat.getString(R.string.chat_sending);
        flows.until(() -> {
            View sent = Flows.row(chat.getWindow().getDecorView(), "Hẹn gặp nhé");
            return sent != null && !Flows.shows(sent, sending) && Flows.heard.size() == 1;
        }, "the message sent, and at the other client");
        assertEquals("Hẹn gặp nhé", Flows.heard.get(0).getChatMessage().getText());
        assertEquals(2, Flows.heard.get(0).getChatConversation().getUnread()); // with the seed's answer, unread too
        assertEquals(5, flows.server.chat.size());
        // while the conversation is open, what comes in shows and is read at once
        say("Ok");
        flows.until(() -> "Ok".equals(messages(chat).get(0).getText()) && last().read, "the answer read");

        flows.back(chat);
        ChatDetailsActivity again = open(0, "Thu Trang", 5);
        assertEquals("Hẹn gặp nhé", messages(again).get(1).getText());

        // a message that comes in while the delete sheet is open leaves the pressed one to delete
        Flows.row(again.getWindow().getDecorView(), "Hẹn gặp nhé").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        say("Thêm nữa");
        flows.until(() -> "Thêm nữa".equals(messages(again).get(0).getText()), "a message during the delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteChatButton).performClick();
        flows.until(() -> messages(again).size() == 5 && messages(again).stream().noneMatch(m -> "Hẹn gặp nhé".equals(m.getText())), "the pressed message deleted");
        assertEquals("Ok", messages(again).get(1).getText());
    }

    @Test
    public void aNewChatFindsUsersByIdOrNameAndOpensTheirConversation() {
        conversations();
        main.findViewById(R.id.searchView).performClick();
        NewChatActivity search = flows.follow(NewChatActivity.class);
        SuperRecyclerView list = search.findViewById(R.id.superRecyclerView);
        View found = search.getWindow().getDecorView();
        EditText text = search.findViewById(R.id.searchText);
        text.setText(String.valueOf(flows.server.findByPhone(84, "901234567").info.getUserId()));
        flows.until(() -> Flows.items(list) == 1 && Flows.row(found, "Thu Trang") != null, "Thu Trang by id");
        text.setText("bảo");
        flows.until(() -> Flows.items(list) == 1 && Flows.row(found, "Quốc Bảo") != null, "Quốc Bảo by name");
        Flows.tap(list.getRecyclerView(), 0);
        ChatDetailsActivity chat = flows.follow(ChatDetailsActivity.class);
        flows.until(() -> Flows.shows(chat.getWindow().getDecorView(), "Ghé phòng mình chơi Bầu Cua đi"), "Bảo's message");
        assertTrue(Flows.shows(chat.getWindow().getDecorView(), "Quốc Bảo"));
    }

    @Test
    public void deletingAConversationOrAMessageAndAcceptingAStrangerChangeTheLists() {
        conversations();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // what Main started
        hold(Flows.row(page(0), "Thu Trang")); // the sheet opens, and no chat behind it
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteChatButton).performClick();
        flows.until(() -> Flows.items(page(0).findViewById(R.id.superRecyclerView)) == 0 && Flows.row(page(1), "Quốc Bảo") != null, "the lists without Thu Trang");

        ((ViewPager) page(main.findViewById(R.id.viewpager), 1).findViewById(R.id.viewPager)).setCurrentItem(1);
        ChatDetailsActivity chat = open(1, "Quốc Bảo", 1);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.acceptChatView).getVisibility());
        chat.findViewById(R.id.acceptButton).performClick();
        flows.until(() -> chat.findViewById(R.id.sendChatView).getVisibility() == View.VISIBLE, "the send box");
        flows.until(() -> Flows.row(page(0), "Quốc Bảo") != null && Flows.row(page(1), "Quốc Bảo") == null, "Bảo among the messages");

        Flows.row(chat.getWindow().getDecorView(), "Ghé phòng mình chơi Bầu Cua đi").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteChatButton).performClick();
        flows.until(() -> messages(chat).isEmpty(), "the message deleted");
    }

    @Test
    public void takingInAStrangerLeavesTheRowBelowOpeningItsOwnChat() {
        AppServer.User trang = flows.server.findByPhone(84, "901234567");
        flows.server.findByPhone(84, "912345678").follows.remove((Integer) trang.info.getUserId()); // a stranger now, below Bảo
        main.findViewById(R.id.guild).performClick();
        ((ViewPager) page(main.findViewById(R.id.viewpager), 1).findViewById(R.id.viewPager)).setCurrentItem(1);
        flows.until(() -> Flows.items(page(1).findViewById(R.id.superRecyclerView)) == 2, "two strangers");
        open(1, "Quốc Bảo", 1).findViewById(R.id.acceptButton).performClick();
        flows.until(() -> Flows.items(page(1).findViewById(R.id.superRecyclerView)) == 1, "Bảo taken in");
        Flows.row(page(1), "Thu Trang").performClick();
        assertEquals(trang.info.getUserId(), flows.next(ChatDetailsActivity.class).getIntExtra("con_id", 0));
    }

    /** A finger held on a view until it is long pressed, then lifted. */
    private static void hold(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBlockedUsersMessagesStopUntilUnblockedFromTheBlockedList() {
        conversations();
        other = flows.signIn("901234567", Map.of());
        ChatDetailsActivity chat = open(0, "Thu Trang", 2);
        shadowOf(chat).clickMenuItem(R.id.menu_block);
        flows.until(() -> main.getString(R.string.successful).equals(ShadowToast.getTextOfLatestToast()), "the block done");
        say("Em đây");
        flows.until(() -> "Em đây".equals(last().text), "the message sent");

        main.findViewById(R.id.personal).performClick();
        main.findViewById(R.id.showSettingsButton).performClick();
        SettingsActivity settings = flows.follow(SettingsActivity.class);
        Flows.find(settings.getWindow().getDecorView(), main.getString(R.string.block_chat_list)).performClick();
        BlockChatListActivity blocked = flows.follow(BlockChatListActivity.class);
        View list = blocked.findViewById(R.id.superRecyclerView);
        flows.until(() -> Flows.items(list) == 1 && Flows.row(list, "Thu Trang") != null, "the blocked list");
        assertFalse(Flows.shows(chat.getWindow().getDecorView(), "Em đây"));
        Flows.row(list, "Thu Trang").findViewById(R.id.blockChatButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        flows.until(() -> Flows.items(list) == 0, "Thu Trang unblocked");
        say("Anh ơi");
        flows.until(() -> "Anh ơi".equals(messages(chat).get(0).getText()), "her message again");
        assertEquals("Ok, mình sẽ vào xem", messages(chat).get(1).getText());
    }

    @Test
    public void aStrangersBlockOnTheAcceptBarStopsTheirMessagesAndListsThemBlocked() {
        conversations();
        ((ViewPager) page(main.findViewById(R.id.viewpager), 1).findViewById(R.id.viewPager)).setCurrentItem(1);
        flows.until(() -> Flows.row(page(1), "Quốc Bảo") != null, "Bảo among the strangers");
        ChatDetailsActivity chat = open(1, "Quốc Bảo", 1);
        chat.findViewById(R.id.blockButton).performClick();
        main.findViewById(R.id.personal).performClick();
        main.findViewById(R.id.showSettingsButton).performClick();
        SettingsActivity settings = flows.follow(SettingsActivity.class);
        Flows.find(settings.getWindow().getDecorView(), main.getString(R.string.block_chat_list)).performClick();
        View list = flows.follow(BlockChatListActivity.class).findViewById(R.id.superRecyclerView);
        flows.until(() -> Flows.row(list, "Quốc Bảo") != null, "Bảo in the blocked list");
        other = flows.signIn("987123456", Map.of());
        say("Sao không trả lời?");
        flows.until(() -> "Sao không trả lời?".equals(last().text), "the message sent");
        flows.back(chat);
        main.findViewById(R.id.guild).performClick();
        open(1, "Quốc Bảo", 1);
    }

    @Test
    public void theDrawerListsTheLivesOfFollowedUsersAndOpensItsSettings() {
        main.findViewById(R.id.showNotificationButton).performClick();
        DrawerLayout drawer = Flows.<ActivityMainBinding>binding(main).drawerLayout;
        View lives = main.getSupportFragmentManager().findFragmentById(R.id.notificationFragment).getView();
        // the drawer slides as frames are drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        flows.until(() -> {
            main.getWindow().getDecorView().draw(frame);
            return drawer.isDrawerOpen(Gravity.END) && Flows.row(lives, "Hát cho nhau nghe") != null;
        }, "the lives of Thu Trang");
        assertEquals(1, Flows.items(lives.findViewById(R.id.superRecyclerView)));
        lives.findViewById(R.id.openNotificationSettings).performClick();
        flows.next(NotificationSettingActivity.class);
    }

    @Test
    public void theSystemMessagesShowNewestFirst() {
        MessageActivity messages = flows.open(MessageActivity.class, null);
        View list = messages.findViewById(R.id.superRecyclerView);
        flows.until(() -> Flows.items(list) == 2, "the system messages");
        View newest = Flows.row(list, "Nhận quà đăng nhập mỗi ngày trong mục Quà tặng.");
        assertNotNull(newest);
        assertEquals(0, ((RecyclerView) newest.getParent()).getChildAdapterPosition(newest));
        assertTrue(Flows.shows(newest, "Hệ thống"));
    }
}
