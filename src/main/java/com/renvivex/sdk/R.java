package com.renvivex.sdk;

public final class R {
  private R() {
  }

  public static final class string {
    public static int app_name = 0x7f100023;

    private string() {
    }
  }
}
