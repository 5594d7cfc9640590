package com.game.live.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonData;
import com.game.app.core.ui.PopupActor;
import com.selbera.live.message.request.CSLogin;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

import app.message.base.Packet;
import app.message.types.DeviceInfo;
import app.network.ServerClient;
import app.service.ClientProvider;
import stubserver.AppServer;
import stubserver.GameTables;

/**
 * A headless libGDX application whose GL accepts shaders, a GameApp whose host records the packets
 * and messages (and sends them to the server stand-in once serve() has connected), and a skin that
 * makes up any entry a widget asks for; the shared skin and the games' own load from src/main/assets.
 */
public final class GameTestSupport {
    public static final List<Packet> packets = new CopyOnWriteArrayList<>();
    public static final List<String> messages = new CopyOnWriteArrayList<>();
    public static final Map<Integer, Class<?>> registered = new ConcurrentHashMap<>();
    private static ServerClient client;
    private static int userId;

    public static GameApp start() {
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            });
            Gdx.files = stubdesktop.GameLauncher.assets(Gdx.files);
            // no GL here: calls do nothing, names are 1, and shaders compile and link
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                    (proxy, m, args) -> {
                        if (m.getName().matches("glGet(Shader|Program)iv")) {
                            int pname = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
                        }
                        return m.getReturnType() == int.class ? 1 : defaultOf(m.getReturnType());
                    });
        }
        GameApp app = new GameApp();
        app.setListener((GameListener) Proxy.newProxyInstance(GameListener.class.getClassLoader(),
                new Class[]{GameListener.class}, (proxy, m, args) -> {
                    if (m.getName().equals("onPacket")) packets.add((Packet) args[0]);
                    if (m.getName().equals("onPacket") && client != null) client.sendPacket((Packet) args[0]);
                    if (m.getName().equals("getCurrentLevel")) return userId;
                    if (m.getName().equals("onMessage")) messages.add((String) args[0]);
                    if (m.getName().equals("registerScreen")) registered.put((Integer) args[0], (Class<?>) args[1]);
                    return defaultOf(m.getReturnType());
                }));
        app.create();
        packets.clear();
        messages.clear();
        registered.clear();
        if (client != null) client.close();
        client = null;
        userId = 0;
        return app;
    }

    /** Starts the app's server stand-in, its tables stepped by hand, and logs the seeded user in. */
    public static AppServer serve() throws Exception {
        AppServer server = new AppServer(0).start();
        server.tables.running = false;
        AppServer.User user = server.users.values().iterator().next();
        Map<Integer, Class> types = GameTables.types();
        client = new ServerClient();
        client.setPacketListener(new ClientProvider() {
            @Override
            public Map<Integer, Class> getMessageTypes() {
                return types;
            }

            @Override
            public DeviceInfo getDeviceInfo() {
                return new DeviceInfo();
            }
        });
        client.connect(AppServer.setting("server_host"), server.server.getPort());
        CSLogin login = new CSLogin();
        login.setDialCode(user.dialCode);
        login.setPhone(user.phone);
        login.setToken(user.password);
        client.sendPacket(login);
        await(() -> server.server.sessions.stream().anyMatch(s -> s.state.get("user") == user));
        userId = user.info.getUserId();
        return server;
    }

    /** Waits, running what was posted to the render thread, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            runPosted();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the action on the render thread, where the replies are handled. */
    public static void onRender(Runnable action) throws InterruptedException {
        Gdx.app.postRunnable(action);
        runPosted();
    }

    public static void tap(Actor actor) throws InterruptedException {
        InputEvent event = new InputEvent();
        event.setListenerActor(actor);
        onRender(() -> ((ClickListener) actor.getListeners().peek()).clicked(event, 0, 0));
    }

    /** The text of the coin popup shown in the group, or null. */
    public static String popup(Group group) {
        for (Actor a : group.getChildren()) {
            Actor shown = a instanceof Container ? ((Container<?>) a).getActor() : a;
            if (shown instanceof PopupActor && shown.isVisible()) return ((PopupActor) shown).getText().toString();
        }
        return null;
    }

    private static Object defaultOf(Class<?> r) {
        return r == double.class ? 0.0 : r == float.class ? 0f : r == int.class ? 0 : r == boolean.class ? false
                : r == String.class ? "" : null;
    }

    /** Runs what was posted to the render thread so far. */
    public static void runPosted() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(done::countDown);
        if (!done.await(5, TimeUnit.SECONDS)) throw new AssertionError("the render thread stopped");
    }

    /** A skin that answers every name with a plain entry of the asked type. */
    public static class AnySkin extends Skin {
        private final TextureRegion region;
        private final BitmapFont font = new BitmapFont();
        private final TextureAtlas atlas = new TextureAtlas() {
            @Override
            public Array<Sprite> createSprites(String name) {
                Array<Sprite> sprites = new Array<>();
                for (int i = 0; i < 13; i++) sprites.add(new Sprite(region));
                return sprites;
            }

            @Override
            public AtlasRegion findRegion(String name) {
                return new AtlasRegion(region.getTexture(), 0, 0, 1, 1);
            }
        };

        public AnySkin() {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            region = new TextureRegion(new Texture(pixmap));
        }

        @Override
        public TextureAtlas getAtlas() {
            return atlas;
        }

        @Override
        public <T> T get(String name, Class<T> type) {
            return optional(name, type);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T optional(String name, Class<T> type) {
            T kept = super.optional(name, type);
            if (kept != null) return kept;
            Drawable d = new TextureRegionDrawable(region);
            Object made;
            if (type == Drawable.class) made = d;
            else if (type == TextureRegion.class) made = region;
            else if (type == BitmapFont.class) made = font;
            else if (type == Label.LabelStyle.class) made = new Label.LabelStyle(font, Color.WHITE);
            else if (type == TextButton.TextButtonStyle.class) made = new TextButton.TextButtonStyle(d, d, d, font);
            else if (type == ImageButton.ImageButtonStyle.class) made = new ImageButton.ImageButtonStyle(d, d, d, d, d, d);
            else if (type == Button.ButtonStyle.class) made = new Button.ButtonStyle(d, d, d);
            else if (type == TextField.TextFieldStyle.class) made = new TextField.TextFieldStyle(font, Color.WHITE, d, d, d);
            else if (type == SkeletonData.class) made = skeleton();
            else return null;
            add(name, made, type);
            return (T) made;
        }

        /** A skeleton with a root bone and the animations the games play. */
        private static SkeletonData skeleton() {
            SkeletonData data = new SkeletonData();
            data.getBones().add(new BoneData(0, "root", null));
            for (String name : new String[]{"idle", "run", "knockback", "win", "lose"}) {
                data.getAnimations().add(new Animation(name, new Array<>(), 1));
            }
            return data;
        }
    }
}
