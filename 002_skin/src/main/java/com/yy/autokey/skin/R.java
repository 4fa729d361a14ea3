package com.yy.autokey.skin;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f040000;
  }

  public static final class color {
    private color() {}

    public static final int BottomNavigationView_itemIconTint = 0x7f010000;

    public static final int black = 0x7f010001;

    public static final int color_BottomNavigationView = 0x7f010002;

    public static final int color_home_hphm = 0x7f010003;

    public static final int color_home_item_text = 0x7f010004;

    public static final int color_title_tv_color = 0x7f010005;

    public static final int purple_200 = 0x7f010006;

    public static final int purple_500 = 0x7f010007;

    public static final int purple_700 = 0x7f010008;

    public static final int ripple_gray = 0x7f010009;

    public static final int teal_200 = 0x7f01000a;

    public static final int teal_700 = 0x7f01000b;

    public static final int transparent = 0x7f01000c;

    public static final int white = 0x7f01000d;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_auto_oper_text_color = 0x7f020000;

    public static final int bg_autoid_top_layout_2 = 0x7f020001;

    public static final int bg_bluetooth_selector = 0x7f020002;

    public static final int bg_btn_find = 0x7f020003;

    public static final int bg_btn_lock = 0x7f020004;

    public static final int bg_btn_open = 0x7f020005;

    public static final int bg_btn_trunk = 0x7f020006;

    public static final int bg_config3_item_selector = 0x7f020007;

    public static final int bg_config_switch_btn_track = 0x7f020008;

    public static final int bg_config_switch_thumb_selector = 0x7f020009;

    public static final int bg_layout_img = 0x7f02000a;

    public static final int bg_shape_mine_item_line = 0x7f02000b;

    public static final int bg_switch_btn_track = 0x7f02000c;

    public static final int bg_switch_thumb_selector = 0x7f02000d;

    public static final int config_item_selector = 0x7f02000e;

    public static final int home_item_selector = 0x7f02000f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int bg_config3_item = 0x7f030000;

    public static final int bg_home_all = 0x7f030001;

    public static final int home_autoid_bar_connect = 0x7f030002;

    public static final int home_autoid_bar_disconnect = 0x7f030003;

    public static final int ic_arrow_right = 0x7f030004;

    public static final int ic_auto_find_normal = 0x7f030005;

    public static final int ic_auto_lock_normal = 0x7f030006;

    public static final int ic_auto_statue_unlock = 0x7f030007;

    public static final int ic_auto_trunk_normal = 0x7f030008;

    public static final int ic_bluetooth_active = 0x7f030009;

    public static final int ic_bluetooth_unconn = 0x7f03000a;

    public static final int ic_switch_thumb_ = 0x7f03000b;

    public static final int ic_switch_thumb_checked = 0x7f03000c;

    public static final int ic_switch_thumb_checked_config = 0x7f03000d;

    public static final int ic_switch_thumb_config = 0x7f03000e;
  }
}
