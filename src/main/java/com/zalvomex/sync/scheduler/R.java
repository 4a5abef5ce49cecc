package com.zalvomex.sync.scheduler;

public final class R {
  private R() {
  }

  public static final class string {
    public static int sync_work_notification_channel_description = 0x7f1001af;

    public static int sync_work_notification_channel_name = 0x7f1001b0;

    public static int sync_work_notification_title = 0x7f1001b1;

    private string() {
    }
  }
}
