/*
 * Each HTTP request goes through handle, which reads it whole into a Request and then routes it
 * while holding the class lock, so the static maps and counters are touched by one request at a
 * time. route switches on the method plus the path without its leading slash. Anything it does not
 * name falls through to routeByPrefix, which ends with uploaded files, generated seed pictures or
 * a 404. A Refused thrown anywhere becomes a success-false answer with its status (200 unless one
 * is given), and any other runtime error becomes a 500 with 服务器错误. All state lives only in static
 * fields and lasts as long as the process.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's back-end server (accounts and tokens, uploads, pictures and articles
 * with their web pages, agreement pages, hair-style picks, face analysis, goods, orders and pay
 * parameters, usage records) and for the face-detection service the app calls (its OAuth token
 * and face detect). Plain Java on the JDK's HTTP server on 127.0.0.1, started in-process by tests
 * and by the app's start; its state lives in memory, seeded from seed.json beside this file.
 * <p>
 * It is a billing stand-in: it makes orders and pay parameters, but a payment never completes, so
 * a user is VIP (isVip true, is_allow 1) only after a test's own call to markPaid.
 * <p>
 * Answers are {success, message, result} (getcfxinfo: data instead of result); a request that
 * needs a signed-in user and carries no valid "Authorization: Bearer" token gets HTTP 401; the
 * current user and isVip answer a guest, who sends no token, as nobody and not VIP.
 */
public final class BackendStandIn {

    private static final String PAY_KEY = "stand-in-pay-key";
    private static final String PARTNER_ID = "1900000000";

    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();

    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject seed;

    private static final Map<Integer, User> users = new HashMap<>();
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Map<String, List<JsonObject>> records = new HashMap<>();
    private static final List<String> faceTokens = new ArrayList<>();
    private static int nextUserId = 10001;
    private static int nextOrder = 1;

    private BackendStandIn() {
    }

    /**
     * Starts the stand-in once (later calls find it running) and returns its base URL,
     * "http://127.0.0.1:PORT/", for both the back-end and the face-detection service.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendStandIn::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    /** Tests only: marks the account of this phone number as paid (VIP). */
    public static synchronized void markPaid(String phone) {
        userByPhone(phone).paid = true;
    }

    /** Tests only: publishes a new latest version of the app, served at the same path. */
    public static synchronized void publishVersion(int version) {
        seed.getAsJsonObject("app").addProperty("version", version);
    }

    /** Tests only: the entries recorded of this kind ("advise", "testLog", "cfx"), oldest first. */
    public static synchronized List<JsonObject> records(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, new ArrayList<>()));
    }

    /** The last code sent to this phone number: the text message the stand-in does not send. */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (BackendStandIn.class) {
                reply = route(request);
            }
        } catch (Refused e) {
            reply = json(e.status, envelope(false, e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, envelope(false, "服务器错误", null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    private static Reply route(Request r) {
        switch (r.method + " " + r.path) {
            // accounts
            case "POST api/sms/send": {
                String phone = r.query("phone");
                check(phone.matches("1\\d{10}"), "手机号格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[backend stand-in] SMS to " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "POST api/auth/register": {
                JsonObject b = r.json();
                String phone = str(b, "phoneNumber");
                String failure = !str(b, "captcha").equals(smsCodes.get(phone)) ? "验证码错误"
                        : userByPhoneOrNull(phone) != null ? "该手机号已注册"
                        : str(b, "password").length() < 6 ? "密码长度不能小于6位" : null;
                if (failure != null) {
                    return json(200, envelope(false, failure, status(false, failure)));
                }
                smsCodes.remove(phone);
                User user = newUser(str(b, "userName"));
                user.phone = phone;
                user.password = str(b, "password");
                user.headLogo = str(b, "imageAddress");
                return ok("注册成功", status(true, "注册成功"));
            }
            case "POST api/auth/phone": {
                JsonObject b = r.json();
                User user = userByPhoneOrNull(str(b, "phoneNumber"));
                String secret = str(b, "captchaOrPassword");
                int loginType = number(str(b, "loginType"));
                String failure = user == null ? "账号不存在，请先注册"
                        : loginType == 1 ? (secret.equals(smsCodes.get(user.phone)) ? null : "验证码错误")
                        : loginType == 2 ? (secret.equals(user.password) ? null : "密码错误") : "登录方式错误";
                if (failure != null) {
                    return json(200, envelope(false, failure, status(false, failure)));
                }
                if (loginType == 1) {
                    smsCodes.remove(user.phone);
                }
                return signIn(user);
            }
            case "POST api/auth/qq": {
                JsonObject b = r.json();
                check(!str(b, "token").isEmpty() && !str(b, "openId").isEmpty(), "QQ授权信息不完整");
                return signIn(findOrCreate("qq:" + str(b, "openId"), "QQ用户"));
            }
            case "POST api/auth/wechat": {
                String code = str(r.json(), "code");
                check(!code.isEmpty(), "微信授权信息不完整");
                return signIn(findOrCreate("wechat:" + code, "微信用户"));
            }
            case "GET api/session/current": {
                User user = signedInOrGuest(r);
                return ok("", user == null ? new JsonObject() : userModel(user));
            }
            case "POST api/auth/resetPassword": {
                JsonObject b = r.json();
                User user = own(r, number(str(b, "userId")));
                check(str(b, "newPassword").length() >= 6, "密码长度不能小于6位");
                user.password = str(b, "newPassword");
                return ok("密码修改成功", null);
            }
            case "POST api/user/headLogo": {
                User user = signedIn(r);
                user.headLogo = str(r.json(), "headLogo");
                return ok("头像已更新", user.headLogo);
            }
            case "POST api/user/update": {
                JsonObject b = r.json();
                User user = own(r, number(str(b, "id")));
                if (!str(b, "name").isEmpty()) {
                    user.name = str(b, "name");
                }
                if (!str(b, "headLogo").isEmpty()) {
                    user.headLogo = str(b, "headLogo");
                }
                return ok("修改成功", user.name);
            }
            case "GET api/user/isVip": {
                User user = signedInOrGuest(r);
                return ok("", user != null && user.paid);
            }
            // uploads
            case "POST api/file/upload": {
                check(r.body.length > 0, "文件为空");
                String path = "/" + r.query("uploadPath") + "/" + hex(8) + ".jpg";
                uploads.put(path, r.body);
                return ok("上传成功", path);
            }
            // pictures, articles and agreements
            case "GET api/picture/top":
                return ok("", first(seed.getAsJsonArray("pictures"), "top", "true"));
            case "GET api/picture/list":
                return ok("", page(notTop(seed.getAsJsonArray("pictures"), "moid", r.query("moid")), r));
            case "GET api/article/top":
                return ok("", first(seed.getAsJsonArray("articles"), "top", "true"));
            case "GET api/article/list": {
                List<JsonObject> articles = notTop(seed.getAsJsonArray("articles"), "moid", r.query("moid"));
                articles.removeIf(a -> !r.query("type").isEmpty() && !r.query("type").equals(str(a, "type")));
                return ok("", page(articles, r));
            }
            case "GET api/article/byTitle": {
                JsonObject agreement = first(seed.getAsJsonArray("agreements"), "title", r.query("title"));
                check(agreement != null, "未找到该文章");
                return ok("", agreement);
            }
            case "GET article/detail":
                return htmlPage(first(seed.getAsJsonArray("agreements"), "id", r.query("id")));
            case "GET Article":
                return htmlPage(first(seed.getAsJsonArray("articles"), "id", r.query("id")));
            case "GET api/config/wxName":
                return ok("", seed.get("wxName").getAsString());
            case "GET api/app/android": {
                JsonObject app = seed.getAsJsonObject("app");
                JsonObject latest = new JsonObject();
                latest.add("version", app.get("version"));
                latest.addProperty("url", baseUrl + str(app, "path"));
                return ok("", latest);
            }
            // hair styles and face analysis
            case "GET api/hair/style": {
                String sex = r.query("sex");
                String shape = r.query("faceShape");
                checkSexAndShape(sex, shape);
                List<String> pool = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("hairStyles")) {
                    JsonObject style = e.getAsJsonObject();
                    if (sex.equals(str(style, "sex")) && style.getAsJsonArray("shapes").toString().contains("\"" + shape + "\"")) {
                        pool.add(str(style, "img"));
                    }
                }
                return ok("", pick(pool, number(r.query("count"))));
            }
            case "GET api/hair/color": {
                String gender = r.query("gender");
                checkSexAndShape(gender, "oval");
                List<String> pool = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("hairColors")) {
                    if (gender.equals(str(e.getAsJsonObject(), "gender"))) {
                        pool.add(str(e.getAsJsonObject(), "img"));
                    }
                }
                return ok("", pick(pool, number(r.query("count"))));
            }
            case "GET api/face/analysis": {
                String shape = r.query("moid");
                String gender = r.query("gender");
                checkSexAndShape(gender, shape);
                JsonObject text = seed.getAsJsonObject("faceShapes").getAsJsonObject(shape);
                JsonObject analysis = new JsonObject();
                analysis.addProperty("faceShape", str(text, "name"));
                analysis.addProperty("analysis", str(text, "text") + str(seed.getAsJsonObject("genderAdvice"), gender));
                return ok("", analysis);
            }
            case "POST api/face/detect": {
                FaceReader face = readFace(str(r.json(), "image"));
                check(face != null, "未检测到人脸");
                JsonObject found = faceJson(face, "age,gender,face_shape");
                found.addProperty("face_probability", 1);
                JsonArray faces = new JsonArray();
                faces.add(found);
                return ok("", envelope(true, "", faces));
            }
            case "POST api/face/selfieAnime": {
                byte[] picture = uploads.get(URI.create(str(r.json(), "url")).getPath());
                check(picture != null, "图片不存在");
                try {
                    check(FaceReader.read(picture) != null, "未检测到人脸");
                    String id = hex(8);
                    byte[] cartoon = FaceReader.cartoon(picture);
                    uploads.put("/anime/" + id + ".jpg", cartoon);
                    JsonObject result = new JsonObject();
                    result.addProperty("RequestId", id);
                    result.addProperty("ResultUrl", "/anime/" + id + ".jpg");
                    result.addProperty("image", Base64.getEncoder().encodeToString(cartoon));
                    return ok("", result);
                } catch (IOException e) {
                    throw new Refused("图片无法识别");
                }
            }
            // usage records
            case "POST api/advise/create": {
                JsonObject b = r.json();
                check(!str(b, "content").isEmpty(), "请填写反馈内容");
                return ok("感谢您的反馈", record("advise", b));
            }
            case "POST api/testLog/create":
                return ok("", record("testLog", r.json()));
            case "POST api/cfx/record": {
                JsonObject b = r.json();
                own(r, number(str(b, "userId")));
                record("cfx", b);
                return ok("已记录", null);
            }
            case "GET api/cfx/info": {
                User user = users.get(number(r.query("type")));
                check(user != null, "用户不存在");
                JsonObject body = envelope(true, "", null);
                body.add("data", userModel(user));
                return json(200, body);
            }
            // goods, orders and payment
            case "GET api/goods/all":
                return ok("", list(seed.getAsJsonArray("goods")));
            case "GET api/goods/byArtNo": {
                JsonObject good = first(seed.getAsJsonArray("goods"), "artNo", r.query("artNo"));
                check(good != null, "商品不存在");
                return ok("", good);
            }
            case "GET api/pay/providers":
                return ok("", list(seed.getAsJsonArray("payProviders")));
            case "POST api/order/create":
                return createOrder(signedIn(r), r.json());
            default:
                return routeByPrefix(r);
        }
    }

    /** Routes with a value in the path, the face-detection service, and uploads served back. */
    private static Reply routeByPrefix(Request r) {
        String post = "POST".equals(r.method) ? r.path : "";
        if (post.startsWith("api/pay/wechat/") || post.startsWith("api/pay/alipay/")) {
            User user = signedIn(r);
            Order order = orders.get(post.substring(post.lastIndexOf('/') + 1));
            check(order != null && order.userId == user.id, "订单不存在");
            check(order.payment.compareTo(new BigDecimal(str(r.json(), "payment"))) == 0, "支付金额与订单不符");
            if (post.startsWith("api/pay/alipay/")) {
                String content = "out_trade_no=" + order.id + "&subject=" + encode(order.remark)
                        + "&total_amount=" + order.payment.toPlainString();
                return ok("", content + "&sign=" + md5(content + "&key=" + PAY_KEY));
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("partnerid", PARTNER_ID);
            pay.addProperty("prepayid", "wx" + md5(order.id + PAY_KEY).substring(0, 24));
            pay.addProperty("noncestr", hex(16));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", md5("noncestr=" + str(pay, "noncestr") + "&package=Sign=WXPay&partnerid=" + PARTNER_ID
                    + "&prepayid=" + str(pay, "prepayid") + "&timestamp=" + str(pay, "timestamp") + "&key=" + PAY_KEY));
            return ok("", pay);
        }
        if (post.startsWith("api/user/delete/")) {
            User user = own(r, number(post.substring("api/user/delete/".length())));
            users.remove(user.id);
            tokens.values().removeIf(id -> id == user.id);
            return ok("账号已注销", null);
        }
        if (post.equals("oauth/2.0/token")) {
            JsonObject answer = new JsonObject();
            if (!"client_credentials".equals(r.query("grant_type")) || r.query("client_id").isEmpty() || r.query("client_secret").isEmpty()) {
                answer.addProperty("error", "invalid_client");
                answer.addProperty("error_description", "unknown client id");
                return json(401, answer);
            }
            String token = hex(16);
            faceTokens.add(token);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 2592000);
            return json(200, answer);
        }
        if (post.equals("rest/2.0/face/v3/detect")) {
            return json(200, detectFace(r));
        }
        byte[] file = "GET".equals(r.method) ? uploads.get("/" + r.path) : null;
        if (file == null && "GET".equals(r.method) && r.path.equals(str(seed.getAsJsonObject("app"), "path"))) {
            return new Reply(200, "application/vnd.android.package-archive",
                    ("stand-in package of version " + seed.getAsJsonObject("app").get("version")).getBytes(StandardCharsets.UTF_8));
        }
        if (file == null && "GET".equals(r.method) && seedImages().contains("/" + r.path)) {
            file = placeholder("/" + r.path);
        }
        if (file != null) {
            return new Reply(200, "image/jpeg", file);
        }
        return json(404, envelope(false, "接口不存在", null));
    }

    /** The web page of a seed agreement or article: plain HTML of its title and text. */
    private static Reply htmlPage(JsonObject entry) {
        if (entry == null) {
            throw new Refused(404, "未找到该文章");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(entry, "title")
                + "</title></head><body><h1>" + str(entry, "title") + "</h1><p>" + str(entry, "text") + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The picture paths the seed data names (covers, pictures, hair styles and colours). */
    private static List<String> seedImages() {
        List<String> paths = new ArrayList<>();
        collectImages(seed, paths);
        return paths;
    }

    private static void collectImages(JsonElement e, List<String> paths) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                collectImages(entry.getValue(), paths);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectImages(item, paths);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().endsWith(".jpg")) {
            paths.add(e.getAsString());
        }
    }

    /** A seed picture has no file: it is served as one plain colour, its own for each path. */
    private static byte[] placeholder(String path) {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", jpeg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return jpeg.toByteArray();
    }

    /** The face-detection service's detect: {error_code, error_msg, log_id, result}. */
    private static JsonObject detectFace(Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        JsonObject b = r.json();
        FaceReader face = null;
        String error = null;
        if (!faceTokens.contains(r.query("access_token"))) {
            answer.addProperty("error_code", 110);
            error = "Access token invalid or no longer valid";
        } else if (!"BASE64".equals(str(b, "image_type"))) {
            answer.addProperty("error_code", 222200);
            error = "image_type not supported";
        } else {
            try {
                face = readFace(str(b, "image"));
            } catch (Refused e) {
                answer.addProperty("error_code", 222203);
                error = "image check fail";
            }
            if (face == null && error == null) {
                answer.addProperty("error_code", 222202);
                error = "pic not has face";
            }
        }
        if (error != null) {
            answer.addProperty("error_msg", error);
            answer.add("result", null);
            return answer;
        }
        answer.addProperty("error_code", 0);
        answer.addProperty("error_msg", "SUCCESS");
        JsonObject found = faceJson(face, str(b, "face_field"));
        found.addProperty("face_token", hex(16));
        found.addProperty("face_probability", 1);
        JsonArray faces = new JsonArray();
        faces.add(found);
        JsonObject result = new JsonObject();
        result.addProperty("face_num", 1);
        result.add("face_list", faces);
        answer.add("result", result);
        return answer;
    }

    private static Reply createOrder(User user, JsonObject b) {
        JsonArray carts = b.getAsJsonArray("carts");
        check(carts != null && carts.size() > 0, "订单没有商品");
        BigDecimal payment = BigDecimal.ZERO;
        for (JsonElement e : carts) {
            JsonObject good = first(seed.getAsJsonArray("goods"), "id", str(e.getAsJsonObject(), "goodId"));
            int count = number(str(e.getAsJsonObject(), "count"));
            check(good != null && count > 0, "商品信息有误");
            payment = payment.add(good.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
        }
        Order order = new Order();
        order.id = String.format("HS%08d", nextOrder++);
        order.userId = user.id;
        order.remark = str(b, "remark");
        order.payment = payment.setScale(2, RoundingMode.HALF_UP);
        orders.put(order.id, order);
        JsonObject created = new JsonObject();
        created.addProperty("orderId", order.id);
        created.addProperty("payment", order.payment);
        return ok("订单已创建", created);
    }

    private static Reply signIn(User user) {
        String token = hex(16);
        tokens.put(token, user.id);
        JsonObject result = status(true, "登录成功");
        result.addProperty("accessToken", token);
        return ok("登录成功", result);
    }

    /** The signed-in user of this request; without one the request ends with HTTP 401. */
    private static User signedIn(Request r) {
        String header = r.header("Authorization");
        Integer id = header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (id == null || !users.containsKey(id)) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    /** Null for a request that carries no token at all (a guest); otherwise as signedIn. */
    private static User signedInOrGuest(Request r) {
        return r.header("Authorization").isEmpty() ? null : signedIn(r);
    }

    /** The signed-in user, who must be the user named by the request. */
    private static User own(Request r, int userId) {
        User user = signedIn(r);
        check(user.id == userId, "无权操作该账号");
        return user;
    }

    private static User newUser(String name) {
        User user = new User();
        user.id = nextUserId++;
        user.name = name;
        user.headLogo = "";
        users.put(user.id, user);
        return user;
    }

    private static User findOrCreate(String externalId, String namePrefix) {
        for (User user : users.values()) {
            if (externalId.equals(user.externalId)) {
                return user;
            }
        }
        User user = newUser(namePrefix);
        user.name = namePrefix + user.id;
        user.externalId = externalId;
        return user;
    }

    private static User userByPhoneOrNull(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private static User userByPhone(String phone) {
        User user = userByPhoneOrNull(phone);
        if (user == null) {
            throw new IllegalArgumentException("no account for " + phone);
        }
        return user;
    }

    private static JsonObject userModel(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("name", user.name);
        info.addProperty("headLogo", user.headLogo);
        JsonObject model = new JsonObject();
        model.add("user", info);
        model.addProperty("is_allow", user.paid ? 1 : 2);
        return model;
    }

    private static void checkSexAndShape(String sex, String shape) {
        check(("0".equals(sex) || "1".equals(sex)) && seed.getAsJsonObject("faceShapes").has(shape), "性别或脸型有误");
    }

    private static FaceReader readFace(String base64) {
        try {
            return FaceReader.read(Base64.getMimeDecoder().decode(base64));
        } catch (IOException | IllegalArgumentException e) {
            throw new Refused("图片无法识别");
        }
    }

    /** The traits of a face named in fields (a comma-separated list). */
    private static JsonObject faceJson(FaceReader face, String fields) {
        List<String> wanted = Arrays.asList(fields.split(","));
        JsonObject found = new JsonObject();
        if (wanted.contains("age")) {
            found.addProperty("age", face.age);
        }
        if (wanted.contains("beauty")) {
            found.addProperty("beauty", face.beauty);
        }
        if (wanted.contains("gender")) {
            found.add("gender", type(face.gender));
        }
        if (wanted.contains("face_shape")) {
            found.add("face_shape", type(face.shape));
        }
        return found;
    }

    private static JsonObject type(String type) {
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        return bean;
    }

    private static JsonObject record(String kind, JsonObject entry) {
        List<JsonObject> list = records.computeIfAbsent(kind, k -> new ArrayList<>());
        entry.addProperty("id", list.size() + 1);
        entry.addProperty("time", System.currentTimeMillis());
        list.add(entry);
        return entry;
    }

    private static JsonObject first(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items that are not the top item, of one moid when moid is given. */
    private static List<JsonObject> notTop(JsonArray array, String key, String value) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject item = e.getAsJsonObject();
            if (!"true".equals(str(item, "top")) && (value.isEmpty() || value.equals(str(item, key)))) {
                items.add(item);
            }
        }
        return items;
    }

    /** Page "page" (from 1) of "rows" items, as {items, totalCount}. */
    private static JsonObject page(List<JsonObject> items, Request r) {
        int rows = Math.max(1, number(r.query("rows")));
        int from = Math.min(items.size(), (Math.max(1, number(r.query("page"))) - 1) * rows);
        JsonObject page = list(gson.toJsonTree(items.subList(from, Math.min(items.size(), from + rows))).getAsJsonArray());
        page.addProperty("totalCount", items.size());
        return page;
    }

    private static JsonObject pick(List<String> pool, int count) {
        Collections.shuffle(pool, random);
        return list(gson.toJsonTree(pool.subList(0, Math.min(count, pool.size()))).getAsJsonArray());
    }

    private static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        return list;
    }

    private static JsonObject status(boolean success, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("success", success);
        status.addProperty("message", message);
        return status;
    }

    private static JsonObject envelope(boolean success, String message, Object result) {
        JsonObject body = status(success, message);
        body.add("result", gson.toJsonTree(result));
        return body;
    }

    private static Reply ok(String message, Object result) {
        return json(200, envelope(true, message, result));
    }

    private static Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json;charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new Refused(message);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Refused("参数有误：" + s);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02X", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request, read whole. */
    private static final class Request {
        final String method;
        final String path;
        final byte[] body;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().substring(1);
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            InputStream in = exchange.getRequestBody();
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            body = bytes.toByteArray();
        }

        String query(String key) {
            String value = query.get(key);
            return value == null ? "" : value;
        }

        String header(String key) {
            String value = exchange.getRequestHeaders().getFirst(key);
            return value == null ? "" : value;
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refused("请求格式有误");
            }
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A request the back-end turns down, with the message it answers. */
    private static final class Refused extends RuntimeException {
        final int status;

        Refused(String message) {
            this(200, message);
        }

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class User {
        int id;
        String phone;
        String password;
        String name;
        String headLogo;
        /** "qq:openId" or "wechat:code" for accounts made by QQ or WeChat sign-in. */
        String externalId;
        boolean paid;
    }

    private static final class Order {
        String id;
        int userId;
        String remark;
        BigDecimal payment;
    }
}
