// Stand-in for the app's backend (no such server can be had): the HTTP server and the endpoints the app calls, with their in-memory state.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (no such server can be had): the encrypted API under
 * "/api/encrypt/lb/" and the OSS endpoint of the feedback images, each on a loopback port, with
 * state in memory.
 *
 * <pre>
 *   java -cp CLASSES backend.BackendServer [apiPort [ossPort]]     (0 or none: a free port)
 * </pre>
 * The app reaches it through its settings KEY_API_HOST (apiBaseUrl()), KEY_OSS_ENDPOINT
 * (ossEndpoint()), KEY_OSS_BUCKET (bucket()) and KEY_OSS_URL_PREFIX (ossUrlPrefix()).
 */
public final class BackendServer {

    static final String API_PATH = "/api/encrypt/lb/";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Protocol protocol = new Protocol();
    private final Oss oss;
    private final Seed seed;

    /** Session keys handed out by configure/initByMark, with the time they stop being valid. */
    private final Map<String, Long> sessionKeys = new HashMap<>();
    private final List<Map<String, Object>> users = new ArrayList<>();
    private int nextCustomerId = 1000;
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, String[]> weChatCodes;
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> channelInfo = new ArrayList<>();

    private BackendServer(Seed seed, int apiPort, int ossPort) throws IOException {
        this.seed = seed;
        this.oss = new Oss(seed.bucket, protocol, ossPort, executor);
        this.weChatCodes = new HashMap<>(seed.weChatCodes);
        for (String[] user : seed.users) {
            Map<String, Object> created = newUser(user[2]);
            created.put("phone", user[0]);
            created.put("password", md5Hex(user[1]));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), apiPort), 0);
        http.createContext(API_PATH, this::api);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with this seed on free loopback ports. */
    public static BackendServer start(Seed seed) {
        return start(seed, 0, 0);
    }

    /** Starts a server with this seed on the loopback address; port 0 takes a free one. */
    public static BackendServer start(Seed seed, int apiPort, int ossPort) {
        try {
            return new BackendServer(seed, apiPort, ossPort);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            oss.stop();
        } catch (IOException e) {
            // already closed
        }
        executor.shutdownNow();
    }

    public String host() {
        return InetAddress.getLoopbackAddress().getHostName();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's API base URL (its endpoints sit under api/encrypt/lb/). */
    public String apiBaseUrl() {
        return "http://" + host() + ":" + port() + "/";
    }

    /** The OSS endpoint for the OSS SDK. */
    public String ossEndpoint() {
        return "http://" + host() + ":" + oss.port();
    }

    public String bucket() {
        return seed.bucket;
    }

    /** Prefix of an uploaded object's public address (prefix + object key). */
    public String ossUrlPrefix() {
        return ossEndpoint() + "/" + bucket() + "/";
    }

    /** The feedback received so far (customerId, content, imgUrl, model, versionName, createdAt). */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The device bindings received so far (customerId, channel, oaid). */
    public synchronized List<Map<String, Object>> channelInfo() {
        return new ArrayList<>(channelInfo);
    }

    /** The bytes stored under an object key, or null. */
    public byte[] object(String key) {
        return oss.object(key);
    }

    private void api(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getRawPath();
        String endpoint = path.substring(API_PATH.length());
        Map<String, String> headers = new HashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(Locale.ROOT), exchange.getRequestHeaders().getFirst(name));
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        params.putAll(Multipart.parse(headers.get("content-type"), body));
        Object payload;
        Map<String, Object> envelope;
        try {
            String key = protocol.verify(headers.get("authorization"), exchange.getRequestMethod(), path, query, headers, body);
            synchronized (this) {
                if (!"configure/initByMark".equals(endpoint)) {
                    Long validUntil = sessionKeys.get(key);
                    if (validUntil == null || System.currentTimeMillis() > validUntil) {
                        throw new Protocol.Refusal(403, "密钥已过期");
                    }
                }
                payload = call(endpoint, params, headers.get("usertoken"));
            }
            if (payload == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            envelope = protocol.seal(Json.write(payload));
        } catch (Protocol.Refusal refusal) {
            envelope = new LinkedHashMap<>();
            envelope.put("code", refusal.code);
            envelope.put("msg", refusal.getMessage());
        }
        byte[] json = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }

    /** The payload of an endpoint, or null for an endpoint this server does not have. */
    private Object call(String endpoint, Map<String, String> params, String token) throws Protocol.Refusal {
        switch (endpoint) {
            case "configure/initByMark": {
                String key = protocol.randomKey(16);
                long now = System.currentTimeMillis();
                sessionKeys.put(key, now + seed.sessionKeySeconds * 1000);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : seed.configure) {
                    if (!params.containsKey("mark") || item.get("settingMark").equals(params.get("mark"))) {
                        items.add(item);
                    }
                }
                Map<String, Object> init = new LinkedHashMap<>();
                init.put("configure", items);
                init.put("aesKey", key);
                init.put("expiresIn", seed.sessionKeySeconds);
                init.put("timestamp", now / 1000);
                return init;
            }
            case "releasegood/getReleaseGoodListByType": {
                int pageNum;
                int pageSize;
                try {
                    pageNum = Integer.parseInt(params.getOrDefault("pageNum", "1"));
                    pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
                } catch (NumberFormatException e) {
                    throw new Protocol.Refusal(400, "分页参数错误");
                }
                if (pageNum < 1 || pageSize < 1) {
                    throw new Protocol.Refusal(400, "分页参数错误");
                }
                List<Map<String, Object>> matching = new ArrayList<>();
                for (Map<String, Object> good : seed.goods) {
                    if (!params.containsKey("type") || String.valueOf(good.get("type")).equals(params.get("type"))) {
                        matching.add(good);
                    }
                }
                matching.sort((a, b) -> Long.compare((Long) a.get("id"), (Long) b.get("id")));
                int from = Math.min((pageNum - 1) * pageSize, matching.size());
                return new ArrayList<>(matching.subList(from, Math.min(from + pageSize, matching.size())));
            }
            case "customer/customerInfo":
                return profile(requireUser(token));
            case "login": {
                Map<String, Object> user = null;
                for (Map<String, Object> candidate : users) {
                    if (candidate.get("phone") != null && candidate.get("phone").equals(params.get("phone"))) {
                        user = candidate;
                    }
                }
                if (user == null || !String.valueOf(user.get("password")).equalsIgnoreCase(params.getOrDefault("password", ""))) {
                    throw new Protocol.Refusal(400, "手机号或密码错误");
                }
                return login(user);
            }
            case "loginType": {
                String[] account = weChatCodes.remove(params.getOrDefault("code", ""));
                if (account == null) {
                    throw new Protocol.Refusal(400, "微信授权已失效，请重新登录");
                }
                for (Map<String, Object> user : users) {
                    if (account[0].equals(user.get("openid"))) {
                        return login(user);
                    }
                }
                Map<String, Object> user = newUser(account[1]);
                user.put("openid", account[0]);
                return login(user);
            }
            case "feedback/uploadChannelInfo": {
                Map<String, Object> binding = new LinkedHashMap<>();
                Map<String, Object> user = tokens.get(token);
                binding.put("customerId", user == null ? null : user.get("customerId"));
                binding.put("channel", params.get("channel"));
                binding.put("oaid", params.get("oaid"));
                channelInfo.add(binding);
                return binding;
            }
            case "customer/getMemberInfo": {
                Map<String, Object> user = requireUser(token);
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("userId", user.get("customerId"));
                String[] membership = seed.members.get(String.valueOf(user.get("phone")));
                if (membership != null) {
                    member.put("memberTag", membership[0]);
                    member.put("startTime", membership[1]);
                    member.put("expireTime", membership[2]);
                }
                return member;
            }
            case "customer/getOssSTS":
                requireUser(token);
                return oss.issueCredential();
            case "feedback/addFeedback": {
                String content = params.getOrDefault("content", "").trim();
                if (content.isEmpty()) {
                    throw new Protocol.Refusal(400, "反馈内容不能为空");
                }
                Map<String, Object> user = tokens.get(token);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", feedback.size() + 1);
                record.put("customerId", user == null ? null : user.get("customerId"));
                record.put("content", content);
                record.put("imgUrl", params.getOrDefault("imgUrl", ""));
                record.put("model", params.get("model"));
                record.put("versionName", params.get("versionName"));
                record.put("createdAt", now());
                feedback.add(record);
                return record;
            }
            case "customer/cancellation": {
                Map<String, Object> user = requireUser(token);
                users.remove(user);
                tokens.values().removeIf(owner -> owner == user);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("customerId", user.get("customerId"));
                return result;
            }
            default:
                return null;
        }
    }

    private Map<String, Object> newUser(String nickname) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("customerId", nextCustomerId++);
        user.put("nickname", nickname);
        users.add(user);
        return user;
    }

    private Map<String, Object> requireUser(String token) throws Protocol.Refusal {
        Map<String, Object> user = tokens.get(token);
        if (user == null) {
            throw new Protocol.Refusal(401, "登录已失效，请重新登录");
        }
        return user;
    }

    private Map<String, Object> login(Map<String, Object> user) {
        user.put("lastLoginTime", now());
        String token = protocol.randomKey(32);
        tokens.put(token, user);
        Map<String, Object> answer = profile(user);
        answer.put("token", token);
        answer.put("verifyFlag", true);
        return answer;
    }

    /** The user as UserInfo reads it: everything but the password hash and the WeChat openid. */
    private static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>(user);
        profile.remove("password");
        profile.remove("openid");
        return profile;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(Seed.defaults(), args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Backend stand-in running. App settings:");
        System.out.println("  KEY_API_HOST       = " + server.apiBaseUrl());
        System.out.println("  KEY_OSS_ENDPOINT   = " + server.ossEndpoint());
        System.out.println("  KEY_OSS_BUCKET     = " + server.bucket());
        System.out.println("  KEY_OSS_URL_PREFIX = " + server.ossUrlPrefix());
        System.out.println("Seeded login: 13800138000 / 123456; WeChat code: wx-code-1. Ctrl-C stops it.");
    }
}
