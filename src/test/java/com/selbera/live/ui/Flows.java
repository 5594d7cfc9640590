package com.selbera.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.service.ConnectionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        server = new AppServer(0).start();
        media = new MediaServer(0).start();
        server.mediaPort = media.server.getPort();
        ConnectionManager.host = app.getString(R.string.server_host);
        ConnectionManager.port = server.server.getPort();
        UserSession.setLoggingOut(false);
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

    void storeLogin(String password) {
        CSLogin login = new CSLogin();
        login.setDialCode(84);
        login.setPhone("912345678");
        login.setToken(password);
        UserSession.saveCsLogin(app, login);
        UserSession.saveLoginState(app, true);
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

    /** Ends the screens that finished (a back press only marks them here), as the system does: pause, stop, destroy. */
    void endFinished() {
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                screen.pause().stop().destroy();
            }
        }
    }
}
