// Stand-in for the app's backend (no such server can be had): the Aliyun OSS endpoint the real OSS SDK uploads feedback images to (V1 signature, STS token).
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The OSS endpoint of the feedback images: STS credentials handed out by customer/getOssSTS,
 * PUT of an object signed with them (OSS signature V1 and x-oss-security-token), and public GET.
 * One bucket is served, addressed in the ways the OSS SDK uses: bucket.host/key, host/bucket/key
 * (path style, the SDK's choice for IP and loopback hosts) or host/key (a CNAME of the bucket).
 * <p>
 * It answers on its own port over plain HTTP/1.1, one request per connection: the SDK reads the
 * "ETag" and "x-oss-request-id" headers by their exact case, which com.sun.net.httpserver rewrites
 * ("Etag", "X-oss-request-id").
 */
final class Oss {

    private static final long STS_SECONDS = 3600;

    private static final class Credential {
        final String secret;
        final String token;
        final long expiresAt;

        Credential(String secret, String token, long expiresAt) {
            this.secret = secret;
            this.token = token;
            this.expiresAt = expiresAt;
        }
    }

    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;
        final String etag;

        StoredObject(byte[] bytes, String contentType, String etag) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    private static final class Answer {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Answer(int status) {
            this.status = status;
        }
    }

    private final String bucket;
    private final Protocol protocol;
    private final ServerSocket socket;
    private final Map<String, Credential> credentials = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();

    Oss(String bucket, Protocol protocol, int port, ExecutorService executor) throws IOException {
        this.bucket = bucket;
        this.protocol = protocol;
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        executor.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    executor.execute(() -> serve(connection));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() throws IOException {
        socket.close();
    }

    synchronized Map<String, Object> issueCredential() {
        String accessKeyId = "STS." + protocol.randomKey(24);
        Credential credential = new Credential(protocol.randomKey(32), protocol.randomKey(64), System.currentTimeMillis() + STS_SECONDS * 1000);
        credentials.put(accessKeyId, credential);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessKeyId", accessKeyId);
        data.put("accessKeySecret", credential.secret);
        data.put("securityToken", credential.token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        data.put("expiration", iso.format(new Date(credential.expiresAt)));
        return data;
    }

    synchronized byte[] object(String key) {
        StoredObject object = objects.get(key);
        return object == null ? null : object.bytes;
    }

    private void serve(Socket connection) {
        try (Socket c = connection) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] requestLine = line(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            Answer answer = answer(requestLine[0], URI.create(requestLine[1]).getPath(), headers, body);
            OutputStream out = c.getOutputStream();
            StringBuilder head = new StringBuilder("HTTP/1.1 " + answer.status + " " + (answer.status == 200 ? "OK" : "Error") + "\r\n");
            answer.headers.put("Content-Length", String.valueOf(answer.body.length));
            answer.headers.put("Connection", "close");
            for (Map.Entry<String, String> header : answer.headers.entrySet()) {
                head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(answer.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a broken request or connection: nothing to answer
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private Answer answer(String method, String path, Map<String, String> headers, byte[] body) {
        String requestId = protocol.randomKey(24).toUpperCase(Locale.ROOT);
        String host = headers.getOrDefault("Host", "").replaceFirst(":\\d+$", "");
        String key = host.startsWith(bucket + ".") || !path.startsWith("/" + bucket + "/") ? path.substring(1) : path.substring(bucket.length() + 2);
        Answer answer;
        if ("PUT".equals(method)) {
            answer = put(key, headers, body, requestId);
        } else if ("GET".equals(method)) {
            StoredObject object;
            synchronized (this) {
                object = objects.get(key);
            }
            // GET needs no signature here: any stored key is served to anyone. OSS requires a
            // signed request unless the bucket or object allows public read.
            if (object == null) {
                answer = error(404, "NoSuchKey", "The specified key does not exist.", requestId);
            } else {
                answer = new Answer(200);
                answer.headers.put("Content-Type", object.contentType);
                answer.headers.put("ETag", object.etag);
                answer.body = object.bytes;
            }
        } else {
            // Every method other than PUT and GET gets 405 here, including HEAD and DELETE. OSS
            // supports both of those on objects.
            answer = error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
        }
        answer.headers.put("x-oss-request-id", requestId);
        return answer;
    }

    private Answer put(String key, Map<String, String> headers, byte[] body, String requestId) {
        String authorization = headers.getOrDefault("Authorization", "");
        int colon = authorization.lastIndexOf(':');
        if (!authorization.startsWith("OSS ") || colon < 0) {
            return error(403, "AccessDenied", "Anonymous access is forbidden for this operation.", requestId);
        }
        Credential credential;
        synchronized (this) {
            credential = credentials.get(authorization.substring(4, colon));
        }
        if (credential == null) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.", requestId);
        }
        if (System.currentTimeMillis() > credential.expiresAt) {
            return error(403, "SecurityTokenExpired", "The security token you provided has expired.", requestId);
        }
        if (!credential.token.equals(headers.get("x-oss-security-token"))) {
            return error(403, "InvalidSecurityToken", "The security token you provided is invalid.", requestId);
        }
        // The Date header only goes into the string to sign and is never compared with the clock,
        // so an old signed request still passes. OSS refuses a request whose time is more than 15
        // minutes off with RequestTimeTooSkewed.
        StringBuilder stringToSign = new StringBuilder("PUT\n")
                .append(headers.getOrDefault("Content-MD5", "")).append('\n')
                .append(headers.getOrDefault("Content-Type", "")).append('\n')
                .append(headers.getOrDefault("Date", "")).append('\n');
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, header.getValue());
            }
        }
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            stringToSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        // The signed resource here is only /bucket/key, because serve keeps just the path and
        // drops the query. OSS V1 also appends subresources from the query string, such as ?acl,
        // to the canonicalized resource.
        stringToSign.append('/').append(bucket).append('/').append(key);
        if (!MessageDigest.isEqual(hmacSha1(credential.secret, stringToSign.toString()).getBytes(StandardCharsets.UTF_8),
                authorization.substring(colon + 1).getBytes(StandardCharsets.UTF_8))) {
            return error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.", requestId);
        }
        String md5 = Protocol.md5Base64(body);
        if (headers.containsKey("Content-MD5") && !headers.get("Content-MD5").equals(md5)) {
            return error(400, "InvalidDigest", "The Content-MD5 you specified is not valid.", requestId);
        }
        StringBuilder etag = new StringBuilder("\"");
        for (byte b : Base64.getDecoder().decode(md5)) {
            etag.append(String.format("%02X", b & 0xff));
        }
        etag.append('"');
        synchronized (this) {
            objects.put(key, new StoredObject(body, headers.getOrDefault("Content-Type", "application/octet-stream"), etag.toString()));
        }
        Answer answer = new Answer(200);
        answer.headers.put("ETag", etag.toString());
        return answer;
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Answer error(int status, String code, String message, String requestId) {
        Answer answer = new Answer(status);
        answer.headers.put("Content-Type", "application/xml");
        answer.body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>" + bucket + "</HostId>\n</Error>\n")
                .getBytes(StandardCharsets.UTF_8);
        return answer;
    }
}
