/*
 * Holds a pay result map and, once parse has run, its resultStatus entry; before parse, or when
 * the map is null, getResultStatus returns null.
 */
package app.pay;

import java.util.Map;

/**
 * The result map of PayTask.payV2 (its "resultStatus").
 */
public class PayResult {

  private final Map<String, String> rawResult;
  private String resultStatus;

  public PayResult(Map<String, String> rawResult) {
    this.rawResult = rawResult;
  }

  public void parse() {
    if (rawResult == null) {
      return;
    }
    resultStatus = rawResult.get("resultStatus");
  }

  public String getResultStatus() {
    return resultStatus;
  }
}
