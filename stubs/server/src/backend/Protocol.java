// Stand-in for the app's backend (no such server can be had): the server side of the app's envelope, request signing and encryption.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server side of the app's envelope and request signing (the app's utils.http classes):
 * <ul>
 * <li>Requests: Authorization = "bce-auth-v1/{ak}/{ts}/{expiration}/{signedHeaders}/{signature}",
 * ak = Base64(RSA(session key, public key)) with "/" written as "-", ts in epoch seconds,
 * signingKey = hex(HMAC-SHA256(session key, prefix)), signature = hex(HMAC-SHA256(signingKey,
 * METHOD\npath\nsorted query\nsorted "name:value" lines of the signed headers)).</li>
 * <li>Answers: {code, msg, data = Base64(IV + AES-CBC(json, K)), aesKey = Base64(RSA(K, private
 * key)), sign = Base64(SHA256withRSA(K))} with a fresh 16-character K.</li>
 * </ul>
 * The key pair was made for this server; the app carries PUBLIC_KEY.
 */
final class Protocol {

    static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtpKB1QTtHGUDxjIaE1l4P6cNQNEO92OuSXQBk14vi5KF5cLEeY145Cog5IwD2mNJGOnwrL1Rxj/Y4uclNZYxCCVmhOCjGxiyeZn/XpSDDhg90hFh+qKhmWCCehcqF+C/CbTGSmmAHJhP8/4qPMndUWeKxUzm+EMOF7HWQB0Lk7Kh9/5UWz952DL3C8n+yPaLMYtfBnAZh7UhnAmVV+4MWh30Oo5rJ+wvyG9elFxBbaaCGLYCRYHL4m7i6E4sAFYwmCft8r/6x6hDbpd380yPnH1HeB55gOB2V9PQZij3dYA6IINc3I35s/jlZpyEzQjToBwotxviwMV/xvJHcmuGZQIDAQAB";

    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQC2koHVBO0cZQPGMhoTWXg/pw1A0Q73Y65JdAGTXi+LkoXlwsR5jXjkKiDkjAPaY0kY6fCsvVHGP9ji5yU1ljEIJWaE4KMbGLJ5mf9elIMOGD3SEWH6oqGZYIJ6FyoX4L8JtMZKaYAcmE/z/io8yd1RZ4rFTOb4Qw4XsdZAHQuTsqH3/lRbP3nYMvcLyf7I9osxi18GcBmHtSGcCZVX7gxaHfQ6jmsn7C/Ib16UXEFtpoIYtgJFgcvibuLoTiwAVjCYJ+3yv/rHqENul3fzTI+cfUd4HnmA4HZX09BmKPd1gDogg1zcjfmz+OVmnITNCNOgHCi3G+LAxX/G8kdya4ZlAgMBAAECggEAHXzSPW6bQV/LWUKUVZW4x0ca6+IYMbrG1pRHAN9QfJGA0NhBVYSVBv0K7P70TFyG3OBEABJf185OIG/G4b3NU4x+321Myr6VbPCDf2orNKaTrY8jLREBWr1stX1yTgL9t/qboD8j8vpix3zAo6rS9SftEOrXzzc9WnRdr2NBkGwenAGHNdvI1sr5twTaecLQssrpPD+GvQXTEO5oDD3SriXERH+sT4tZPUokzumTaymZZqEnOXFJA4/DVgzuTFfzuk7rNA8Rh+a9jsSHVUN0QiuWbv4dDBhfOiw4T5Ao8IgmUOqxOq6m/JvnayobCZvdpazm1ON8iEVc2ULJsrCaAQKBgQDoEgvClpIIM6aglmpr1PEhFBItakn8ubQLNwiTIgiZUowD4RW5gX1Lvj94i2gQm45har1vBSW3FRVWeKbneyY+VztuGAvLhWT/o3rK7NIVrhHAEWMKBcJMlt4d3fGuNxrp4s1ZCXTuj9NRz/bFZyU8J+ZA9qh5QyCP47S2ubN+gQKBgQDJZdwMO4w4hxIqidH7axPj6854UtNBJEiHP5osfqX9Rc/XxVzo6HFWtd5LorCPm9KCVXCcFrmFjp5uL1zdmxGdyu7VQK+l0LTyvJMbs6AMI8a3cXUID2MPEHhC7DwDpXJUKE6SSlVkva1HYRztYYOL0suAoZtndxGGi9Hk2abd5QKBgQDMYvBWjXPJo2vSLQdHNwCzKFEmDGFjIk5uPibgJm46Upgb5oXSnjeymLifuu+JCOdp5q818uuXhgsH4DTm0/AHoZ4mxSjGMxKTjvBbfh08mNTrOqTmM9I+z/SJi2oKDGA4stY1331LigIMIMNucfw6Mc25U0NnoPYxo9MJxx1NgQKBgQCiA4gWaxztKHOLtt0uJUCV/M9W6kI5yCd0bczn+GYtrih6SrHoR31NpPaT3+erT030PSle18Uc1NNMjltlhmaQinzBHs1uVcwK7XpmMYUR3wHv9pyQBFjK+JPWOlY5FLI5U0eJ1bSGWzP3FP+BUw3QwJ2m99qdTCLUGsyaDiF3pQKBgHIwD1m4NYJQi/DEQOuVKt00ndMniMI8vDb2a3JIs5zHPAtaNjcYVRZ6VBNJheTIgURv6ZHNtQTU9SDu2LMzqoGUShykdggdVM8rZAKQzI2LqzVJzxzW9oMgxPzXj8QiQ1ErloULCDLE80ukCtJAe2QNsWpiAndKOv2VOjaREwl+";

    private static final String AUTH_VERSION = "bce-auth-v1";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();

    Protocol() {
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request refused with an envelope code. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Checks the signature of a request against the headers and body it came with and gives the
     * session key it was signed with ("" for the first init call).
     */
    String verify(String authorization, String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body) throws Refusal {
        String[] parts = authorization == null ? new String[0] : authorization.split("/");
        if (parts.length != 6 || !AUTH_VERSION.equals(parts[0])) {
            throw new Refusal(403, "缺少签名");
        }
        String key;
        long timestamp;
        int expiration;
        try {
            key = new String(rsa(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(parts[1].replace('-', '/'))), StandardCharsets.UTF_8);
            timestamp = Long.parseLong(parts[2]);
            expiration = Integer.parseInt(parts[3]);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Refusal(403, "签名无效");
        }
        SortedMap<String, String> signed = new TreeMap<>();
        for (String name : parts[4].split(";")) {
            String value = headers.getOrDefault(name, "");
            signed.put(name, "host".equals(name) ? value.replaceFirst(":\\d+$", "") : value);
        }
        if (!signed.containsKey("host") || body.length > 0 && !signed.containsKey("content-md5")) {
            throw new Refusal(403, "签名头不全");
        }
        if (signed.containsKey("content-md5") && !signed.get("content-md5").equals(md5Base64(body))) {
            throw new Refusal(403, "内容校验失败");
        }
        String prefix = parts[0] + "/" + parts[1] + "/" + parts[2] + "/" + parts[3];
        String expected = hmacHex(hmacHex(key, prefix), canonicalRequest(method, rawPath, rawQuery, signed));
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), parts[5].getBytes(StandardCharsets.UTF_8))) {
            throw new Refusal(403, "签名错误");
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > expiration) {
            throw new Refusal(403, "请求已过期");
        }
        return key;
    }

    static String canonicalRequest(String method, String path, String query, SortedMap<String, String> headers) {
        String[] params = query == null || query.isEmpty() ? new String[0] : query.split("&");
        Arrays.sort(params);
        StringBuilder lines = new StringBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (lines.length() > 0) {
                lines.append("\n");
            }
            lines.append(header.getKey()).append(":").append(header.getValue().trim());
        }
        return method + "\n" + path + "\n" + String.join("&", params) + "\n" + lines;
    }

    /** The success envelope for a JSON payload. */
    Map<String, Object> seal(String json) {
        try {
            String key = randomKey(16);
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] encrypted = aes.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] data = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, data, iv.length, encrypted.length);
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            signature.update(key.getBytes(StandardCharsets.UTF_8));
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", 200);
            envelope.put("msg", "success");
            envelope.put("data", Base64.getEncoder().encodeToString(data));
            envelope.put("aesKey", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, key.getBytes(StandardCharsets.UTF_8))));
            envelope.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
            return envelope;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String randomKey(int length) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < length; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    static String md5Base64(byte[] data) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] rsa(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, privateKey);
        return cipher.doFinal(data);
    }

    private static String hmacHex(String key, String data) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // HMAC pads its key with zero bytes: one zero byte is the empty key of the first init.
            mac.init(new SecretKeySpec(keyBytes.length == 0 ? new byte[1] : keyBytes, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
