/*
 * Holds four public int constants; bg_level_map is listed last yet has the lowest value.
 */
package com.edu.review;

public final class RawRes {
  public static final int picture_music = 2131755009;

  public static final int seal_success = 2131755010;

  public static final int zxing_beep = 2131755011;

  public static final int bg_level_map = 2131755008;
}
