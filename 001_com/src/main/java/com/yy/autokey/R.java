package com.yy.autokey;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int actionsheet_dialog_in = 2130771980;

    public static final int actionsheet_dialog_out = 2130771981;

    public static final int push_bottom_in = 2130772009;

    public static final int push_bottom_out = 2130772010;

    public static final int rotate = 2130772011;
  }

  public static final class animator {
    private animator() {}

    public static final int nav_default_enter_anim = 2130837530;

    public static final int nav_default_exit_anim = 2130837531;

    public static final int nav_default_pop_enter_anim = 2130837532;

    public static final int nav_default_pop_exit_anim = 2130837533;
  }

  public static final class array {
    private array() {}

    public static final int registerTypeStrs = 2130903041;

    public static final int shareTypeStrs = 2130903042;

    public static final int washModeTimeStrs = 2130903043;
  }

  public static final class attr {
    private attr() {}

    public static final int action_btn_bg = 2130968616;

    public static final int action_btn_find_bg = 2130968617;

    public static final int action_btn_layout_bg = 2130968618;

    public static final int action_btn_lock_bg = 2130968619;

    public static final int action_btn_open_bg = 2130968620;

    public static final int action_btn_text_color = 2130968621;

    public static final int action_btn_trunk_bg = 2130968622;

    public static final int action_btn_view_line2_bg = 2130968623;

    public static final int attr_bg_item_end_arrow = 2130968642;

    public static final int attr_bg_item_line = 2130968643;

    public static final int attr_home_auto_logo = 2130968644;

    public static final int attr_home_bg = 2130968645;

    public static final int attr_home_item_bg = 2130968646;

    public static final int attr_home_item_text_tag_color = 2130968647;

    public static final int attr_home_item_text_value_color = 2130968648;

    public static final int attr_home_state_bar_bg = 2130968649;

    public static final int attr_home_state_bar_tv_color = 2130968650;

    public static final int attr_home_title_tv_color = 2130968651;

    public static final int division_line = 2130968893;

    public static final int float_bg = 2130968963;

    public static final int main_bg_1 = 2130969187;

    public static final int main_bg_2 = 2130969188;

    public static final int main_bg_3 = 2130969189;

    public static final int ripple_gray = 2130969354;

    public static final int rl_backgroundColor = 2130969355;

    public static final int rl_centerColor = 2130969356;

    public static final int rl_endColor = 2130969357;

    public static final int rl_gradient_orientation = 2130969358;

    public static final int rl_gradient_type = 2130969359;

    public static final int rl_radius = 2130969360;

    public static final int rl_radius_left_bottom = 2130969361;

    public static final int rl_radius_left_top = 2130969362;

    public static final int rl_radius_right_bottom = 2130969363;

    public static final int rl_radius_right_top = 2130969364;

    public static final int rl_startColor = 2130969365;

    public static final int rl_stroke_color = 2130969366;

    public static final int rl_stroke_width = 2130969367;

    public static final int theme_color_1 = 2130969572;

    public static final int theme_color_2 = 2130969573;

    public static final int theme_color_3 = 2130969574;
  }

  public static final class color {
    private color() {}

    public static final int BottomNavigationView_itemIconTint = 2131099648;

    public static final int bg_home = 2131099695;

    public static final int bg_item_normal_black = 2131099696;

    public static final int bg_item_normal_black2 = 2131099697;

    public static final int black = 2131099698;

    public static final int black_222 = 2131099699;

    public static final int blue = 2131099700;

    public static final int cl_auto_oper_text = 2131099714;

    public static final int cl_auto_oper_text_connect = 2131099715;

    public static final int cl_auto_oper_text_connect2 = 2131099716;

    public static final int cl_auto_oper_text_connect3 = 2131099717;

    public static final int cl_auto_oper_text_connect4 = 2131099718;

    public static final int colorAccent = 2131099719;

    public static final int colorPrimary = 2131099720;

    public static final int colorPrimaryDark = 2131099721;

    public static final int colorTextDeep = 2131099722;

    public static final int colorTextMiddle = 2131099723;

    public static final int color_333333 = 2131099724;

    public static final int color_343536 = 2131099725;

    public static final int color_636466 = 2131099726;

    public static final int color_BottomNavigationView = 2131099727;

    public static final int color_ble_icon_tint = 2131099728;

    public static final int color_btn_content = 2131099729;

    public static final int color_home_hphm = 2131099730;

    public static final int color_home_item_text = 2131099731;

    public static final int color_splash_text = 2131099732;

    public static final int color_splash_text_bg = 2131099733;

    public static final int color_textview_btn_content = 2131099734;

    public static final int color_title_tv_color = 2131099735;

    public static final int color_tx_no_cancel = 2131099736;

    public static final int color_tx_oper_config = 2131099737;

    public static final int division_line = 2131099791;

    public static final int division_line_ed = 2131099792;

    public static final int gray_text = 2131099797;

    public static final int gray_text_2 = 2131099798;

    public static final int ic_config_switch_thumb_check_false = 2131099801;

    public static final int ic_config_switch_thumb_checked = 2131099802;

    public static final int ic_launcher_background = 2131099803;

    public static final int ik_common_line_d = 2131099804;

    public static final int main_bg_1 = 2131099805;

    public static final int navi_text_normal = 2131099898;

    public static final int navi_text_select = 2131099899;

    public static final int neutral = 2131099900;

    public static final int orange = 2131099903;

    public static final int purple_200 = 2131099921;

    public static final int purple_500 = 2131099922;

    public static final int purple_700 = 2131099923;

    public static final int red = 2131099925;

    public static final int red2 = 2131099926;

    public static final int ripple_gray = 2131099927;

    public static final int search_bg_gray = 2131099931;

    public static final int seek_end = 2131099936;

    public static final int status_bar_bg_2 = 2131099937;

    public static final int status_bar_bg_3 = 2131099938;

    public static final int svg_color = 2131099939;

    public static final int svg_color_gray = 2131099940;

    public static final int svg_color_white = 2131099941;

    public static final int teal_200 = 2131099948;

    public static final int teal_700 = 2131099949;

    public static final int theme = 2131099952;

    public static final int theme_color_1 = 2131099953;

    public static final int theme_color_2 = 2131099954;

    public static final int theme_color_3 = 2131099955;

    public static final int title_bar_bg_1 = 2131099956;

    public static final int translucent_background = 2131099959;

    public static final int translucent_background1 = 2131099960;

    public static final int translucent_background50 = 2131099961;

    public static final int translucent_background70 = 2131099962;

    public static final int transparent = 2131099963;

    public static final int white = 2131099964;

    public static final int windowBackground = 2131099965;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131165263;

    public static final int activity_vertical_margin = 2131165264;

    public static final int config_oper_item_margin_bottom = 2131165279;

    public static final int dialog_text_content = 2131165330;

    public static final int dividing_line = 2131165333;

    public static final int padding = 2131165856;

    public static final int set_padding = 2131165865;

    public static final int sp_12 = 2131165866;

    public static final int sp_14 = 2131165867;

    public static final int sp_16 = 2131165868;

    public static final int text_1 = 2131165871;

    public static final int text_2 = 2131165872;

    public static final int text_3 = 2131165873;

    public static final int text_title = 2131165874;

    public static final int title_text_size = 2131165876;
  }

  public static final class drawable {
    private drawable() {}

    public static final int alipay = 2131230812;

    public static final int bg_auto_oper_text_color = 2131230815;

    public static final int bg_auto_oper_text_color0 = 2131230816;

    public static final int bg_auto_oper_text_color2 = 2131230817;

    public static final int bg_auto_oper_text_color3 = 2131230818;

    public static final int bg_autoid_top_layout = 2131230819;

    public static final int bg_autoid_top_layout_2 = 2131230820;

    public static final int bg_bind_label_text_color_selector = 2131230821;

    public static final int bg_bind_label_text_color_selector2 = 2131230822;

    public static final int bg_bluetooth_selector = 2131230823;

    public static final int bg_btn_back_title = 2131230824;

    public static final int bg_btn_back_title_bg = 2131230825;

    public static final int bg_btn_back_title_black = 2131230826;

    public static final int bg_btn_find = 2131230827;

    public static final int bg_btn_gray_selector = 2131230828;

    public static final int bg_btn_lock = 2131230829;

    public static final int bg_btn_normal_selector = 2131230830;

    public static final int bg_btn_open = 2131230831;

    public static final int bg_btn_ripple_black = 2131230832;

    public static final int bg_btn_ripple_login = 2131230833;

    public static final int bg_btn_ripple_translate = 2131230834;

    public static final int bg_btn_ripple_white = 2131230835;

    public static final int bg_btn_ripple_white_rectangle = 2131230836;

    public static final int bg_btn_transparent = 2131230837;

    public static final int bg_btn_trunk = 2131230838;

    public static final int bg_config2_item_selector = 2131230839;

    public static final int bg_config3_item_selector = 2131230840;

    public static final int bg_config3_item_shape = 2131230841;

    public static final int bg_config_item = 2131230842;

    public static final int bg_config_switch_btn_track = 2131230843;

    public static final int bg_config_switch_thumb_selector = 2131230844;

    public static final int bg_debug_selector = 2131230845;

    public static final int bg_item_content = 2131230846;

    public static final int bg_item_friend_ripple = 2131230847;

    public static final int bg_item_rectangle_ripple = 2131230848;

    public static final int bg_item_slid_oper_text_color = 2131230849;

    public static final int bg_item_title = 2131230850;

    public static final int bg_key_item_selector = 2131230851;

    public static final int bg_layout_auto_oper_btn = 2131230852;

    public static final int bg_layout_auto_oper_text = 2131230853;

    public static final int bg_layout_img = 2131230854;

    public static final int bg_layout_img_btn = 2131230855;

    public static final int bg_layout_img_null = 2131230856;

    public static final int bg_shape_item_verical_line = 2131230857;

    public static final int bg_shape_mine_item_line = 2131230858;

    public static final int bg_shape_mine_item_line2 = 2131230859;

    public static final int bg_switch_btn_track = 2131230860;

    public static final int bg_switch_thumb_selector = 2131230861;

    public static final int bg_switch_track_selector = 2131230862;

    public static final int bg_view_bluetooth_state = 2131230863;

    public static final int bg_view_bluetooth_state_selector = 2131230864;

    public static final int bg_view_bluetooth_state_unconnected = 2131230865;

    public static final int btn_gray_2_pressed = 2131230870;

    public static final int btn_gray_normal = 2131230871;

    public static final int btn_gray_pressed = 2131230872;

    public static final int btn_white_normal = 2131230877;

    public static final int config_item_selector = 2131230897;

    public static final int custom_thumb = 2131230898;

    public static final int home_item_selector = 2131230908;

    public static final int ic_arrow_back_24 = 2131230909;

    public static final int ic_dashboard_black_24dp = 2131230911;

    public static final int ic_home_black_24dp = 2131230912;

    public static final int ic_launcher_background = 2131230914;

    public static final int ic_map_navi = 2131230915;

    public static final int ic_map_path_24 = 2131230916;

    public static final int ic_notifications_black_24dp = 2131230921;

    public static final int ic_refresh = 2131230922;

    public static final int ic_refresh_big = 2131230923;

    public static final int img_mini_program = 2131230924;

    public static final int item_divider_recyclerview = 2131230925;

    public static final int layer_progress_bar = 2131230926;

    public static final int navi_color_selector = 2131230958;

    public static final int navi_ic_home_selector = 2131230959;

    public static final int navi_ic_key_selector = 2131230960;

    public static final int navi_ic_mine_selector = 2131230961;

    public static final int normal_item_normalstate = 2131230963;

    public static final int normal_item_pressed = 2131230964;

    public static final int normal_item_selector = 2131230965;

    public static final int progress_loading_white = 2131230978;

    public static final int progress_small_holo = 2131230979;

    public static final int radius_16_theme_2 = 2131230980;

    public static final int ripple_bg = 2131230981;

    public static final int ripple_bg_rectangle = 2131230982;

    public static final int ripple_bg_rectangle_home_item = 2131230983;

    public static final int ripple_circle_bg = 2131230984;

    public static final int round_bg = 2131230985;

    public static final int rounded_dialog_background = 2131230986;

    public static final int selector_pass = 2131230988;

    public static final int shape_bg_10 = 2131230989;

    public static final int shape_bg_10111 = 2131230990;

    public static final int shape_bg_10_left_right = 2131230991;

    public static final int shape_bg_black_10 = 2131230992;

    public static final int svg_back = 2131230994;

    public static final int svg_back_black = 2131230995;

    public static final int svg_clear = 2131230996;

    public static final int svg_clear_2 = 2131230997;

    public static final int svg_detail = 2131230998;

    public static final int svg_hide_pass = 2131230999;

    public static final int svg_show_pass = 2131231000;

    public static final int svg_white = 2131231001;

    public static final int svg_white_24 = 2131231002;

    public static final int switch_thumb = 2131231003;

    public static final int text_color_selector_bottomdialog_btn = 2131231005;

    public static final int text_color_selector_bottomdialog_btn_2 = 2131231006;

    public static final int text_color_selector_btn = 2131231007;

    public static final int text_color_selector_btn2 = 2131231008;

    public static final int text_color_selector_tv = 2131231009;

    public static final int text_color_selector_tv_item = 2131231010;
  }

  public static final class id {
    private id() {}

    public static final int action_clear = 2131296320;

    public static final int action_edit = 2131296324;

    public static final int action_main_fragment_to_config_fragment = 2131296326;

    public static final int action_navigation_config_my_share_to_navigation_config_choose_friend_share = 2131296332;

    public static final int action_navigation_config_to_navigation_config_my_share = 2131296333;

    public static final int action_navigation_config_to_navigation_config_nfc_dev = 2131296334;

    public static final int action_navigation_config_to_navigation_config_remote_dev = 2131296335;

    public static final int action_navigation_dashboard_to_select_auto_brand = 2131296336;

    public static final int action_navigation_home_to_navigation_dashboard = 2131296337;

    public static final int action_navigation_home_to_navigation_skin_manager = 2131296338;

    public static final int action_navigation_login_to_navigation_forget_psw = 2131296339;

    public static final int action_navigation_login_to_navigation_register = 2131296340;

    public static final int apply_recycler_view = 2131296353;

    public static final int auto_map = 2131296360;

    public static final int auto_navigation = 2131296361;

    public static final int barrier2 = 2131296363;

    public static final int bl_tr = 2131296367;

    public static final int bottom_dialog_data_btn_cancel = 2131296370;

    public static final int bottom_dialog_data_btn_confirm = 2131296371;

    public static final int bottom_top = 2131296372;

    public static final int br_tl = 2131296374;

    public static final int btNextTxt = 2131296375;

    public static final int btRegisterTxt = 2131296376;

    public static final int btResetPswTxt = 2131296377;

    public static final int btnAlreadyPayNotUsed = 2131296378;

    public static final int btnCancel = 2131296379;

    public static final int btnChangeNow = 2131296380;

    public static final int btnChangeNow_restore = 2131296381;

    public static final int btnChangeNow_test = 2131296382;

    public static final int btnConfirm = 2131296383;

    public static final int btnNeedPay = 2131296384;

    public static final int btn_OTA = 2131296385;

    public static final int btn_OTA_downing = 2131296386;

    public static final int btn_config = 2131296387;

    public static final int btn_createBond = 2131296388;

    public static final int btn_open = 2131296389;

    public static final int btn_pay = 2131296390;

    public static final int btn_removeBond = 2131296391;

    public static final int btn_start = 2131296392;

    public static final int btn_stop = 2131296393;

    public static final int btn_switch = 2131296394;

    public static final int btn_sync = 2131296395;

    public static final int btn_test = 2131296396;

    public static final int btn_test_phone_peripheral = 2131296397;

    public static final int btn_test_service = 2131296398;

    public static final int btn_update = 2131296399;

    public static final int cb_login_pwd_keep = 2131296403;

    public static final int check_box0 = 2131296409;

    public static final int check_box1 = 2131296410;

    public static final int clAboutApp = 2131296420;

    public static final int clAutoDisconnect = 2131296421;

    public static final int clAutoInfo = 2131296422;

    public static final int clAutoState = 2131296423;

    public static final int clBluetoothState = 2131296424;

    public static final int clChangePsw = 2131296425;

    public static final int clCheckAppVer = 2131296426;

    public static final int clFriendList = 2131296427;

    public static final int clLogoOut = 2131296428;

    public static final int clPrivacyList = 2131296429;

    public static final int clPrivacyList2 = 2131296430;

    public static final int clSearch = 2131296431;

    public static final int clUnregister = 2131296432;

    public static final int cl_content_ddddd = 2131296433;

    public static final int cl_content_plate = 2131296434;

    public static final int cl_right_ddddd = 2131296435;

    public static final int config_navigation = 2131296441;

    public static final int container = 2131296443;

    public static final int device_recyclerview_new = 2131296467;

    public static final int etAutoBrand = 2131296491;

    public static final int etAutoClass = 2131296492;

    public static final int etAutoID = 2131296493;

    public static final int etAutoReleaseData = 2131296494;

    public static final int etCountry = 2131296495;

    public static final int etName = 2131296496;

    public static final int etPassword = 2131296497;

    public static final int etRePassword = 2131296498;

    public static final int etSearch = 2131296499;

    public static final int etUser_mail = 2131296500;

    public static final int etUser_phone = 2131296501;

    public static final int etUsername = 2131296502;

    public static final int etVerifyCode = 2131296503;

    public static final int et_search = 2131296504;

    public static final int et_title = 2131296505;

    public static final int flTop = 2131296516;

    public static final int friend_navigation = 2131296521;

    public static final int host_fragment = 2131296537;

    public static final int imCheckVer = 2131296545;

    public static final int imLogoutItem = 2131296546;

    public static final int imUnregisterItem = 2131296547;

    public static final int im_bg_bottom_z = 2131296548;

    public static final int img_auto = 2131296550;

    public static final int img_auto_find = 2131296551;

    public static final int img_auto_lock = 2131296552;

    public static final int img_auto_open = 2131296553;

    public static final int img_auto_statue = 2131296554;

    public static final int img_auto_trunk = 2131296555;

    public static final int img_blue = 2131296556;

    public static final int img_bluetooth = 2131296557;

    public static final int img_loading = 2131296558;

    public static final int img_skin_bg = 2131296559;

    public static final int img_skin_detail = 2131296560;

    public static final int imgbtnRefreshState = 2131296561;

    public static final int imgbtn_change_map_show = 2131296562;

    public static final int imgbtn_refresh_car_location2 = 2131296563;

    public static final int itemDevGPS = 2131296573;

    public static final int itemDevLine = 2131296574;

    public static final int itemDevRemoteOper = 2131296575;

    public static final int item_auto_id = 2131296576;

    public static final int item_auto_map = 2131296577;

    public static final int item_auto_sense = 2131296578;

    public static final int item_bluetooth_state = 2131296579;

    public static final int item_check_ver = 2131296580;

    public static final int item_close_long = 2131296581;

    public static final int item_close_short = 2131296582;

    public static final int item_config = 2131296583;

    public static final int item_config_NFC = 2131296584;

    public static final int item_config_RC = 2131296585;

    public static final int item_config_clap_open = 2131296586;

    public static final int item_config_hmhp = 2131296587;

    public static final int item_config_rise_window = 2131296588;

    public static final int item_config_sense = 2131296589;

    public static final int item_config_share = 2131296590;

    public static final int item_config_tmp = 2131296591;

    public static final int item_config_unbind = 2131296592;

    public static final int item_key_share = 2131296593;

    public static final int item_key_unbind = 2131296594;

    public static final int item_mode_car_wash = 2131296595;

    public static final int item_mode_change_key = 2131296596;

    public static final int item_open_long = 2131296597;

    public static final int item_open_short = 2131296598;

    public static final int item_skin_manager = 2131296599;

    public static final int ivBack = 2131296602;

    public static final int ivClear = 2131296603;

    public static final int ivCollect = 2131296604;

    public static final int ivCountryVisibility = 2131296605;

    public static final int ivDebug = 2131296606;

    public static final int ivFriendHead = 2131296607;

    public static final int ivHead = 2131296608;

    public static final int ivMyShareDevCancel = 2131296609;

    public static final int ivMyShareDevState = 2131296610;

    public static final int ivNameVisibility = 2131296611;

    public static final int ivOldPswVisibility = 2131296612;

    public static final int ivOldPswVisibility2 = 2131296613;

    public static final int ivOldPswVisibility3 = 2131296614;

    public static final int ivOperDelFriend = 2131296615;

    public static final int ivOperDelNotify = 2131296616;

    public static final int ivPasswordVisibility = 2131296617;

    public static final int ivRePasswordVisibility = 2131296618;

    public static final int ivSend_mail_code = 2131296619;

    public static final int ivSend_phone_code = 2131296620;

    public static final int ivTitle = 2131296621;

    public static final int iv_add = 2131296622;

    public static final int iv_add_device = 2131296623;

    public static final int iv_add_friend = 2131296624;

    public static final int iv_add_share = 2131296625;

    public static final int iv_ali_icon = 2131296626;

    public static final int iv_arrow2 = 2131296627;

    public static final int iv_arrow3 = 2131296628;

    public static final int iv_arrow4 = 2131296629;

    public static final int iv_arrow5 = 2131296630;

    public static final int iv_arrow6 = 2131296631;

    public static final int iv_arrow7 = 2131296632;

    public static final int iv_arrow8 = 2131296633;

    public static final int iv_arrow_check_ver = 2131296634;

    public static final int iv_arrow_hmhp = 2131296635;

    public static final int iv_arrow_key_unbind = 2131296636;

    public static final int iv_arrow_open_long = 2131296637;

    public static final int iv_arrow_rise_window = 2131296638;

    public static final int iv_arrow_sense = 2131296639;

    public static final int iv_arrow_share = 2131296640;

    public static final int iv_back = 2131296641;

    public static final int iv_balance_icon = 2131296642;

    public static final int iv_bluetooth = 2131296643;

    public static final int iv_china = 2131296644;

    public static final int iv_clear = 2131296645;

    public static final int iv_cover = 2131296646;

    public static final int iv_cover_layout = 2131296647;

    public static final int iv_ddddd = 2131296648;

    public static final int iv_ddddd2 = 2131296649;

    public static final int iv_eeeee = 2131296650;

    public static final int iv_expired = 2131296651;

    public static final int iv_expired_soon = 2131296652;

    public static final int iv_fb = 2131296653;

    public static final int iv_friend_request_approve = 2131296654;

    public static final int iv_friend_request_del = 2131296655;

    public static final int iv_head = 2131296656;

    public static final int iv_header = 2131296657;

    public static final int iv_home_bg = 2131296658;

    public static final int iv_image = 2131296659;

    public static final int iv_image_view = 2131296660;

    public static final int iv_international = 2131296661;

    public static final int iv_label = 2131296662;

    public static final int iv_label_NFC = 2131296663;

    public static final int iv_label_RC = 2131296664;

    public static final int iv_label_auto_map = 2131296665;

    public static final int iv_label_change_key = 2131296666;

    public static final int iv_label_check_ver = 2131296667;

    public static final int iv_label_clap_open = 2131296668;

    public static final int iv_label_config = 2131296669;

    public static final int iv_label_dev_gps = 2131296670;

    public static final int iv_label_dev_line = 2131296671;

    public static final int iv_label_hmhp = 2131296672;

    public static final int iv_label_key_unbind = 2131296673;

    public static final int iv_label_mode_car_wash = 2131296674;

    public static final int iv_label_rise_window = 2131296675;

    public static final int iv_label_sense = 2131296676;

    public static final int iv_label_share = 2131296677;

    public static final int iv_label_skin_manager = 2131296678;

    public static final int iv_label_tmp = 2131296679;

    public static final int iv_logo = 2131296680;

    public static final int iv_more = 2131296681;

    public static final int iv_normal = 2131296682;

    public static final int iv_oper_dev_unbind = 2131296683;

    public static final int iv_region = 2131296684;

    public static final int iv_sdfsf = 2131296685;

    public static final int iv_search = 2131296686;

    public static final int iv_search_friend = 2131296687;

    public static final int iv_sim_copy = 2131296688;

    public static final int iv_skin_logo = 2131296689;

    public static final int iv_state_used = 2131296690;

    public static final int iv_status = 2131296691;

    public static final int iv_third = 2131296692;

    public static final int iv_title_show = 2131296693;

    public static final int iv_wx = 2131296694;

    public static final int iv_wx_icon = 2131296695;

    public static final int layoutRC = 2131296702;

    public static final int layout_agree1 = 2131296703;

    public static final int layout_agree2 = 2131296704;

    public static final int layout_auto_find = 2131296705;

    public static final int layout_auto_lock = 2131296706;

    public static final int layout_auto_open = 2131296707;

    public static final int layout_auto_statue = 2131296708;

    public static final int layout_auto_trunk = 2131296709;

    public static final int layout_binded_dev = 2131296710;

    public static final int layout_bonded_dev = 2131296711;

    public static final int layout_bottom = 2131296712;

    public static final int layout_bottomdd = 2131296713;

    public static final int layout_config_nfc_clap = 2131296714;

    public static final int layout_config_oper = 2131296715;

    public static final int layout_config_top = 2131296716;

    public static final int layout_confirm_tips = 2131296717;

    public static final int layout_confirm_tips1 = 2131296718;

    public static final int layout_confirm_tips2 = 2131296719;

    public static final int layout_confirm_tips3 = 2131296720;

    public static final int layout_control = 2131296721;

    public static final int layout_dd1 = 2131296722;

    public static final int layout_dd2 = 2131296723;

    public static final int layout_dd3 = 2131296724;

    public static final int layout_dd4 = 2131296725;

    public static final int layout_ddddd = 2131296726;

    public static final int layout_dialog_bg = 2131296727;

    public static final int layout_empty = 2131296728;

    public static final int layout_empty_dddd = 2131296729;

    public static final int layout_friend = 2131296730;

    public static final int layout_input = 2131296731;

    public static final int layout_input1 = 2131296732;

    public static final int layout_input2 = 2131296733;

    public static final int layout_long = 2131296734;

    public static final int layout_map_show = 2131296735;

    public static final int layout_nfc_list = 2131296736;

    public static final int layout_nfc_scan = 2131296737;

    public static final int layout_no_key = 2131296738;

    public static final int layout_permission_content = 2131296739;

    public static final int layout_region = 2131296740;

    public static final int layout_remote = 2131296741;

    public static final int layout_remote_list = 2131296742;

    public static final int layout_request = 2131296743;

    public static final int layout_root_list_sidebar = 2131296744;

    public static final int layout_sdf123 = 2131296745;

    public static final int layout_sdf1234 = 2131296746;

    public static final int layout_sdfsdf = 2131296747;

    public static final int layout_search = 2131296748;

    public static final int layout_setting = 2131296749;

    public static final int layout_share = 2131296750;

    public static final int layout_share_list = 2131296751;

    public static final int layout_shared_dev = 2131296752;

    public static final int layout_short = 2131296753;

    public static final int layout_status_tips = 2131296754;

    public static final int layout_tips = 2131296755;

    public static final int layout_top = 2131296756;

    public static final int layout_ubfi = 2131296757;

    public static final int layout_user_1 = 2131296758;

    public static final int layout_user_sim = 2131296759;

    public static final int layout_version = 2131296760;

    public static final int layout_version_d = 2131296761;

    public static final int left_right = 2131296764;

    public static final int line = 2131296766;

    public static final int linear = 2131296769;

    public static final int linearLayout_new = 2131296770;

    public static final int list_device = 2131296772;

    public static final int llLeftLayout = 2131296775;

    public static final int llLeftLayout_remark = 2131296776;

    public static final int llLogin = 2131296777;

    public static final int login_navigation = 2131296784;

    public static final int lyOtherLogin = 2131296785;

    public static final int map = 2131296786;

    public static final int md_recyclerview_bind_list = 2131296819;

    public static final int md_recyclerview_content = 2131296820;

    public static final int md_recyclerview_friend_list = 2131296821;

    public static final int md_recyclerview_my_nfc_dev = 2131296822;

    public static final int md_recyclerview_my_rc_dev = 2131296823;

    public static final int md_recyclerview_my_share_dev = 2131296824;

    public static final int md_recyclerview_share_list = 2131296825;

    public static final int md_recyclerview_skin_list = 2131296826;

    public static final int mobile_navigation = 2131296838;

    public static final int nav_host_fragment_activity_chang_psw = 2131296871;

    public static final int nav_host_fragment_activity_choose_auto = 2131296872;

    public static final int nav_host_fragment_activity_config = 2131296873;

    public static final int nav_host_fragment_activity_dev_remote = 2131296874;

    public static final int nav_host_fragment_activity_friend = 2131296875;

    public static final int nav_host_fragment_activity_login = 2131296876;

    public static final int nav_host_fragment_activity_main = 2131296877;

    public static final int nav_view = 2131296879;

    public static final int navigation_change_psw = 2131296880;

    public static final int navigation_config = 2131296881;

    public static final int navigation_config_choose_friend_share = 2131296882;

    public static final int navigation_config_my_share = 2131296883;

    public static final int navigation_config_nfc_dev = 2131296884;

    public static final int navigation_config_remote_dev = 2131296885;

    public static final int navigation_dashboard = 2131296886;

    public static final int navigation_forget_psw = 2131296887;

    public static final int navigation_friend = 2131296888;

    public static final int navigation_home = 2131296890;

    public static final int navigation_login = 2131296891;

    public static final int navigation_mine = 2131296892;

    public static final int navigation_psw_change = 2131296893;

    public static final int navigation_register = 2131296894;

    public static final int navigation_remote_devlist = 2131296895;

    public static final int navigation_remote_oper = 2131296896;

    public static final int navigation_select_auto_brand = 2131296897;

    public static final int navigation_skin_manager = 2131296898;

    public static final int pb_loading = 2131296919;

    public static final int prgbar_connect_loading = 2131296925;

    public static final int progressBar = 2131296926;

    public static final int radial = 2131296930;

    public static final int radio_find = 2131296932;

    public static final int radio_lock = 2131296933;

    public static final int radio_open = 2131296934;

    public static final int radio_trunk = 2131296935;

    public static final int rb_ali_pay = 2131296937;

    public static final int rb_balance_pay = 2131296938;

    public static final int rb_wx_pay = 2131296939;

    public static final int refreshLayout = 2131296941;

    public static final int refreshLayoutBindList = 2131296942;

    public static final int refreshLayout_share = 2131296943;

    public static final int right_left = 2131296948;

    public static final int rlRegister = 2131296950;

    public static final int rl_ali_pay = 2131296951;

    public static final int rl_balance_pay = 2131296952;

    public static final int rl_friend_list = 2131296953;

    public static final int rl_my_nfc_dev_list = 2131296954;

    public static final int rl_my_rc_dev_list = 2131296955;

    public static final int rl_my_share_list = 2131296956;

    public static final int rl_skin_list = 2131296957;

    public static final int rl_wx_pay = 2131296958;

    public static final int root = 2131296959;

    public static final int rtv_expired = 2131296962;

    public static final int rtv_expired_soon = 2131296963;

    public static final int rtv_normal = 2131296964;

    public static final int rvAutoBrandList = 2131296965;

    public static final int rv_auto_brand = 2131296966;

    public static final int ryAutoTypeItem = 2131296967;

    public static final int seek_bar_long = 2131296990;

    public static final int seek_bar_short = 2131296991;

    public static final int sideBar = 2131296999;

    public static final int skin_manager_navigation = 2131297001;

    public static final int submit = 2131297030;

    public static final int sw_layout = 2131297032;

    public static final int sweep = 2131297033;

    public static final int switch_change_ver = 2131297037;

    public static final int switch_clap_open_oper = 2131297038;

    public static final int switch_rise_window_oper = 2131297039;

    public static final int switch_sense_oper = 2131297040;

    public static final int switch_tmp_oper = 2131297041;

    public static final int switch_wash = 2131297042;

    public static final int tabLayout = 2131297043;

    public static final int tag_switch_dev_bean = 2131297055;

    public static final int tag_switch_dev_id = 2131297056;

    public static final int text_bonded = 2131297073;

    public static final int text_notifications = 2131297077;

    public static final int text_shared = 2131297078;

    public static final int text_unbond = 2131297079;

    public static final int tl_br = 2131297091;

    public static final int toolbar = 2131297094;

    public static final int top_bottom = 2131297097;

    public static final int tr_bl = 2131297099;

    public static final int tvAppVer = 2131297108;

    public static final int tvAutoBrandLabel = 2131297109;

    public static final int tvAutoClassLabel = 2131297110;

    public static final int tvAutoID = 2131297111;

    public static final int tvAutoIDLabel = 2131297112;

    public static final int tvAutoId = 2131297113;

    public static final int tvAutoOnLineState = 2131297114;

    public static final int tvAutoReleaseLabel = 2131297115;

    public static final int tvAutoWashMode = 2131297116;

    public static final int tvCancelShare = 2131297117;

    public static final int tvCheckVerItemValue = 2131297118;

    public static final int tvDes = 2131297119;

    public static final int tvDialogTitle = 2131297120;

    public static final int tvForgetPsw = 2131297121;

    public static final int tvIntegra2 = 2131297122;

    public static final int tvIntegral = 2131297123;

    public static final int tvLabelCountry = 2131297124;

    public static final int tvLabelName = 2131297125;

    public static final int tvLabelPsw = 2131297126;

    public static final int tvLabelPsw1 = 2131297127;

    public static final int tvLabelPsw2 = 2131297128;

    public static final int tvLabelRegion = 2131297129;

    public static final int tvLabelUserName = 2131297130;

    public static final int tvLabelUserName2 = 2131297131;

    public static final int tvLabelVerifyCode = 2131297132;

    public static final int tvLogin = 2131297133;

    public static final int tvLoginTxt = 2131297134;

    public static final int tvLogoutItem = 2131297135;

    public static final int tvLogoutItemValue = 2131297136;

    public static final int tvMsg1 = 2131297137;

    public static final int tvMsg2 = 2131297138;

    public static final int tvName = 2131297139;

    public static final int tvNameData = 2131297140;

    public static final int tvName_edit = 2131297141;

    public static final int tvOtherLogin = 2131297142;

    public static final int tvRegion = 2131297143;

    public static final int tvRegister = 2131297144;

    public static final int tvShareKeyToFriend = 2131297145;

    public static final int tvShareKeyToWeChat = 2131297146;

    public static final int tvUnregisterItem = 2131297147;

    public static final int tvUnregisterItemValue = 2131297148;

    public static final int tv_0_long = 2131297149;

    public static final int tv_0_short = 2131297150;

    public static final int tv_10_long = 2131297151;

    public static final int tv_10_short = 2131297152;

    public static final int tv_a_map = 2131297153;

    public static final int tv_approve_dd = 2131297154;

    public static final int tv_auto_find = 2131297155;

    public static final int tv_auto_id = 2131297156;

    public static final int tv_auto_lock = 2131297157;

    public static final int tv_auto_open = 2131297158;

    public static final int tv_auto_statue = 2131297159;

    public static final int tv_auto_trunk = 2131297160;

    public static final int tv_baidu_map = 2131297161;

    public static final int tv_balance = 2131297162;

    public static final int tv_balance_pay = 2131297163;

    public static final int tv_balance_pay_context = 2131297164;

    public static final int tv_bind_list_bar = 2131297165;

    public static final int tv_bluetooth = 2131297166;

    public static final int tv_cancel = 2131297167;

    public static final int tv_car_wash_state = 2131297168;

    public static final int tv_chose_region = 2131297169;

    public static final int tv_confirm = 2131297170;

    public static final int tv_confirm5 = 2131297171;

    public static final int tv_confirm54 = 2131297172;

    public static final int tv_confirm544 = 2131297173;

    public static final int tv_copyright = 2131297174;

    public static final int tv_date_mac = 2131297175;

    public static final int tv_date_mac1 = 2131297176;

    public static final int tv_date_mac1ddd = 2131297177;

    public static final int tv_date_mac2 = 2131297178;

    public static final int tv_date_mac3 = 2131297179;

    public static final int tv_datedddd = 2131297180;

    public static final int tv_delete_dd = 2131297181;

    public static final int tv_dev_info = 2131297182;

    public static final int tv_edit = 2131297183;

    public static final int tv_edit_ddddd = 2131297184;

    public static final int tv_email_input = 2131297185;

    public static final int tv_empty = 2131297186;

    public static final int tv_friend_delete = 2131297187;

    public static final int tv_friend_list_bar = 2131297188;

    public static final int tv_friend_name = 2131297189;

    public static final int tv_friend_note = 2131297190;

    public static final int tv_google_map = 2131297191;

    public static final int tv_key_connect_state = 2131297192;

    public static final int tv_label_NFC = 2131297193;

    public static final int tv_label_RC = 2131297194;

    public static final int tv_label_RC_config = 2131297195;

    public static final int tv_label_auto_id = 2131297196;

    public static final int tv_label_auto_map = 2131297197;

    public static final int tv_label_change_key = 2131297198;

    public static final int tv_label_check_ver = 2131297199;

    public static final int tv_label_clap_open = 2131297200;

    public static final int tv_label_clap_open_notice = 2131297201;

    public static final int tv_label_config = 2131297202;

    public static final int tv_label_dev_gps = 2131297203;

    public static final int tv_label_dev_line = 2131297204;

    public static final int tv_label_dev_ver = 2131297205;

    public static final int tv_label_hmhp = 2131297206;

    public static final int tv_label_hmhp_notice = 2131297207;

    public static final int tv_label_key = 2131297208;

    public static final int tv_label_key_mac = 2131297209;

    public static final int tv_label_key_name = 2131297210;

    public static final int tv_label_key_share_type = 2131297211;

    public static final int tv_label_key_unbind = 2131297212;

    public static final int tv_label_key_unbind_oper = 2131297213;

    public static final int tv_label_mode_car_wash = 2131297214;

    public static final int tv_label_nfc_config = 2131297215;

    public static final int tv_label_open_short = 2131297216;

    public static final int tv_label_rise_window = 2131297217;

    public static final int tv_label_rise_window_notice = 2131297218;

    public static final int tv_label_sense = 2131297219;

    public static final int tv_label_sense1 = 2131297220;

    public static final int tv_label_sense_config = 2131297221;

    public static final int tv_label_sense_dis = 2131297222;

    public static final int tv_label_sense_notice = 2131297223;

    public static final int tv_label_sense_oper = 2131297224;

    public static final int tv_label_share = 2131297225;

    public static final int tv_label_share_notice = 2131297226;

    public static final int tv_label_share_oper = 2131297227;

    public static final int tv_label_skin_manager = 2131297228;

    public static final int tv_label_tmp = 2131297229;

    public static final int tv_label_tmp_notice = 2131297230;

    public static final int tv_label_unbind = 2131297231;

    public static final int tv_label_unbind_notice = 2131297232;

    public static final int tv_list_bar = 2131297233;

    public static final int tv_loading_tips = 2131297235;

    public static final int tv_log = 2131297236;

    public static final int tv_long_press = 2131297237;

    public static final int tv_mac = 2131297238;

    public static final int tv_msg_remind_delete = 2131297239;

    public static final int tv_name13432 = 2131297240;

    public static final int tv_name_keyerwwer = 2131297241;

    public static final int tv_name_keyerwwer1 = 2131297242;

    public static final int tv_name_keyerwwer1111 = 2131297243;

    public static final int tv_name_keyerwwer2 = 2131297244;

    public static final int tv_name_keyerwwer3 = 2131297245;

    public static final int tv_name_state2 = 2131297246;

    public static final int tv_name_state2111 = 2131297247;

    public static final int tv_name_state2222 = 2131297248;

    public static final int tv_name_state3 = 2131297249;

    public static final int tv_nameddd = 2131297250;

    public static final int tv_nfc_dev_empty = 2131297251;

    public static final int tv_oper_remark = 2131297252;

    public static final int tv_pay_money = 2131297253;

    public static final int tv_permission_agree = 2131297254;

    public static final int tv_permission_link = 2131297255;

    public static final int tv_permission_refused = 2131297256;

    public static final int tv_permission_title = 2131297257;

    public static final int tv_plate_ddd = 2131297258;

    public static final int tv_press_text = 2131297259;

    public static final int tv_press_text_tips = 2131297260;

    public static final int tv_price = 2131297261;

    public static final int tv_progress_long = 2131297262;

    public static final int tv_progress_short = 2131297263;

    public static final int tv_region_china = 2131297265;

    public static final int tv_region_international = 2131297266;

    public static final int tv_remote_dev_empty = 2131297267;

    public static final int tv_search_cancel = 2131297268;

    public static final int tv_select_login_ggg = 2131297269;

    public static final int tv_select_login_ggg1 = 2131297270;

    public static final int tv_select_login_pri = 2131297271;

    public static final int tv_select_login_pri1 = 2131297272;

    public static final int tv_select_login_user = 2131297273;

    public static final int tv_select_login_user1 = 2131297274;

    public static final int tv_setting = 2131297275;

    public static final int tv_share_empty = 2131297276;

    public static final int tv_share_list_bar = 2131297277;

    public static final int tv_short_press = 2131297278;

    public static final int tv_show_allow = 2131297279;

    public static final int tv_show_content = 2131297280;

    public static final int tv_show_deny = 2131297281;

    public static final int tv_show_title = 2131297282;

    public static final int tv_sim_card_num = 2131297283;

    public static final int tv_sim_expair = 2131297284;

    public static final int tv_skin_detail_brief_info = 2131297285;

    public static final int tv_skin_detail_title = 2131297286;

    public static final int tv_skin_list_bar = 2131297287;

    public static final int tv_skin_name = 2131297288;

    public static final int tv_skin_request_empty = 2131297289;

    public static final int tv_sologan_1 = 2131297290;

    public static final int tv_sologan_2 = 2131297291;

    public static final int tv_start_device_status = 2131297292;

    public static final int tv_state_payed = 2131297293;

    public static final int tv_state_used = 2131297294;

    public static final int tv_status = 2131297295;

    public static final int tv_tips = 2131297296;

    public static final int tv_tipssdfs = 2131297297;

    public static final int tv_tipssdfssdfds = 2131297298;

    public static final int tv_tipssdfssdfds2 = 2131297299;

    public static final int tv_title = 2131297300;

    public static final int tv_title1 = 2131297301;

    public static final int tv_title2 = 2131297302;

    public static final int tv_title_location = 2131297303;

    public static final int tv_version_name = 2131297304;

    public static final int tv_waze_map = 2131297305;

    public static final int tvssfd1 = 2131297306;

    public static final int tvssfd2 = 2131297307;

    public static final int tvssfd23 = 2131297308;

    public static final int tvssfd233 = 2131297309;

    public static final int tvssfd2334 = 2131297310;

    public static final int tvssfd3 = 2131297311;

    public static final int tvssfd33 = 2131297312;

    public static final int tvssfd334 = 2131297313;

    public static final int txt_mac = 2131297314;

    public static final int txt_name = 2131297315;

    public static final int txt_rssi = 2131297316;

    public static final int vMailLine = 2131297327;

    public static final int vPhoneLine = 2131297328;

    public static final int v_line111 = 2131297329;

    public static final int v_llll = 2131297330;

    public static final int v_permission_line = 2131297331;

    public static final int v_sdfsewr = 2131297332;

    public static final int v_sdfsf1 = 2131297333;

    public static final int v_sdfsf4 = 2131297334;

    public static final int v_sdfsf44 = 2131297335;

    public static final int v_sdfsf444 = 2131297336;

    public static final int videoview = 2131297337;

    public static final int view_dialog = 2131297338;

    public static final int view_line0 = 2131297339;

    public static final int view_line1 = 2131297340;

    public static final int view_line2 = 2131297341;

    public static final int view_line_below_change_key_item = 2131297342;

    public static final int view_line_below_config_item = 2131297343;

    public static final int view_line_below_skin_item = 2131297344;

    public static final int view_line_hphm = 2131297345;

    public static final int view_line_share = 2131297346;

    public static final int view_line_unbind = 2131297347;

    public static final int view_line_window = 2131297348;

    public static final int view_root_dialog_bind = 2131297350;

    public static final int view_root_dialog_privacy = 2131297351;

    public static final int view_title = 2131297352;

    public static final int vpAutoFragment = 2131297358;

    public static final int vpSquareFragment = 2131297359;

    public static final int webView = 2131297360;

    public static final int wheelview = 2131297361;

    public static final int wv_privacy = 2131297367;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about = 2131492892;

    public static final int activity_auto_map = 2131492893;

    public static final int activity_change_psw = 2131492894;

    public static final int activity_choose_auto_brand = 2131492895;

    public static final int activity_config = 2131492896;

    public static final int activity_config11 = 2131492897;

    public static final int activity_dev_remote_oper = 2131492898;

    public static final int activity_devices = 2131492899;

    public static final int activity_forget1 = 2131492900;

    public static final int activity_friendlist = 2131492901;

    public static final int activity_login = 2131492902;

    public static final int activity_login_1 = 2131492903;

    public static final int activity_main = 2131492904;

    public static final int activity_main2 = 2131492905;

    public static final int activity_maps = 2131492906;

    public static final int activity_register1 = 2131492907;

    public static final int activity_remore_setting = 2131492908;

    public static final int activity_splash_screen = 2131492909;

    public static final int activity_start = 2131492910;

    public static final int activity_swing_ble_log = 2131492911;

    public static final int activity_swing_ble_scan = 2131492912;

    public static final int activity_user_privacy = 2131492913;

    public static final int activity_web_view = 2131492914;

    public static final int actv_check_update = 2131492915;

    public static final int base_custrom_toast = 2131492916;

    public static final int dialog_policy = 2131492935;

    public static final int fragment_auto_type_tab = 2131492936;

    public static final int fragment_autokey = 2131492937;

    public static final int fragment_change_psw = 2131492938;

    public static final int fragment_choose_auto_brand = 2131492939;

    public static final int fragment_choose_auto_type = 2131492940;

    public static final int fragment_choose_friend_share = 2131492941;

    public static final int fragment_config = 2131492942;

    public static final int fragment_config2 = 2131492943;

    public static final int fragment_config3 = 2131492944;

    public static final int fragment_config4 = 2131492945;

    public static final int fragment_dashboard = 2131492946;

    public static final int fragment_dashboard2 = 2131492947;

    public static final int fragment_dev_nfc_list = 2131492948;

    public static final int fragment_dev_rc_list = 2131492949;

    public static final int fragment_dev_remote_oper = 2131492950;

    public static final int fragment_dev_share_list = 2131492951;

    public static final int fragment_found_psw = 2131492952;

    public static final int fragment_friend_list = 2131492953;

    public static final int fragment_home = 2131492954;

    public static final int fragment_home_2 = 2131492955;

    public static final int fragment_home_3 = 2131492956;

    public static final int fragment_login = 2131492957;

    public static final int fragment_mine = 2131492958;

    public static final int fragment_notifications = 2131492959;

    public static final int fragment_register = 2131492960;

    public static final int fragment_register2 = 2131492961;

    public static final int fragment_remote_oper_devlist = 2131492962;

    public static final int fragment_skin_detail = 2131492963;

    public static final int fragment_skin_list = 2131492964;

    public static final int item_apply_friend2 = 2131492965;

    public static final int item_dev_info = 2131492966;

    public static final int item_dev_info2 = 2131492967;

    public static final int item_dev_info_my_share = 2131492968;

    public static final int item_dev_info_remote = 2131492969;

    public static final int item_dev_info_share = 2131492970;

    public static final int item_dev_info_unbind = 2131492971;

    public static final int item_device = 2131492972;

    public static final int item_device1 = 2131492973;

    public static final int item_device2 = 2131492974;

    public static final int item_device3 = 2131492975;

    public static final int item_device5 = 2131492976;

    public static final int item_friend = 2131492977;

    public static final int item_friend2 = 2131492978;

    public static final int item_friend_2 = 2131492979;

    public static final int item_friend_2_ = 2131492980;

    public static final int item_friend_request = 2131492981;

    public static final int item_name = 2131492982;

    public static final int item_nfc_rc = 2131492983;

    public static final int item_skin_type_free = 2131492984;

    public static final int item_skin_type_pay = 2131492985;

    public static final int item_skin_type_title = 2131492986;

    public static final int item_skin_type_title2_margin_top = 2131492987;

    public static final int layout_apply_friend = 2131492988;

    public static final int layout_bottom_dialog_auto_sense_select = 2131492989;

    public static final int layout_dialog_title = 2131492990;

    public static final int layout_dialog_title1 = 2131492991;

    public static final int layout_friends_empty = 2131492992;

    public static final int layout_list_with_sidebar = 2131492993;

    public static final int layout_main_pop = 2131492994;

    public static final int layout_no_friend = 2131492995;

    public static final int layout_pay_dialog = 2131492996;

    public static final int test_item_adapter_scan_result = 2131493068;

    public static final int view_dialog_bind_info = 2131493080;

    public static final int view_dialog_bind_info111 = 2131493081;

    public static final int view_dialog_privacy_info = 2131493082;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 2131558400;

    public static final int menu_ble_log = 2131558403;

    public static final int menu_ble_main = 2131558404;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int amap_bus = 2131623936;

    public static final int amap_car = 2131623937;

    public static final int amap_end = 2131623938;

    public static final int amap_man = 2131623939;

    public static final int amap_start = 2131623940;

    public static final int arrow_right = 2131623941;

    public static final int bg_auto_statue = 2131623942;

    public static final int bg_config3_item = 2131623943;

    public static final int bg_home_all = 2131623944;

    public static final int bg_login = 2131623945;

    public static final int bg_state_bar = 2131623946;

    public static final int bg_switch_track_checked = 2131623947;

    public static final int bg_switch_track_normal = 2131623948;

    public static final int bg_title_bar = 2131623949;

    public static final int bluetooth_ = 2131623950;

    public static final int collect = 2131623951;

    public static final int head = 2131623952;

    public static final int home_autoid_bar_connect = 2131623953;

    public static final int home_autoid_bar_disconnect = 2131623954;

    public static final int ic_add_friend = 2131623955;

    public static final int ic_apply_bg = 2131623956;

    public static final int ic_arrow_right = 2131623957;

    public static final int ic_arrow_right2 = 2131623958;

    public static final int ic_arrow_right_gray = 2131623959;

    public static final int ic_auto_hmhp = 2131623960;

    public static final int ic_auto_logo = 2131623961;

    public static final int ic_auto_no = 2131623962;

    public static final int ic_auto_sense = 2131623963;

    public static final int ic_bg_1 = 2131623964;

    public static final int ic_ble_tip = 2131623965;

    public static final int ic_bluetooth = 2131623966;

    public static final int ic_bluetooth_active = 2131623967;

    public static final int ic_bluetooth_circle = 2131623968;

    public static final int ic_bluetooth_unconn = 2131623969;

    public static final int ic_bluetooth_unconnect = 2131623970;

    public static final int ic_car_bg = 2131623971;

    public static final int ic_car_bottom_z = 2131623972;

    public static final int ic_check_ver = 2131623973;

    public static final int ic_clear = 2131623974;

    public static final int ic_config_label = 2131623975;

    public static final int ic_device_bg = 2131623976;

    public static final int ic_edit = 2131623977;

    public static final int ic_fb = 2131623978;

    public static final int ic_friend_bg = 2131623979;

    public static final int ic_header = 2131623980;

    public static final int ic_hide = 2131623981;

    public static final int ic_instagram = 2131623982;

    public static final int ic_key_share = 2131623983;

    public static final int ic_key_unbind = 2131623984;

    public static final int ic_launcher = 2131623985;

    public static final int ic_launcher_foreground = 2131623986;

    public static final int ic_launcher_round = 2131623987;

    public static final int ic_loading = 2131623988;

    public static final int ic_loading_gray = 2131623989;

    public static final int ic_login_logo = 2131623990;

    public static final int ic_logo = 2131623991;

    public static final int ic_mine_config = 2131623992;

    public static final int ic_mine_friend = 2131623993;

    public static final int ic_mine_ver = 2131623994;

    public static final int ic_mod_car_wash = 2131623995;

    public static final int ic_navi_home_normal1 = 2131623996;

    public static final int ic_navi_home_select1 = 2131623997;

    public static final int ic_navi_key_normal1 = 2131623998;

    public static final int ic_navi_key_select1 = 2131623999;

    public static final int ic_navi_mine_normal1 = 2131624000;

    public static final int ic_navi_mine_select1 = 2131624001;

    public static final int ic_path_plan = 2131624002;

    public static final int ic_price_type1_free = 2131624003;

    public static final int ic_price_type1_hold = 2131624004;

    public static final int ic_rise_window = 2131624005;

    public static final int ic_rssi = 2131624006;

    public static final int ic_show = 2131624007;

    public static final int ic_skin_default = 2131624008;

    public static final int ic_skin_manager_show = 2131624009;

    public static final int ic_skin_old_fashion = 2131624010;

    public static final int ic_skin_rabbit = 2131624011;

    public static final int ic_splash = 2131624012;

    public static final int ic_state_used = 2131624013;

    public static final int ic_switch_thumb_ = 2131624014;

    public static final int ic_switch_thumb_checked = 2131624015;

    public static final int ic_switch_thumb_checked_config = 2131624016;

    public static final int ic_switch_thumb_config = 2131624017;

    public static final int ic_type1_new = 2131624018;

    public static final int ic_white_arrow = 2131624019;

    public static final int ic_wx = 2131624020;

    public static final int ic_wx_share = 2131624021;

    public static final int ico_about = 2131624022;

    public static final int ico_add = 2131624023;

    public static final int ico_add_friends = 2131624024;

    public static final int ico_back = 2131624025;

    public static final int ico_bluetooth_off = 2131624026;

    public static final int ico_bluetooth_on = 2131624027;

    public static final int ico_c_1 = 2131624028;

    public static final int ico_c_2 = 2131624029;

    public static final int ico_c_3 = 2131624030;

    public static final int ico_c_4 = 2131624031;

    public static final int ico_car_bg = 2131624032;

    public static final int ico_carwash_off = 2131624033;

    public static final int ico_carwash_on = 2131624034;

    public static final int ico_copy = 2131624035;

    public static final int ico_edit = 2131624036;

    public static final int ico_friends_list = 2131624037;

    public static final int ico_green = 2131624038;

    public static final int ico_home1 = 2131624039;

    public static final int ico_home11 = 2131624040;

    public static final int ico_home2 = 2131624041;

    public static final int ico_home22 = 2131624042;

    public static final int ico_home3 = 2131624043;

    public static final int ico_home33 = 2131624044;

    public static final int ico_home4 = 2131624045;

    public static final int ico_home44 = 2131624046;

    public static final int ico_key_setting = 2131624047;

    public static final int ico_loading = 2131624048;

    public static final int ico_log_out = 2131624049;

    public static final int ico_map_back = 2131624050;

    public static final int ico_map_dd = 2131624051;

    public static final int ico_map_refresh = 2131624052;

    public static final int ico_modify_password = 2131624053;

    public static final int ico_more = 2131624054;

    public static final int ico_no_dd_share = 2131624055;

    public static final int ico_no_invitation = 2131624056;

    public static final int ico_no_key = 2131624057;

    public static final int ico_noooo = 2131624058;

    public static final int ico_origin = 2131624059;

    public static final int ico_red = 2131624060;

    public static final int ico_remote_failed = 2131624061;

    public static final int ico_remote_success = 2131624062;

    public static final int ico_reomte_control = 2131624063;

    public static final int ico_search = 2131624064;

    public static final int ico_search_nooooooo = 2131624065;

    public static final int ico_seek = 2131624066;

    public static final int ico_setting = 2131624067;

    public static final int ico_share_share = 2131624068;

    public static final int ico_sign_out = 2131624069;

    public static final int ico_sim = 2131624070;

    public static final int ico_success = 2131624071;

    public static final int ico_turn_off = 2131624072;

    public static final int ico_turn_on = 2131624073;

    public static final int ico_version = 2131624074;

    public static final int icoo_auto = 2131624075;

    public static final int icoo_auxiliary = 2131624076;

    public static final int icoo_nfc = 2131624077;

    public static final int icoo_open = 2131624078;

    public static final int icoo_plate_setting = 2131624079;

    public static final int icoo_share_key = 2131624080;

    public static final int icoo_unbind_key = 2131624081;

    public static final int icoo_version = 2131624082;

    public static final int im_skin_detail_default_show = 2131624083;

    public static final int im_skin_detail_old_fashion_bg = 2131624084;

    public static final int integral = 2131624085;

    public static final int iv_arrow_right = 2131624086;

    public static final int iv_region_1 = 2131624087;

    public static final int iv_region_2 = 2131624088;

    public static final int loading_white = 2131624089;

    public static final int set = 2131624090;

    public static final int wechat_pay = 2131624091;
  }

  public static final class navigation {
    private navigation() {}

    public static final int change_psw_navigation = 2131689472;

    public static final int choose_auto_navigation = 2131689473;

    public static final int config_navigation = 2131689474;

    public static final int config_navigation11 = 2131689475;

    public static final int dev_remote_navigation = 2131689476;

    public static final int friend_navigation = 2131689477;

    public static final int login_navigation = 2131689478;

    public static final int mobile_navigation = 2131689479;
  }

  public static final class raw {
    private raw() {}

    public static final int media1 = 2131820544;
  }

  public static final class string {
    private string() {}

    public static final int China = 2131886080;

    public static final int a_map = 2131886081;

    public static final int aar_update_confirm = 2131886082;

    public static final int about_copyright = 2131886110;

    public static final int agree = 2131886111;

    public static final int app_name = 2131886113;

    public static final int autoTypeAll = 2131886115;

    public static final int autoTypeOther = 2131886116;

    public static final int baidu_map = 2131886117;

    public static final int bind_tips1 = 2131886118;

    public static final int bind_tips2 = 2131886119;

    public static final int bind_tips3 = 2131886120;

    public static final int bleDev_connecting = 2131886121;

    public static final int ble_connect_fail = 2131886122;

    public static final int ble_connect_ok = 2131886123;

    public static final int ble_ssid_permission = 2131886124;

    public static final int bluetooth_connected = 2131886125;

    public static final int bluetooth_not_connect = 2131886126;

    public static final int chose_region = 2131886137;

    public static final int clap_err_no_nfc = 2131886138;

    public static final int clap_err_sense = 2131886139;

    public static final int cloud_api_call_data_null = 2131886141;

    public static final int cloud_api_call_net_error = 2131886142;

    public static final int cloud_api_call_normal_fail = 2131886143;

    public static final int cloud_api_call_request_fail = 2131886144;

    public static final int common_ali_pay = 2131886145;

    public static final int common_ali_pay_context = 2131886146;

    public static final int common_cn_yuan = 2131886147;

    public static final int common_need_to_pay = 2131886163;

    public static final int common_pay = 2131886165;

    public static final int common_pay_info = 2131886166;

    public static final int common_wx_pay = 2131886169;

    public static final int common_wx_pay_context = 2131886170;

    public static final int continue_update = 2131886171;

    public static final int copy_success = 2131886172;

    public static final int currently_the_latest_version = 2131886173;

    public static final int description_define_in_xml = 2131886174;

    public static final int dev_version_update = 2131886175;

    public static final int dev_version_update_title = 2131886176;

    public static final int dialog_btn_cancel = 2131886177;

    public static final int dialog_btn_confirm = 2131886178;

    public static final int dialog_btn_exit = 2131886179;

    public static final int dialog_btn_know = 2131886180;

    public static final int dialog_btn_yes = 2131886181;

    public static final int dialog_tip = 2131886182;

    public static final int dialog_tip_log = 2131886183;

    public static final int dialog_title_notify = 2131886184;

    public static final int dialog_warning = 2131886185;

    public static final int do_followed = 2131886186;

    public static final int download_udpate_file = 2131886187;

    public static final int download_udpate_file_failed = 2131886188;

    public static final int download_udpate_file_per = 2131886189;

    public static final int format_error = 2131886194;

    public static final int go_setting = 2131886195;

    public static final int gps_for_bluethooth = 2131886196;

    public static final int have_new_version_point_behind = 2131886197;

    public static final int have_new_version_point_front = 2131886198;

    public static final int init_data_failed = 2131886201;

    public static final int initing_app = 2131886202;

    public static final int internationality = 2131886203;

    public static final int key_bonded = 2131886205;

    public static final int key_car_wash = 2131886206;

    public static final int key_config = 2131886207;

    public static final int key_shared = 2131886208;

    public static final int key_switch = 2131886209;

    public static final int local_BlueTooth_not_open = 2131886210;

    public static final int local_BlueTooth_open = 2131886211;

    public static final int local_server_not_open = 2131886212;

    public static final int login_data_invalid = 2131886213;

    public static final int login_service_tips = 2131886214;

    public static final int mobile_data_tips = 2131886230;

    public static final int msg_not_have_unknown_app_install = 2131886231;

    public static final int next_step = 2131886269;

    public static final int no_new_version = 2131886270;

    public static final int no_update_version = 2131886271;

    public static final int not_is_wifi_point = 2131886272;

    public static final int ota_current_ver_ = 2131886273;

    public static final int ota_new_ver_ = 2131886274;

    public static final int ota_warning_str = 2131886275;

    public static final int please_input_code = 2131886281;

    public static final int please_select_a_map_for_navigation = 2131886282;

    public static final int policy1 = 2131886283;

    public static final int policy2 = 2131886284;

    public static final int policy3 = 2131886285;

    public static final int policy4 = 2131886286;

    public static final int refused = 2131886287;

    public static final int region = 2131886288;

    public static final int register_check = 2131886289;

    public static final int remore_start_device = 2131886290;

    public static final int remote_device_failed = 2131886291;

    public static final int remote_device_success = 2131886292;

    public static final int remote_device_text1 = 2131886293;

    public static final int remote_device_text10 = 2131886294;

    public static final int remote_device_text11 = 2131886295;

    public static final int remote_device_text12 = 2131886296;

    public static final int remote_device_text13 = 2131886297;

    public static final int remote_device_text2 = 2131886298;

    public static final int remote_device_text3 = 2131886299;

    public static final int remote_device_text4 = 2131886300;

    public static final int remote_device_text5 = 2131886301;

    public static final int remote_device_text51 = 2131886302;

    public static final int remote_device_text6 = 2131886303;

    public static final int remote_device_text7 = 2131886304;

    public static final int remote_device_text8 = 2131886305;

    public static final int remote_device_text9 = 2131886306;

    public static final int remote_device_title = 2131886307;

    public static final int remote_loading = 2131886308;

    public static final int remote_start_device_tips = 2131886309;

    public static final int repeat_share_tips = 2131886310;

    public static final int route_path = 2131886311;

    public static final int server_busy = 2131886313;

    public static final int set_tips0 = 2131886314;

    public static final int set_tips1 = 2131886315;

    public static final int set_tips2 = 2131886316;

    public static final int set_tips3 = 2131886317;

    public static final int set_tips4 = 2131886318;

    public static final int set_tips5 = 2131886319;

    public static final int set_tips6 = 2131886320;

    public static final int shareType_normal = 2131886321;

    public static final int shareType_super = 2131886322;

    public static final int shareWXTitle = 2131886323;

    public static final int shareWX_describe = 2131886324;

    public static final int sim_card1 = 2131886325;

    public static final int sim_card10 = 2131886326;

    public static final int sim_card2 = 2131886327;

    public static final int sim_card3 = 2131886328;

    public static final int sim_card4 = 2131886329;

    public static final int sim_card5 = 2131886330;

    public static final int sim_card6 = 2131886331;

    public static final int sim_card7 = 2131886332;

    public static final int sim_card8 = 2131886333;

    public static final int sim_card9 = 2131886334;

    public static final int sim_error = 2131886335;

    public static final int sim_no_tips1 = 2131886336;

    public static final int sim_no_tips2 = 2131886337;

    public static final int skin_file_download_fail = 2131886338;

    public static final int skin_file_download_fail2 = 2131886339;

    public static final int start_permission_1 = 2131886342;

    public static final int start_permission_2 = 2131886343;

    public static final int start_permission_3 = 2131886344;

    public static final int start_permission_4 = 2131886345;

    public static final int start_permission_5 = 2131886346;

    public static final int start_permission_6 = 2131886347;

    public static final int start_permission_7 = 2131886348;

    public static final int start_permission_8 = 2131886349;

    public static final int start_permission_goto_agree = 2131886350;

    public static final int start_permission_no = 2131886351;

    public static final int str_BLE_RECV_DATA_LEN_fail = 2131886353;

    public static final int str_Disclaimer = 2131886354;

    public static final int str_NFC_LIST_NULL = 2131886355;

    public static final int str_NFC_LIST_not_add = 2131886356;

    public static final int str_NFC_config = 2131886357;

    public static final int str_RC_LIST_NULL = 2131886358;

    public static final int str_RC_LIST_not_add = 2131886359;

    public static final int str_RC_config = 2131886360;

    public static final int str_about = 2131886361;

    public static final int str_add_card_exist = 2131886362;

    public static final int str_add_card_fail = 2131886363;

    public static final int str_add_card_ok = 2131886364;

    public static final int str_add_friend = 2131886365;

    public static final int str_apply_friend = 2131886366;

    public static final int str_autoID = 2131886367;

    public static final int str_auto_ID = 2131886368;

    public static final int str_auto_brand = 2131886369;

    public static final int str_auto_clap_open = 2131886370;

    public static final int str_auto_class = 2131886371;

    public static final int str_auto_find = 2131886372;

    public static final int str_auto_lock = 2131886373;

    public static final int str_auto_map_location = 2131886374;

    public static final int str_auto_open = 2131886375;

    public static final int str_auto_release_date = 2131886376;

    public static final int str_auto_select_brand_first = 2131886377;

    public static final int str_auto_sense = 2131886378;

    public static final int str_auto_sense_colse = 2131886379;

    public static final int str_auto_sense_far = 2131886380;

    public static final int str_auto_sense_middle = 2131886381;

    public static final int str_auto_sense_middle_2 = 2131886382;

    public static final int str_auto_sense_middle_2ddd = 2131886383;

    public static final int str_auto_sense_more_far = 2131886384;

    public static final int str_auto_sense_more_near = 2131886385;

    public static final int str_auto_sense_near = 2131886386;

    public static final int str_auto_sense_notify = 2131886387;

    public static final int str_auto_trunk = 2131886388;

    public static final int str_bind_fail = 2131886389;

    public static final int str_bind_info_null = 2131886390;

    public static final int str_bind_input_autoID = 2131886391;

    public static final int str_bind_input_brand = 2131886392;

    public static final int str_bind_input_class = 2131886393;

    public static final int str_bind_input_release_date = 2131886394;

    public static final int str_bind_not_login = 2131886395;

    public static final int str_bind_ok = 2131886396;

    public static final int str_bluetooth = 2131886397;

    public static final int str_bluetooth_ok_retry_flow = 2131886398;

    public static final int str_btn_login = 2131886399;

    public static final int str_btn_skin_already_pay_can_use = 2131886400;

    public static final int str_btn_skin_change_now = 2131886401;

    public static final int str_btn_skin_need_pay = 2131886402;

    public static final int str_card_max_size = 2131886403;

    public static final int str_change = 2131886404;

    public static final int str_change_key = 2131886405;

    public static final int str_change_name = 2131886406;

    public static final int str_change_old_psw_invalid = 2131886407;

    public static final int str_change_psw_err_pre = 2131886408;

    public static final int str_change_psw_new = 2131886409;

    public static final int str_change_psw_new_again = 2131886410;

    public static final int str_change_psw_ok = 2131886411;

    public static final int str_change_psw_param_null = 2131886412;

    public static final int str_choose_auto_brand = 2131886413;

    public static final int str_choose_friend_share = 2131886414;

    public static final int str_config = 2131886415;

    public static final int str_config1 = 2131886416;

    public static final int str_config_OTA_decode_data_fail = 2131886417;

    public static final int str_config_cancel_pair_in_phone = 2131886418;

    public static final int str_config_change_hphm = 2131886419;

    public static final int str_config_change_hphm_fail = 2131886420;

    public static final int str_config_check_ver = 2131886421;

    public static final int str_config_clap_mode_confirm_close = 2131886422;

    public static final int str_config_clap_open_confirm = 2131886423;

    public static final int str_config_connect_dev_fail = 2131886424;

    public static final int str_config_connect_then_unbind = 2131886425;

    public static final int str_config_dev_no_need = 2131886426;

    public static final int str_config_dev_unconnect = 2131886427;

    public static final int str_config_download_fireware = 2131886428;

    public static final int str_config_finish_pair = 2131886429;

    public static final int str_config_get_dev_ver_fail = 2131886430;

    public static final int str_config_get_last_ver_data_fail = 2131886431;

    public static final int str_config_get_last_ver_fail = 2131886432;

    public static final int str_config_hphm_invalid = 2131886433;

    public static final int str_config_no_friend_share = 2131886434;

    public static final int str_config_nodev = 2131886435;

    public static final int str_config_ota_check_new_fail = 2131886436;

    public static final int str_config_ota_down_ok_check = 2131886437;

    public static final int str_config_ota_downing = 2131886438;

    public static final int str_config_ota_fail = 2131886439;

    public static final int str_config_ota_info_fail = 2131886440;

    public static final int str_config_ota_prepare = 2131886441;

    public static final int str_config_ota_success = 2131886442;

    public static final int str_config_pair_fail = 2131886443;

    public static final int str_config_pair_ok = 2131886444;

    public static final int str_config_pair_send_code_fail = 2131886445;

    public static final int str_config_query_friend_fail = 2131886446;

    public static final int str_config_reconnect_fail = 2131886447;

    public static final int str_config_req_pair_fail = 2131886448;

    public static final int str_config_req_pair_ok = 2131886449;

    public static final int str_config_select_friend = 2131886450;

    public static final int str_config_sense_no_change = 2131886451;

    public static final int str_config_sense_state_no_match = 2131886452;

    public static final int str_config_sense_state_no_match_need_close = 2131886453;

    public static final int str_config_share_dev_fail = 2131886454;

    public static final int str_config_share_dev_ok = 2131886455;

    public static final int str_config_start_download_firmwar = 2131886456;

    public static final int str_config_unbond_dev_fail = 2131886457;

    public static final int str_config_unbond_dev_ok = 2131886458;

    public static final int str_config_window_mode_confirm_close = 2131886459;

    public static final int str_config_window_mode_confirm_open = 2131886460;

    public static final int str_current_dev_ver = 2131886461;

    public static final int str_current_userinfo_null = 2131886462;

    public static final int str_del_friend_fail_superkey = 2131886463;

    public static final int str_del_ok = 2131886464;

    public static final int str_dev_bound_already = 2131886465;

    public static final int str_dev_info_null = 2131886466;

    public static final int str_dev_low_power_warning = 2131886467;

    public static final int str_dev_remote_offline = 2131886468;

    public static final int str_dev_remote_oper = 2131886469;

    public static final int str_dev_share_cancel = 2131886470;

    public static final int str_dev_share_state_cancel = 2131886471;

    public static final int str_dev_share_state_share = 2131886472;

    public static final int str_dev_share_state_sharing = 2131886473;

    public static final int str_dev_share_type_null = 2131886474;

    public static final int str_dev_wash_mode_open = 2131886475;

    public static final int str_dev_wash_mode_open_pre = 2131886476;

    public static final int str_edit_auto_info = 2131886477;

    public static final int str_err_friend_apply_handled = 2131886478;

    public static final int str_err_friend_exist = 2131886479;

    public static final int str_err_share_dev_cancel = 2131886480;

    public static final int str_err_share_dev_self = 2131886481;

    public static final int str_err_share_dev_timeout = 2131886482;

    public static final int str_err_share_dev_used = 2131886483;

    public static final int str_forget_psw = 2131886484;

    public static final int str_forget_psw2 = 2131886485;

    public static final int str_forget_psw_user_invalid = 2131886486;

    public static final int str_friend_add_hint = 2131886487;

    public static final int str_friend_apply_code = 2131886488;

    public static final int str_friend_apply_exist = 2131886489;

    public static final int str_friend_apply_ok = 2131886490;

    public static final int str_friend_cannot_add_self = 2131886491;

    public static final int str_friend_del_done = 2131886492;

    public static final int str_friend_empty = 2131886493;

    public static final int str_friend_get_fail_code = 2131886494;

    public static final int str_friend_get_info_code = 2131886495;

    public static final int str_friend_handle_apply_code = 2131886496;

    public static final int str_friend_handle_apply_ok = 2131886497;

    public static final int str_friend_info_empty = 2131886498;

    public static final int str_friend_list = 2131886499;

    public static final int str_friend_name_null = 2131886500;

    public static final int str_friend_no_apply = 2131886501;

    public static final int str_friend_remark_null = 2131886502;

    public static final int str_friend_request = 2131886503;

    public static final int str_friend_request_empty = 2131886504;

    public static final int str_get_auto_Info_fail = 2131886505;

    public static final int str_get_auto_Info_null = 2131886506;

    public static final int str_get_auto_factory_fail = 2131886507;

    public static final int str_get_auto_factory_null = 2131886508;

    public static final int str_get_dev_Info_fail = 2131886509;

    public static final int str_get_my_location_fail = 2131886510;

    public static final int str_goto_register = 2131886511;

    public static final int str_gps_up_time = 2131886512;

    public static final int str_home_bind_bleServerNull = 2131886513;

    public static final int str_home_binding = 2131886514;

    public static final int str_home_check_share_dev_state = 2131886515;

    public static final int str_home_connect = 2131886516;

    public static final int str_home_dev_disconnect = 2131886517;

    public static final int str_home_no_dev_cache = 2131886518;

    public static final int str_home_no_dev_info = 2131886519;

    public static final int str_home_oper_sendOk = 2131886520;

    public static final int str_home_try_connecte_dev = 2131886521;

    public static final int str_home_wash_mode_comfirm_close = 2131886522;

    public static final int str_home_wash_mode_comfirm_open = 2131886523;

    public static final int str_input_bind_info = 2131886524;

    public static final int str_input_psw = 2131886525;

    public static final int str_input_username = 2131886526;

    public static final int str_item_auto_key_info = 2131886527;

    public static final int str_item_dev_id_null = 2131886528;

    public static final int str_item_position_invalid = 2131886529;

    public static final int str_jump = 2131886530;

    public static final int str_keyUnbind_confirm = 2131886531;

    public static final int str_key_dev_unbind = 2131886532;

    public static final int str_key_share = 2131886533;

    public static final int str_key_share_friend = 2131886534;

    public static final int str_key_share_oper = 2131886535;

    public static final int str_key_share_time = 2131886536;

    public static final int str_key_share_type_normal = 2131886537;

    public static final int str_key_share_type_super = 2131886538;

    public static final int str_key_share_weChat = 2131886539;

    public static final int str_key_unbind = 2131886540;

    public static final int str_key_unbond_list = 2131886541;

    public static final int str_keychange_confirm = 2131886542;

    public static final int str_label_approve = 2131886543;

    public static final int str_label_cancel_share = 2131886544;

    public static final int str_label_choose_key = 2131886545;

    public static final int str_label_close = 2131886546;

    public static final int str_label_del = 2131886547;

    public static final int str_label_del_friend = 2131886548;

    public static final int str_label_mark_friend = 2131886549;

    public static final int str_label_psw = 2131886550;

    public static final int str_label_register_country = 2131886551;

    public static final int str_label_register_name = 2131886552;

    public static final int str_label_register_psw = 2131886553;

    public static final int str_label_register_verifyCode = 2131886554;

    public static final int str_label_started = 2131886555;

    public static final int str_label_tobind = 2131886556;

    public static final int str_label_unbind = 2131886557;

    public static final int str_label_username = 2131886558;

    public static final int str_login = 2131886559;

    public static final int str_login_fail = 2131886560;

    public static final int str_login_fail_request = 2131886561;

    public static final int str_login_ing = 2131886562;

    public static final int str_login_later = 2131886563;

    public static final int str_login_ok = 2131886564;

    public static final int str_login_psw_Null = 2131886565;

    public static final int str_login_userName_Null = 2131886566;

    public static final int str_logout_config = 2131886567;

    public static final int str_map_search_route_null = 2131886568;

    public static final int str_mine_app_logout_fail = 2131886569;

    public static final int str_mine_app_logout_ok = 2131886570;

    public static final int str_mine_app_ver_get_fail = 2131886571;

    public static final int str_mine_app_ver_get_fail_code = 2131886572;

    public static final int str_mine_app_ver_no_last = 2131886573;

    public static final int str_mine_confirm_logou = 2131886574;

    public static final int str_mine_confirm_unregister_account = 2131886575;

    public static final int str_mine_confirm_unregister_account_notify = 2131886576;

    public static final int str_mine_edit = 2131886577;

    public static final int str_mine_ver = 2131886578;

    public static final int str_mine_ver_2 = 2131886579;

    public static final int str_modify_userName = 2131886580;

    public static final int str_money_label = 2131886581;

    public static final int str_msg_confirm_del_card = 2131886582;

    public static final int str_msg_confirm_del_friend = 2131886583;

    public static final int str_my_friend_list = 2131886584;

    public static final int str_my_nfc_dev_list = 2131886585;

    public static final int str_my_remote_dev_list = 2131886586;

    public static final int str_my_share_dev = 2131886587;

    public static final int str_my_share_empty = 2131886588;

    public static final int str_my_share_list = 2131886589;

    public static final int str_myshare_super_key_notice = 2131886590;

    public static final int str_myshare_super_max = 2131886591;

    public static final int str_need_unbind_dev_before_unregister = 2131886592;

    public static final int str_nfc_rc_add_oper = 2131886593;

    public static final int str_nfc_rc_card_pre = 2131886594;

    public static final int str_other_login_tip = 2131886595;

    public static final int str_param_null = 2131886596;

    public static final int str_permission_bluetooth_CONNECT = 2131886597;

    public static final int str_permission_bluetooth_scan = 2131886598;

    public static final int str_permission_location = 2131886599;

    public static final int str_permission_not_granted_notify = 2131886600;

    public static final int str_price_pre = 2131886601;

    public static final int str_privacy_msg1 = 2131886602;

    public static final int str_privacy_name_url = 2131886603;

    public static final int str_psw_old = 2131886604;

    public static final int str_psw_old_new_same = 2131886605;

    public static final int str_query = 2131886606;

    public static final int str_query_fail = 2131886607;

    public static final int str_rc_add_oper = 2131886608;

    public static final int str_read_local_dev_info_fail = 2131886609;

    public static final int str_register = 2131886610;

    public static final int str_register_code_invalid = 2131886611;

    public static final int str_register_country = 2131886612;

    public static final int str_register_error = 2131886613;

    public static final int str_register_mail = 2131886614;

    public static final int str_register_mail_invalid = 2131886615;

    public static final int str_register_mail_null = 2131886616;

    public static final int str_register_name = 2131886617;

    public static final int str_register_ok = 2131886618;

    public static final int str_register_param_null = 2131886619;

    public static final int str_register_phone = 2131886620;

    public static final int str_register_phone_null = 2131886621;

    public static final int str_register_psw = 2131886622;

    public static final int str_register_psw_again = 2131886623;

    public static final int str_register_sendCode = 2131886624;

    public static final int str_register_sendCode_ok = 2131886625;

    public static final int str_register_two_psw_noEqual = 2131886626;

    public static final int str_register_type_mail = 2131886627;

    public static final int str_register_type_null = 2131886628;

    public static final int str_register_type_phone = 2131886629;

    public static final int str_register_user_exist = 2131886630;

    public static final int str_register_username = 2131886631;

    public static final int str_register_verifyCode = 2131886632;

    public static final int str_register_verifyCode_Random_null = 2131886633;

    public static final int str_remote_close_long = 2131886634;

    public static final int str_remote_close_short = 2131886635;

    public static final int str_remote_dev_act_invalid = 2131886636;

    public static final int str_remote_dev_invalid = 2131886637;

    public static final int str_remote_dev_location = 2131886638;

    public static final int str_remote_dev_offline = 2131886639;

    public static final int str_remote_get_dev_gps_fail = 2131886640;

    public static final int str_remote_get_dev_gps_now_ok_update = 2131886641;

    public static final int str_remote_no_map_app = 2131886642;

    public static final int str_remote_offline = 2131886643;

    public static final int str_remote_online = 2131886644;

    public static final int str_remote_open_long = 2131886645;

    public static final int str_remote_open_short = 2131886646;

    public static final int str_remote_oper_fail = 2131886647;

    public static final int str_remote_oper_ok = 2131886648;

    public static final int str_remote_unlock_notify = 2131886649;

    public static final int str_remote_wait_get_gps = 2131886650;

    public static final int str_req_fail = 2131886651;

    public static final int str_req_fail2 = 2131886652;

    public static final int str_req_ok = 2131886653;

    public static final int str_request_add_battery_ignor_list = 2131886654;

    public static final int str_reset_psw_ok = 2131886655;

    public static final int str_rise_window = 2131886656;

    public static final int str_scaning = 2131886657;

    public static final int str_select_auto_series = 2131886658;

    public static final int str_sense_dialog_title = 2131886659;

    public static final int str_session_timeout = 2131886660;

    public static final int str_setAutoConnect_fail = 2131886661;

    public static final int str_setAutoConnect_ok = 2131886662;

    public static final int str_setInfoNew_fail = 2131886663;

    public static final int str_set_auto_id = 2131886664;

    public static final int str_set_new_psw = 2131886665;

    public static final int str_share_can_use = 2131886666;

    public static final int str_share_cancel_fail = 2131886667;

    public static final int str_share_confirm_cancel = 2131886668;

    public static final int str_share_dev_canceled = 2131886669;

    public static final int str_share_dev_cannot_share = 2131886670;

    public static final int str_share_dev_id_invalid = 2131886671;

    public static final int str_share_dev_state_invalid = 2131886672;

    public static final int str_share_item_bean_invalid = 2131886673;

    public static final int str_skin_change_success = 2131886674;

    public static final int str_skin_default_1 = 2131886675;

    public static final int str_skin_free = 2131886676;

    public static final int str_skin_hot_pay = 2131886677;

    public static final int str_skin_info_error = 2131886678;

    public static final int str_skin_manager = 2131886679;

    public static final int str_skin_not_suport_pay_temp = 2131886680;

    public static final int str_skin_old_fashion_info_brief = 2131886681;

    public static final int str_skin_old_fashion_title = 2131886682;

    public static final int str_skin_payed = 2131886683;

    public static final int str_skin_start_chang_skin = 2131886684;

    public static final int str_skin_using = 2131886685;

    public static final int str_sologen_1 = 2131886686;

    public static final int str_sologen_2 = 2131886687;

    public static final int str_splash_start = 2131886688;

    public static final int str_super_auto_key = 2131886689;

    public static final int str_title_change_psw = 2131886690;

    public static final int str_title_unbind = 2131886691;

    public static final int str_title_unbind_notify = 2131886692;

    public static final int str_title_unbind_notify_2 = 2131886693;

    public static final int str_unbind_check_sense_fail = 2131886694;

    public static final int str_unbind_cnnect_blue = 2131886695;

    public static final int str_unbind_fail = 2131886696;

    public static final int str_unbind_ok = 2131886697;

    public static final int str_unregister_account = 2131886698;

    public static final int str_unregister_account_ok = 2131886699;

    public static final int str_update_List = 2131886700;

    public static final int str_user_bound_max = 2131886701;

    public static final int str_user_exist = 2131886702;

    public static final int str_user_privacy_dialog_title = 2131886703;

    public static final int str_verify_code_invalid = 2131886704;

    public static final int super_auto_key = 2131886705;

    public static final int system_update_title = 2131886706;

    public static final int text_123 = 2131886707;

    public static final int text_326 = 2131886708;

    public static final int text_369 = 2131886709;

    public static final int text_370 = 2131886710;

    public static final int text_45 = 2131886711;

    public static final int text_4521 = 2131886712;

    public static final int text_987 = 2131886713;

    public static final int text_988 = 2131886714;

    public static final int text_989 = 2131886715;

    public static final int text_agree = 2131886716;

    public static final int text_auto_bind_server = 2131886717;

    public static final int text_cancel = 2131886718;

    public static final int text_confirm = 2131886719;

    public static final int text_dd1 = 2131886720;

    public static final int text_dd2 = 2131886721;

    public static final int text_dd3 = 2131886722;

    public static final int text_dd5 = 2131886723;

    public static final int text_dd6 = 2131886724;

    public static final int text_iknow = 2131886725;

    public static final int title_choose_share_type = 2131886726;

    public static final int title_choose_wash_time = 2131886727;

    public static final int title_config = 2131886728;

    public static final int title_dashboard = 2131886729;

    public static final int title_dialog_notify = 2131886730;

    public static final int title_get_psw_type = 2131886731;

    public static final int title_home = 2131886732;

    public static final int title_notifications = 2131886733;

    public static final int title_register_type = 2131886734;

    public static final int title_set_autoId = 2131886735;

    public static final int token_invalid = 2131886736;

    public static final int upate_app_normal = 2131886737;

    public static final int upate_force = 2131886738;

    public static final int upate_force_for_firmware = 2131886739;

    public static final int upate_normal = 2131886740;

    public static final int update = 2131886741;

    public static final int update_apk_path_null = 2131886742;

    public static final int update_check_new_verison = 2131886743;

    public static final int update_fail_invalid_param = 2131886744;

    public static final int update_fail_no_install_power = 2131886745;

    public static final int update_fail_param_null = 2131886746;

    public static final int update_faile_retry = 2131886747;

    public static final int update_file_download_fail = 2131886748;

    public static final int update_force_message = 2131886749;

    public static final int update_immediately = 2131886750;

    public static final int update_later = 2131886751;

    public static final int update_later_login = 2131886752;

    public static final int update_net_disconnected_text = 2131886753;

    public static final int update_notification_msg = 2131886754;

    public static final int update_notification_title = 2131886755;

    public static final int update_point = 2131886756;

    public static final int user_no_exit = 2131886757;

    public static final int user_permission_dialog_message = 2131886758;

    public static final int version_update = 2131886759;

    public static final int waiting = 2131886760;

    public static final int waiting_paring = 2131886761;

    public static final int washModeTime_eight = 2131886762;

    public static final int washModeTime_four = 2131886763;

    public static final int washModeTime_half = 2131886764;

    public static final int washModeTime_one = 2131886765;

    public static final int washModeTime_six = 2131886766;

    public static final int washModeTime_three = 2131886767;

    public static final int washModeTime_two = 2131886768;

    public static final int wash_open_disclaimer_pre = 2131886769;

    public static final int wash_open_disclaimer_red_str = 2131886770;

    public static final int wash_open_disclaimer_tail = 2131886771;
  }

  public static final class style {
    private style() {}

    public static final int ActionSheetDialogAnimation = 2131951616;

    public static final int ActionSheetDialogStyle = 2131951617;

    public static final int AppTheme = 2131951627;

    public static final int AppTheme_Night = 2131951628;

    public static final int BottomSheetDialog = 2131951847;

    public static final int CheckBoxTheme = 2131951851;

    public static final int CustomAlertDialog = 2131951852;

    public static final int CustomProgressBar_Small = 2131951853;

    public static final int Dialog_FullScreen = 2131951854;

    public static final int ProgressBarLoading = 2131951898;

    public static final int RoundedStyle = 2131951899;

    public static final int RoundedStyle111 = 2131951900;

    public static final int SplashActivityTheme = 2131951940;

    public static final int ThemeTranslucent = 2131952165;

    public static final int Theme_1 = 2131952166;

    public static final int Theme_2 = 2131952167;

    public static final int Theme_AppCompat_Light_Dialog_Alert_Self = 2131952054;

    public static final int Theme_AutoKey = 2131952059;

    public static final int TranslucentStatusActivityTheme = 2131952168;

    public static final int TransparentMaterialDialogTheme = 2131952169;

    public static final int bottomSheetStyleWrapper = 2131952371;

    public static final int bottom_dialog_btn = 2131952372;

    public static final int customDialog = 2131952373;

    public static final int style_bind_dialog_label = 2131952374;

    public static final int style_bind_dialog_label11 = 2131952375;

    public static final int style_layout_btn = 2131952376;

    public static final int style_layout_btn111 = 2131952377;

    public static final int style_layout_btn_img = 2131952378;

    public static final int style_layout_btn_img11 = 2131952379;

    public static final int style_layout_btn_text = 2131952380;

    public static final int style_layout_config_item = 2131952381;

    public static final int style_layout_config_item2 = 2131952382;

    public static final int style_layout_config_item_label = 2131952383;

    public static final int style_layout_config_item_label_oper = 2131952384;

    public static final int style_layout_config_item_name = 2131952385;

    public static final int style_layout_config_item_name2 = 2131952386;

    public static final int style_layout_config_item_notice = 2131952387;

    public static final int style_layout_config_item_notice2 = 2131952388;

    public static final int style_layout_edit_label = 2131952389;

    public static final int style_layout_home_item = 2131952390;

    public static final int style_layout_home_item_arrow = 2131952391;

    public static final int style_layout_home_item_arrow2 = 2131952392;

    public static final int style_layout_home_item_label = 2131952393;

    public static final int style_layout_home_item_oper_statue = 2131952394;

    public static final int style_layout_key_item_label = 2131952395;

    public static final int style_layout_map_view_btn = 2131952396;

    public static final int style_layout_register_item_line = 2131952397;

    public static final int style_line = 2131952398;

    public static final int style_line_horizontal_16_margin = 2131952399;

    public static final int style_line_vertical = 2131952400;

    public static final int style_mine_item_text = 2131952401;

    public static final int text_1 = 2131952402;

    public static final int text_2 = 2131952403;

    public static final int text_3 = 2131952404;

    public static final int text_title = 2131952405;

    public static final int translucent = 2131952406;
  }

  public static final class styleable {
    private styleable() {}

    /**
     * 自定义属性
     */
    public static final int[] RoundButton = {
      2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362,
      2130969363, 2130969364, 2130969365, 2130969366,
      2130969367
    };

    public static final int RoundButton_rl_backgroundColor = 0;

    public static final int RoundButton_rl_centerColor = 1;

    public static final int RoundButton_rl_endColor = 2;

    public static final int RoundButton_rl_gradient_orientation = 3;

    public static final int RoundButton_rl_gradient_type = 4;

    public static final int RoundButton_rl_radius = 5;

    public static final int RoundButton_rl_radius_left_bottom = 6;

    public static final int RoundButton_rl_radius_left_top = 7;

    public static final int RoundButton_rl_radius_right_bottom = 8;

    public static final int RoundButton_rl_radius_right_top = 9;

    public static final int RoundButton_rl_startColor = 10;

    public static final int RoundButton_rl_stroke_color = 11;

    public static final int RoundButton_rl_stroke_width = 12;

    public static final int[] RoundConstraintLayout = {
      2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362,
      2130969363, 2130969364, 2130969365, 2130969366,
      2130969367
    };

    public static final int RoundConstraintLayout_rl_backgroundColor = 0;

    public static final int RoundConstraintLayout_rl_centerColor = 1;

    public static final int RoundConstraintLayout_rl_endColor = 2;

    public static final int RoundConstraintLayout_rl_gradient_orientation = 3;

    public static final int RoundConstraintLayout_rl_gradient_type = 4;

    public static final int RoundConstraintLayout_rl_radius = 5;

    public static final int RoundConstraintLayout_rl_radius_left_bottom = 6;

    public static final int RoundConstraintLayout_rl_radius_left_top = 7;

    public static final int RoundConstraintLayout_rl_radius_right_bottom = 8;

    public static final int RoundConstraintLayout_rl_radius_right_top = 9;

    public static final int RoundConstraintLayout_rl_startColor = 10;

    public static final int RoundConstraintLayout_rl_stroke_color = 11;

    public static final int RoundConstraintLayout_rl_stroke_width = 12;

    public static final int[] RoundFrameLayout = {
      2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362,
      2130969363, 2130969364, 2130969365, 2130969366,
      2130969367
    };

    public static final int RoundFrameLayout_rl_backgroundColor = 0;

    public static final int RoundFrameLayout_rl_centerColor = 1;

    public static final int RoundFrameLayout_rl_endColor = 2;

    public static final int RoundFrameLayout_rl_gradient_orientation = 3;

    public static final int RoundFrameLayout_rl_gradient_type = 4;

    public static final int RoundFrameLayout_rl_radius = 5;

    public static final int RoundFrameLayout_rl_radius_left_bottom = 6;

    public static final int RoundFrameLayout_rl_radius_left_top = 7;

    public static final int RoundFrameLayout_rl_radius_right_bottom = 8;

    public static final int RoundFrameLayout_rl_radius_right_top = 9;

    public static final int RoundFrameLayout_rl_startColor = 10;

    public static final int RoundFrameLayout_rl_stroke_color = 11;

    public static final int RoundFrameLayout_rl_stroke_width = 12;

    public static final int[] RoundLinearLayout = {
      2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362,
      2130969363, 2130969364, 2130969365, 2130969366,
      2130969367
    };

    public static final int RoundLinearLayout_rl_backgroundColor = 0;

    public static final int RoundLinearLayout_rl_centerColor = 1;

    public static final int RoundLinearLayout_rl_endColor = 2;

    public static final int RoundLinearLayout_rl_gradient_orientation = 3;

    public static final int RoundLinearLayout_rl_gradient_type = 4;

    public static final int RoundLinearLayout_rl_radius = 5;

    public static final int RoundLinearLayout_rl_radius_left_bottom = 6;

    public static final int RoundLinearLayout_rl_radius_left_top = 7;

    public static final int RoundLinearLayout_rl_radius_right_bottom = 8;

    public static final int RoundLinearLayout_rl_radius_right_top = 9;

    public static final int RoundLinearLayout_rl_startColor = 10;

    public static final int RoundLinearLayout_rl_stroke_color = 11;

    public static final int RoundLinearLayout_rl_stroke_width = 12;

    public static final int[] RoundRelativeLayout = {
      2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362,
      2130969363, 2130969364, 2130969365, 2130969366,
      2130969367
    };

    public static final int RoundRelativeLayout_rl_backgroundColor = 0;

    public static final int RoundRelativeLayout_rl_centerColor = 1;

    public static final int RoundRelativeLayout_rl_endColor = 2;

    public static final int RoundRelativeLayout_rl_gradient_orientation = 3;

    public static final int RoundRelativeLayout_rl_gradient_type = 4;

    public static final int RoundRelativeLayout_rl_radius = 5;

    public static final int RoundRelativeLayout_rl_radius_left_bottom = 6;

    public static final int RoundRelativeLayout_rl_radius_left_top = 7;

    public static final int RoundRelativeLayout_rl_radius_right_bottom = 8;

    public static final int RoundRelativeLayout_rl_radius_right_top = 9;

    public static final int RoundRelativeLayout_rl_startColor = 10;

    public static final int RoundRelativeLayout_rl_stroke_color = 11;

    public static final int RoundRelativeLayout_rl_stroke_width = 12;

    public static final int[] RoundTextView = {
      2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362,
      2130969363, 2130969364, 2130969365, 2130969366,
      2130969367
    };

    public static final int RoundTextView_rl_backgroundColor = 0;

    public static final int RoundTextView_rl_centerColor = 1;

    public static final int RoundTextView_rl_endColor = 2;

    public static final int RoundTextView_rl_gradient_orientation = 3;

    public static final int RoundTextView_rl_gradient_type = 4;

    public static final int RoundTextView_rl_radius = 5;

    public static final int RoundTextView_rl_radius_left_bottom = 6;

    public static final int RoundTextView_rl_radius_left_top = 7;

    public static final int RoundTextView_rl_radius_right_bottom = 8;

    public static final int RoundTextView_rl_radius_right_top = 9;

    public static final int RoundTextView_rl_startColor = 10;

    public static final int RoundTextView_rl_stroke_color = 11;

    public static final int RoundTextView_rl_stroke_width = 12;

    public static final int[] RoundWidgetDelegate = {
      2130969355, 2130969356, 2130969357, 2130969358,
      2130969359, 2130969360, 2130969361, 2130969362,
      2130969363, 2130969364, 2130969365, 2130969366,
      2130969367
    };

    public static final int RoundWidgetDelegate_rl_backgroundColor = 0;

    public static final int RoundWidgetDelegate_rl_centerColor = 1;

    public static final int RoundWidgetDelegate_rl_endColor = 2;

    public static final int RoundWidgetDelegate_rl_gradient_orientation = 3;

    public static final int RoundWidgetDelegate_rl_gradient_type = 4;

    public static final int RoundWidgetDelegate_rl_radius = 5;

    public static final int RoundWidgetDelegate_rl_radius_left_bottom = 6;

    public static final int RoundWidgetDelegate_rl_radius_left_top = 7;

    public static final int RoundWidgetDelegate_rl_radius_right_bottom = 8;

    public static final int RoundWidgetDelegate_rl_radius_right_top = 9;

    public static final int RoundWidgetDelegate_rl_startColor = 10;

    public static final int RoundWidgetDelegate_rl_stroke_color = 11;

    public static final int RoundWidgetDelegate_rl_stroke_width = 12;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 2132082688;

    public static final int provider_paths = 2132082689;
  }
}
