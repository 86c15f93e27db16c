/*
 * Holds a flat table of named int constants and nothing else: every member is a public static
 * final int, the class keeps no mutable state, has no methods, and cannot be instantiated. Callers
 * read a value by qualified name and pass it on; nothing here looks a name up, validates it or
 * checks a range. The fields are listed with names in ascending text order, and their values rise
 * strictly in the same order, from 2131623936 at the top to 2131624887 at the bottom. Values skip
 * numbers in many places, so only a few short runs can be reached by adding an offset to a
 * neighbour.
 */
package com.cyretor.bjtayh;

/**
 * Marked final and given only a private constructor, so it is neither subclassed nor instantiated,
 * and every member is reached through the class name alone. Each field is a static final int set
 * from a literal, so Java treats it as a compile-time constant. Code in other classes that names a
 * field gets the number copied into its own compiled form, so changing a value here reaches those
 * callers only once they are compiled again. The same rule lets any field serve as a switch case
 * label.
 */
public final class R$mipmap {
  /**
   * Smallest value in the table, 2131623936; every field below holds a larger number. The next
   * field is 2131623939, so 2131623937 and 2131623938 belong to no name here. Code that steps from
   * one field to the next by adding one would land on an unnamed number.
   */
  public static final int audio_play_placeholder = 2131623936;

  /**
   * No other field shares this value, because the values rise strictly from top to bottom. A value
   * found in the table therefore maps back to exactly one name, and any two of these constants
   * used as case labels in one switch never collide.
   */
  public static final int bg_call_dialog = 2131623939;

  /**
   * Start of a five-member run, bg_charm_1 through bg_charm_5, holding 2131623940 to 2131623944
   * with no gaps. So bg_charm_n equals 2131623939 + n for n from 1 to 5; for n = 3 that gives
   * 2131623942, which matches bg_charm_3. The formula holds only while the five values stay as
   * written: references by field name keep working if they change, computed ones do not.
   */
  public static final int bg_charm_1 = 2131623940;

  public static final int bg_charm_2 = 2131623941;

  public static final int bg_charm_3 = 2131623942;

  public static final int bg_charm_4 = 2131623943;

  public static final int bg_charm_5 = 2131623944;

  /**
   * The left-banner pair for audio and video sits at 2131623945 and 2131623948, three apart, with
   * bg_chat_default and bg_chat_list_empty between them because of name order; the two are not
   * linked by a fixed offset.
   */
  public static final int bg_chat_audio_left_banner = 2131623945;

  public static final int bg_chat_default = 2131623946;

  public static final int bg_chat_list_empty = 2131623947;

  public static final int bg_chat_video_left_banner = 2131623948;

  /**
   * Values jump from 2131623948 to 2131623952 here, another stretch of unnamed numbers;
   * bg_fans_empty_auth follows at 2131623953, one above this field.
   */
  public static final int bg_fans_empty = 2131623952;

  public static final int bg_fans_empty_auth = 2131623953;

  /**
   * bg_fortune_1 to bg_fortune_5 run from 2131623954 to 2131623958 with no gap, and
   * bg_gift_combox_1 begins at 2131623959 right after them. Index arithmetic that overshoots by
   * one, such as bg_fortune_1 + 5, therefore returns bg_gift_combox_1 rather than an unused
   * number. Such a slip yields a valid-looking constant from the wrong run instead of an obvious
   * failure.
   */
  public static final int bg_fortune_1 = 2131623954;

  public static final int bg_fortune_2 = 2131623955;

  public static final int bg_fortune_3 = 2131623956;

  public static final int bg_fortune_4 = 2131623957;

  public static final int bg_fortune_5 = 2131623958;

  /**
   * The gift_combox run repeats the five-step pattern: bg_gift_combox_n equals 2131623958 + n for
   * n from 1 to 5, giving 2131623963 for n = 5.
   */
  public static final int bg_gift_combox_1 = 2131623959;

  public static final int bg_gift_combox_2 = 2131623960;

  public static final int bg_gift_combox_3 = 2131623961;

  public static final int bg_gift_combox_4 = 2131623962;

  public static final int bg_gift_combox_5 = 2131623963;

  /**
   * After bg_gift_combox_5 at 2131623963 the table skips four numbers to 2131623968, and
   * bg_noble_member_coming skips again to 2131623970.
   */
  public static final int bg_member_coming = 2131623968;

  public static final int bg_noble_member_coming = 2131623970;

  /**
   * Six consecutive values, 2131623971 to 2131623976, cover the bg_sign_in and bg_sign_succeed
   * names in name order; every sign_in name comes before sign_succeed because i sorts before s.
   */
  public static final int bg_sign_in = 2131623971;

  public static final int bg_sign_in_btn = 2131623972;

  public static final int bg_sign_in_success = 2131623973;

  public static final int bg_sign_in_vip = 2131623974;

  public static final int bg_sign_succeed = 2131623975;

  public static final int bg_sign_succeed_btn = 2131623976;

  public static final int bg_tab = 2131623978;

  public static final int bg_thumb = 2131623979;

  public static final int bg_today_fate = 2131623980;

  public static final int bg_top_title = 2131623981;

  public static final int bg_update_version_head = 2131623982;

  public static final int bg_user_card = 2131623983;

  public static final int bg_user_detail = 2131623984;

  /**
   * The three names before the icon entries, close_icon_white and the two dynamic audio names,
   * hold 2131623986 to 2131623988; they sit here because c and d sort ahead of i.
   */
  public static final int close_icon_white = 2131623986;

  public static final int dynamic_play_audio = 2131623987;

  public static final int dynamic_stop_audio = 2131623988;

  /**
   * First of the icon-prefixed names, which fill most of the table up to icon_zhuanshi; like the
   * rest, their values rise strictly with name order.
   */
  public static final int icon_accost_auth = 2131623991;

  public static final int icon_accost_auth_list = 2131623992;

  public static final int icon_accost_redheart = 2131623994;

  public static final int icon_accost_select = 2131623995;

  public static final int icon_accost_unselect = 2131623996;

  public static final int icon_add = 2131623997;

  public static final int icon_add_album = 2131623998;

  /**
   * icon_again, icon_again_select and icon_again_unselect sit at 2131624000, 2131624001 and
   * 2131624002. A name that is a prefix of others sorts before them, so in this table the bare
   * name leads such a group and the suffixed variants follow in suffix order.
   */
  public static final int icon_again = 2131624000;

  public static final int icon_again_select = 2131624001;

  public static final int icon_again_unselect = 2131624002;

  public static final int icon_alipay = 2131624005;

  public static final int icon_appearance = 2131624006;

  public static final int icon_audio = 2131624009;

  public static final int icon_audio_call = 2131624011;

  public static final int icon_audio_call_now = 2131624012;

  public static final int icon_audio_fore = 2131624014;

  public static final int icon_audio_left = 2131624016;

  public static final int icon_audio_location = 2131624018;

  /**
   * The mute names are used exactly as spelled: icon_audio_mute_momal, its _new and _video
   * variants, then the two _select names take 2131624019 to 2131624023 in that order.
   */
  public static final int icon_audio_mute_momal = 2131624019;

  public static final int icon_audio_mute_momal_new = 2131624020;

  public static final int icon_audio_mute_momal_video = 2131624021;

  public static final int icon_audio_mute_select = 2131624022;

  public static final int icon_audio_mute_select_video = 2131624023;

  /**
   * Word-named steps follow spelling, not counting order. icon_audio_one is 2131624024,
   * icon_audio_three 2131624032 and icon_audio_two 2131624033, so three sits below two and the
   * step from one to two is 9, not 1. Choosing between them by arithmetic on a step number would
   * pick the wrong field.
   */
  public static final int icon_audio_one = 2131624024;

  public static final int icon_audio_option = 2131624025;

  public static final int icon_audio_option_unselect = 2131624026;

  public static final int icon_audio_play = 2131624027;

  public static final int icon_audio_right = 2131624028;

  public static final int icon_audio_speed_bg = 2131624029;

  public static final int icon_audio_three = 2131624032;

  public static final int icon_audio_two = 2131624033;

  /**
   * The icon_auth names span 2131624036 to 2131624075 with holes, for example at 2131624049,
   * 2131624052 and 2131624053. No offset from icon_auth_audio_chatinput reaches an arbitrary
   * member of the group.
   */
  public static final int icon_auth_audio_chatinput = 2131624036;

  public static final int icon_auth_bg_white = 2131624037;

  public static final int icon_auth_bottom_avatar = 2131624038;

  public static final int icon_auth_call_chatinput = 2131624039;

  public static final int icon_auth_call_yuanfen = 2131624040;

  public static final int icon_auth_camera_person = 2131624041;

  public static final int icon_auth_chatlist_call = 2131624042;

  public static final int icon_auth_down = 2131624043;

  public static final int icon_auth_fan = 2131624044;

  public static final int icon_auth_gift_chatinput = 2131624045;

  public static final int icon_auth_gift_left = 2131624046;

  public static final int icon_auth_gift_right = 2131624047;

  public static final int icon_auth_gift_select = 2131624048;

  public static final int icon_auth_image_chatinput = 2131624050;

  public static final int icon_auth_jianpan_chatinput = 2131624051;

  public static final int icon_auth_more = 2131624054;

  public static final int icon_auth_msg_bubble_left = 2131624055;

  public static final int icon_auth_msg_bubble_right = 2131624056;

  public static final int icon_auth_name = 2131624057;

  public static final int icon_auth_person_bg = 2131624059;

  public static final int icon_auth_person_setting = 2131624060;

  public static final int icon_auth_phone_auth = 2131624061;

  /**
   * From icon_auth_select_yuan at 2131624066 to icon_auth_zuanshi at 2131624075 the ten values run
   * without a gap.
   */
  public static final int icon_auth_select_yuan = 2131624066;

  public static final int icon_auth_shibai = 2131624067;

  public static final int icon_auth_upavatar = 2131624068;

  public static final int icon_auth_userdetail_person = 2131624069;

  public static final int icon_auth_vip = 2131624070;

  public static final int icon_auth_wancheng = 2131624071;

  public static final int icon_auth_yuan = 2131624072;

  public static final int icon_auth_yue_bg = 2131624073;

  public static final int icon_auth_zheng = 2131624074;

  public static final int icon_auth_zuanshi = 2131624075;

  /**
   * icon_authnovideo sorts after every icon_auth_ name because the underscore character is lower
   * than the letter n. That is why it follows icon_auth_zuanshi at 2131624077 instead of sitting
   * among them.
   */
  public static final int icon_authnovideo = 2131624077;

  public static final int icon_avatar_bg = 2131624078;

  public static final int icon_avatar_center = 2131624081;

  public static final int icon_back_auth = 2131624082;

  public static final int icon_back_black = 2131624083;

  public static final int icon_back_right = 2131624085;

  public static final int icon_banded = 2131624086;

  public static final int icon_beauty = 2131624089;

  public static final int icon_blur = 2131624092;

  public static final int icon_bottom_chatup_bg = 2131624093;

  public static final int icon_bottom_end = 2131624094;

  public static final int icon_bottom_end_ava = 2131624095;

  public static final int icon_bottom_start = 2131624096;

  public static final int icon_bottom_start_ava = 2131624097;

  /**
   * icon_boy, icon_boy_blue and icon_boy_diamonds are 2131624098 to 2131624100. The girl names
   * further down, 2131624343, 2131624345 and 2131624347, are not a fixed distance from these.
   */
  public static final int icon_boy = 2131624098;

  public static final int icon_boy_blue = 2131624099;

  public static final int icon_boy_diamonds = 2131624100;

  public static final int icon_bronze_medal_bg = 2131624105;

  public static final int icon_busy = 2131624106;

  public static final int icon_call_answer_audio = 2131624107;

  public static final int icon_call_answer_video = 2131624108;

  public static final int icon_call_audio_chatinput = 2131624109;

  public static final int icon_call_auth = 2131624110;

  public static final int icon_call_change = 2131624111;

  public static final int icon_call_chatinput = 2131624112;

  /**
   * The five call_record names occupy 2131624113 to 2131624117 in a row; icon_call_reverse then
   * skips 2131624118.
   */
  public static final int icon_call_record_audio = 2131624113;

  public static final int icon_call_record_audio_select = 2131624114;

  public static final int icon_call_record_in = 2131624115;

  public static final int icon_call_record_out = 2131624116;

  public static final int icon_call_record_video = 2131624117;

  public static final int icon_call_reverse = 2131624119;

  public static final int icon_call_video_chatinput = 2131624120;

  public static final int icon_call_vip = 2131624121;

  public static final int icon_camera_open = 2131624125;

  public static final int icon_center_laba = 2131624129;

  public static final int icon_center_yuan = 2131624130;

  public static final int icon_change_another_one = 2131624131;

  public static final int icon_change_chat_location = 2131624132;

  public static final int icon_change_chat_wechat = 2131624133;

  public static final int icon_chat = 2131624139;

  public static final int icon_chat_audio_left = 2131624140;

  public static final int icon_chat_audio_left_banner_white = 2131624141;

  public static final int icon_chat_audio_right = 2131624142;

  public static final int icon_chat_bottom_content = 2131624144;

  /**
   * The six chat_card names run from 2131624145 to 2131624150 consecutively in name order: album,
   * content, location, online, profile, speed.
   */
  public static final int icon_chat_card_album = 2131624145;

  public static final int icon_chat_card_content = 2131624146;

  public static final int icon_chat_card_location = 2131624147;

  public static final int icon_chat_card_online = 2131624148;

  public static final int icon_chat_card_profile = 2131624149;

  public static final int icon_chat_card_speed = 2131624150;

  public static final int icon_chat_exechange = 2131624151;

  public static final int icon_chat_gift = 2131624152;

  public static final int icon_chat_identity = 2131624153;

  public static final int icon_chat_image = 2131624154;

  public static final int icon_chat_picture = 2131624158;

  public static final int icon_chat_pipei_yuan = 2131624159;

  public static final int icon_chat_red_bao = 2131624160;

  public static final int icon_chat_ring_red_bao = 2131624161;

  public static final int icon_chat_select = 2131624162;

  public static final int icon_chat_throw_ball = 2131624163;

  public static final int icon_chat_tip_close = 2131624164;

  public static final int icon_chat_top_tip = 2131624165;

  public static final int icon_chat_unselect = 2131624166;

  public static final int icon_chat_video = 2131624167;

  public static final int icon_chat_video_left = 2131624168;

  public static final int icon_chat_video_left_banner_white = 2131624169;

  public static final int icon_chat_video_right = 2131624170;

  public static final int icon_chat_voice = 2131624171;

  public static final int icon_chat_white_back = 2131624172;

  /**
   * icon_chatup_bg comes after icon_chat_white_back because, past the shared icon_chat prefix, the
   * underscore in the earlier names sorts before the u of chatup.
   */
  public static final int icon_chatup_bg = 2131624174;

  public static final int icon_chatup_select = 2131624176;

  public static final int icon_chatup_unselect = 2131624177;

  public static final int icon_cht_intimacy = 2131624178;

  public static final int icon_circle_avatar_default = 2131624179;

  public static final int icon_close = 2131624180;

  public static final int icon_close_redpacket = 2131624181;

  public static final int icon_common_more = 2131624182;

  public static final int icon_contrast = 2131624184;

  public static final int icon_cover_yinying = 2131624189;

  public static final int icon_cp_gifts = 2131624190;

  public static final int icon_create_dynamic_auth = 2131624192;

  public static final int icon_cupid_close = 2131624194;

  public static final int icon_cupid_kai = 2131624195;

  public static final int icon_cupid_redbao = 2131624196;

  public static final int icon_dating = 2131624197;

  public static final int icon_default_avatar = 2131624198;

  public static final int icon_default_avatar_woman = 2131624199;

  public static final int icon_default_gift = 2131624200;

  public static final int icon_delete_image = 2131624202;

  public static final int icon_dialog_bottom_close = 2131624206;

  public static final int icon_dialog_close = 2131624207;

  public static final int icon_dialog_diamond = 2131624208;

  public static final int icon_dialog_loading_img = 2131624209;

  public static final int icon_dialog_love = 2131624210;

  public static final int icon_dialog_narrow = 2131624211;

  public static final int icon_dialog_status_lock = 2131624212;

  public static final int icon_dialog_today_fate_close = 2131624213;

  public static final int icon_dialog_video_fuzzy = 2131624215;

  /**
   * The seven diamond names from icon_diamond to icon_diamonds_recharge hold 2131624216 to
   * 2131624222 with no gap. icon_diamonds sorts after icon_diamond_select because the underscore
   * is lower than s.
   */
  public static final int icon_diamond = 2131624216;

  public static final int icon_diamond_give_bg = 2131624217;

  public static final int icon_diamond_select = 2131624218;

  public static final int icon_diamonds = 2131624219;

  public static final int icon_diamonds_alpha = 2131624220;

  public static final int icon_diamonds_p = 2131624221;

  public static final int icon_diamonds_recharge = 2131624222;

  public static final int icon_dice = 2131624223;

  public static final int icon_down_jiao = 2131624226;

  public static final int icon_dynamic_ablum_delete = 2131624228;

  public static final int icon_dynamic_camera = 2131624231;

  public static final int icon_dynamic_comment = 2131624232;

  public static final int icon_dynamic_empty = 2131624235;

  public static final int icon_dynamic_like = 2131624238;

  public static final int icon_dynamic_like_auth = 2131624239;

  public static final int icon_dynamic_more = 2131624240;

  public static final int icon_dynamic_unlike = 2131624243;

  public static final int icon_dynamic_unlike_auth = 2131624244;

  public static final int icon_dynamic_video = 2131624245;

  public static final int icon_dynamic_video_play = 2131624246;

  public static final int icon_edit_profile = 2131624249;

  public static final int icon_emoticon_delete = 2131624256;

  public static final int icon_emotion_group = 2131624257;

  /**
   * Fourteen consecutive values, 2131624260 to 2131624273, cover the exchange, exit, expression
   * and extension names; the run ends before icon_fj_audio_chatinpu at 2131624276.
   */
  public static final int icon_exchange_location = 2131624260;

  public static final int icon_exchange_wechat = 2131624261;

  public static final int icon_exchange_wechat_bg = 2131624262;

  public static final int icon_exchange_wechat_chat = 2131624263;

  public static final int icon_exit = 2131624264;

  public static final int icon_exit_msg_bg = 2131624265;

  public static final int icon_exit_nv = 2131624266;

  public static final int icon_exit_unread_chat_bg = 2131624267;

  public static final int icon_expression = 2131624268;

  public static final int icon_extension_audio = 2131624269;

  public static final int icon_extension_camera = 2131624270;

  public static final int icon_extension_gift = 2131624271;

  public static final int icon_extension_image = 2131624272;

  public static final int icon_extension_video = 2131624273;

  public static final int icon_fj_audio_chatinpu = 2131624276;

  public static final int icon_fj_call_chatinput = 2131624277;

  public static final int icon_fj_emoji = 2131624278;

  public static final int icon_fj_image = 2131624279;

  public static final int icon_float_audio = 2131624280;

  public static final int icon_float_audio_purple = 2131624281;

  public static final int icon_follow = 2131624282;

  /**
   * icon_fortune_lv_bg_01 to _10 hold 2131624286 to 2131624295, and the matching fg names hold
   * 2131624296 to 2131624305. For a two-digit level nn the foreground value is the background
   * value plus 10, so level 03 gives 2131624288 and 2131624298. The zero padding keeps 10 after 09
   * in name order, which is why this run stays numeric, unlike the spinner names at the end.
   */
  public static final int icon_fortune_lv_bg_01 = 2131624286;

  public static final int icon_fortune_lv_bg_02 = 2131624287;

  public static final int icon_fortune_lv_bg_03 = 2131624288;

  public static final int icon_fortune_lv_bg_04 = 2131624289;

  public static final int icon_fortune_lv_bg_05 = 2131624290;

  public static final int icon_fortune_lv_bg_06 = 2131624291;

  public static final int icon_fortune_lv_bg_07 = 2131624292;

  public static final int icon_fortune_lv_bg_08 = 2131624293;

  public static final int icon_fortune_lv_bg_09 = 2131624294;

  public static final int icon_fortune_lv_bg_10 = 2131624295;

  /**
   * The foreground run begins one above icon_fortune_lv_bg_10, so background level 10 plus one is
   * foreground level 01, not an unused value.
   */
  public static final int icon_fortune_lv_fg_01 = 2131624296;

  public static final int icon_fortune_lv_fg_02 = 2131624297;

  public static final int icon_fortune_lv_fg_03 = 2131624298;

  public static final int icon_fortune_lv_fg_04 = 2131624299;

  public static final int icon_fortune_lv_fg_05 = 2131624300;

  public static final int icon_fortune_lv_fg_06 = 2131624301;

  public static final int icon_fortune_lv_fg_07 = 2131624302;

  public static final int icon_fortune_lv_fg_08 = 2131624303;

  public static final int icon_fortune_lv_fg_09 = 2131624304;

  public static final int icon_fortune_lv_fg_10 = 2131624305;

  /**
   * The six dice names hold 2131624309 to 2131624314, so icon_game_msg_dice_n equals 2131624308 +
   * n for n from 1 to 6; n = 4 gives 2131624312. Single digits sort in numeric order, which keeps
   * this formula intact.
   */
  public static final int icon_game_msg_dice_1 = 2131624309;

  public static final int icon_game_msg_dice_2 = 2131624310;

  public static final int icon_game_msg_dice_3 = 2131624311;

  public static final int icon_game_msg_dice_4 = 2131624312;

  public static final int icon_game_msg_dice_5 = 2131624313;

  public static final int icon_game_msg_dice_6 = 2131624314;

  /**
   * The finger names follow at 2131624315 to 2131624317, so icon_game_msg_dice_6 + 1 equals
   * icon_game_msg_finger_1. A dice index of 7 fed to the formula above therefore returns a finger
   * value.
   */
  public static final int icon_game_msg_finger_1 = 2131624315;

  public static final int icon_game_msg_finger_2 = 2131624316;

  public static final int icon_game_msg_finger_3 = 2131624317;

  public static final int icon_general_dialog_check_normal = 2131624319;

  public static final int icon_general_dialog_check_select = 2131624320;

  public static final int icon_general_gift_normal = 2131624321;

  public static final int icon_general_gift_select = 2131624322;

  public static final int icon_gengduo = 2131624328;

  public static final int icon_get_cash = 2131624329;

  public static final int icon_gift_auth = 2131624331;

  public static final int icon_gift_auth_item_select_bg = 2131624332;

  public static final int icon_gift_default = 2131624334;

  public static final int icon_gift_item_select_bg = 2131624335;

  public static final int icon_gift_item_unselect_bg = 2131624336;

  public static final int icon_gift_send = 2131624338;

  public static final int icon_gift_type_normal = 2131624339;

  public static final int icon_gift_type_select = 2131624340;

  public static final int icon_gift_vip_tag = 2131624341;

  public static final int icon_giftview_select = 2131624342;

  public static final int icon_girl = 2131624343;

  public static final int icon_girl_pink = 2131624345;

  public static final int icon_girls_xin = 2131624347;

  public static final int icon_gold_medal_bg = 2131624349;

  public static final int icon_group_center = 2131624350;

  public static final int icon_group_center_xin = 2131624351;

  /**
   * The group left, night and right names come in pairs of adjacent values: 2131624354/55,
   * 2131624358/59 and 2131624360/61. Unused numbers lie between the left and night pairs.
   */
  public static final int icon_group_left_one = 2131624354;

  public static final int icon_group_left_two = 2131624355;

  public static final int icon_group_night = 2131624358;

  public static final int icon_group_night_bg = 2131624359;

  public static final int icon_group_right_one = 2131624360;

  public static final int icon_group_right_two = 2131624361;

  public static final int icon_guardianangel = 2131624367;

  public static final int icon_guessing_game = 2131624368;

  public static final int icon_guidance_close = 2131624369;

  public static final int icon_guide_chat = 2131624372;

  public static final int icon_guide_finish = 2131624376;

  public static final int icon_guide_nextone = 2131624378;

  public static final int icon_guide_page = 2131624380;

  /**
   * icon_hang_up at 2131624400 sits before icon_hangup_video at 2131624402 because the underscore
   * sorts below u; icon_hang_up_new takes the value between them.
   */
  public static final int icon_hang_up = 2131624400;

  public static final int icon_hang_up_new = 2131624401;

  public static final int icon_hangup_video = 2131624402;

  public static final int icon_history = 2131624405;

  public static final int icon_home_default = 2131624406;

  public static final int icon_home_scroll_top = 2131624409;

  public static final int icon_honorable = 2131624411;

  public static final int icon_huafei = 2131624412;

  public static final int icon_identity = 2131624414;

  public static final int icon_image_add = 2131624415;

  public static final int icon_image_in_review = 2131624416;

  public static final int icon_input_cancle = 2131624417;

  public static final int icon_input_gift = 2131624418;

  /**
   * Eleven consecutive values, 2131624419 to 2131624429, cover the icon_intimacy_ names and the
   * intimacylist and intimcyliust names, each placed by its spelling as it stands.
   */
  public static final int icon_intimacy_chat = 2131624419;

  public static final int icon_intimacy_dian = 2131624420;

  public static final int icon_intimacy_empty = 2131624421;

  public static final int icon_intimacy_heart = 2131624422;

  public static final int icon_intimacy_left = 2131624423;

  public static final int icon_intimacy_list_an = 2131624424;

  public static final int icon_intimacy_right = 2131624425;

  public static final int icon_intimacy_xia = 2131624426;

  public static final int icon_intimacylist_bottom = 2131624427;

  public static final int icon_intimacylist_top = 2131624428;

  public static final int icon_intimcyliust_packup = 2131624429;

  public static final int icon_item_right = 2131624432;

  public static final int icon_item_video_play = 2131624433;

  public static final int icon_jia_add = 2131624434;

  public static final int icon_jiantou_down = 2131624435;

  public static final int icon_keyboard = 2131624436;

  public static final int icon_keyboard_group = 2131624437;

  public static final int icon_label = 2131624438;

  public static final int icon_lack_diamond = 2131624439;

  public static final int icon_left_task = 2131624440;

  /**
   * icon_level_bg, icon_level_bg2 and icon_level_bg3 take 2131624442 to 2131624444, the bare name
   * first and the digit suffixes after; the level diamond and icon names continue to 2131624447.
   */
  public static final int icon_level_bg = 2131624442;

  public static final int icon_level_bg2 = 2131624443;

  public static final int icon_level_bg3 = 2131624444;

  public static final int icon_level_diamond = 2131624445;

  public static final int icon_level_icon = 2131624446;

  public static final int icon_level_icon2 = 2131624447;

  /**
   * The lightening, redness and smoothness names each pair a normal and a select value one apart:
   * 2131624448/49, 2131624605/06 and 2131624654/55. In each pair normal is the lower value because
   * n sorts before s.
   */
  public static final int icon_lightening_normal = 2131624448;

  public static final int icon_lightening_select = 2131624449;

  public static final int icon_liji_kaitong = 2131624450;

  public static final int icon_like_red = 2131624453;

  /**
   * icon_live_lv_bg_01 to _10 are 2131624454 to 2131624463 and the fg names 2131624464 to
   * 2131624473, the same layout as the fortune names. Each live value is the fortune value of the
   * same level and layer plus 168. For example, 2131624286 + 168 = 2131624454 for background level
   * 01, and 2131624305 + 168 = 2131624473 for foreground level 10.
   */
  public static final int icon_live_lv_bg_01 = 2131624454;

  public static final int icon_live_lv_bg_02 = 2131624455;

  public static final int icon_live_lv_bg_03 = 2131624456;

  public static final int icon_live_lv_bg_04 = 2131624457;

  public static final int icon_live_lv_bg_05 = 2131624458;

  public static final int icon_live_lv_bg_06 = 2131624459;

  public static final int icon_live_lv_bg_07 = 2131624460;

  public static final int icon_live_lv_bg_08 = 2131624461;

  public static final int icon_live_lv_bg_09 = 2131624462;

  public static final int icon_live_lv_bg_10 = 2131624463;

  public static final int icon_live_lv_fg_01 = 2131624464;

  public static final int icon_live_lv_fg_02 = 2131624465;

  public static final int icon_live_lv_fg_03 = 2131624466;

  public static final int icon_live_lv_fg_04 = 2131624467;

  public static final int icon_live_lv_fg_05 = 2131624468;

  public static final int icon_live_lv_fg_06 = 2131624469;

  public static final int icon_live_lv_fg_07 = 2131624470;

  public static final int icon_live_lv_fg_08 = 2131624471;

  public static final int icon_live_lv_fg_09 = 2131624472;

  public static final int icon_live_lv_fg_10 = 2131624473;

  /**
   * icon_location, icon_location1, icon_location2 and icon_location_male are 2131624476 to
   * 2131624479 in that order, because digits sort below the underscore. The other location names
   * continue without a gap to 2131624482, and icon_lock follows at 2131624483.
   */
  public static final int icon_location = 2131624476;

  public static final int icon_location1 = 2131624477;

  public static final int icon_location2 = 2131624478;

  public static final int icon_location_male = 2131624479;

  public static final int icon_location_photo = 2131624480;

  public static final int icon_location_red = 2131624481;

  public static final int icon_location_write = 2131624482;

  public static final int icon_lock = 2131624483;

  public static final int icon_login_phone = 2131624487;

  public static final int icon_love = 2131624489;

  public static final int icon_love_red = 2131624490;

  public static final int icon_love_xian = 2131624491;

  public static final int icon_main_auth = 2131624494;

  public static final int icon_main_location = 2131624497;

  public static final int icon_make_money = 2131624498;

  public static final int icon_manger = 2131624500;

  public static final int icon_manger_empty = 2131624501;

  public static final int icon_menu = 2131624502;

  public static final int icon_message = 2131624503;

  public static final int icon_mian_fei_chat = 2131624504;

  public static final int icon_mine_avatar = 2131624505;

  public static final int icon_mongue = 2131624508;

  public static final int icon_more = 2131624511;

  public static final int icon_more_auth = 2131624512;

  public static final int icon_more_payset = 2131624513;

  public static final int icon_more_pop = 2131624514;

  public static final int icon_more_setting = 2131624515;

  /**
   * The six msg_bubble, msg_location and msg_wechat names run consecutively from 2131624516 to
   * 2131624521, the group bubbles before the plain ones because g sorts before l.
   */
  public static final int icon_msg_bubble_group_left = 2131624516;

  public static final int icon_msg_bubble_group_right = 2131624517;

  public static final int icon_msg_bubble_left = 2131624518;

  public static final int icon_msg_bubble_right = 2131624519;

  public static final int icon_msg_location = 2131624520;

  public static final int icon_msg_wechat = 2131624521;

  public static final int icon_nan_blue = 2131624523;

  public static final int icon_nearby_empty = 2131624525;

  public static final int icon_nearby_open_location_cancel = 2131624527;

  public static final int icon_new_user_raw = 2131624528;

  public static final int icon_newuser_audio = 2131624531;

  public static final int icon_newuser_mon = 2131624532;

  public static final int icon_no_appearance = 2131624534;

  /**
   * icon_noble_01 to icon_noble_03 are 2131624535 to 2131624537, so level n maps to 2131624534 + n
   * for n from 1 to 3; icon_noble_level and icon_noble_small follow at 2131624538 and 2131624539.
   */
  public static final int icon_noble_01 = 2131624535;

  public static final int icon_noble_02 = 2131624536;

  public static final int icon_noble_03 = 2131624537;

  public static final int icon_noble_level = 2131624538;

  public static final int icon_noble_small = 2131624539;

  public static final int icon_nv_pink = 2131624543;

  public static final int icon_online = 2131624545;

  public static final int icon_open_red_packet = 2131624546;

  public static final int icon_package_vip_bg = 2131624547;

  public static final int icon_permission_title_bg = 2131624553;

  public static final int icon_picture_chatup = 2131624560;

  public static final int icon_picture_wechat = 2131624561;

  public static final int icon_pink_heart = 2131624563;

  public static final int icon_pink_xin = 2131624565;

  public static final int icon_prefere_title = 2131624573;

  public static final int icon_prefere_youhui = 2131624574;

  public static final int icon_preview_like_select = 2131624576;

  public static final int icon_preview_like_unselect = 2131624577;

  public static final int icon_product_select = 2131624578;

  public static final int icon_question_mark = 2131624583;

  public static final int icon_ranking_empty = 2131624585;

  /**
   * The ranking names are ordered by spelling: icon_ranking_one is 2131624586, icon_ranking_three
   * 2131624587 and icon_ranking_two 2131624588. icon_ranking_two is therefore the largest of the
   * three, and adding a rank offset to icon_ranking_one would give the three value for two.
   */
  public static final int icon_ranking_one = 2131624586;

  public static final int icon_ranking_three = 2131624587;

  public static final int icon_ranking_two = 2131624588;

  public static final int icon_real_authed = 2131624589;

  public static final int icon_real_authed_gril = 2131624590;

  public static final int icon_recharge_commen_close = 2131624592;

  public static final int icon_recharge_diamonds_close = 2131624593;

  public static final int icon_recorder = 2131624594;

  public static final int icon_red_bao_bg = 2131624595;

  public static final int icon_red_bao_kai = 2131624596;

  public static final int icon_red_bao_success_bg = 2131624597;

  /**
   * icon_red_dating through icon_redness_select hold 2131624600 to 2131624606 with no gap;
   * icon_redness sorts after icon_red_xin because the underscore is lower than n.
   */
  public static final int icon_red_dating = 2131624600;

  public static final int icon_red_packet_bg = 2131624601;

  public static final int icon_red_packet_expired = 2131624602;

  public static final int icon_red_packet_open_bg = 2131624603;

  public static final int icon_red_xin = 2131624604;

  public static final int icon_redness_normal = 2131624605;

  public static final int icon_redness_select = 2131624606;

  public static final int icon_reply_audio = 2131624608;

  public static final int icon_report = 2131624609;

  public static final int icon_resend = 2131624610;

  public static final int icon_right = 2131624612;

  public static final int icon_right_arrow = 2131624613;

  public static final int icon_right_pink = 2131624615;

  public static final int icon_right_task = 2131624616;

  public static final int icon_ring_gift = 2131624618;

  public static final int icon_ring_gift_gray = 2131624619;

  public static final int icon_run_time = 2131624621;

  public static final int icon_search = 2131624623;

  public static final int icon_select_diaomnd_topbg = 2131624629;

  public static final int icon_select_like_auth = 2131624631;

  public static final int icon_select_number_normal = 2131624632;

  public static final int icon_select_number_select = 2131624633;

  public static final int icon_select_product_topbg = 2131624634;

  public static final int icon_send = 2131624635;

  public static final int icon_shandian = 2131624638;

  public static final int icon_show_tease = 2131624645;

  public static final int icon_sign_already = 2131624646;

  public static final int icon_sign_in_close = 2131624647;

  public static final int icon_sign_state = 2131624648;

  public static final int icon_sign_succeed = 2131624649;

  public static final int icon_sign_tag = 2131624650;

  public static final int icon_silver_medal_bg = 2131624653;

  public static final int icon_smoothness_normal = 2131624654;

  public static final int icon_smoothness_select = 2131624655;

  /**
   * The left sound names interleave plain and _white variants from 2131624656 to 2131624661. So
   * icon_sound_left_n equals 2131624654 + 2n and its white variant is one more; n = 2 gives
   * 2131624658 and 2131624659. The right names have no white variant and run 2131624662 to
   * 2131624664, that is 2131624661 + n.
   */
  public static final int icon_sound_left_1 = 2131624656;

  public static final int icon_sound_left_1_white = 2131624657;

  public static final int icon_sound_left_2 = 2131624658;

  public static final int icon_sound_left_2_white = 2131624659;

  public static final int icon_sound_left_3 = 2131624660;

  public static final int icon_sound_left_3_white = 2131624661;

  public static final int icon_sound_right_1 = 2131624662;

  public static final int icon_sound_right_2 = 2131624663;

  public static final int icon_sound_right_3 = 2131624664;

  /**
   * The three speaker names take 2131624665 to 2131624667, with nomal_new between the other two
   * because a prefix sorts first; the names are used as spelled.
   */
  public static final int icon_speaker_nomal = 2131624665;

  public static final int icon_speaker_nomal_new = 2131624666;

  public static final int icon_speaker_select = 2131624667;

  public static final int icon_speed_back = 2131624669;

  public static final int icon_speed_bg = 2131624670;

  public static final int icon_speed_dating = 2131624671;

  public static final int icon_start = 2131624673;

  public static final int icon_switch_camera = 2131624677;

  /**
   * The tag names run 2131624678 to 2131624682, then skip 2131624683 before icon_tag_sports and
   * icon_tag_tours, so a lookup by offset from icon_tag_books is off by one for the last two.
   */
  public static final int icon_tag_books = 2131624678;

  public static final int icon_tag_foods = 2131624679;

  public static final int icon_tag_movies = 2131624680;

  public static final int icon_tag_musics = 2131624681;

  public static final int icon_tag_personal = 2131624682;

  public static final int icon_tag_sports = 2131624684;

  public static final int icon_tag_tours = 2131624685;

  /**
   * The four task_item names are consecutive, 2131624686 to 2131624689.
   */
  public static final int icon_task_item_bg = 2131624686;

  public static final int icon_task_item_select = 2131624687;

  public static final int icon_task_item_select_bg = 2131624688;

  public static final int icon_task_item_unselect = 2131624689;

  public static final int icon_timeout = 2131624692;

  public static final int icon_timeout_hangup = 2131624693;

  public static final int icon_title_back = 2131624694;

  public static final int icon_toady_yuanfen = 2131624696;

  public static final int icon_tochat = 2131624697;

  public static final int icon_tochat_new = 2131624698;

  /**
   * The today_fate names and icon_today_select hold seven consecutive values, 2131624699 to
   * 2131624705. They follow icon_toady_yuanfen and the two tochat names, which are placed by their
   * spelling as it stands.
   */
  public static final int icon_today_fate = 2131624699;

  public static final int icon_today_fate_location = 2131624700;

  public static final int icon_today_fate_normal = 2131624701;

  public static final int icon_today_fate_select = 2131624702;

  public static final int icon_today_fate_sex = 2131624703;

  public static final int icon_today_fate_unselect = 2131624704;

  public static final int icon_today_select = 2131624705;

  public static final int icon_top_add = 2131624706;

  public static final int icon_top_bg = 2131624707;

  /**
   * The eight names from icon_top_call to icon_top_image hold 2131624710 to 2131624717 without a
   * gap. After them icon_top_start jumps four to 2131624721.
   */
  public static final int icon_top_call = 2131624710;

  public static final int icon_top_camera = 2131624711;

  public static final int icon_top_close = 2131624712;

  public static final int icon_top_emoticon = 2131624713;

  public static final int icon_top_end = 2131624714;

  public static final int icon_top_end_ava = 2131624715;

  public static final int icon_top_gift = 2131624716;

  public static final int icon_top_image = 2131624717;

  public static final int icon_top_start = 2131624721;

  public static final int icon_top_start_ava = 2131624722;

  public static final int icon_topic_chatinput = 2131624723;

  public static final int icon_transfer_edit = 2131624725;

  public static final int icon_unread_vip = 2131624728;

  public static final int icon_up_jiao = 2131624730;

  public static final int icon_update_version_close = 2131624731;

  /**
   * icon_upload_avatar at 2131624734 is followed by a jump of thirteen to icon_userdetail_distance
   * at 2131624747.
   */
  public static final int icon_upload_avatar = 2131624734;

  public static final int icon_userdetail_distance = 2131624747;

  public static final int icon_userdetail_follow_auth = 2131624750;

  public static final int icon_userdetail_frame = 2131624751;

  public static final int icon_verify_code = 2131624760;

  public static final int icon_video = 2131624761;

  public static final int icon_video_call_now = 2131624762;

  public static final int icon_video_dialog_beauty = 2131624763;

  public static final int icon_video_dialog_close = 2131624764;

  public static final int icon_video_empty = 2131624765;

  public static final int icon_video_guidance = 2131624767;

  /**
   * The seven video mute and option names run consecutively from 2131624775 to 2131624781, while
   * the earlier video names leave gaps up to 2131624767.
   */
  public static final int icon_video_mute = 2131624775;

  public static final int icon_video_mute_new = 2131624776;

  public static final int icon_video_mute_normal = 2131624777;

  public static final int icon_video_mute_normal_video = 2131624778;

  public static final int icon_video_mute_select = 2131624779;

  public static final int icon_video_option = 2131624780;

  public static final int icon_video_option_unselect = 2131624781;

  public static final int icon_video_smallcover_bg = 2131624786;

  public static final int icon_video_smallcover_bg_new = 2131624787;

  public static final int icon_video_smallcover_center = 2131624788;

  public static final int icon_video_speed = 2131624789;

  /**
   * icon_videochat_location at 2131624801 is twelve above icon_video_speed and sorts after every
   * icon_video_ name because the underscore is below c.
   */
  public static final int icon_videochat_location = 2131624801;

  /**
   * icon_vip to icon_vip_gift_select are 2131624802 to 2131624806; 2131624807 is unused before
   * icon_vip_prefere_bg, and the run resumes to 2131624813.
   */
  public static final int icon_vip = 2131624802;

  public static final int icon_vip_bg = 2131624803;

  public static final int icon_vip_close = 2131624804;

  public static final int icon_vip_gift_normal = 2131624805;

  public static final int icon_vip_gift_select = 2131624806;

  public static final int icon_vip_prefere_bg = 2131624808;

  public static final int icon_vip_recharge = 2131624809;

  public static final int icon_vip_timer = 2131624810;

  public static final int icon_vip_title = 2131624811;

  public static final int icon_vipexit_center = 2131624812;

  public static final int icon_vipexit_top = 2131624813;

  public static final int icon_voice = 2131624815;

  public static final int icon_voice_cancel = 2131624816;

  public static final int icon_voice_done = 2131624817;

  /**
   * The voice level names sort alphabetically by their number words (five, four, one, seven, six,
   * three, two) and take 2131624819 to 2131624825. No formula maps a level number to its field:
   * level one is 2131624821 and level two is 2131624825. A lookup therefore needs an explicit
   * table or a switch keyed on these names.
   */
  public static final int icon_voice_level_five = 2131624819;

  public static final int icon_voice_level_four = 2131624820;

  public static final int icon_voice_level_one = 2131624821;

  public static final int icon_voice_level_seven = 2131624822;

  public static final int icon_voice_level_six = 2131624823;

  public static final int icon_voice_level_three = 2131624824;

  public static final int icon_voice_level_two = 2131624825;

  /**
   * After the level names the remaining voice names step by two or more: 2131624826, 2131624828,
   * 2131624830, 2131624833, 2131624835 and 2131624837. None of them is one above its predecessor.
   */
  public static final int icon_voice_pause = 2131624826;

  public static final int icon_voice_play = 2131624828;

  public static final int icon_voice_reload = 2131624830;

  public static final int icon_voice_start = 2131624833;

  public static final int icon_voice_stop = 2131624835;

  public static final int icon_voice_to_short = 2131624837;

  public static final int icon_wechat = 2131624839;

  public static final int icon_wechat_green = 2131624840;

  /**
   * From icon_weixinpay at 2131624843 through icon_yin_ying at 2131624849 the seven values are
   * consecutive.
   */
  public static final int icon_weixinpay = 2131624843;

  public static final int icon_with_certification = 2131624844;

  public static final int icon_with_certification_male = 2131624845;

  public static final int icon_with_certification_video = 2131624846;

  public static final int icon_ws_warning = 2131624847;

  public static final int icon_xuanze = 2131624848;

  public static final int icon_yin_ying = 2131624849;

  public static final int icon_yuanfen_tab_redpacket = 2131624851;

  /**
   * icon_zhuanshi at 2131624853 is the last icon_ name; 2131624854 is skipped before the ios_thumb
   * names.
   */
  public static final int icon_zhuanshi = 2131624853;

  /**
   * The ios_thumb names take 2131624855 to 2131624857, the bare _disable name before its _barrage
   * and _top variants.
   */
  public static final int ios_thumb_disable = 2131624855;

  public static final int ios_thumb_disable_barrage = 2131624856;

  public static final int ios_thumb_disable_top = 2131624857;

  public static final int iv_dialog_narrow_video = 2131624858;

  public static final int iv_location = 2131624859;

  /**
   * laba and net_error are adjacent at 2131624860 and 2131624861; percent_wave then skips two
   * numbers to 2131624864.
   */
  public static final int laba = 2131624860;

  public static final int net_error = 2131624861;

  public static final int percent_wave = 2131624864;

  /**
   * The four pop pairs each hold a normal value and a pressed value one higher: first
   * 2131624865/66, last 2131624867/68, middle 2131624869/70, single 2131624871/72. For each pair,
   * pressed equals normal plus one.
   */
  public static final int pop_first_normal = 2131624865;

  public static final int pop_first_pressed = 2131624866;

  public static final int pop_last_normal = 2131624867;

  public static final int pop_last_pressed = 2131624868;

  public static final int pop_middle_normal = 2131624869;

  public static final int pop_middle_pressed = 2131624870;

  public static final int pop_single_normal = 2131624871;

  public static final int pop_single_pressed = 2131624872;

  /**
   * refresh at 2131624873 sits directly between pop_single_pressed and spinner_0. So percent_wave,
   * the pop pairs, refresh and the spinner frames form one unbroken stretch from 2131624864 to
   * 2131624885.
   */
  public static final int refresh = 2131624873;

  /**
   * The spinner names sort as text, so the two-digit names fall between 1 and 2: spinner_0 is
   * 2131624874, spinner_1 2131624875, spinner_10 2131624876, spinner_11 2131624877 and spinner_2
   * 2131624878. Adding a frame number to spinner_0 is wrong past frame 1: spinner_0 + 10 gives
   * 2131624884, which is spinner_8, and spinner_0 + 2 gives spinner_10. Frames must be picked by
   * field name.
   */
  public static final int spinner_0 = 2131624874;

  public static final int spinner_1 = 2131624875;

  public static final int spinner_10 = 2131624876;

  public static final int spinner_11 = 2131624877;

  public static final int spinner_2 = 2131624878;

  public static final int spinner_3 = 2131624879;

  public static final int spinner_4 = 2131624880;

  public static final int spinner_5 = 2131624881;

  public static final int spinner_6 = 2131624882;

  public static final int spinner_7 = 2131624883;

  public static final int spinner_8 = 2131624884;

  /**
   * spinner_9 closes the run at 2131624885; the twelve spinner values are consecutive even though
   * their name order is not numeric.
   */
  public static final int spinner_9 = 2131624885;

  /**
   * Largest and last value, 2131624887, with 2131624886 skipped before it. It stays 15858760 below
   * Integer.MAX_VALUE (2147483647), so every value here fits as a positive int.
   */
  public static final int title_bg_black = 2131624887;

  /**
   * The only constructor, and it is private, so no code outside this class can create an instance.
   * Together with final on the class, this leaves the static fields as the whole public surface.
   */
  private R$mipmap() {}
}
