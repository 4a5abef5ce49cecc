package com.zalvomex.feature.view_schedule;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int arrow_left_active = 0x7f070050;

    public static int arrow_left_disabled = 0x7f070051;

    public static int arrow_right_active = 0x7f070052;

    public static int arrow_right_disabled = 0x7f070053;

    public static int button_prev_active = 0x7f070062;

    public static int button_prev_disabled = 0x7f070063;

    public static int edit_icon_48 = 0x7f070082;

    public static int edit_icon_48_disabled = 0x7f070083;

    public static int schedule_icon_48 = 0x7f0700e9;

    public static int schedule_icon_48_disabled = 0x7f0700ea;

    private drawable() {
    }
  }

  public static final class string {
    public static int feature_view_schedule_title = 0x7f1000bd;

    private string() {
    }
  }
}
