/*
 * Formats a money string with thousands grouping and an optional leading ￥, while keeping partly
 * typed input such as a trailing dot or trailing zeros intact.
 */
package app.text;

import android.text.TextUtils;

import com.edu.framework.util.LogUtils;

import java.text.DecimalFormat;

public class MoneyFormat {
  private static String YEN_SYMBOL = "￥";

  private static DecimalFormat FORMATTER = new DecimalFormat("###,###,###,###,###.##########");

  public static String formatMoney(String money) {
    if (TextUtils.isEmpty(money)) {
      return "";
    }

    if (money.equals(YEN_SYMBOL)) {
      return YEN_SYMBOL;
    }

    boolean hasYen = false;
    if (money.startsWith(YEN_SYMBOL)) {
      money = money.substring(1);
      hasYen = true;
    }

    try {
      // Each branch preserves typed text: "1234." becomes "1,234."; "12.00" recurses through
      // "12.0" and "12." and gets its zeros back as "12.00"; a value with exactly three decimals,
      // such as "1234.567", is returned without grouping.
      if (money.contains(".") && money.lastIndexOf(".") == money.length() - 4) {
        // exactly three decimal places: left unformatted
      } else if (money.lastIndexOf(".") == money.length() - 1) {
        money = FORMATTER.format(Double.parseDouble(money)) + ".";
      } else if (money.contains(".") && money.lastIndexOf("0") == money.length() - 1) {
        money = formatMoney(money.substring(0, money.length() - 1)) + "0";
      } else {
        money = FORMATTER.format(Double.parseDouble(money));
      }
    } catch (NumberFormatException e) {
      // Text that does not parse, such as "1,234", is logged and returned unchanged, with the ￥
      // restored if it was present.
      LogUtils.logException(e);
    }

    if (hasYen && !money.startsWith(YEN_SYMBOL)) {
      money = YEN_SYMBOL + money;
    }

    return money;
  }
}
