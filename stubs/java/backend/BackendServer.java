// Stand-in for the app's backend (sign-in, SMS, profile, billing, link extraction): a JDK
// HttpServer on 127.0.0.1, state in memory, AES as utils/aes does it. Tests read SMS codes and
// mark orders paid through the static methods; nothing is sent anywhere.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** The key string of utils/aes/AES.encryptToBase64. */
    static final String AES_KEY = "YOUR_AES_KEY_16B";
    static final String PHONE_REGEX = "^1[3-9][0-9]{9}$";

    /** Membership plans and pay types, from pay.json beside this class. */
    static final JsonObject PAY = JsonParser.parseReader(new java.io.InputStreamReader(
            BackendServer.class.getResourceAsStream("pay.json"), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    static final String SPECS = PAY.get("specs").toString();
    static final String PAY_TYPES = PAY.get("payTypes").toString();

    /** One account. */
    public static final class User {
        public String phone, password, userCode, name, url = "", vipState = "0", vipTime = "", vipDay = "0";
        public String gender = "1", birthDay = "";
    }

    /** One order of pay/unifiedOrder. */
    public static final class Order {
        public String outTradeNo, phone;
        public int specsId, configId;
        public boolean paid;
    }

    private static BackendServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final File mediaDir;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();           // phone -> user
    private final Map<String, String> tokens = new HashMap<>();        // token -> phone
    private final Map<String, String[]> sms = new HashMap<>();         // phone -> {smsLsh, code}
    private final Map<String, Order> orders = new LinkedHashMap<>();   // outTradeNo -> order
    private final Map<String, File> media = new HashMap<>();           // name -> file
    private int nextUserCode = 1001;
    private int nextOrder = 1;
    private String lastOrder;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        mediaDir = Files.createTempDirectory("backend-media").toFile();
        mediaDir.deleteOnExit();
    }

    // ---- test-facing API ----

    /** The app switch's answer: status "1" with a version other than the app's versionCode 1 is VIP mode on. */
    private static volatile String switchStatus = "1";
    private static volatile String switchUrl = "100";

    /** A test's own call: what task/appSwitch answers from now on. */
    public static void setSwitch(String status, String url) {
        switchStatus = status;
        switchUrl = url;
    }

    /** Starts the server (once) and points the app at it; returns the base URL. */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            running.http.start();
        }
        System.setProperty("videoeditor.baseUrl", running.baseUrl);
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
            // videoeditor.baseUrl still names this machine: with the server gone, calls are refused
            // here instead of going out to the default host.
        }
    }

    public static synchronized String baseUrl() {
        return server().baseUrl;
    }

    /** The last SMS code sent to that phone, or null. */
    public static String smsCode(String phone) {
        BackendServer s = server();
        synchronized (s) {
            String[] entry = s.sms.get(phone);
            return entry == null ? null : entry[1];
        }
    }

    /** Creates an account directly, as user/register would; returns it. */
    public static User addUser(String phone, String password) {
        BackendServer s = server();
        synchronized (s) {
            return s.createUser(phone, password, phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    public static User user(String phone) {
        BackendServer s = server();
        synchronized (s) {
            return s.users.get(phone);
        }
    }

    /** out_trade_no of the last order made through pay/unifiedOrder, or null. */
    public static String lastOrder() {
        BackendServer s = server();
        synchronized (s) {
            return s.lastOrder;
        }
    }

    public static Order order(String outTradeNo) {
        BackendServer s = server();
        synchronized (s) {
            return s.orders.get(outTradeNo);
        }
    }

    /** Marks the order paid and its buyer VIP for the plan's days; false if no such order. */
    public static boolean markPaid(String outTradeNo) {
        BackendServer s = server();
        synchronized (s) {
            Order order = s.orders.get(outTradeNo);
            User user = order == null ? null : s.users.get(order.phone);
            if (user == null) {
                return false;
            }
            order.paid = true;
            int days = find(SPECS, "id", order.specsId).get("specsDay").getAsInt();
            user.vipState = "1";
            user.vipDay = String.valueOf(days);
            user.vipTime = String.valueOf(System.currentTimeMillis() + days * 86_400_000L);
            return true;
        }
    }

    /** Serves the file under GET /media/&lt;name&gt; and returns its URL. */
    public static String serve(File f) {
        BackendServer s = server();
        synchronized (s) {
            return s.serveFile(f);
        }
    }

    private static synchronized BackendServer server() {
        if (running == null) {
            start();
        }
        return running;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("media/")) {
                File f;
                synchronized (this) {
                    f = media.get(URLDecoder.decode(path.substring(6), StandardCharsets.UTF_8));
                }
                if (f == null || !f.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                }
                return;
            }
            if (path.startsWith("paypage/")) {
                String no = path.substring(8);
                String html = "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                        + "<h3>模拟支付页面</h3><p>订单号 " + no.replaceAll("[^\\w-]", "") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("file/uploadFile")) {
                sendJson(ex, upload(type, body));
                return;
            }
            Map<String, String> p = params(ex.getRequestURI(), type, body);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = ex.getRequestHeaders().getFirst("Authorization");
                token = token == null ? "" : token.replaceFirst("^Bearer\\s+", "");
            }
            Object answer;
            synchronized (this) {
                answer = route(path, p, token);
            }
            if (answer instanceof String text) {
                send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(ex, (JsonObject) answer);
            }
        } catch (Exception e) {
            sendJson(ex, error(500, "服务器异常: " + e));
        } finally {
            ex.close();
        }
    }

    private Object route(String path, Map<String, String> p, String token) {
        String phone = tokens.get(token);
        User me = phone == null ? null : users.get(phone);
        switch (path) {
            case "task/appSwitch": return appSwitch(p);
            case "user/sendSms": return sendSms(p);
            case "user/register": return register(p);
            case "user/login": return login(p);
            case "user/resetPwd": return resetPwd(p);
            case "user/oneKeyLogin": return error(203, "一键登录不可用，请使用密码登录");
            default: break;
        }
        if (!path.startsWith("user/") && !path.startsWith("pay/") && !path.startsWith("qushuiyin/")) {
            return error(404, "接口不存在: " + path);
        }
        if (me == null) {
            return error(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "user/getUserData": return ok(userData(me, token));
            case "user/updateUserData": return updateUserData(me, p);
            case "user/updatePwd": return updatePwd(me, p);
            case "user/removeAccount": return removeAccount(me, p);
            case "pay/getPaySpecs": return ok(JsonParser.parseString(SPECS));
            case "pay/getPayTypeList": return ok(JsonParser.parseString(PAY_TYPES));
            case "pay/unifiedOrder": return unifiedOrder(me, p);
            case "pay/queryOrder": return queryOrder(me, p);
            case "qushuiyin/videoQuShuiYinNew2": return extract(p);
            default: return error(404, "接口不存在: " + path);
        }
    }

    // ---- endpoints ----

    private JsonObject appSwitch(Map<String, String> p) {
        JsonObject row = new JsonObject();
        row.addProperty("switchKey", p.getOrDefault("switchKey", ""));
        row.addProperty("switchStatus", switchStatus);
        row.addProperty("switchUrl", switchUrl);
        JsonArray data = new JsonArray();
        data.add(row);
        return ok(data);
    }

    // data = URL-encoded Base64(AES(JSON{userPhone,msgNo})); msgNo "2" registers, any other resets.
    private JsonObject sendSms(Map<String, String> p) {
        String phone = p.get("userPhone");
        String msgNo = p.get("msgNo");
        if (p.containsKey("data")) {
            JsonObject plain = JsonParser.parseString(decrypt(p.get("data"))).getAsJsonObject();
            phone = str(plain, "userPhone");
            msgNo = str(plain, "msgNo");
        }
        boolean register = "2".equals(msgNo);
        int okCode = register ? 1 : 200;
        if (phone == null || !phone.matches(PHONE_REGEX)) {
            return smsAnswer(0, "手机号格式不正确", null);
        }
        if (register && users.containsKey(phone)) {
            return smsAnswer(0, "该手机号已注册", null);
        }
        if (!register && !users.containsKey(phone)) {
            return smsAnswer(0, "该手机号未注册", null);
        }
        String lsh = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new String[] {lsh, code});
        return smsAnswer(okCode, "验证码已发送", lsh);
    }

    // Read as MsgBean: code, msg/message, smslsh (RegisterAct) or data (ForgetPwdAct).
    private JsonObject smsAnswer(int code, String msg, String lsh) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        if (lsh != null) {
            o.addProperty("smslsh", lsh);
            o.addProperty("data", lsh);
        }
        return o;
    }

    // Answered as Base64(AES(JSON{code,msg})), code 1 = success, as RegisterAct decrypts it.
    private String register(Map<String, String> p) {
        String phone = p.getOrDefault("userPhone", "");
        String password = p.getOrDefault("userPassword", "");
        JsonObject o = new JsonObject();
        String fault = null;
        if (!phone.matches(PHONE_REGEX)) {
            fault = "手机号格式不正确";
        } else if (users.containsKey(phone)) {
            fault = "该手机号已注册";
        } else if (password.isEmpty()) {
            fault = "密码不能为空";
        } else if (!checkSms(phone, p)) {
            fault = "验证码错误";
        }
        if (fault == null) {
            sms.remove(phone);
            createUser(phone, password, p.getOrDefault("userName", ""));
        }
        o.addProperty("code", fault == null ? 1 : 0);
        o.addProperty("msg", fault == null ? "注册成功" : fault);
        return encrypt(o.toString());
    }

    private JsonObject login(Map<String, String> p) {
        User u = users.get(p.getOrDefault("userPhone", ""));
        String password = p.getOrDefault("userPassword", p.getOrDefault("passWord", ""));
        if (u == null) {
            return error(201, "该手机号未注册");
        }
        if (!u.password.equals(password)) {
            return error(201, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.phone);
        return ok(userData(u, token));
    }

    private JsonObject resetPwd(Map<String, String> p) {
        String phone = p.getOrDefault("userPhone", "");
        String password = p.getOrDefault("passWord", p.getOrDefault("userPassword", ""));
        User u = users.get(phone);
        if (u == null) {
            return error(201, "该手机号未注册");
        }
        if (password.isEmpty()) {
            return error(201, "密码不能为空");
        }
        if (!checkSms(phone, p)) {
            return error(201, "验证码错误");
        }
        sms.remove(phone);
        u.password = password;
        return ok(null);
    }

    private JsonObject updateUserData(User me, Map<String, String> p) {
        if (p.containsKey("userName")) me.name = p.get("userName");
        if (p.containsKey("gender")) me.gender = p.get("gender");
        if (p.containsKey("birthDay")) me.birthDay = p.get("birthDay");
        if (p.containsKey("userUrl")) me.url = p.get("userUrl");
        return ok(null);
    }

    private JsonObject updatePwd(User me, Map<String, String> p) {
        String password = p.getOrDefault("passWord", "");
        if (password.isEmpty()) {
            return error(201, "密码不能为空");
        }
        me.password = password;
        return ok(null);
    }

    private JsonObject removeAccount(User me, Map<String, String> p) {
        if (!me.phone.equals(p.get("userPhone"))) {
            return error(201, "手机号与当前账号不符");
        }
        users.remove(me.phone);
        tokens.values().removeIf(me.phone::equals);
        return ok(null);
    }

    private JsonObject unifiedOrder(User me, Map<String, String> p) {
        int specsId = toInt(p.get("specsId"));
        int configId = toInt(p.get("configId"));
        if (find(SPECS, "id", specsId) == null) {
            return error(201, "套餐不存在");
        }
        if (find(PAY_TYPES, "configId", configId) == null) {
            return error(201, "支付方式不存在");
        }
        Order order = new Order();
        order.outTradeNo = "VE" + System.currentTimeMillis() + String.format("%04d", nextOrder++);
        order.phone = me.phone;
        order.specsId = specsId;
        order.configId = configId;
        orders.put(order.outTradeNo, order);
        lastOrder = order.outTradeNo;
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", order.outTradeNo);
        data.addProperty("orderLsh", order.outTradeNo);
        // WeChat's ordersign is the pay page's URL; Alipay's is an HTML form posting to it
        // (PayWebAct loads the AliPay one as data).
        String page = baseUrl + "paypage/" + order.outTradeNo;
        boolean alipay = find(PAY_TYPES, "configId", configId).get("payType").getAsInt() == 2;
        data.addProperty("ordersign", alipay ? "<form name=\"pay\" action=\"" + page + "\" method=\"post\"></form>"
                + "<script>document.forms['pay'].submit();</script>" : page);
        return ok(data);
    }

    private JsonObject queryOrder(User me, Map<String, String> p) {
        Order order = orders.get(p.getOrDefault("outTradeNo", ""));
        if (order == null || !order.phone.equals(me.phone)) {
            return error(201, "订单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("outTradeNo", order.outTradeNo);
        data.addProperty("payState", order.paid ? "2" : "1");
        return ok(data);
    }

    // data = Base64(AES(JSON{srcVideoUrl,userid,plat_no,isWenAn})); only links to /media/ files.
    private JsonObject extract(Map<String, String> p) {
        String link = "";
        File f = null;
        try {
            link = str(JsonParser.parseString(decrypt(p.getOrDefault("data", ""))).getAsJsonObject(), "srcVideoUrl");
            URI uri = URI.create(link.trim());
            if (uri.getPort() == http.getAddress().getPort() && uri.getPath() != null
                    && uri.getPath().startsWith("/media/")) {
                f = media.get(uri.getPath().substring(7));
            }
        } catch (RuntimeException e) {
            f = null;
        }
        String type = f == null ? null : mediaType(f.getName());
        if (type == null) {
            return error(201, "解析失败，请检查链接是否正确");
        }
        String url = serveFile(f);
        String cover = type.equals("video") ? cover(f, url) : url;
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("url", url);
        data.addProperty("cover", cover);
        JsonArray images = new JsonArray();
        images.add(cover);
        data.add("images", images);
        String name = f.getName();
        data.addProperty("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        JsonObject o = ok(data);
        o.addProperty("msg", "解析成功");
        return o;
    }

    // file/uploadFile: multipart/form-data, file under part name "file".
    private JsonObject upload(String contentType, byte[] body) throws IOException {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return error(201, "没有上传文件");
        }
        byte[] delim = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headerEnd = indexOf(body, headEnd, start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            if (headers.matches("(?is).*name=\"file\".*")) {
                String name = headers.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                if (name.equals(headers) || name.isBlank()) {
                    name = "upload.bin";
                }
                File f = new File(mediaDir, System.nanoTime() + "_" + new File(name).getName());
                Files.write(f.toPath(), java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2));
                f.deleteOnExit();
                JsonObject row = new JsonObject();
                synchronized (this) {
                    row.addProperty("fileUrl", serveFile(f));
                }
                JsonArray data = new JsonArray();
                data.add(row);
                return ok(data);
            }
            pos = next;
        }
        return error(201, "没有上传文件");
    }

    // ---- helpers ----

    private User createUser(String phone, String password, String name) {
        User u = new User();
        u.phone = phone;
        u.password = password;
        u.name = name;
        u.userCode = String.valueOf(nextUserCode++);
        users.put(phone, u);
        return u;
    }

    // {token, userInfo{...}} as the login handlers and UserLoginResponseConsumer read it.
    private JsonObject userData(User u, String token) {
        JsonObject info = new JsonObject();
        info.addProperty("userCode", u.userCode);
        info.addProperty("userPhone", u.phone);
        info.addProperty("userName", u.name);
        info.addProperty("userUrl", u.url);
        info.addProperty("vipState", u.vipState);
        info.addProperty("vipTime", u.vipTime);
        info.addProperty("vipDay", u.vipDay);
        info.addProperty("gender", u.gender);
        info.addProperty("birthDay", u.birthDay);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userInfo", info);
        return data;
    }

    private boolean checkSms(String phone, Map<String, String> p) {
        String[] sent = sms.get(phone);
        return sent != null && sent[0].equals(p.get("smsLsh")) && sent[1].equals(p.get("code"));
    }

    // The row of a JSON array (SPECS or PAY_TYPES) whose key has that value, or null.
    private static JsonObject find(String array, String key, int value) {
        for (JsonElement e : JsonParser.parseString(array).getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String serveFile(File f) {
        for (Map.Entry<String, File> e : media.entrySet()) {
            if (e.getValue().equals(f)) {
                return baseUrl + "media/" + e.getKey();
            }
        }
        String name = f.getName().replaceAll("[^\\w.-]", "_");
        if (media.containsKey(name)) {
            name = media.size() + "_" + name;
        }
        media.put(name, f);
        return baseUrl + "media/" + name;
    }

    // First frame as a JPEG served beside the video (Debian ffmpeg); the video URL if that fails.
    private String cover(File video, String videoUrl) {
        File jpg = new File(mediaDir, video.getName() + ".cover.jpg");
        try {
            if (!jpg.isFile()) {
                Process pr = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-i", video.getPath(),
                        "-frames:v", "1", jpg.getPath()).redirectErrorStream(true).start();
                pr.getInputStream().readAllBytes();
                pr.waitFor();
                jpg.deleteOnExit();
            }
            return jpg.isFile() ? serveFile(jpg) : videoUrl;
        } catch (IOException | InterruptedException e) {
            return videoUrl;
        }
    }

    static String mediaType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) return "video";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp")) return "image";
        return null;
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // Query string fields, then the JSON body's fields (or a form-encoded body's).
    private static Map<String, String> params(URI uri, String type, byte[] body) {
        Map<String, String> p = new HashMap<>();
        addForm(p, uri.getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addForm(p, text);
        }
        return p;
    }

    private static void addForm(Map<String, String> p, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    private void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // AES/ECB/PKCS5Padding, key = UTF-8 bytes of AES_KEY, standard Base64 with padding (utils/aes).
    public static String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64) {
        byte[] raw = Base64.getMimeDecoder().decode(base64.trim().replace(' ', '+'));
        return new String(aes(Cipher.DECRYPT_MODE, raw), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES failed", e);
        }
    }
}
