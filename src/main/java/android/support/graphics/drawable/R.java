package android.support.graphics.drawable;

public final class R {
  public static final class attr {
    public static final int font = 2130903241;
    public static final int fontProviderAuthority = 2130903243;
    public static final int fontProviderCerts = 2130903244;
    public static final int fontProviderFetchStrategy = 2130903245;
    public static final int fontProviderFetchTimeout = 2130903246;
    public static final int fontProviderPackage = 2130903247;
    public static final int fontProviderQuery = 2130903248;
    public static final int fontStyle = 2130903249;
    public static final int fontWeight = 2130903250;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2130968576;
  }
  public static final class color {
    public static final int notification_action_color_filter = 2131034259;
    public static final int notification_icon_bg_color = 2131034260;
    public static final int ripple_material_light = 2131034282;
    public static final int secondary_text_default_material_light = 2131034284;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131099751;
    public static final int compat_button_inset_vertical_material = 2131099752;
    public static final int compat_button_padding_horizontal_material = 2131099753;
    public static final int compat_button_padding_vertical_material = 2131099754;
    public static final int compat_control_corner_material = 2131099755;
    public static final int notification_action_icon_size = 2131099828;
    public static final int notification_action_text_size = 2131099829;
    public static final int notification_big_circle_margin = 2131099830;
    public static final int notification_content_margin_start = 2131099831;
    public static final int notification_large_icon_height = 2131099832;
    public static final int notification_large_icon_width = 2131099833;
    public static final int notification_main_column_padding_top = 2131099834;
    public static final int notification_media_narrow_margin = 2131099835;
    public static final int notification_right_icon_size = 2131099836;
    public static final int notification_right_side_padding_top = 2131099837;
    public static final int notification_small_icon_background_padding = 2131099838;
    public static final int notification_small_icon_size_as_large = 2131099839;
    public static final int notification_subtext_size = 2131099840;
    public static final int notification_top_pad = 2131099841;
    public static final int notification_top_pad_large_text = 2131099842;
  }
  public static final class drawable {
    public static final int notification_action_background = 2131165394;
    public static final int notification_bg = 2131165395;
    public static final int notification_bg_low = 2131165396;
    public static final int notification_bg_low_normal = 2131165397;
    public static final int notification_bg_low_pressed = 2131165398;
    public static final int notification_bg_normal = 2131165399;
    public static final int notification_bg_normal_pressed = 2131165400;
    public static final int notification_icon_background = 2131165401;
    public static final int notification_template_icon_bg = 2131165402;
    public static final int notification_template_icon_low_bg = 2131165403;
    public static final int notification_tile_bg = 2131165404;
    public static final int notify_panel_notification_icon_bg = 2131165405;
  }
  public static final class id {
    public static final int action_container = 2131230746;
    public static final int action_divider = 2131230748;
    public static final int action_image = 2131230751;
    public static final int action_text = 2131230759;
    public static final int actions = 2131230760;
    public static final int async = 2131230796;
    public static final int blocking = 2131230815;
    public static final int chronometer = 2131230867;
    public static final int forever = 2131230998;
    public static final int icon = 2131231083;
    public static final int icon_group = 2131231084;
    public static final int info = 2131231094;
    public static final int italic = 2131231096;
    public static final int line1 = 2131231123;
    public static final int line3 = 2131231124;
    public static final int normal = 2131231185;
    public static final int notification_background = 2131231186;
    public static final int notification_main_column = 2131231187;
    public static final int notification_main_column_container = 2131231188;
    public static final int right_icon = 2131231270;
    public static final int right_side = 2131231271;
    public static final int tag_transition_group = 2131231387;
    public static final int text = 2131231390;
    public static final int text2 = 2131231391;
    public static final int time = 2131231404;
    public static final int title = 2131231408;
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131296266;
  }
  public static final class layout {
    public static final int notification_action = 2131361978;
    public static final int notification_action_tombstone = 2131361979;
    public static final int notification_template_custom_big = 2131361986;
    public static final int notification_template_icon_group = 2131361987;
    public static final int notification_template_part_chronometer = 2131361991;
    public static final int notification_template_part_time = 2131361992;
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131689747;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131755309;
    public static final int TextAppearance_Compat_Notification_Info = 2131755310;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755312;
    public static final int TextAppearance_Compat_Notification_Time = 2131755315;
    public static final int TextAppearance_Compat_Notification_Title = 2131755317;
    public static final int Widget_Compat_NotificationActionContainer = 2131755437;
    public static final int Widget_Compat_NotificationActionText = 2131755438;
  }
  public static final class styleable {
    public static final int[] FontFamily = { 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130903241, 2130903249, 2130903250 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
  }
}
