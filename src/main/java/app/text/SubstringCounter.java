/*
 * Counts non-overlapping occurrences by cutting the string after each match; "aaaa" with "aa"
 * gives 2, and an empty subString gives 0.
 */
package app.text;

public class SubstringCounter {
  public static int countOccurrences(String string, String subString) {
    int occurrenceCount = 0;
    while (!subString.isEmpty() && string.contains(subString)) {
      ++occurrenceCount;
      int indexOfSubString = string.indexOf(subString);
      if (indexOfSubString >= 0) {
        string = string.substring(indexOfSubString + subString.length());
      }
    }
    return occurrenceCount;
  }
}
