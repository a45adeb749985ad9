package com.edu.framework.util;

import java.util.regex.Pattern;

/**
 * Mobile number checks: 11 digits starting with 1 and a digit 3 to 9.
 */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone == null ? null : phone.trim());
    }
}
