package com.weltario.cooler.utils.http;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okio.Buffer;

/**
 * Request signing, in the form of BCE auth v1 (the server checks it the same way):
 * <pre>
 * authStringPrefix = "bce-auth-v1/" + accessKeyId + "/" + timestamp + "/" + EXPIRATION_SECONDS
 * canonicalRequest = METHOD + "\n" + path + "\n" + canonicalQuery + "\n" + canonicalHeaders
 *   canonicalQuery   = the query's "name=value" pairs as sent, sorted, joined by "&amp;" ("" for none)
 *   canonicalHeaders = the signed headers as "name:value", sorted by name, joined by "\n"
 * signingKey       = hex(HMAC-SHA256(secret, authStringPrefix))
 * signature        = hex(HMAC-SHA256(signingKey, canonicalRequest))
 * Authorization    = authStringPrefix + "/" + signedHeaders (names joined by ";") + "/" + signature
 * </pre>
 * The timestamp is in seconds since the epoch, and the secret is the session AES key.
 */
public class HttpUtils {

    public static final String AUTH_VERSION = "bce-auth-v1";
    public static final int EXPIRATION_SECONDS = 1800;

    public static String get128MD5ToBase64(Buffer buffer) {
        return buffer.md5().base64();
    }

    public static String getAuthStringPrefix(String accessKeyId, String timestamp) {
        return AUTH_VERSION + "/" + accessKeyId + "/" + timestamp + "/" + EXPIRATION_SECONDS;
    }

    /**
     * host, content-length and content-md5 (left out when there is no body to hash).
     */
    public static SortedMap<String, String> getHeaderParameters(String host, String contentLength, String contentMd5) {
        SortedMap<String, String> headers = new TreeMap<>();
        headers.put("host", host);
        headers.put("content-length", contentLength);
        if (contentMd5 != null && !contentMd5.isEmpty()) {
            headers.put("content-md5", contentMd5);
        }
        return headers;
    }

    public static String getSignedHeaders(SortedMap<String, String> headers) {
        return String.join(";", headers.keySet());
    }

    public static String getCanonicalRequest(String method, String path, String query, SortedMap<String, String> headers) {
        String[] params = query == null || query.isEmpty() ? new String[0] : query.split("&");
        Arrays.sort(params);
        StringBuilder canonicalHeaders = new StringBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (canonicalHeaders.length() > 0) {
                canonicalHeaders.append("\n");
            }
            canonicalHeaders.append(header.getKey()).append(":").append(header.getValue().trim());
        }
        return method + "\n" + path + "\n" + String.join("&", params) + "\n" + canonicalHeaders;
    }

    public static String getSigningKey(String authStringPrefix, String secret) {
        return hmacSha256Hex(secret, authStringPrefix);
    }

    public static String getSignature(String canonicalRequest, String signingKey) {
        return hmacSha256Hex(signingKey, canonicalRequest);
    }

    public static String getAuthString(String authStringPrefix, String signedHeaders, String signature) {
        return authStringPrefix + "/" + signedHeaders + "/" + signature;
    }

    public static void addRequestHeader(Request.Builder builder, SortedMap<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
    }

    private static String hmacSha256Hex(String key, String data) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The first init call is signed before any session key exists. HMAC pads its key with
            // zero bytes, so a single zero byte gives the empty key's HMAC, which SecretKeySpec
            // would refuse.
            mac.init(new SecretKeySpec(keyBytes.length == 0 ? new byte[1] : keyBytes, "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
