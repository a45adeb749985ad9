/*
 * Compares and searches text loosely, ignoring spaces and newlines. isEquivalent also treats the
 * listed full-width and half-width symbols as the same, while the contains methods fold only the
 * full-width comma.
 */
package app.text;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TextMatcher {
  /**
   * No value in this map is also a key, so the replacements cannot chain, and the HashMap's
   * unordered iteration does not change the result.
   */
  private static Map<String, String> SYMBOL_MAP = new HashMap<>();

  static {
    SYMBOL_MAP.put("￥", "¥");
    SYMBOL_MAP.put("（", "(");
    SYMBOL_MAP.put("）", ")");
    SYMBOL_MAP.put("－", "-");
    SYMBOL_MAP.put("％", "%");
    SYMBOL_MAP.put("．", ".");
    SYMBOL_MAP.put("＊", "*");
    SYMBOL_MAP.put("｡", "。");
    SYMBOL_MAP.put("_", "＿");
  }

  public static boolean isEquivalent(String a, String b) {
    if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) {
      return true;
    }

    if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
      return false;
    }

    a = a.replace(" ", "").replace("\n", "");
    b = b.replace(" ", "").replace("\n", "");
    // Checked again after stripping: " " against "\n" both become empty and compare equal, while "
    // " against "a" returns false.
    if (!TextUtils.isEmpty(b) && !TextUtils.isEmpty(a)) {
      if (a.equals(b)) {
        return true;
      } else {
        for (String symbol : SYMBOL_MAP.keySet()) {
          a = a.replace(symbol, SYMBOL_MAP.get(symbol));
          b = b.replace(symbol, SYMBOL_MAP.get(symbol));
        }

        a = identity(a);
        b = identity(b);
        return a.equals(b);
      }
    } else {
      return TextUtils.isEmpty(b) && TextUtils.isEmpty(a);
    }
  }

  public static boolean containsText(String find, String origin) {
    find = find.replaceAll("，", ",");
    origin = origin.replaceAll("，", ",");
    find = find.replaceAll(" ", "");
    origin = origin.replaceAll(" ", "");
    find = find.replaceAll("\n", "");
    origin = origin.replaceAll("\n", "");
    return origin.contains(find);
  }

  public static boolean containsAnyOf(String find, String origin) {
    origin = origin.replaceAll("，", ",");
    origin = origin.replaceAll(" ", "");
    origin = origin.replaceAll("\n", "");

    boolean hasText;
    // With a slash, find is split into alternatives, and the first one found in origin returns
    // true. The alternatives are not cleaned of spaces or full-width commas, and an empty
    // alternative, as in "/x", matches any origin.
    if (find.contains("/")) {
      String[] finds = find.split("/");
      hasText = false;

      for (String item : finds) {
        hasText = origin.contains(item);
        if (hasText) {
          return hasText;
        }
      }

      return hasText;
    } else {
      find = find.replaceAll("，", ",");
      find = find.replaceAll(" ", "");
      find = find.replaceAll("\n", "");
      return origin.contains(find);
    }
  }

  public static String identity(String string) {
    return string;
  }
}
