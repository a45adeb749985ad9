/*
 * Holds drawable resource ids as int constants; img_settlement_e and img_settlement_s are set in
 * the static block, so they are not compile-time constants and code that uses them reads them at
 * run time.
 */
package com.edu.voucher;

public final class DrawableRes {
  public static final int grid_camera = 2131623963;

  public static final int ic_appicon = 2131623964;

  public static final int ic_launcher = 2131623997;

  public static final int ic_launcher_round = 2131623998;

  public static final int ic_practice_task = 2131624005;

  public static final int ic_study_task = 2131624013;

  public static final int img_settlement_e;

  public static final int img_settlement_s;

  public static final int img_voucher_practice = 2131624031;

  static {
    img_settlement_e = 2131624029;
    img_settlement_s = 2131624030;
  }
}
