package com.selbera.live.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selbera.live.controller.UserSession;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.ui.login.LoginActivity;
import com.selbera.live.ui.sign_in_by_phone.SignInByPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okeelive.com.R;
import stubserver.AppServer;
import stubserver.MediaServer;

/**
 * The program's start (not part of the test run): the server stand-ins on loopback, then the launcher
 * of the manifest with the main looper running in real time, following each screen it reaches. Each
 * screen goes to target/screens/NN-Name.png (when it leaves the top, and the last one at the end)
 * and its name and shown texts to the console.
 * -Dstart.login=first (nothing stored: Splash, Login) | stored (the seeded user's login is stored:
 * Splash, Main) | phone (first run, then sign-in by phone: Login, SignInByPhone, Main);
 * -Dstart.seconds=N: the longest run (default 30).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android",
        qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    static final long STEP_MS = 20;
    static final long SETTLE_MS = 3000;
    private final String path = System.getProperty("start.login", "first");
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Activity> driven = new HashSet<>();
    private final File dir = new File("target/screens");
    private int shots;
    private long topSince;

    @Test
    public void start() throws Exception {
        AppServer app = new AppServer(Integer.parseInt(AppServer.setting("server_port"))).start();
        MediaServer media = new MediaServer(Integer.parseInt(AppServer.setting("media_port"))).start();
        Application context = RuntimeEnvironment.getApplication();
        if (path.equals("stored")) {
            CSLogin login = new CSLogin();
            login.setDialCode(84);
            login.setPhone("912345678");
            login.setToken("123456");
            UserSession.saveCsLogin(context, login);
            UserSession.saveLoginState(context, true);
        }
        String last = path.equals("first") ? "LoginActivity" : "MainActivity";
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        long end = System.currentTimeMillis() + 1000 * Long.getLong("start.seconds", 30);
        while (System.currentTimeMillis() < end && !stack.isEmpty()
                && !(top().getClass().getSimpleName().equals(last) && System.currentTimeMillis() - topSince > SETTLE_MS)) {
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent intent;
            while ((intent = shadowOf(context).getNextStartedActivity()) != null) open(intent);
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                boolean wasTop = c.get() == top();
                if (wasTop) shot(c.get());
                if (wasTop) c.pause().stop();
                c.destroy();
                stack.remove(c);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                    arrived();
                }
            }
            if (!stack.isEmpty()) drive(top());
        }
        if (!stack.isEmpty()) shot(top());
        app.stop();
        media.server.stop();
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Starts the activity the intent resolves to in the manifest, as the system would. */
    void open(Intent intent) throws Exception {
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        if (info == null) {
            System.out.println("not followed (no activity): " + intent);
            return;
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            shot(previous.get());
            previous.pause();
        }
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        // CLEAR_TOP: a screen of that class in the stack finishes with all above it, and a new one starts.
        boolean clear = false;
        for (ActivityController<? extends Activity> c : stack) {
            clear |= (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && type.isInstance(c.get());
            if (clear) c.get().finish();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
                stack.remove(previous);
            }
        }
        arrived();
    }

    void arrived() {
        topSince = System.currentTimeMillis();
        System.out.println("screen: " + top().getClass().getName());
    }

    /** With start.login=phone: Login opens the phone sign-in, which is filled in and sent. */
    void drive(Activity activity) {
        if (!path.equals("phone") || System.currentTimeMillis() - topSince < 1000 || !driven.add(activity)) return;
        if (activity instanceof LoginActivity) {
            activity.findViewById(R.id.btn_login_by_phone).performClick();
            ListView items = ShadowDialog.getLatestDialog().findViewById(com.garvador.view.R.id.sky_action_dialog_list_content);
            items.performItemClick(null, 1, 1);
        } else if (activity instanceof SignInByPhoneActivity) {
            List<EditText> fields = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), fields, EditText.class);
            fields.get(0).setText("912345678");
            fields.get(1).setText("123456");
            activity.findViewById(R.id.btn_sign_in).performClick();
        }
    }

    void shot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<TextView> views = new ArrayList<>();
        collect(root, views, TextView.class);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.getText().length() > 0) texts.add(view.getText().toString());
        }
        System.out.println(file + " " + activity.getClass().getName() + " texts: " + texts);
    }

    static <T extends View> void collect(View view, List<T> found, Class<T> type) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found, type);
        }
    }
}
