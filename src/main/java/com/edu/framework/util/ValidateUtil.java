/*
 * Regex-based input checks. Each method removes characters outside an allowed set and accepts the
 * input only if nothing was removed.
 */
package com.edu.framework.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ValidateUtil {

    /**
     * 判断字符串是否只含数字、字母和常见符号，且同时包含数字和字母
     */
    public static boolean isAlphanumeric(String str) throws PatternSyntaxException {
        //去掉不允许的字符并判断

        String regEx = "[^a-zA-Z0-9`~!@#$%^&*()+=|{}':;',.-_\\\\[\\\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        // Removes each disallowed character, then trims; leading or trailing whitespace is also a
        // change.
        String stripped = Pattern.compile(regEx).matcher(str).replaceAll("").trim();
        // Any change means the input had a character outside the allowed set, so it is rejected
        // before the digit and letter check.
        if (!stripped.equals(str)) {
            return false;
        }
        boolean hasDigit = false;
        boolean hasLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                hasDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {
                hasLetter = true;
            }

        }
        // Both kinds are required: "abc123" passes, while "abc" or "123" fail.
        return hasDigit && hasLetter;
    }

    public static boolean isChineseOrLetter(String s) throws PatternSyntaxException {
        //去掉非字母、非汉字的字符并判断

        String regEx = "[^a-zA-Z\u4E00-\u9FA5]";
        String stripped = Pattern.compile(regEx).matcher(s).replaceAll("").trim();
        // The input passes only if nothing was removed: "ab1" becomes "ab" and fails, while an
        // empty string passes.
        if (stripped.equals(s)) {
            return true;
        }
        return false ;
    }
}
