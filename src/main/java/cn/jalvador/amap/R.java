package cn.jalvador.amap;

public final class R
{
  public static final class anim
  {
    public static final int progress_anim = 2130772004;
  }

  public static final class attr
  {
    public static final int coordinatorLayoutStyle = 2130903183;
    public static final int fastScrollEnabled = 2130903235;
    public static final int fastScrollHorizontalThumbDrawable = 2130903236;
    public static final int fastScrollHorizontalTrackDrawable = 2130903237;
    public static final int fastScrollVerticalThumbDrawable = 2130903238;
    public static final int fastScrollVerticalTrackDrawable = 2130903239;
    public static final int font = 2130903241;
    public static final int fontProviderAuthority = 2130903243;
    public static final int fontProviderCerts = 2130903244;
    public static final int fontProviderFetchStrategy = 2130903245;
    public static final int fontProviderFetchTimeout = 2130903246;
    public static final int fontProviderPackage = 2130903247;
    public static final int fontProviderQuery = 2130903248;
    public static final int fontStyle = 2130903249;
    public static final int fontWeight = 2130903250;
    public static final int keylines = 2130903284;
    public static final int layoutManager = 2130903286;
    public static final int layout_anchor = 2130903287;
    public static final int layout_anchorGravity = 2130903288;
    public static final int layout_behavior = 2130903289;
    public static final int layout_dodgeInsetEdges = 2130903333;
    public static final int layout_insetEdge = 2130903342;
    public static final int layout_keyline = 2130903343;
    public static final int loadMoreEnabled = 2130903358;
    public static final int loadMoreFooterLayout = 2130903359;
    public static final int refreshEnabled = 2130903418;
    public static final int refreshFinalMoveOffset = 2130903419;
    public static final int refreshHeaderLayout = 2130903420;
    public static final int reverseLayout = 2130903433;
    public static final int spanCount = 2130903459;
    public static final int stackFromEnd = 2130903465;
    public static final int statusBarBackground = 2130903470;
  }

  public static final class bool
  {
    public static final int abc_action_bar_embed_tabs = 2130968576;
  }

  public static final class color
  {
    public static final int black = 2131034167;
    public static final int colorAccent = 2131034186;
    public static final int colorPrimary = 2131034187;
    public static final int colorPrimaryDark = 2131034188;
    public static final int gary = 2131034238;
    public static final int notification_action_color_filter = 2131034259;
    public static final int notification_icon_bg_color = 2131034260;
    public static final int ripple_material_light = 2131034282;
    public static final int secondary_text_default_material_light = 2131034284;
    public static final int transparent = 2131034304;
    public static final int white = 2131034306;
  }

  public static final class dimen
  {
    public static final int activity_horizontal_margin = 2131099723;
    public static final int activity_vertical_margin = 2131099724;
    public static final int compat_button_inset_horizontal_material = 2131099751;
    public static final int compat_button_inset_vertical_material = 2131099752;
    public static final int compat_button_padding_horizontal_material = 2131099753;
    public static final int compat_button_padding_vertical_material = 2131099754;
    public static final int compat_control_corner_material = 2131099755;
    public static final int fastscroll_default_thickness = 2131099803;
    public static final int fastscroll_margin = 2131099804;
    public static final int fastscroll_minimum_range = 2131099805;
    public static final int header_footer_left_right_padding = 2131099807;
    public static final int header_footer_top_bottom_padding = 2131099808;
    public static final int indicator_corner_radius = 2131099817;
    public static final int indicator_internal_padding = 2131099818;
    public static final int indicator_right_padding = 2131099819;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099821;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099822;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099823;
    public static final int load_more_footer_height_classic = 2131099825;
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
    public static final int refresh_header_height_twitter = 2131099848;
  }

  public static final class drawable
  {
    public static final int et_search_bg = 2131165336;
    public static final int go_back_current_loaction = 2131165366;
    public static final int go_back_current_location = 2131165367;
    public static final int gps_point = 2131165368;
    public static final int ic_launcher = 2131165374;
    public static final int ico_hub_loading = 2131165381;
    public static final int input_text_bg = 2131165385;
    public static final int is_current_location = 2131165386;
    public static final int item_selector = 2131165387;
    public static final int loading_dialog = 2131165390;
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
    public static final int poi_marker_pressed = 2131165406;
    public static final int point3 = 2131165407;
    public static final int purple_pin = 2131165410;
    public static final int refresh_rate = 2131165432;
    public static final int refresh_rotal = 2131165433;
    public static final int search = 2131165437;
    public static final int search_input = 2131165438;
    public static final int select_receiver_address = 2131165439;
    public static final int whiteborder = 2131165490;
  }

  public static final class integer
  {
    public static final int status_bar_notification_info_maxnum = 2131296266;
  }

  public static final class layout
  {
    public static final int activity_location = 2131361835;
    public static final int dialog_loading = 2131361917;
    public static final int footer = 2131361926;
    public static final int layout_irecyclerview_load_more_footer = 2131361968;
    public static final int layout_irecyclerview_load_more_footer_error_view = 2131361969;
    public static final int layout_irecyclerview_load_more_footer_loading_view = 2131361970;
    public static final int layout_irecyclerview_load_more_footer_the_end_view = 2131361971;
    public static final int layout_irecyclerview_load_more_footer_view = 2131361972;
    public static final int layout_irecyclerview_refresh_header = 2131361973;
    public static final int layout_irecyclerview_refresh_header_view = 2131361974;
    public static final int layout_twitter_header = 2131361975;
    public static final int notification_action = 2131361978;
    public static final int notification_action_tombstone = 2131361979;
    public static final int notification_template_custom_big = 2131361986;
    public static final int notification_template_icon_group = 2131361987;
    public static final int notification_template_part_chronometer = 2131361991;
    public static final int notification_template_part_time = 2131361992;
    public static final int pois_item = 2131362001;
  }

  public static final class string
  {
    public static final int app_name = 2131689544;
    public static final int loading = 2131689645;
    public static final int no_result = 2131689658;
    public static final int pull_to_refresh_pull_label = 2131689681;
    public static final int pull_to_refresh_refreshing_label = 2131689682;
    public static final int pull_to_refresh_release_label = 2131689683;
    public static final int status_bar_notification_info_overflow = 2131689747;
  }

  public static final class style
  {
    public static final int Loading_Dialog = 2131755228;
    public static final int TextAppearance_Compat_Notification = 2131755309;
    public static final int TextAppearance_Compat_Notification_Info = 2131755310;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755312;
    public static final int TextAppearance_Compat_Notification_Time = 2131755315;
    public static final int TextAppearance_Compat_Notification_Title = 2131755317;
    public static final int Widget_Compat_NotificationActionContainer = 2131755437;
    public static final int Widget_Compat_NotificationActionText = 2131755438;
    public static final int Widget_Support_CoordinatorLayout = 2131755450;
  }

  public static final class styleable
  {
    public static final int[] CoordinatorLayout = { 2130903284, 2130903470 };
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    public static final int[] CoordinatorLayout_Layout = { 16842931, 2130903287, 2130903288, 2130903289, 2130903333, 2130903342, 2130903343 };
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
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
    public static final int[] IRecyclerView = { 2130903358, 2130903359, 2130903418, 2130903419, 2130903420 };
    public static final int IRecyclerView_loadMoreEnabled = 0;
    public static final int IRecyclerView_loadMoreFooterLayout = 1;
    public static final int IRecyclerView_refreshEnabled = 2;
    public static final int IRecyclerView_refreshFinalMoveOffset = 3;
    public static final int IRecyclerView_refreshHeaderLayout = 4;
    public static final int[] RecyclerView = { 16842948, 16842993, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903286, 2130903433, 2130903459, 2130903465 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
  }

  public static final class id
  {
    public static final int action_container = 2131230746;
    public static final int action_divider = 2131230748;
    public static final int action_image = 2131230751;
    public static final int action_text = 2131230759;
    public static final int actions = 2131230760;
    public static final int async = 2131230796;
    public static final int blocking = 2131230815;
    public static final int bottom = 2131230816;
    public static final int chronometer = 2131230867;
    public static final int emptyView = 2131230939;
    public static final int end = 2131230942;
    public static final int errorView = 2131230951;
    public static final int et_input = 2131230952;
    public static final int forever = 2131230998;
    public static final int gridview = 2131231067;
    public static final int icon = 2131231083;
    public static final int icon_group = 2131231084;
    public static final int info = 2131231094;
    public static final int italic = 2131231096;
    public static final int item_touch_helper_previous_elevation = 2131231098;
    public static final int left = 2131231118;
    public static final int line1 = 2131231123;
    public static final int line3 = 2131231124;
    public static final int loadingView = 2131231136;
    public static final int loading_bg = 2131231137;
    public static final int loading_content = 2131231138;
    public static final int loading_loading = 2131231139;
    public static final int map = 2131231148;
    public static final int none = 2131231184;
    public static final int normal = 2131231185;
    public static final int notification_background = 2131231186;
    public static final int notification_main_column = 2131231187;
    public static final int notification_main_column_container = 2131231188;
    public static final int poi_rec = 2131231230;
    public static final int progressbar = 2131231236;
    public static final int rb = 2131231248;
    public static final int recyclerView = 2131231262;
    public static final int right = 2131231269;
    public static final int right_icon = 2131231270;
    public static final int right_side = 2131231271;
    public static final int rl_map = 2131231273;
    public static final int rl_title = 2131231274;
    public static final int scrollview = 2131231294;
    public static final int search_rec = 2131231303;
    public static final int start = 2131231348;
    public static final int tag = 2131231384;
    public static final int tag_select_receiving_address = 2131231386;
    public static final int tag_transition_group = 2131231387;
    public static final int text = 2131231390;
    public static final int text2 = 2131231391;
    public static final int theEndView = 2131231400;
    public static final int time = 2131231404;
    public static final int title = 2131231408;
    public static final int top = 2131231424;
    public static final int tvError = 2131231441;
    public static final int tvRefresh = 2131231442;
    public static final int tvTheEnd = 2131231443;
    public static final int tv_address = 2131231445;
    public static final int tv_back = 2131231447;
    public static final int tv_confrim = 2131231449;
    public static final int tv_loaction = 2131231457;
    public static final int tv_search = 2131231464;
    public static final int tv_title = 2131231465;
    public static final int webview = 2131231499;
  }
}
