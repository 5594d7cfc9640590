/*
 * Stand-in for the games' Android host (activity/GameActivity, a libGDX AndroidApplication that
 * needs a device's GL): the libGDX desktop backend opens a window, GameApp is created and its
 * levels registered as GameActivity does, and the packets go to the app's server stand-in
 * (started here on a free loopback port) through app.network.ServerClient, after a seeded user
 * has logged in. After N frames it writes the window to a PNG and exits.
 * Run: xvfb-run -a mvn -q test-compile exec:java -Dexec.classpathScope=test
 *      -Dexec.mainClass=stubdesktop.GameLauncher -Dexec.args="GAME_ID FRAMES OUT.png"
 */
package stubdesktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.game.live.app.gift.GiftInfo;
import com.game.live.core.GameApp;
import com.game.live.core.GameListener;
import com.selbera.game.BaucuaGame;
import com.selbera.games.mini.MiniGame;
import com.selbera.games.taixiu.TaixiuGame;
import com.selbera.live.controller.UserSession;
import com.selbera.live.message.MessageRegistry;
import com.selbera.live.message.event.LoginResponse;
import com.selbera.live.message.event2.UserWalletResponse;
import com.selbera.live.message.request.CSLogin;
import com.selbera.live.utils.UserCoinUtils;
import com.selbera.petracing.PetRacingGame;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.message.base.Message;
import app.message.base.Packet;
import app.message.types.DeviceInfo;
import app.network.ServerClient;
import app.service.ClientProvider;
import app.service.ConnectionListener;
import stubserver.AppServer;

public class GameLauncher implements GameListener, ClientProvider, ConnectionListener {
    private final Map<Integer, Class> types = new ConcurrentHashMap<>(MessageRegistry.classes);
    private final ServerClient client = new ServerClient();
    private final CountDownLatch loggedIn = new CountDownLatch(1);
    private final int gameId;
    private GameApp game;
    private int userId;

    GameLauncher(int gameId) {
        this.gameId = gameId;
    }

    public static void main(String[] args) throws Exception {
        int gameId = Integer.parseInt(args[0]);
        final int frames = Integer.parseInt(args[1]);
        final String png = args[2];
        AppServer server = new AppServer(0).start();
        AppServer.User user = server.users.values().iterator().next();
        GameLauncher host = new GameLauncher(gameId);
        EventBus.getDefault().register(host);
        host.client.setPacketListener(host);
        host.client.setStatusListener(host);
        host.client.connect(AppServer.setting("server_host"), server.server.getPort());
        CSLogin login = new CSLogin();
        login.setDialCode(user.dialCode);
        login.setPhone(user.phone);
        login.setToken(user.password);
        host.client.sendPacket(login);
        if (!host.loggedIn.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("no login reply");

        host.game = new GameApp() {
            int frame;

            @Override
            public void create() {
                Gdx.files = assets(Gdx.files);
                super.create();
            }

            @Override
            public void render() {
                super.render();
                if (++frame == frames) {
                    // the game draws over the live video; black stands in for it
                    Pixmap shot = ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
                    Pixmap window = new Pixmap(shot.getWidth(), shot.getHeight(), Pixmap.Format.RGBA8888);
                    window.setColor(0, 0, 0, 1);
                    window.fill();
                    window.drawPixmap(shot, 0, 0);
                    PixmapIO.writePNG(Gdx.files.absolute(new java.io.File(png).getAbsolutePath()), window, -1, true);
                    shot.dispose();
                    window.dispose();
                    System.out.println("wrote " + png + " after " + frames + " frames; coins " + UserSession.getCoin());
                    Gdx.app.exit();
                }
            }
        };
        host.game.setListener(host);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("game " + gameId);
        config.setWindowedMode(480, 640);
        config.setForegroundFPS(60);
        config.disableAudio(true);
        new Lwjgl3Application(host.game, config);
        System.exit(0);
    }

    /**
     * The desktop's internal files, read from src/main/assets as an Android app reads its assets.
     * (The folder is not put on the class path: its fonts/ would hide the fonts of Robolectric.)
     */
    public static Files assets(Files files) {
        return (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[]{Files.class}, (proxy, m, args) -> {
            boolean internal = m.getName().equals("internal") || (m.getName().equals("getFileHandle") && args[1] == Files.FileType.Internal);
            File file = internal ? new File((String) args[0]) : null;
            if (internal) return files.absolute((file.isAbsolute() ? file : new File("src/main/assets", file.getPath())).getAbsolutePath());
            return m.invoke(files, args);
        });
    }

    @Subscribe
    public void onLogin(LoginResponse response) {
        System.out.println("login: status " + response.getStatus());
        if (response.getStatus() == 0) {
            userId = response.getDetailUserInfo().getUserId();
            UserSession.setBalance(response.getDetailUserInfo().getCoin(), response.getDetailUserInfo().getDiamond());
            loggedIn.countDown();
        }
    }

    @Subscribe
    public void onWallet(UserWalletResponse response) {
        if (response.getUserId() == userId) UserCoinUtils.updateCoinAndDiamond(null, response.getCoin(), response.getDiamond());
    }

    /** As GameActivity.registerModules, then GameActivity.startGame. */
    @Override
    public void onReady() {
        game.registerLevel(1, new BaucuaGame());
        game.registerLevel(2, new TaixiuGame());
        PetRacingGame petRacingGame = new PetRacingGame();
        game.registerLevel(3, petRacingGame);
        game.registerLevel(6, petRacingGame);
        game.registerLevel(4, new MiniGame());
        game.launchLevel(0, gameId, false);
    }

    @Override
    public void registerScreen(int index, Class<? extends Message> packetClass) {
        types.put(index, packetClass);
    }

    @Override
    public void onPacket(Packet packet) {
        client.sendPacket(packet);
    }

    @Override
    public void onMessage(String message) {
        System.out.println("toast: " + message);
    }

    @Override
    public double getElapsed() {
        return UserSession.getCoin();
    }

    @Override
    public int getCurrentLevel() {
        return userId;
    }

    @Override
    public Map<Integer, Class> getMessageTypes() {
        return types;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    @Override
    public void onConnect(String sessionId) {
    }

    @Override
    public void onDisconnect(String reason) {
        System.out.println("disconnected: " + reason);
    }

    @Override
    public void onFailure(String reason) {
        System.out.println("connection failed: " + reason);
    }

    @Override
    public void onItemChanged(GiftInfo info) {
    }

    @Override
    public void onActiveChanged(boolean active) {
    }

    @Override
    public void onProgress(int gameId) {
    }

    @Override
    public void onItemSelected(GiftInfo info) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onSelect(int sel) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public float getSpeed() {
        return 0;
    }

    @Override
    public float getOffset() {
        return 0;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onHide() {
    }
}
