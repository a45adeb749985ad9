/*
 * Parses an amount text once (trimmed, commas dropped, rounded half-up to cents) and renders it
 * either as plain figures or as capital figures. The capital path splits the value into whole yuan
 * and cents, writes the yuan in four-digit sections joined by section marks, then adds the jiao
 * and fen digits.
 */
package com.edu.billflow.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amount texts of the bills: an amount in figures ("1234.5" becomes "1234.50") and in capital
 * figures ("壹仟贰佰叁拾肆元伍角整"), as the paired blanks "...0006" and "...0005" hold them.
 */
public class BlankTextFormatter {
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /** The amount in figures with two decimals, or "" when the text is no number. */
    public static String formatAmount(String amount) {
        BigDecimal value = parse(amount);
        return value == null ? "" : value.toPlainString();
    }

    /** The amount in capital figures, or "" when the text is no number. */
    public static String format(String amount) {
        return convertAmount(amount);
    }

    /** The amount in capital figures, or "" when the text is no number. */
    public static String convertAmount(String amount) {
        BigDecimal value = parse(amount);
        if (value == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (value.signum() < 0) {
            text.append("负");
            value = value.negate();
        }
        long yuan = value.longValue();
        // Whole yuan and cents are taken apart here: 1234.56 gives yuan 1234 and cents 56, so jiao
        // is 5 and fen is 6.
        int cents = value.subtract(BigDecimal.valueOf(yuan)).movePointRight(2).intValue();
        if (yuan > 0) {
            text.append(integerText(yuan)).append("元");
        }
        int jiao = cents / 10;
        int fen = cents % 10;
        if (cents == 0) {
            text.append(yuan == 0 ? "零元整" : "整");
        } else {
            if (jiao > 0) {
                text.append(DIGITS.charAt(jiao)).append("角");
            } else if (yuan > 0) {
                text.append("零");
            }
            if (fen > 0) {
                text.append(DIGITS.charAt(fen)).append("分");
            } else {
                // A jiao with no fen ends in 整: 1.50 gives 壹元伍角整.
                text.append("整");
            }
        }
        return text.toString();
    }

    private static BigDecimal parse(String amount) {
        if (amount == null) {
            return null;
        }
        try {
            // Commas are removed before parsing, so "1,234.5" reads as 1234.50. Other text that is
            // not a number throws, becomes null, and both public paths turn that into "".
            return new BigDecimal(amount.trim().replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // 12003 -> 壹万贰仟零叁
    private static String integerText(long number) {
        StringBuilder text = new StringBuilder();
        boolean zeroPending = false;
        int section = 0;
        while (number > 0) {
            // Sections are taken from the lowest four digits upward. Each section's text is
            // inserted in front, so the highest section ends up first.
            int part = (int) (number % 10000);
            if (part > 0) {
                StringBuilder partText = new StringBuilder(sectionText(part));
                partText.append(SECTIONS[section]);
                if (zeroPending && text.length() > 0) {
                    // The zero goes after this higher section's mark, because the lower text
                    // follows it: 10005 gives 伍, then 壹万 plus 零, so 壹万零伍.
                    partText.append('零');
                }
                text.insert(0, partText);
                // A section below 1000 has a zero thousands digit, so the next higher section must
                // write a zero before it.
                zeroPending = part < 1000;
            } else {
                // An all-zero section asks for a zero only when lower text already exists.
                // 100000000 therefore gives just 壹亿.
                zeroPending = text.length() > 0;
            }
            number /= 10000;
            section++;
        }
        return text.toString();
    }

    private static String sectionText(int part) {
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            // Digits go from thousands down. A zero is held only once something has been written,
            // so leading and trailing zeros vanish and a run of zeros gives one 零: 1010 gives
            // 壹仟零壹拾.
            int digit = part / (int) Math.pow(10, i) % 10;
            if (digit == 0) {
                zero = text.length() > 0;
            } else {
                if (zero) {
                    text.append('零');
                    zero = false;
                }
                text.append(DIGITS.charAt(digit)).append(UNITS[i]);
            }
        }
        return text.toString();
    }
}
