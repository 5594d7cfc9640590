/*
 * Stand-in for the app's server, which the project does not hold: keeps its users in memory
 * (seeded from stubs/server/seed.json) and answers each request with the reply the app waits for;
 * its game tables are GameTables.
 * Start it with: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.AppServer
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbera.live.message.object.AppConfig;
import com.selbera.live.message.object.DetailUserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    /** A stored account: the profile and how it signs in. */
    public static class User {
        public final DetailUserInfo info = new DetailUserInfo();
        public int dialCode;
        public String phone;
        public String password;
    }

    public final StubServer server;
    public final GameTables tables;
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    private int nextUserId = 1000;
    private final String host;
    /** The media server named in the AppConfig sent at login. */
    public String mediaHost;
    public int mediaPort;

    public AppServer(int port) throws IOException {
        server = new StubServer(port, GameTables.types());
        host = setting("server_host");
        mediaHost = setting("media_host");
        mediaPort = Integer.parseInt(setting("media_port"));
        server.on(1, this::login);
        server.on(7, this::register);
        tables = new GameTables(this);
        File seed = new File("stubs/server/seed.json");
        if (seed.exists()) {
            JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement u : json.getAsJsonArray("users")) {
                JsonObject o = u.getAsJsonObject();
                addUser(o.get("dialCode").getAsInt(), o.get("phone").getAsString(), o.get("password").getAsString(), o.get("name").getAsString()).info.setCoin(o.get("coin").getAsLong());
            }
        }
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public synchronized User addUser(int dialCode, String phone, String password, String name) {
        User user = new User();
        user.dialCode = dialCode;
        user.phone = phone;
        user.password = password;
        user.info.setUserId(++nextUserId);
        user.info.setName(name);
        user.info.setUsername(phone == null ? name : dialCode + phone);
        user.info.setLevel(1);
        users.put(user.info.getUserId(), user);
        return user;
    }

    User findByPhone(int dialCode, String phone) {
        for (User u : users.values()) {
            if (u.dialCode == dialCode && phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User findByUsername(String username) {
        for (User u : users.values()) {
            if (username != null && username.equals(u.info.getUsername())) return u;
        }
        return null;
    }

    AppConfig appConfig() {
        AppConfig config = new AppConfig();
        JsonObject json = StubServer.tree(config);
        String base = "http://" + host + ":" + server.getPort();
        json.addProperty("fileUrl", base + "/file");
        json.addProperty("imgUrl", base + "/img");
        json.addProperty("uploadUrl", base + "/upload");
        json.addProperty("mediaHost", mediaHost);
        json.addProperty("mediaPort", mediaPort);
        return app.network.MessageCodec.decode(AppConfig.class, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** CSLogin (1): phone and password (type 0), or a Facebook (1) or Google (2) sign-in token. */
    void login(StubServer.Session session, JsonObject request, Object message) throws IOException {
        int type = request.has("type") ? request.get("type").getAsInt() : 0;
        User user;
        if (type == 0) {
            user = findByPhone(request.get("dialCode").getAsInt(), string(request, "phone"));
            if (user == null || !user.password.equals(string(request, "token"))) {
                session.send(2, status(1, "Sai số điện thoại hoặc mật khẩu"));
                return;
            }
        } else {
            String username = string(request, "username");
            if (username == null || string(request, "token") == null) {
                session.send(2, status(1, "Đăng nhập thất bại"));
                return;
            }
            user = findByUsername(username);
            if (user == null) user = addUser(0, null, null, username);
            user.info.setUsername(username);
        }
        session.state.put("user", user);
        JsonObject reply = signedIn(user);
        session.send(2, reply);
    }

    /** RegisterRequest (7): a new phone account, answered with SignInResponse (8). */
    void register(StubServer.Session session, JsonObject request, Object message) throws IOException {
        int dialCode = request.get("dialCode").getAsInt();
        String phone = string(request, "phone");
        String password = string(request, "token");
        if (phone == null || password == null || password.length() < 6) {
            session.send(8, status(1, "Thông tin đăng ký không hợp lệ"));
        } else if (findByPhone(dialCode, phone) != null) {
            session.send(8, status(2, "Số điện thoại đã được đăng ký"));
        } else {
            String name = string(request, "name");
            User user = addUser(dialCode, phone, password, name == null ? phone : name);
            session.state.put("user", user);
            session.send(8, signedIn(user));
        }
    }

    JsonObject signedIn(User user) {
        JsonObject reply = status(0, null);
        reply.addProperty("dialCode", user.dialCode);
        if (user.phone != null) reply.addProperty("phone", user.phone);
        reply.add("detailUserInfo", StubServer.tree(user.info));
        reply.add("appConfig", StubServer.tree(appConfig()));
        return reply;
    }

    static JsonObject status(int status, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        if (msg != null) json.addProperty("msg", msg);
        return json;
    }

    static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A setting of the app, read from the files in src/main/res/values. */
    public static String setting(String name) throws IOException {
        for (File file : new File("src/main/res/values").listFiles()) {
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>([^<]+)<").matcher(xml);
            if (m.find()) return m.group(1).trim();
        }
        throw new IOException("no setting " + name);
    }

    public static void main(String[] args) throws Exception {
        AppServer app = new AppServer(Integer.parseInt(setting("server_port"))).start();
        System.out.println("app server stand-in on " + setting("server_host") + ":" + app.server.getPort());
        Thread.currentThread().join();
    }
}
