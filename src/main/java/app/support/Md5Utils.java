/*
 * Computes MD5 hashes of strings as upper-case hex text. md5 hashes UTF-8 bytes and returns the
 * full 32 characters, while md5Digest can also return the middle 16 characters.
 */
package app.support;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Utils {

    /* Used to get the hexadecimal display of hash */
    public static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Reads exactly the first 16 bytes, the length of an MD5 digest, and writes two hex characters
     * per byte.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            int j = bytes[i];
            // Maps a signed byte to 0..255. For example, -1 becomes 255, which is written as "FF".
            if (j < 0) {
                j += 256;
            }
            // High 4 bits
            sb.append(HEX_DIGITS[j >>> 4]);
            // Low 4 bits
            sb.append(HEX_DIGITS[j % 16]);
        }
        return sb.toString();
    }

    /**
     * Returns "" for null or empty input. A length of 16 gives hex characters 8 to 23, and any
     * other length gives all 32. An exception such as an unsupported charset is swallowed, and
     * null is returned.
     */
    public static String md5Digest(String input, String charSet,int length) {
        if (TextUtils.isEmpty(input)){
            return "";
        }
        String resultString = null;
        try {
            // The algorithm name can be overridden by the system property "MD5.algorithm" and
            // defaults to "MD5".
            MessageDigest md = MessageDigest.getInstance(System.getProperty("MD5.algorithm","MD5"));
            if (length == 16) {
                resultString = bytesToHex(md.digest(input.getBytes(charSet))).substring(8,24);
            } else {
                resultString = bytesToHex(md.digest(input.getBytes(charSet)));
            }
        }catch (Exception e){}
        return resultString;
    }

    public static String md5(String input) {
        String resultString = md5Digest(input,"UTF-8",32);
        return resultString;
    }

}
