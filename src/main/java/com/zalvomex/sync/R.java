package com.zalvomex.sync;

public final class R {
  private R() {
  }

  public static final class color {
    public static int colorFree = 0x7f050039;

    public static int colorReleasedSoon = 0x7f050042;

    public static int colorReserved = 0x7f050043;

    private color() {
    }
  }
}
