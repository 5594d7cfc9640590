package com.selbera.live.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.selbera.live.controller.UserSession;
import com.selbera.live.message.object.DetailUserInfo;
import com.selbera.live.message.object.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class ScreensTest {
    /** Screens that set no layout of their own: base classes, a headless purchase, the image picker. */
    static final List<String> NO_LAYOUT = Arrays.asList("com.selbera.live.activity.EventActivity", "com.selbera.live.activity.GameActivity",
            "com.selbera.live.ui.billing.BillingActivity", "me.nereo.multi_image_selector.MultiImageSelectorActivity");

    @Test
    public void everyActivityOfTheManifestStartsWithItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DetailUserInfo user = new DetailUserInfo();
        user.setUserId(1001);
        user.setName("Minh Anh");
        UserSession.saveUserId(context, 1001);
        UserSession.saveUserInfo(context, user);
        UserSession.saveLoginState(context, true);
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo("okeelive.com", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Intent intent = new Intent(context, Class.forName(info.name)).putExtra("vivu_item_shop", new ShopItem());
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                Activity activity = screen.get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content.getChildCount() == 0 && !activity.isFinishing() && !NO_LAYOUT.contains(info.name)) failed.add(info.name + ": no layout");
                // destroyed, so that none stays on the bus for what later tests' connections post
                screen.close();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
