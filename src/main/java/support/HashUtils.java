package support;

import java.util.Locale;

import app.support.Md5Utils;

public class HashUtils {

    /**
     * Lowercase hex MD5 of the UTF-8 text, as the app's other request signatures use.
     */
    public static String hash(String input) {
        return Md5Utils.md5(input).toLowerCase(Locale.ROOT);
    }
}
