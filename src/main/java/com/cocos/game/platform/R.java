package com.cocos.game.platform;

/** Wrapper class for application resources */
public final class R {

  public static final class drawable {

    public static final int img_start_game_1 = 2131233014;

    public static final int img_start_game_2 = 2131233015;

    public static final int img_start_game_3 = 2131233016;

    public static final int img_start_game_4 = 2131233017;

    public static final int img_start_game_5 = 2131233018;

    public static final int img_start_game_6 = 2131233019;

    public static final int img_start_game_7 = 2131233020;

    public static final int img_start_game_8 = 2131233021;

    public static final int img_start_game_bg = 2131233022;

    public static final int vs_start_game_loading = 2131233875;
  }

  public static final class id {

    public static final int iv_loading = 2131297284;

    public static final int pb_loading = 2131297789;

    public static final int tv_tips = 2131299258;
  }

  public static final class layout {

    public static final int vs_game_loading_view = 2131493698;
  }

  public static final class xml {

    public static final int gdt_file_path = 2132017153;
  }
}
