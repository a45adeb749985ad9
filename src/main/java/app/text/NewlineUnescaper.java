package app.text;

import android.text.TextUtils;

public class NewlineUnescaper {
  /**
   * Replace the escaped "\n" by real new line terminator.
   * */
  public static String unescapeNewlines(String string) {
    // Null and empty input are returned as they are, without replacement.
    if (!TextUtils.isEmpty(string)) {
      return string.replace("\\n", "\n");
    } else {
      return string;
    }
  }
}
