/*
 * Checks a whole string against the mobile pattern; null, spaces or a leading country code give
 * false.
 */
package cn.valbefen.androidlib.utils;

import java.util.regex.Pattern;

public class PhoneNumberUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 13-19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
