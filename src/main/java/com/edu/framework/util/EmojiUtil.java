package com.edu.framework.util;

/**
 * Tells emoji apart from text: code points outside the characters a text field takes (symbols, pictographs,
 * variation selectors, joiners).
 */
public class EmojiUtil {

    public static boolean containsEmoji(CharSequence source) {
        if (source == null) {
            return false;
        }
        String text = source.toString();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D || cp == 0x20E3;
    }
}
