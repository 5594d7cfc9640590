package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.event.chat.ConversationMessageResponse;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.service.ConnectionManager;
import com.selbera.live.ui.main.MainActivity;
import com.selbera.live.ui.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.message.types.DeviceInfo;
import app.network.ServerClient;
import app.service.ClientProvider;
import okeelive.com.R;
import stubserver.AppServer;
import stubserver.MediaServer;

/** Runs the app's screens as the program joins them, with the server stand-in answering on loopback. */
class Flows {
    final Context app = RuntimeEnvironment.getApplication();
    AppServer server;
    MediaServer media;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    void start() throws Exception {
        // the app's connection and event bus of an earlier test end, as with a new process: the
        // launcher connects anew, and no post left queued for the main thread holds the bus up
        Field connection = ConnectionManager.class.getDeclaredField("instance");
        connection.setAccessible(true);
        ConnectionManager manager = (ConnectionManager) connection.get(null);
        connection.set(null, null);
        if (manager != null) {
            Field client = ConnectionManager.class.getDeclaredField("client");
            client.setAccessible(true);
            ((ServerClient) client.get(manager)).close();
            Thread.sleep(100);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        heard.clear();
        server = new AppServer(0).start();
        media = new MediaServer(0).start();
        server.mediaPort = media.server.getPort();
        ConnectionManager.host = app.getString(R.string.server_host);
        ConnectionManager.port = server.server.getPort();
        UserSession.setLoginAnswered(false);
        UserSession.syncing = false;
    }

    void stop() throws Exception {
        for (ActivityController<?> screen : screens) screen.close();
        server.stop();
        media.server.stop();
    }

    /** A new connection to the stand-in (it logs in with a stored login). */
    void connect() {
        ConnectionManager.init(app);
    }

    /** Main from the launcher (which connects), with the stored login. */
    MainActivity main() {
        open(SplashActivity.class, null);
        return follow(MainActivity.class);
    }

    void storeLogin(String password) {
        CSLogin login = new CSLogin();
        login.setDialCode(84);
        login.setPhone("912345678");
        login.setToken(password);
        UserSession.saveCsLogin(app, login);
        UserSession.saveLoginState(app, true);
        UserSession.saveUserId(app, server.findByPhone(84, "912345678").info.getUserId());
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the next screen is started, and opens it. */
    <T extends Activity> T follow(Class<T> screen) {
        return open(screen, next(screen));
    }

    Intent next(Class<?> screen) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, screen.getSimpleName());
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Lets the main looper run in small steps while the stand-in answers. */
    void until(BooleanSupplier done, String what) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no " + what);
    }

    @SuppressWarnings("unchecked")
    static <T> T binding(Activity screen) {
        return (T) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).getTag(R.id.dataBinding);
    }

    static int items(View list) {
        RecyclerView view = list instanceof SuperRecyclerView ? ((SuperRecyclerView) list).getRecyclerView() : (RecyclerView) list;
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Goes back from a screen: it finishes and is destroyed, as the system does. */
    void back(Activity screen) {
        screen.onBackPressed();
        for (ActivityController<?> controller : screens) if (controller.get() == screen) controller.close();
        screens.removeIf(controller -> controller.get() == screen);
    }

    /** The shown text view with the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of a list that shows the text, or null. */
    static View row(View root, String text) {
        View row = find(root, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Taps a list's row as a finger does (down and up on it), for lists that watch touches. */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The chat messages (103) that second clients of signIn heard, from the start of the test. */
    static final List<ConversationMessageResponse> heard = new CopyOnWriteArrayList<>();

    /** What a second client hears of the messages sent to it. */
    public static class Heard extends ConversationMessageResponse {
        @Override
        public void execute() {
            heard.add(this);
        }
    }

    /** A second client signed in with a seeded phone; it decodes only the given types (their classes' execute() is what it does). */
    ServerClient signIn(String phone, Map<Integer, Class> types) {
        ServerClient client = new ServerClient();
        client.setPacketListener(new ClientProvider() {
            public Map<Integer, Class> getMessageTypes() {
                return types;
            }

            public DeviceInfo getDeviceInfo() {
                return new DeviceInfo();
            }
        });
        client.connect(app.getString(R.string.server_host), server.server.getPort());
        CSLogin login = new CSLogin();
        login.setDialCode(84);
        login.setPhone(phone);
        login.setToken("123456");
        client.sendPacket(login);
        until(() -> !server.sessions(server.findByPhone(84, phone)).isEmpty(), "the second sign-in");
        return client;
    }

    /** Ends the screens that finished, as Android does (they leave the event bus). */
    void closeFinished() {
        screens.removeIf(screen -> screen.get().isFinishing() && screen.pause().stop().destroy() != null);
    }
}
