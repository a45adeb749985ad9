package com.edu.framework.util;

import java.util.regex.Pattern;

/**
 * Text checks: emptiness, and a server address as the settings take it (host or IPv4, optional port and path,
 * optional http(s) scheme).
 */
public class StringUtils {
    private static final Pattern URL = Pattern.compile(
            "^(https?://)?[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*(:\\d{1,5})?(/\\S*)?$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isValidUrl(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }
}
