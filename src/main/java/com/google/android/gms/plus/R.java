package com.google.android.gms.plus;

public final class R {

  private R() {}

  public static final class drawable {

    private drawable() {}

    public static final int ic_plusone_medium_off_client = 0x7f080186;

    public static final int ic_plusone_small_off_client = 0x7f080187;

    public static final int ic_plusone_standard_off_client = 0x7f080188;

    public static final int ic_plusone_tall_off_client = 0x7f080189;
  }
}
