package com.bravatro.assemble;

public final class R$mipmap {

    // aapt resource value: 2131623936
    public static final int audio_play_placeholder = 2131623936;

    // aapt resource value: 2131623937
    public static final int bg_aduio_speed_dating = 2131623937;

    // aapt resource value: 2131623938
    public static final int bg_blacklist_empty = 2131623938;

    // aapt resource value: 2131623939
    public static final int bg_call_dialog = 2131623939;

    // aapt resource value: 2131623940
    public static final int bg_charm_1 = 2131623940;

    // aapt resource value: 2131623941
    public static final int bg_charm_2 = 2131623941;

    // aapt resource value: 2131623942
    public static final int bg_charm_3 = 2131623942;

    // aapt resource value: 2131623943
    public static final int bg_charm_4 = 2131623943;

    // aapt resource value: 2131623944
    public static final int bg_charm_5 = 2131623944;

    // aapt resource value: 2131623945
    public static final int bg_chat_audio_left_banner = 2131623945;

    // aapt resource value: 2131623946
    public static final int bg_chat_default = 2131623946;

    // aapt resource value: 2131623947
    public static final int bg_chat_list_empty = 2131623947;

    // aapt resource value: 2131623948
    public static final int bg_chat_video_left_banner = 2131623948;

    // aapt resource value: 2131623949
    public static final int bg_chatask = 2131623949;

    // aapt resource value: 2131623950
    public static final int bg_chatask_un = 2131623950;

    // aapt resource value: 2131623951
    public static final int bg_cover = 2131623951;

    // aapt resource value: 2131623952
    public static final int bg_fans_empty = 2131623952;

    // aapt resource value: 2131623953
    public static final int bg_fans_empty_auth = 2131623953;

    // aapt resource value: 2131623954
    public static final int bg_fortune_1 = 2131623954;

    // aapt resource value: 2131623955
    public static final int bg_fortune_2 = 2131623955;

    // aapt resource value: 2131623956
    public static final int bg_fortune_3 = 2131623956;

    // aapt resource value: 2131623957
    public static final int bg_fortune_4 = 2131623957;

    // aapt resource value: 2131623958
    public static final int bg_fortune_5 = 2131623958;

    // aapt resource value: 2131623959
    public static final int bg_gift_combox_1 = 2131623959;

    // aapt resource value: 2131623960
    public static final int bg_gift_combox_2 = 2131623960;

    // aapt resource value: 2131623961
    public static final int bg_gift_combox_3 = 2131623961;

    // aapt resource value: 2131623962
    public static final int bg_gift_combox_4 = 2131623962;

    // aapt resource value: 2131623963
    public static final int bg_gift_combox_5 = 2131623963;

    // aapt resource value: 2131623964
    public static final int bg_group_chat_patty = 2131623964;

    // aapt resource value: 2131623967
    public static final int bg_login = 2131623967;

    // aapt resource value: 2131623968
    public static final int bg_member_coming = 2131623968;

    // aapt resource value: 2131623969
    public static final int bg_next = 2131623969;

    // aapt resource value: 2131623970
    public static final int bg_noble_member_coming = 2131623970;

    // aapt resource value: 2131623971
    public static final int bg_sign_in = 2131623971;

    // aapt resource value: 2131623972
    public static final int bg_sign_in_btn = 2131623972;

    // aapt resource value: 2131623973
    public static final int bg_sign_in_success = 2131623973;

    // aapt resource value: 2131623974
    public static final int bg_sign_in_vip = 2131623974;

    // aapt resource value: 2131623975
    public static final int bg_sign_succeed = 2131623975;

    // aapt resource value: 2131623976
    public static final int bg_sign_succeed_btn = 2131623976;

    // aapt resource value: 2131623977
    public static final int bg_speed_dating = 2131623977;

    // aapt resource value: 2131623978
    public static final int bg_tab = 2131623978;

    // aapt resource value: 2131623979
    public static final int bg_thumb = 2131623979;

    // aapt resource value: 2131623980
    public static final int bg_today_fate = 2131623980;

    // aapt resource value: 2131623981
    public static final int bg_top_title = 2131623981;

    // aapt resource value: 2131623982
    public static final int bg_update_version_head = 2131623982;

    // aapt resource value: 2131623983
    public static final int bg_user_card = 2131623983;

    // aapt resource value: 2131623984
    public static final int bg_user_detail = 2131623984;

    // aapt resource value: 2131623985
    public static final int bg_video_speed_dating = 2131623985;

    // aapt resource value: 2131623986
    public static final int close_icon_white = 2131623986;

    // aapt resource value: 2131623987
    public static final int dynamic_play_audio = 2131623987;

    // aapt resource value: 2131623988
    public static final int dynamic_stop_audio = 2131623988;

    // aapt resource value: 2131623989
    public static final int ic_launcher = 2131623989;

    // aapt resource value: 2131623991
    public static final int icon_accost_auth = 2131623991;

    // aapt resource value: 2131623992
    public static final int icon_accost_auth_list = 2131623992;

    // aapt resource value: 2131623993
    public static final int icon_accost_level = 2131623993;

    // aapt resource value: 2131623994
    public static final int icon_accost_redheart = 2131623994;

    // aapt resource value: 2131623995
    public static final int icon_accost_select = 2131623995;

    // aapt resource value: 2131623996
    public static final int icon_accost_unselect = 2131623996;

    // aapt resource value: 2131623997
    public static final int icon_add = 2131623997;

    // aapt resource value: 2131623998
    public static final int icon_add_album = 2131623998;

    // aapt resource value: 2131623999
    public static final int icon_aduio_speed_dating = 2131623999;

    // aapt resource value: 2131624000
    public static final int icon_again = 2131624000;

    // aapt resource value: 2131624001
    public static final int icon_again_select = 2131624001;

    // aapt resource value: 2131624002
    public static final int icon_again_unselect = 2131624002;

    // aapt resource value: 2131624003
    public static final int icon_agreement_select = 2131624003;

    // aapt resource value: 2131624004
    public static final int icon_agreement_unselect = 2131624004;

    // aapt resource value: 2131624005
    public static final int icon_alipay = 2131624005;

    // aapt resource value: 2131624006
    public static final int icon_appearance = 2131624006;

    // aapt resource value: 2131624007
    public static final int icon_attachment_avatar_bg = 2131624007;

    // aapt resource value: 2131624008
    public static final int icon_attachment_success = 2131624008;

    // aapt resource value: 2131624009
    public static final int icon_audio = 2131624009;

    // aapt resource value: 2131624010
    public static final int icon_audio_bg = 2131624010;

    // aapt resource value: 2131624011
    public static final int icon_audio_call = 2131624011;

    // aapt resource value: 2131624012
    public static final int icon_audio_call_now = 2131624012;

    // aapt resource value: 2131624013
    public static final int icon_audio_change = 2131624013;

    // aapt resource value: 2131624014
    public static final int icon_audio_fore = 2131624014;

    // aapt resource value: 2131624015
    public static final int icon_audio_guide_three = 2131624015;

    // aapt resource value: 2131624016
    public static final int icon_audio_left = 2131624016;

    // aapt resource value: 2131624017
    public static final int icon_audio_level = 2131624017;

    // aapt resource value: 2131624018
    public static final int icon_audio_location = 2131624018;

    // aapt resource value: 2131624019
    public static final int icon_audio_mute_momal = 2131624019;

    // aapt resource value: 2131624020
    public static final int icon_audio_mute_momal_new = 2131624020;

    // aapt resource value: 2131624021
    public static final int icon_audio_mute_momal_video = 2131624021;

    // aapt resource value: 2131624022
    public static final int icon_audio_mute_select = 2131624022;

    // aapt resource value: 2131624023
    public static final int icon_audio_mute_select_video = 2131624023;

    // aapt resource value: 2131624024
    public static final int icon_audio_one = 2131624024;

    // aapt resource value: 2131624025
    public static final int icon_audio_option = 2131624025;

    // aapt resource value: 2131624026
    public static final int icon_audio_option_unselect = 2131624026;

    // aapt resource value: 2131624027
    public static final int icon_audio_play = 2131624027;

    // aapt resource value: 2131624028
    public static final int icon_audio_right = 2131624028;

    // aapt resource value: 2131624029
    public static final int icon_audio_speed_bg = 2131624029;

    // aapt resource value: 2131624030
    public static final int icon_audio_speed_dating = 2131624030;

    // aapt resource value: 2131624031
    public static final int icon_audio_speed_level = 2131624031;

    // aapt resource value: 2131624032
    public static final int icon_audio_three = 2131624032;

    // aapt resource value: 2131624033
    public static final int icon_audio_two = 2131624033;

    // aapt resource value: 2131624034
    public static final int icon_audiotag_refresh = 2131624034;

    // aapt resource value: 2131624035
    public static final int icon_audiotag_start = 2131624035;

    // aapt resource value: 2131624036
    public static final int icon_auth_audio_chatinput = 2131624036;

    // aapt resource value: 2131624037
    public static final int icon_auth_bg_white = 2131624037;

    // aapt resource value: 2131624038
    public static final int icon_auth_bottom_avatar = 2131624038;

    // aapt resource value: 2131624039
    public static final int icon_auth_call_chatinput = 2131624039;

    // aapt resource value: 2131624040
    public static final int icon_auth_call_yuanfen = 2131624040;

    // aapt resource value: 2131624041
    public static final int icon_auth_camera_person = 2131624041;

    // aapt resource value: 2131624042
    public static final int icon_auth_chatlist_call = 2131624042;

    // aapt resource value: 2131624043
    public static final int icon_auth_down = 2131624043;

    // aapt resource value: 2131624044
    public static final int icon_auth_fan = 2131624044;

    // aapt resource value: 2131624045
    public static final int icon_auth_gift_chatinput = 2131624045;

    // aapt resource value: 2131624046
    public static final int icon_auth_gift_left = 2131624046;

    // aapt resource value: 2131624047
    public static final int icon_auth_gift_right = 2131624047;

    // aapt resource value: 2131624048
    public static final int icon_auth_gift_select = 2131624048;

    // aapt resource value: 2131624049
    public static final int icon_auth_home = 2131624049;

    // aapt resource value: 2131624050
    public static final int icon_auth_image_chatinput = 2131624050;

    // aapt resource value: 2131624051
    public static final int icon_auth_jianpan_chatinput = 2131624051;

    // aapt resource value: 2131624052
    public static final int icon_auth_message = 2131624052;

    // aapt resource value: 2131624053
    public static final int icon_auth_mine = 2131624053;

    // aapt resource value: 2131624054
    public static final int icon_auth_more = 2131624054;

    // aapt resource value: 2131624055
    public static final int icon_auth_msg_bubble_left = 2131624055;

    // aapt resource value: 2131624056
    public static final int icon_auth_msg_bubble_right = 2131624056;

    // aapt resource value: 2131624057
    public static final int icon_auth_name = 2131624057;

    // aapt resource value: 2131624058
    public static final int icon_auth_near = 2131624058;

    // aapt resource value: 2131624059
    public static final int icon_auth_person_bg = 2131624059;

    // aapt resource value: 2131624060
    public static final int icon_auth_person_setting = 2131624060;

    // aapt resource value: 2131624061
    public static final int icon_auth_phone_auth = 2131624061;

    // aapt resource value: 2131624062
    public static final int icon_auth_select_home = 2131624062;

    // aapt resource value: 2131624063
    public static final int icon_auth_select_message = 2131624063;

    // aapt resource value: 2131624064
    public static final int icon_auth_select_mine = 2131624064;

    // aapt resource value: 2131624065
    public static final int icon_auth_select_near = 2131624065;

    // aapt resource value: 2131624066
    public static final int icon_auth_select_yuan = 2131624066;

    // aapt resource value: 2131624067
    public static final int icon_auth_shibai = 2131624067;

    // aapt resource value: 2131624068
    public static final int icon_auth_upavatar = 2131624068;

    // aapt resource value: 2131624069
    public static final int icon_auth_userdetail_person = 2131624069;

    // aapt resource value: 2131624070
    public static final int icon_auth_vip = 2131624070;

    // aapt resource value: 2131624071
    public static final int icon_auth_wancheng = 2131624071;

    // aapt resource value: 2131624072
    public static final int icon_auth_yuan = 2131624072;

    // aapt resource value: 2131624073
    public static final int icon_auth_yue_bg = 2131624073;

    // aapt resource value: 2131624074
    public static final int icon_auth_zheng = 2131624074;

    // aapt resource value: 2131624075
    public static final int icon_auth_zuanshi = 2131624075;

    // aapt resource value: 2131624076
    public static final int icon_authentication = 2131624076;

    // aapt resource value: 2131624077
    public static final int icon_authnovideo = 2131624077;

    // aapt resource value: 2131624078
    public static final int icon_avatar_bg = 2131624078;

    // aapt resource value: 2131624079
    public static final int icon_avatar_bg_editinfo = 2131624079;

    // aapt resource value: 2131624080
    public static final int icon_avatar_bg_editinfo_nv = 2131624080;

    // aapt resource value: 2131624081
    public static final int icon_avatar_center = 2131624081;

    // aapt resource value: 2131624082
    public static final int icon_back_auth = 2131624082;

    // aapt resource value: 2131624083
    public static final int icon_back_black = 2131624083;

    // aapt resource value: 2131624084
    public static final int icon_back_person = 2131624084;

    // aapt resource value: 2131624085
    public static final int icon_back_right = 2131624085;

    // aapt resource value: 2131624086
    public static final int icon_banded = 2131624086;

    // aapt resource value: 2131624087
    public static final int icon_baolu = 2131624087;

    // aapt resource value: 2131624088
    public static final int icon_baolu_nv = 2131624088;

    // aapt resource value: 2131624089
    public static final int icon_beauty = 2131624089;

    // aapt resource value: 2131624090
    public static final int icon_bind_mobile_tip = 2131624090;

    // aapt resource value: 2131624091
    public static final int icon_blue_nan = 2131624091;

    // aapt resource value: 2131624092
    public static final int icon_blur = 2131624092;

    // aapt resource value: 2131624093
    public static final int icon_bottom_chatup_bg = 2131624093;

    // aapt resource value: 2131624094
    public static final int icon_bottom_end = 2131624094;

    // aapt resource value: 2131624095
    public static final int icon_bottom_end_ava = 2131624095;

    // aapt resource value: 2131624096
    public static final int icon_bottom_start = 2131624096;

    // aapt resource value: 2131624097
    public static final int icon_bottom_start_ava = 2131624097;

    // aapt resource value: 2131624098
    public static final int icon_boy = 2131624098;

    // aapt resource value: 2131624099
    public static final int icon_boy_blue = 2131624099;

    // aapt resource value: 2131624100
    public static final int icon_boy_diamonds = 2131624100;

    // aapt resource value: 2131624101
    public static final int icon_boy_nomal = 2131624101;

    // aapt resource value: 2131624102
    public static final int icon_boy_normal = 2131624102;

    // aapt resource value: 2131624103
    public static final int icon_boy_select = 2131624103;

    // aapt resource value: 2131624104
    public static final int icon_bronze = 2131624104;

    // aapt resource value: 2131624105
    public static final int icon_bronze_medal_bg = 2131624105;

    // aapt resource value: 2131624106
    public static final int icon_busy = 2131624106;

    // aapt resource value: 2131624107
    public static final int icon_call_answer_audio = 2131624107;

    // aapt resource value: 2131624108
    public static final int icon_call_answer_video = 2131624108;

    // aapt resource value: 2131624109
    public static final int icon_call_audio_chatinput = 2131624109;

    // aapt resource value: 2131624110
    public static final int icon_call_auth = 2131624110;

    // aapt resource value: 2131624111
    public static final int icon_call_change = 2131624111;

    // aapt resource value: 2131624112
    public static final int icon_call_chatinput = 2131624112;

    // aapt resource value: 2131624113
    public static final int icon_call_record_audio = 2131624113;

    // aapt resource value: 2131624114
    public static final int icon_call_record_audio_select = 2131624114;

    // aapt resource value: 2131624115
    public static final int icon_call_record_in = 2131624115;

    // aapt resource value: 2131624116
    public static final int icon_call_record_out = 2131624116;

    // aapt resource value: 2131624117
    public static final int icon_call_record_video = 2131624117;

    // aapt resource value: 2131624118
    public static final int icon_call_record_video_select = 2131624118;

    // aapt resource value: 2131624119
    public static final int icon_call_reverse = 2131624119;

    // aapt resource value: 2131624120
    public static final int icon_call_video_chatinput = 2131624120;

    // aapt resource value: 2131624121
    public static final int icon_call_vip = 2131624121;

    // aapt resource value: 2131624122
    public static final int icon_camera = 2131624122;

    // aapt resource value: 2131624123
    public static final int icon_camera_avatar = 2131624123;

    // aapt resource value: 2131624124
    public static final int icon_camera_bottom = 2131624124;

    // aapt resource value: 2131624125
    public static final int icon_camera_open = 2131624125;

    // aapt resource value: 2131624126
    public static final int icon_card_id = 2131624126;

    // aapt resource value: 2131624127
    public static final int icon_center_avatar = 2131624127;

    // aapt resource value: 2131624128
    public static final int icon_center_avatar_nv = 2131624128;

    // aapt resource value: 2131624129
    public static final int icon_center_laba = 2131624129;

    // aapt resource value: 2131624130
    public static final int icon_center_yuan = 2131624130;

    // aapt resource value: 2131624131
    public static final int icon_change_another_one = 2131624131;

    // aapt resource value: 2131624132
    public static final int icon_change_chat_location = 2131624132;

    // aapt resource value: 2131624133
    public static final int icon_change_chat_wechat = 2131624133;

    // aapt resource value: 2131624134
    public static final int icon_change_location = 2131624134;

    // aapt resource value: 2131624135
    public static final int icon_change_wchat = 2131624135;

    // aapt resource value: 2131624136
    public static final int icon_charm = 2131624136;

    // aapt resource value: 2131624137
    public static final int icon_charm_avatar = 2131624137;

    // aapt resource value: 2131624138
    public static final int icon_charm_top = 2131624138;

    // aapt resource value: 2131624139
    public static final int icon_chat = 2131624139;

    // aapt resource value: 2131624140
    public static final int icon_chat_audio_left = 2131624140;

    // aapt resource value: 2131624141
    public static final int icon_chat_audio_left_banner_white = 2131624141;

    // aapt resource value: 2131624142
    public static final int icon_chat_audio_right = 2131624142;

    // aapt resource value: 2131624143
    public static final int icon_chat_bg = 2131624143;

    // aapt resource value: 2131624144
    public static final int icon_chat_bottom_content = 2131624144;

    // aapt resource value: 2131624145
    public static final int icon_chat_card_album = 2131624145;

    // aapt resource value: 2131624146
    public static final int icon_chat_card_content = 2131624146;

    // aapt resource value: 2131624147
    public static final int icon_chat_card_location = 2131624147;

    // aapt resource value: 2131624148
    public static final int icon_chat_card_online = 2131624148;

    // aapt resource value: 2131624149
    public static final int icon_chat_card_profile = 2131624149;

    // aapt resource value: 2131624150
    public static final int icon_chat_card_speed = 2131624150;

    // aapt resource value: 2131624151
    public static final int icon_chat_exechange = 2131624151;

    // aapt resource value: 2131624152
    public static final int icon_chat_gift = 2131624152;

    // aapt resource value: 2131624153
    public static final int icon_chat_identity = 2131624153;

    // aapt resource value: 2131624154
    public static final int icon_chat_image = 2131624154;

    // aapt resource value: 2131624155
    public static final int icon_chat_item_right = 2131624155;

    // aapt resource value: 2131624156
    public static final int icon_chat_level = 2131624156;

    // aapt resource value: 2131624157
    public static final int icon_chat_more = 2131624157;

    // aapt resource value: 2131624158
    public static final int icon_chat_picture = 2131624158;

    // aapt resource value: 2131624159
    public static final int icon_chat_pipei_yuan = 2131624159;

    // aapt resource value: 2131624160
    public static final int icon_chat_red_bao = 2131624160;

    // aapt resource value: 2131624161
    public static final int icon_chat_ring_red_bao = 2131624161;

    // aapt resource value: 2131624162
    public static final int icon_chat_select = 2131624162;

    // aapt resource value: 2131624163
    public static final int icon_chat_throw_ball = 2131624163;

    // aapt resource value: 2131624164
    public static final int icon_chat_tip_close = 2131624164;

    // aapt resource value: 2131624165
    public static final int icon_chat_top_tip = 2131624165;

    // aapt resource value: 2131624166
    public static final int icon_chat_unselect = 2131624166;

    // aapt resource value: 2131624167
    public static final int icon_chat_video = 2131624167;

    // aapt resource value: 2131624168
    public static final int icon_chat_video_left = 2131624168;

    // aapt resource value: 2131624169
    public static final int icon_chat_video_left_banner_white = 2131624169;

    // aapt resource value: 2131624170
    public static final int icon_chat_video_right = 2131624170;

    // aapt resource value: 2131624171
    public static final int icon_chat_voice = 2131624171;

    // aapt resource value: 2131624172
    public static final int icon_chat_white_back = 2131624172;

    // aapt resource value: 2131624173
    public static final int icon_chatup = 2131624173;

    // aapt resource value: 2131624174
    public static final int icon_chatup_bg = 2131624174;

    // aapt resource value: 2131624175
    public static final int icon_chatup_delete = 2131624175;

    // aapt resource value: 2131624176
    public static final int icon_chatup_select = 2131624176;

    // aapt resource value: 2131624177
    public static final int icon_chatup_unselect = 2131624177;

    // aapt resource value: 2131624178
    public static final int icon_cht_intimacy = 2131624178;

    // aapt resource value: 2131624179
    public static final int icon_circle_avatar_default = 2131624179;

    // aapt resource value: 2131624180
    public static final int icon_close = 2131624180;

    // aapt resource value: 2131624181
    public static final int icon_close_redpacket = 2131624181;

    // aapt resource value: 2131624182
    public static final int icon_common_more = 2131624182;

    // aapt resource value: 2131624183
    public static final int icon_contact_person = 2131624183;

    // aapt resource value: 2131624184
    public static final int icon_contrast = 2131624184;

    // aapt resource value: 2131624185
    public static final int icon_cover_add = 2131624185;

    // aapt resource value: 2131624186
    public static final int icon_cover_camera = 2131624186;

    // aapt resource value: 2131624187
    public static final int icon_cover_delete = 2131624187;

    // aapt resource value: 2131624188
    public static final int icon_cover_play = 2131624188;

    // aapt resource value: 2131624189
    public static final int icon_cover_yinying = 2131624189;

    // aapt resource value: 2131624190
    public static final int icon_cp_gifts = 2131624190;

    // aapt resource value: 2131624191
    public static final int icon_create_dynamic = 2131624191;

    // aapt resource value: 2131624192
    public static final int icon_create_dynamic_auth = 2131624192;

    // aapt resource value: 2131624193
    public static final int icon_cupid = 2131624193;

    // aapt resource value: 2131624194
    public static final int icon_cupid_close = 2131624194;

    // aapt resource value: 2131624195
    public static final int icon_cupid_kai = 2131624195;

    // aapt resource value: 2131624196
    public static final int icon_cupid_redbao = 2131624196;

    // aapt resource value: 2131624197
    public static final int icon_dating = 2131624197;

    // aapt resource value: 2131624198
    public static final int icon_default_avatar = 2131624198;

    // aapt resource value: 2131624199
    public static final int icon_default_avatar_woman = 2131624199;

    // aapt resource value: 2131624200
    public static final int icon_default_gift = 2131624200;

    // aapt resource value: 2131624201
    public static final int icon_delete = 2131624201;

    // aapt resource value: 2131624202
    public static final int icon_delete_image = 2131624202;

    // aapt resource value: 2131624203
    public static final int icon_detail_chatup = 2131624203;

    // aapt resource value: 2131624204
    public static final int icon_detail_goto = 2131624204;

    // aapt resource value: 2131624205
    public static final int icon_detail_yi = 2131624205;

    // aapt resource value: 2131624206
    public static final int icon_dialog_bottom_close = 2131624206;

    // aapt resource value: 2131624207
    public static final int icon_dialog_close = 2131624207;

    // aapt resource value: 2131624208
    public static final int icon_dialog_diamond = 2131624208;

    // aapt resource value: 2131624209
    public static final int icon_dialog_loading_img = 2131624209;

    // aapt resource value: 2131624210
    public static final int icon_dialog_love = 2131624210;

    // aapt resource value: 2131624211
    public static final int icon_dialog_narrow = 2131624211;

    // aapt resource value: 2131624212
    public static final int icon_dialog_status_lock = 2131624212;

    // aapt resource value: 2131624213
    public static final int icon_dialog_today_fate_close = 2131624213;

    // aapt resource value: 2131624214
    public static final int icon_dialog_upload_avatar = 2131624214;

    // aapt resource value: 2131624215
    public static final int icon_dialog_video_fuzzy = 2131624215;

    // aapt resource value: 2131624216
    public static final int icon_diamond = 2131624216;

    // aapt resource value: 2131624217
    public static final int icon_diamond_give_bg = 2131624217;

    // aapt resource value: 2131624218
    public static final int icon_diamond_select = 2131624218;

    // aapt resource value: 2131624219
    public static final int icon_diamonds = 2131624219;

    // aapt resource value: 2131624220
    public static final int icon_diamonds_alpha = 2131624220;

    // aapt resource value: 2131624221
    public static final int icon_diamonds_p = 2131624221;

    // aapt resource value: 2131624222
    public static final int icon_diamonds_recharge = 2131624222;

    // aapt resource value: 2131624223
    public static final int icon_dice = 2131624223;

    // aapt resource value: 2131624224
    public static final int icon_discovery_normal = 2131624224;

    // aapt resource value: 2131624225
    public static final int icon_discovery_select = 2131624225;

    // aapt resource value: 2131624226
    public static final int icon_down_jiao = 2131624226;

    // aapt resource value: 2131624227
    public static final int icon_download = 2131624227;

    // aapt resource value: 2131624228
    public static final int icon_dynamic_ablum_delete = 2131624228;

    // aapt resource value: 2131624229
    public static final int icon_dynamic_audio = 2131624229;

    // aapt resource value: 2131624230
    public static final int icon_dynamic_auth = 2131624230;

    // aapt resource value: 2131624231
    public static final int icon_dynamic_camera = 2131624231;

    // aapt resource value: 2131624232
    public static final int icon_dynamic_comment = 2131624232;

    // aapt resource value: 2131624233
    public static final int icon_dynamic_delete = 2131624233;

    // aapt resource value: 2131624234
    public static final int icon_dynamic_ding = 2131624234;

    // aapt resource value: 2131624235
    public static final int icon_dynamic_empty = 2131624235;

    // aapt resource value: 2131624236
    public static final int icon_dynamic_hui = 2131624236;

    // aapt resource value: 2131624237
    public static final int icon_dynamic_issue = 2131624237;

    // aapt resource value: 2131624238
    public static final int icon_dynamic_like = 2131624238;

    // aapt resource value: 2131624239
    public static final int icon_dynamic_like_auth = 2131624239;

    // aapt resource value: 2131624240
    public static final int icon_dynamic_more = 2131624240;

    // aapt resource value: 2131624241
    public static final int icon_dynamic_notice_empty = 2131624241;

    // aapt resource value: 2131624242
    public static final int icon_dynamic_red = 2131624242;

    // aapt resource value: 2131624243
    public static final int icon_dynamic_unlike = 2131624243;

    // aapt resource value: 2131624244
    public static final int icon_dynamic_unlike_auth = 2131624244;

    // aapt resource value: 2131624245
    public static final int icon_dynamic_video = 2131624245;

    // aapt resource value: 2131624246
    public static final int icon_dynamic_video_play = 2131624246;

    // aapt resource value: 2131624247
    public static final int icon_dynamic_watch = 2131624247;

    // aapt resource value: 2131624248
    public static final int icon_edit = 2131624248;

    // aapt resource value: 2131624249
    public static final int icon_edit_profile = 2131624249;

    // aapt resource value: 2131624250
    public static final int icon_editinfo_add_album = 2131624250;

    // aapt resource value: 2131624251
    public static final int icon_editinfo_audio = 2131624251;

    // aapt resource value: 2131624252
    public static final int icon_editinfo_audio_record = 2131624252;

    // aapt resource value: 2131624253
    public static final int icon_editinfo_noaudio = 2131624253;

    // aapt resource value: 2131624254
    public static final int icon_editinfo_pause = 2131624254;

    // aapt resource value: 2131624255
    public static final int icon_editinfo_start = 2131624255;

    // aapt resource value: 2131624256
    public static final int icon_emoticon_delete = 2131624256;

    // aapt resource value: 2131624257
    public static final int icon_emotion_group = 2131624257;

    // aapt resource value: 2131624258
    public static final int icon_empty_dynamic_comment = 2131624258;

    // aapt resource value: 2131624259
    public static final int icon_end_close = 2131624259;

    // aapt resource value: 2131624260
    public static final int icon_exchange_location = 2131624260;

    // aapt resource value: 2131624261
    public static final int icon_exchange_wechat = 2131624261;

    // aapt resource value: 2131624262
    public static final int icon_exchange_wechat_bg = 2131624262;

    // aapt resource value: 2131624263
    public static final int icon_exchange_wechat_chat = 2131624263;

    // aapt resource value: 2131624264
    public static final int icon_exit = 2131624264;

    // aapt resource value: 2131624265
    public static final int icon_exit_msg_bg = 2131624265;

    // aapt resource value: 2131624266
    public static final int icon_exit_nv = 2131624266;

    // aapt resource value: 2131624267
    public static final int icon_exit_unread_chat_bg = 2131624267;

    // aapt resource value: 2131624268
    public static final int icon_expression = 2131624268;

    // aapt resource value: 2131624269
    public static final int icon_extension_audio = 2131624269;

    // aapt resource value: 2131624270
    public static final int icon_extension_camera = 2131624270;

    // aapt resource value: 2131624271
    public static final int icon_extension_gift = 2131624271;

    // aapt resource value: 2131624272
    public static final int icon_extension_image = 2131624272;

    // aapt resource value: 2131624273
    public static final int icon_extension_video = 2131624273;

    // aapt resource value: 2131624274
    public static final int icon_family_chat_default = 2131624274;

    // aapt resource value: 2131624275
    public static final int icon_female = 2131624275;

    // aapt resource value: 2131624276
    public static final int icon_fj_audio_chatinpu = 2131624276;

    // aapt resource value: 2131624277
    public static final int icon_fj_call_chatinput = 2131624277;

    // aapt resource value: 2131624278
    public static final int icon_fj_emoji = 2131624278;

    // aapt resource value: 2131624279
    public static final int icon_fj_image = 2131624279;

    // aapt resource value: 2131624280
    public static final int icon_float_audio = 2131624280;

    // aapt resource value: 2131624281
    public static final int icon_float_audio_purple = 2131624281;

    // aapt resource value: 2131624282
    public static final int icon_follow = 2131624282;

    // aapt resource value: 2131624283
    public static final int icon_follow_me_bg = 2131624283;

    // aapt resource value: 2131624284
    public static final int icon_fortune = 2131624284;

    // aapt resource value: 2131624285
    public static final int icon_fortune_avatar = 2131624285;

    // aapt resource value: 2131624286
    public static final int icon_fortune_lv_bg_01 = 2131624286;

    // aapt resource value: 2131624287
    public static final int icon_fortune_lv_bg_02 = 2131624287;

    // aapt resource value: 2131624288
    public static final int icon_fortune_lv_bg_03 = 2131624288;

    // aapt resource value: 2131624289
    public static final int icon_fortune_lv_bg_04 = 2131624289;

    // aapt resource value: 2131624290
    public static final int icon_fortune_lv_bg_05 = 2131624290;

    // aapt resource value: 2131624291
    public static final int icon_fortune_lv_bg_06 = 2131624291;

    // aapt resource value: 2131624292
    public static final int icon_fortune_lv_bg_07 = 2131624292;

    // aapt resource value: 2131624293
    public static final int icon_fortune_lv_bg_08 = 2131624293;

    // aapt resource value: 2131624294
    public static final int icon_fortune_lv_bg_09 = 2131624294;

    // aapt resource value: 2131624295
    public static final int icon_fortune_lv_bg_10 = 2131624295;

    // aapt resource value: 2131624296
    public static final int icon_fortune_lv_fg_01 = 2131624296;

    // aapt resource value: 2131624297
    public static final int icon_fortune_lv_fg_02 = 2131624297;

    // aapt resource value: 2131624298
    public static final int icon_fortune_lv_fg_03 = 2131624298;

    // aapt resource value: 2131624299
    public static final int icon_fortune_lv_fg_04 = 2131624299;

    // aapt resource value: 2131624300
    public static final int icon_fortune_lv_fg_05 = 2131624300;

    // aapt resource value: 2131624301
    public static final int icon_fortune_lv_fg_06 = 2131624301;

    // aapt resource value: 2131624302
    public static final int icon_fortune_lv_fg_07 = 2131624302;

    // aapt resource value: 2131624303
    public static final int icon_fortune_lv_fg_08 = 2131624303;

    // aapt resource value: 2131624304
    public static final int icon_fortune_lv_fg_09 = 2131624304;

    // aapt resource value: 2131624305
    public static final int icon_fortune_lv_fg_10 = 2131624305;

    // aapt resource value: 2131624306
    public static final int icon_fortune_top = 2131624306;

    // aapt resource value: 2131624307
    public static final int icon_friend_chat = 2131624307;

    // aapt resource value: 2131624308
    public static final int icon_full_play_back = 2131624308;

    // aapt resource value: 2131624309
    public static final int icon_game_msg_dice_1 = 2131624309;

    // aapt resource value: 2131624310
    public static final int icon_game_msg_dice_2 = 2131624310;

    // aapt resource value: 2131624311
    public static final int icon_game_msg_dice_3 = 2131624311;

    // aapt resource value: 2131624312
    public static final int icon_game_msg_dice_4 = 2131624312;

    // aapt resource value: 2131624313
    public static final int icon_game_msg_dice_5 = 2131624313;

    // aapt resource value: 2131624314
    public static final int icon_game_msg_dice_6 = 2131624314;

    // aapt resource value: 2131624315
    public static final int icon_game_msg_finger_1 = 2131624315;

    // aapt resource value: 2131624316
    public static final int icon_game_msg_finger_2 = 2131624316;

    // aapt resource value: 2131624317
    public static final int icon_game_msg_finger_3 = 2131624317;

    // aapt resource value: 2131624318
    public static final int icon_general_audio = 2131624318;

    // aapt resource value: 2131624319
    public static final int icon_general_dialog_check_normal = 2131624319;

    // aapt resource value: 2131624320
    public static final int icon_general_dialog_check_select = 2131624320;

    // aapt resource value: 2131624321
    public static final int icon_general_gift_normal = 2131624321;

    // aapt resource value: 2131624322
    public static final int icon_general_gift_select = 2131624322;

    // aapt resource value: 2131624323
    public static final int icon_general_select_audio = 2131624323;

    // aapt resource value: 2131624324
    public static final int icon_general_select_video = 2131624324;

    // aapt resource value: 2131624325
    public static final int icon_general_speed_bg = 2131624325;

    // aapt resource value: 2131624326
    public static final int icon_general_video = 2131624326;

    // aapt resource value: 2131624327
    public static final int icon_general_xin = 2131624327;

    // aapt resource value: 2131624328
    public static final int icon_gengduo = 2131624328;

    // aapt resource value: 2131624329
    public static final int icon_get_cash = 2131624329;

    // aapt resource value: 2131624330
    public static final int icon_gift = 2131624330;

    // aapt resource value: 2131624331
    public static final int icon_gift_auth = 2131624331;

    // aapt resource value: 2131624332
    public static final int icon_gift_auth_item_select_bg = 2131624332;

    // aapt resource value: 2131624333
    public static final int icon_gift_biao = 2131624333;

    // aapt resource value: 2131624334
    public static final int icon_gift_default = 2131624334;

    // aapt resource value: 2131624335
    public static final int icon_gift_item_select_bg = 2131624335;

    // aapt resource value: 2131624336
    public static final int icon_gift_item_unselect_bg = 2131624336;

    // aapt resource value: 2131624337
    public static final int icon_gift_level = 2131624337;

    // aapt resource value: 2131624338
    public static final int icon_gift_send = 2131624338;

    // aapt resource value: 2131624339
    public static final int icon_gift_type_normal = 2131624339;

    // aapt resource value: 2131624340
    public static final int icon_gift_type_select = 2131624340;

    // aapt resource value: 2131624341
    public static final int icon_gift_vip_tag = 2131624341;

    // aapt resource value: 2131624342
    public static final int icon_giftview_select = 2131624342;

    // aapt resource value: 2131624343
    public static final int icon_girl = 2131624343;

    // aapt resource value: 2131624344
    public static final int icon_girl_normal = 2131624344;

    // aapt resource value: 2131624345
    public static final int icon_girl_pink = 2131624345;

    // aapt resource value: 2131624346
    public static final int icon_girl_select = 2131624346;

    // aapt resource value: 2131624347
    public static final int icon_girls_xin = 2131624347;

    // aapt resource value: 2131624348
    public static final int icon_gold = 2131624348;

    // aapt resource value: 2131624349
    public static final int icon_gold_medal_bg = 2131624349;

    // aapt resource value: 2131624350
    public static final int icon_group_center = 2131624350;

    // aapt resource value: 2131624351
    public static final int icon_group_center_xin = 2131624351;

    // aapt resource value: 2131624352
    public static final int icon_group_chat_bg = 2131624352;

    // aapt resource value: 2131624353
    public static final int icon_group_chat_patty = 2131624353;

    // aapt resource value: 2131624354
    public static final int icon_group_left_one = 2131624354;

    // aapt resource value: 2131624355
    public static final int icon_group_left_two = 2131624355;

    // aapt resource value: 2131624356
    public static final int icon_group_member = 2131624356;

    // aapt resource value: 2131624357
    public static final int icon_group_more = 2131624357;

    // aapt resource value: 2131624358
    public static final int icon_group_night = 2131624358;

    // aapt resource value: 2131624359
    public static final int icon_group_night_bg = 2131624359;

    // aapt resource value: 2131624360
    public static final int icon_group_right_one = 2131624360;

    // aapt resource value: 2131624361
    public static final int icon_group_right_two = 2131624361;

    // aapt resource value: 2131624362
    public static final int icon_groupchat_guide_four = 2131624362;

    // aapt resource value: 2131624363
    public static final int icon_groupchat_pipei = 2131624363;

    // aapt resource value: 2131624364
    public static final int icon_grpup_chat = 2131624364;

    // aapt resource value: 2131624365
    public static final int icon_grpup_chat_list_user = 2131624365;

    // aapt resource value: 2131624366
    public static final int icon_grpup_chat_list_user_num = 2131624366;

    // aapt resource value: 2131624367
    public static final int icon_guardianangel = 2131624367;

    // aapt resource value: 2131624368
    public static final int icon_guessing_game = 2131624368;

    // aapt resource value: 2131624369
    public static final int icon_guidance_close = 2131624369;

    // aapt resource value: 2131624370
    public static final int icon_guide_bg_chat = 2131624370;

    // aapt resource value: 2131624371
    public static final int icon_guide_bottom = 2131624371;

    // aapt resource value: 2131624372
    public static final int icon_guide_chat = 2131624372;

    // aapt resource value: 2131624373
    public static final int icon_guide_chat_bottom_select = 2131624373;

    // aapt resource value: 2131624374
    public static final int icon_guide_chatlist = 2131624374;

    // aapt resource value: 2131624375
    public static final int icon_guide_chatup = 2131624375;

    // aapt resource value: 2131624376
    public static final int icon_guide_finish = 2131624376;

    // aapt resource value: 2131624377
    public static final int icon_guide_nan = 2131624377;

    // aapt resource value: 2131624378
    public static final int icon_guide_nextone = 2131624378;

    // aapt resource value: 2131624379
    public static final int icon_guide_nv = 2131624379;

    // aapt resource value: 2131624380
    public static final int icon_guide_page = 2131624380;

    // aapt resource value: 2131624381
    public static final int icon_guide_page_chat_five = 2131624381;

    // aapt resource value: 2131624382
    public static final int icon_guide_page_chat_one = 2131624382;

    // aapt resource value: 2131624383
    public static final int icon_guide_page_cupid_one = 2131624383;

    // aapt resource value: 2131624384
    public static final int icon_guide_page_cupid_two = 2131624384;

    // aapt resource value: 2131624385
    public static final int icon_guide_page_edit_four = 2131624385;

    // aapt resource value: 2131624386
    public static final int icon_guide_page_editinfo_one = 2131624386;

    // aapt resource value: 2131624387
    public static final int icon_guide_page_editinfo_two = 2131624387;

    // aapt resource value: 2131624388
    public static final int icon_guide_page_redbao_two = 2131624388;

    // aapt resource value: 2131624389
    public static final int icon_guide_page_replay_three = 2131624389;

    // aapt resource value: 2131624390
    public static final int icon_guide_person = 2131624390;

    // aapt resource value: 2131624391
    public static final int icon_guide_person_finish = 2131624391;

    // aapt resource value: 2131624392
    public static final int icon_guide_redbao = 2131624392;

    // aapt resource value: 2131624393
    public static final int icon_guide_reply = 2131624393;

    // aapt resource value: 2131624394
    public static final int icon_guide_userdetail = 2131624394;

    // aapt resource value: 2131624395
    public static final int icon_guide_userdetail_finish = 2131624395;

    // aapt resource value: 2131624396
    public static final int icon_guide_yuanfen_audio = 2131624396;

    // aapt resource value: 2131624397
    public static final int icon_guide_yuanfen_groupchat = 2131624397;

    // aapt resource value: 2131624398
    public static final int icon_guide_yuanfen_invi = 2131624398;

    // aapt resource value: 2131624399
    public static final int icon_guide_yuanfen_video = 2131624399;

    // aapt resource value: 2131624400
    public static final int icon_hang_up = 2131624400;

    // aapt resource value: 2131624401
    public static final int icon_hang_up_new = 2131624401;

    // aapt resource value: 2131624402
    public static final int icon_hangup_video = 2131624402;

    // aapt resource value: 2131624403
    public static final int icon_head_bottom = 2131624403;

    // aapt resource value: 2131624404
    public static final int icon_head_card_id = 2131624404;

    // aapt resource value: 2131624405
    public static final int icon_history = 2131624405;

    // aapt resource value: 2131624406
    public static final int icon_home_default = 2131624406;

    // aapt resource value: 2131624407
    public static final int icon_home_list_location = 2131624407;

    // aapt resource value: 2131624408
    public static final int icon_home_normal = 2131624408;

    // aapt resource value: 2131624409
    public static final int icon_home_scroll_top = 2131624409;

    // aapt resource value: 2131624410
    public static final int icon_home_select = 2131624410;

    // aapt resource value: 2131624411
    public static final int icon_honorable = 2131624411;

    // aapt resource value: 2131624412
    public static final int icon_huafei = 2131624412;

    // aapt resource value: 2131624413
    public static final int icon_idcard = 2131624413;

    // aapt resource value: 2131624414
    public static final int icon_identity = 2131624414;

    // aapt resource value: 2131624415
    public static final int icon_image_add = 2131624415;

    // aapt resource value: 2131624416
    public static final int icon_image_in_review = 2131624416;

    // aapt resource value: 2131624417
    public static final int icon_input_cancle = 2131624417;

    // aapt resource value: 2131624418
    public static final int icon_input_gift = 2131624418;

    // aapt resource value: 2131624419
    public static final int icon_intimacy_chat = 2131624419;

    // aapt resource value: 2131624420
    public static final int icon_intimacy_dian = 2131624420;

    // aapt resource value: 2131624421
    public static final int icon_intimacy_empty = 2131624421;

    // aapt resource value: 2131624422
    public static final int icon_intimacy_heart = 2131624422;

    // aapt resource value: 2131624423
    public static final int icon_intimacy_left = 2131624423;

    // aapt resource value: 2131624424
    public static final int icon_intimacy_list_an = 2131624424;

    // aapt resource value: 2131624425
    public static final int icon_intimacy_right = 2131624425;

    // aapt resource value: 2131624426
    public static final int icon_intimacy_xia = 2131624426;

    // aapt resource value: 2131624427
    public static final int icon_intimacylist_bottom = 2131624427;

    // aapt resource value: 2131624428
    public static final int icon_intimacylist_top = 2131624428;

    // aapt resource value: 2131624429
    public static final int icon_intimcyliust_packup = 2131624429;

    // aapt resource value: 2131624430
    public static final int icon_invitation_friend = 2131624430;

    // aapt resource value: 2131624431
    public static final int icon_invitation_guide_five = 2131624431;

    // aapt resource value: 2131624432
    public static final int icon_item_right = 2131624432;

    // aapt resource value: 2131624433
    public static final int icon_item_video_play = 2131624433;

    // aapt resource value: 2131624434
    public static final int icon_jia_add = 2131624434;

    // aapt resource value: 2131624435
    public static final int icon_jiantou_down = 2131624435;

    // aapt resource value: 2131624436
    public static final int icon_keyboard = 2131624436;

    // aapt resource value: 2131624437
    public static final int icon_keyboard_group = 2131624437;

    // aapt resource value: 2131624438
    public static final int icon_label = 2131624438;

    // aapt resource value: 2131624439
    public static final int icon_lack_diamond = 2131624439;

    // aapt resource value: 2131624440
    public static final int icon_left_task = 2131624440;

    // aapt resource value: 2131624441
    public static final int icon_level_arrows = 2131624441;

    // aapt resource value: 2131624442
    public static final int icon_level_bg = 2131624442;

    // aapt resource value: 2131624443
    public static final int icon_level_bg2 = 2131624443;

    // aapt resource value: 2131624444
    public static final int icon_level_bg3 = 2131624444;

    // aapt resource value: 2131624445
    public static final int icon_level_diamond = 2131624445;

    // aapt resource value: 2131624446
    public static final int icon_level_icon = 2131624446;

    // aapt resource value: 2131624447
    public static final int icon_level_icon2 = 2131624447;

    // aapt resource value: 2131624448
    public static final int icon_lightening_normal = 2131624448;

    // aapt resource value: 2131624449
    public static final int icon_lightening_select = 2131624449;

    // aapt resource value: 2131624450
    public static final int icon_liji_kaitong = 2131624450;

    // aapt resource value: 2131624451
    public static final int icon_like = 2131624451;

    // aapt resource value: 2131624452
    public static final int icon_like_level = 2131624452;

    // aapt resource value: 2131624453
    public static final int icon_like_red = 2131624453;

    // aapt resource value: 2131624454
    public static final int icon_live_lv_bg_01 = 2131624454;

    // aapt resource value: 2131624455
    public static final int icon_live_lv_bg_02 = 2131624455;

    // aapt resource value: 2131624456
    public static final int icon_live_lv_bg_03 = 2131624456;

    // aapt resource value: 2131624457
    public static final int icon_live_lv_bg_04 = 2131624457;

    // aapt resource value: 2131624458
    public static final int icon_live_lv_bg_05 = 2131624458;

    // aapt resource value: 2131624459
    public static final int icon_live_lv_bg_06 = 2131624459;

    // aapt resource value: 2131624460
    public static final int icon_live_lv_bg_07 = 2131624460;

    // aapt resource value: 2131624461
    public static final int icon_live_lv_bg_08 = 2131624461;

    // aapt resource value: 2131624462
    public static final int icon_live_lv_bg_09 = 2131624462;

    // aapt resource value: 2131624463
    public static final int icon_live_lv_bg_10 = 2131624463;

    // aapt resource value: 2131624464
    public static final int icon_live_lv_fg_01 = 2131624464;

    // aapt resource value: 2131624465
    public static final int icon_live_lv_fg_02 = 2131624465;

    // aapt resource value: 2131624466
    public static final int icon_live_lv_fg_03 = 2131624466;

    // aapt resource value: 2131624467
    public static final int icon_live_lv_fg_04 = 2131624467;

    // aapt resource value: 2131624468
    public static final int icon_live_lv_fg_05 = 2131624468;

    // aapt resource value: 2131624469
    public static final int icon_live_lv_fg_06 = 2131624469;

    // aapt resource value: 2131624470
    public static final int icon_live_lv_fg_07 = 2131624470;

    // aapt resource value: 2131624471
    public static final int icon_live_lv_fg_08 = 2131624471;

    // aapt resource value: 2131624472
    public static final int icon_live_lv_fg_09 = 2131624472;

    // aapt resource value: 2131624473
    public static final int icon_live_lv_fg_10 = 2131624473;

    // aapt resource value: 2131624474
    public static final int icon_living_certif_example = 2131624474;

    // aapt resource value: 2131624475
    public static final int icon_living_posture_box = 2131624475;

    // aapt resource value: 2131624476
    public static final int icon_location = 2131624476;

    // aapt resource value: 2131624477
    public static final int icon_location1 = 2131624477;

    // aapt resource value: 2131624478
    public static final int icon_location2 = 2131624478;

    // aapt resource value: 2131624479
    public static final int icon_location_male = 2131624479;

    // aapt resource value: 2131624480
    public static final int icon_location_photo = 2131624480;

    // aapt resource value: 2131624481
    public static final int icon_location_red = 2131624481;

    // aapt resource value: 2131624482
    public static final int icon_location_write = 2131624482;

    // aapt resource value: 2131624483
    public static final int icon_lock = 2131624483;

    // aapt resource value: 2131624484
    public static final int icon_lock_yuanfen = 2131624484;

    // aapt resource value: 2131624485
    public static final int icon_login_all = 2131624485;

    // aapt resource value: 2131624486
    public static final int icon_login_all_girl = 2131624486;

    // aapt resource value: 2131624487
    public static final int icon_login_phone = 2131624487;

    // aapt resource value: 2131624488
    public static final int icon_login_weixin = 2131624488;

    // aapt resource value: 2131624489
    public static final int icon_love = 2131624489;

    // aapt resource value: 2131624490
    public static final int icon_love_red = 2131624490;

    // aapt resource value: 2131624491
    public static final int icon_love_xian = 2131624491;

    // aapt resource value: 2131624492
    public static final int icon_mailbox_normal = 2131624492;

    // aapt resource value: 2131624493
    public static final int icon_mailbox_select = 2131624493;

    // aapt resource value: 2131624494
    public static final int icon_main_auth = 2131624494;

    // aapt resource value: 2131624495
    public static final int icon_main_exchange_bg = 2131624495;

    // aapt resource value: 2131624496
    public static final int icon_main_king = 2131624496;

    // aapt resource value: 2131624497
    public static final int icon_main_location = 2131624497;

    // aapt resource value: 2131624498
    public static final int icon_make_money = 2131624498;

    // aapt resource value: 2131624499
    public static final int icon_male = 2131624499;

    // aapt resource value: 2131624500
    public static final int icon_manger = 2131624500;

    // aapt resource value: 2131624501
    public static final int icon_manger_empty = 2131624501;

    // aapt resource value: 2131624502
    public static final int icon_menu = 2131624502;

    // aapt resource value: 2131624503
    public static final int icon_message = 2131624503;

    // aapt resource value: 2131624504
    public static final int icon_mian_fei_chat = 2131624504;

    // aapt resource value: 2131624505
    public static final int icon_mine_avatar = 2131624505;

    // aapt resource value: 2131624506
    public static final int icon_mohu = 2131624506;

    // aapt resource value: 2131624507
    public static final int icon_mohu_nv = 2131624507;

    // aapt resource value: 2131624508
    public static final int icon_mongue = 2131624508;

    // aapt resource value: 2131624509
    public static final int icon_monologue_play = 2131624509;

    // aapt resource value: 2131624510
    public static final int icon_monologue_stop = 2131624510;

    // aapt resource value: 2131624511
    public static final int icon_more = 2131624511;

    // aapt resource value: 2131624512
    public static final int icon_more_auth = 2131624512;

    // aapt resource value: 2131624513
    public static final int icon_more_payset = 2131624513;

    // aapt resource value: 2131624514
    public static final int icon_more_pop = 2131624514;

    // aapt resource value: 2131624515
    public static final int icon_more_setting = 2131624515;

    // aapt resource value: 2131624516
    public static final int icon_msg_bubble_group_left = 2131624516;

    // aapt resource value: 2131624517
    public static final int icon_msg_bubble_group_right = 2131624517;

    // aapt resource value: 2131624518
    public static final int icon_msg_bubble_left = 2131624518;

    // aapt resource value: 2131624519
    public static final int icon_msg_bubble_right = 2131624519;

    // aapt resource value: 2131624520
    public static final int icon_msg_location = 2131624520;

    // aapt resource value: 2131624521
    public static final int icon_msg_wechat = 2131624521;

    // aapt resource value: 2131624522
    public static final int icon_nan = 2131624522;

    // aapt resource value: 2131624523
    public static final int icon_nan_blue = 2131624523;

    // aapt resource value: 2131624524
    public static final int icon_nan_select = 2131624524;

    // aapt resource value: 2131624525
    public static final int icon_nearby_empty = 2131624525;

    // aapt resource value: 2131624526
    public static final int icon_nearby_more = 2131624526;

    // aapt resource value: 2131624527
    public static final int icon_nearby_open_location_cancel = 2131624527;

    // aapt resource value: 2131624528
    public static final int icon_new_user_raw = 2131624528;

    // aapt resource value: 2131624529
    public static final int icon_newpeople = 2131624529;

    // aapt resource value: 2131624530
    public static final int icon_newperson_chat = 2131624530;

    // aapt resource value: 2131624531
    public static final int icon_newuser_audio = 2131624531;

    // aapt resource value: 2131624532
    public static final int icon_newuser_mon = 2131624532;

    // aapt resource value: 2131624533
    public static final int icon_next = 2131624533;

    // aapt resource value: 2131624534
    public static final int icon_no_appearance = 2131624534;

    // aapt resource value: 2131624535
    public static final int icon_noble_01 = 2131624535;

    // aapt resource value: 2131624536
    public static final int icon_noble_02 = 2131624536;

    // aapt resource value: 2131624537
    public static final int icon_noble_03 = 2131624537;

    // aapt resource value: 2131624538
    public static final int icon_noble_level = 2131624538;

    // aapt resource value: 2131624539
    public static final int icon_noble_small = 2131624539;

    // aapt resource value: 2131624540
    public static final int icon_not_have_head = 2131624540;

    // aapt resource value: 2131624541
    public static final int icon_not_have_just_face = 2131624541;

    // aapt resource value: 2131624542
    public static final int icon_nv = 2131624542;

    // aapt resource value: 2131624543
    public static final int icon_nv_pink = 2131624543;

    // aapt resource value: 2131624544
    public static final int icon_nv_select = 2131624544;

    // aapt resource value: 2131624545
    public static final int icon_online = 2131624545;

    // aapt resource value: 2131624546
    public static final int icon_open_red_packet = 2131624546;

    // aapt resource value: 2131624547
    public static final int icon_package_vip_bg = 2131624547;

    // aapt resource value: 2131624548
    public static final int icon_page_normal = 2131624548;

    // aapt resource value: 2131624549
    public static final int icon_page_select = 2131624549;

    // aapt resource value: 2131624550
    public static final int icon_people_correct = 2131624550;

    // aapt resource value: 2131624551
    public static final int icon_perfect_avatar_bg = 2131624551;

    // aapt resource value: 2131624552
    public static final int icon_perfect_dui = 2131624552;

    // aapt resource value: 2131624553
    public static final int icon_permission_title_bg = 2131624553;

    // aapt resource value: 2131624554
    public static final int icon_person_normal = 2131624554;

    // aapt resource value: 2131624555
    public static final int icon_person_select = 2131624555;

    // aapt resource value: 2131624556
    public static final int icon_personal_banner = 2131624556;

    // aapt resource value: 2131624557
    public static final int icon_personal_recharge = 2131624557;

    // aapt resource value: 2131624558
    public static final int icon_personal_wallet = 2131624558;

    // aapt resource value: 2131624559
    public static final int icon_phone_login = 2131624559;

    // aapt resource value: 2131624560
    public static final int icon_picture_chatup = 2131624560;

    // aapt resource value: 2131624561
    public static final int icon_picture_wechat = 2131624561;

    // aapt resource value: 2131624562
    public static final int icon_pink_end = 2131624562;

    // aapt resource value: 2131624563
    public static final int icon_pink_heart = 2131624563;

    // aapt resource value: 2131624564
    public static final int icon_pink_nv = 2131624564;

    // aapt resource value: 2131624565
    public static final int icon_pink_xin = 2131624565;

    // aapt resource value: 2131624566
    public static final int icon_placeholder_left = 2131624566;

    // aapt resource value: 2131624567
    public static final int icon_placeholder_right = 2131624567;

    // aapt resource value: 2131624568
    public static final int icon_play = 2131624568;

    // aapt resource value: 2131624569
    public static final int icon_playing = 2131624569;

    // aapt resource value: 2131624570
    public static final int icon_podium = 2131624570;

    // aapt resource value: 2131624571
    public static final int icon_podium_charm = 2131624571;

    // aapt resource value: 2131624572
    public static final int icon_post_error = 2131624572;

    // aapt resource value: 2131624573
    public static final int icon_prefere_title = 2131624573;

    // aapt resource value: 2131624574
    public static final int icon_prefere_youhui = 2131624574;

    // aapt resource value: 2131624575
    public static final int icon_preview_accost = 2131624575;

    // aapt resource value: 2131624576
    public static final int icon_preview_like_select = 2131624576;

    // aapt resource value: 2131624577
    public static final int icon_preview_like_unselect = 2131624577;

    // aapt resource value: 2131624578
    public static final int icon_product_select = 2131624578;

    // aapt resource value: 2131624579
    public static final int icon_profile_next = 2131624579;

    // aapt resource value: 2131624580
    public static final int icon_ptu = 2131624580;

    // aapt resource value: 2131624581
    public static final int icon_pullwires = 2131624581;

    // aapt resource value: 2131624582
    public static final int icon_qr_code = 2131624582;

    // aapt resource value: 2131624583
    public static final int icon_question_mark = 2131624583;

    // aapt resource value: 2131624584
    public static final int icon_radio_bg = 2131624584;

    // aapt resource value: 2131624585
    public static final int icon_ranking_empty = 2131624585;

    // aapt resource value: 2131624586
    public static final int icon_ranking_one = 2131624586;

    // aapt resource value: 2131624587
    public static final int icon_ranking_three = 2131624587;

    // aapt resource value: 2131624588
    public static final int icon_ranking_two = 2131624588;

    // aapt resource value: 2131624589
    public static final int icon_real_authed = 2131624589;

    // aapt resource value: 2131624590
    public static final int icon_real_authed_gril = 2131624590;

    // aapt resource value: 2131624591
    public static final int icon_real_succeed = 2131624591;

    // aapt resource value: 2131624592
    public static final int icon_recharge_commen_close = 2131624592;

    // aapt resource value: 2131624593
    public static final int icon_recharge_diamonds_close = 2131624593;

    // aapt resource value: 2131624594
    public static final int icon_recorder = 2131624594;

    // aapt resource value: 2131624595
    public static final int icon_red_bao_bg = 2131624595;

    // aapt resource value: 2131624596
    public static final int icon_red_bao_kai = 2131624596;

    // aapt resource value: 2131624597
    public static final int icon_red_bao_success_bg = 2131624597;

    // aapt resource value: 2131624598
    public static final int icon_red_bao_tu = 2131624598;

    // aapt resource value: 2131624599
    public static final int icon_red_check = 2131624599;

    // aapt resource value: 2131624600
    public static final int icon_red_dating = 2131624600;

    // aapt resource value: 2131624601
    public static final int icon_red_packet_bg = 2131624601;

    // aapt resource value: 2131624602
    public static final int icon_red_packet_expired = 2131624602;

    // aapt resource value: 2131624603
    public static final int icon_red_packet_open_bg = 2131624603;

    // aapt resource value: 2131624604
    public static final int icon_red_xin = 2131624604;

    // aapt resource value: 2131624605
    public static final int icon_redness_normal = 2131624605;

    // aapt resource value: 2131624606
    public static final int icon_redness_select = 2131624606;

    // aapt resource value: 2131624607
    public static final int icon_refresh = 2131624607;

    // aapt resource value: 2131624608
    public static final int icon_reply_audio = 2131624608;

    // aapt resource value: 2131624609
    public static final int icon_report = 2131624609;

    // aapt resource value: 2131624610
    public static final int icon_resend = 2131624610;

    // aapt resource value: 2131624611
    public static final int icon_respond_chatlist = 2131624611;

    // aapt resource value: 2131624612
    public static final int icon_right = 2131624612;

    // aapt resource value: 2131624613
    public static final int icon_right_arrow = 2131624613;

    // aapt resource value: 2131624614
    public static final int icon_right_back = 2131624614;

    // aapt resource value: 2131624615
    public static final int icon_right_pink = 2131624615;

    // aapt resource value: 2131624616
    public static final int icon_right_task = 2131624616;

    // aapt resource value: 2131624617
    public static final int icon_right_userdetail_item = 2131624617;

    // aapt resource value: 2131624618
    public static final int icon_ring_gift = 2131624618;

    // aapt resource value: 2131624619
    public static final int icon_ring_gift_gray = 2131624619;

    // aapt resource value: 2131624620
    public static final int icon_ringed_heart = 2131624620;

    // aapt resource value: 2131624621
    public static final int icon_run_time = 2131624621;

    // aapt resource value: 2131624622
    public static final int icon_screening = 2131624622;

    // aapt resource value: 2131624623
    public static final int icon_search = 2131624623;

    // aapt resource value: 2131624624
    public static final int icon_seen_blur = 2131624624;

    // aapt resource value: 2131624625
    public static final int icon_seen_blur_boy = 2131624625;

    // aapt resource value: 2131624626
    public static final int icon_seen_blur_gril = 2131624626;

    // aapt resource value: 2131624627
    public static final int icon_seen_blur_short = 2131624627;

    // aapt resource value: 2131624628
    public static final int icon_select_call = 2131624628;

    // aapt resource value: 2131624629
    public static final int icon_select_diaomnd_topbg = 2131624629;

    // aapt resource value: 2131624630
    public static final int icon_select_like = 2131624630;

    // aapt resource value: 2131624631
    public static final int icon_select_like_auth = 2131624631;

    // aapt resource value: 2131624632
    public static final int icon_select_number_normal = 2131624632;

    // aapt resource value: 2131624633
    public static final int icon_select_number_select = 2131624633;

    // aapt resource value: 2131624634
    public static final int icon_select_product_topbg = 2131624634;

    // aapt resource value: 2131624635
    public static final int icon_send = 2131624635;

    // aapt resource value: 2131624636
    public static final int icon_sex_man = 2131624636;

    // aapt resource value: 2131624637
    public static final int icon_sex_woman = 2131624637;

    // aapt resource value: 2131624638
    public static final int icon_shandian = 2131624638;

    // aapt resource value: 2131624639
    public static final int icon_share_friends = 2131624639;

    // aapt resource value: 2131624640
    public static final int icon_share_link = 2131624640;

    // aapt resource value: 2131624641
    public static final int icon_share_qq = 2131624641;

    // aapt resource value: 2131624642
    public static final int icon_share_wechat = 2131624642;

    // aapt resource value: 2131624643
    public static final int icon_share_wechat_friend = 2131624643;

    // aapt resource value: 2131624644
    public static final int icon_shen_he = 2131624644;

    // aapt resource value: 2131624645
    public static final int icon_show_tease = 2131624645;

    // aapt resource value: 2131624646
    public static final int icon_sign_already = 2131624646;

    // aapt resource value: 2131624647
    public static final int icon_sign_in_close = 2131624647;

    // aapt resource value: 2131624648
    public static final int icon_sign_state = 2131624648;

    // aapt resource value: 2131624649
    public static final int icon_sign_succeed = 2131624649;

    // aapt resource value: 2131624650
    public static final int icon_sign_tag = 2131624650;

    // aapt resource value: 2131624651
    public static final int icon_signed_in = 2131624651;

    // aapt resource value: 2131624652
    public static final int icon_silver = 2131624652;

    // aapt resource value: 2131624653
    public static final int icon_silver_medal_bg = 2131624653;

    // aapt resource value: 2131624654
    public static final int icon_smoothness_normal = 2131624654;

    // aapt resource value: 2131624655
    public static final int icon_smoothness_select = 2131624655;

    // aapt resource value: 2131624656
    public static final int icon_sound_left_1 = 2131624656;

    // aapt resource value: 2131624657
    public static final int icon_sound_left_1_white = 2131624657;

    // aapt resource value: 2131624658
    public static final int icon_sound_left_2 = 2131624658;

    // aapt resource value: 2131624659
    public static final int icon_sound_left_2_white = 2131624659;

    // aapt resource value: 2131624660
    public static final int icon_sound_left_3 = 2131624660;

    // aapt resource value: 2131624661
    public static final int icon_sound_left_3_white = 2131624661;

    // aapt resource value: 2131624662
    public static final int icon_sound_right_1 = 2131624662;

    // aapt resource value: 2131624663
    public static final int icon_sound_right_2 = 2131624663;

    // aapt resource value: 2131624664
    public static final int icon_sound_right_3 = 2131624664;

    // aapt resource value: 2131624665
    public static final int icon_speaker_nomal = 2131624665;

    // aapt resource value: 2131624666
    public static final int icon_speaker_nomal_new = 2131624666;

    // aapt resource value: 2131624667
    public static final int icon_speaker_select = 2131624667;

    // aapt resource value: 2131624668
    public static final int icon_speed = 2131624668;

    // aapt resource value: 2131624669
    public static final int icon_speed_back = 2131624669;

    // aapt resource value: 2131624670
    public static final int icon_speed_bg = 2131624670;

    // aapt resource value: 2131624671
    public static final int icon_speed_dating = 2131624671;

    // aapt resource value: 2131624672
    public static final int icon_star_level = 2131624672;

    // aapt resource value: 2131624673
    public static final int icon_start = 2131624673;

    // aapt resource value: 2131624674
    public static final int icon_supei = 2131624674;

    // aapt resource value: 2131624675
    public static final int icon_supei_nv = 2131624675;

    // aapt resource value: 2131624676
    public static final int icon_surprise = 2131624676;

    // aapt resource value: 2131624677
    public static final int icon_switch_camera = 2131624677;

    // aapt resource value: 2131624678
    public static final int icon_tag_books = 2131624678;

    // aapt resource value: 2131624679
    public static final int icon_tag_foods = 2131624679;

    // aapt resource value: 2131624680
    public static final int icon_tag_movies = 2131624680;

    // aapt resource value: 2131624681
    public static final int icon_tag_musics = 2131624681;

    // aapt resource value: 2131624682
    public static final int icon_tag_personal = 2131624682;

    // aapt resource value: 2131624683
    public static final int icon_tag_select = 2131624683;

    // aapt resource value: 2131624684
    public static final int icon_tag_sports = 2131624684;

    // aapt resource value: 2131624685
    public static final int icon_tag_tours = 2131624685;

    // aapt resource value: 2131624686
    public static final int icon_task_item_bg = 2131624686;

    // aapt resource value: 2131624687
    public static final int icon_task_item_select = 2131624687;

    // aapt resource value: 2131624688
    public static final int icon_task_item_select_bg = 2131624688;

    // aapt resource value: 2131624689
    public static final int icon_task_item_unselect = 2131624689;

    // aapt resource value: 2131624690
    public static final int icon_teenager_guid = 2131624690;

    // aapt resource value: 2131624691
    public static final int icon_throw_ball_matching = 2131624691;

    // aapt resource value: 2131624692
    public static final int icon_timeout = 2131624692;

    // aapt resource value: 2131624693
    public static final int icon_timeout_hangup = 2131624693;

    // aapt resource value: 2131624694
    public static final int icon_title_back = 2131624694;

    // aapt resource value: 2131624695
    public static final int icon_tizhong = 2131624695;

    // aapt resource value: 2131624696
    public static final int icon_toady_yuanfen = 2131624696;

    // aapt resource value: 2131624697
    public static final int icon_tochat = 2131624697;

    // aapt resource value: 2131624698
    public static final int icon_tochat_new = 2131624698;

    // aapt resource value: 2131624699
    public static final int icon_today_fate = 2131624699;

    // aapt resource value: 2131624700
    public static final int icon_today_fate_location = 2131624700;

    // aapt resource value: 2131624701
    public static final int icon_today_fate_normal = 2131624701;

    // aapt resource value: 2131624702
    public static final int icon_today_fate_select = 2131624702;

    // aapt resource value: 2131624703
    public static final int icon_today_fate_sex = 2131624703;

    // aapt resource value: 2131624704
    public static final int icon_today_fate_unselect = 2131624704;

    // aapt resource value: 2131624705
    public static final int icon_today_select = 2131624705;

    // aapt resource value: 2131624706
    public static final int icon_top_add = 2131624706;

    // aapt resource value: 2131624707
    public static final int icon_top_bg = 2131624707;

    // aapt resource value: 2131624708
    public static final int icon_top_body = 2131624708;

    // aapt resource value: 2131624709
    public static final int icon_top_body_nv = 2131624709;

    // aapt resource value: 2131624710
    public static final int icon_top_call = 2131624710;

    // aapt resource value: 2131624711
    public static final int icon_top_camera = 2131624711;

    // aapt resource value: 2131624712
    public static final int icon_top_close = 2131624712;

    // aapt resource value: 2131624713
    public static final int icon_top_emoticon = 2131624713;

    // aapt resource value: 2131624714
    public static final int icon_top_end = 2131624714;

    // aapt resource value: 2131624715
    public static final int icon_top_end_ava = 2131624715;

    // aapt resource value: 2131624716
    public static final int icon_top_gift = 2131624716;

    // aapt resource value: 2131624717
    public static final int icon_top_image = 2131624717;

    // aapt resource value: 2131624718
    public static final int icon_top_menu_chat = 2131624718;

    // aapt resource value: 2131624719
    public static final int icon_top_option_share_normal = 2131624719;

    // aapt resource value: 2131624720
    public static final int icon_top_option_share_select = 2131624720;

    // aapt resource value: 2131624721
    public static final int icon_top_start = 2131624721;

    // aapt resource value: 2131624722
    public static final int icon_top_start_ava = 2131624722;

    // aapt resource value: 2131624723
    public static final int icon_topic_chatinput = 2131624723;

    // aapt resource value: 2131624724
    public static final int icon_transfer_audio = 2131624724;

    // aapt resource value: 2131624725
    public static final int icon_transfer_edit = 2131624725;

    // aapt resource value: 2131624726
    public static final int icon_transfer_photo = 2131624726;

    // aapt resource value: 2131624727
    public static final int icon_transfer_text = 2131624727;

    // aapt resource value: 2131624728
    public static final int icon_unread_vip = 2131624728;

    // aapt resource value: 2131624729
    public static final int icon_unselect_call = 2131624729;

    // aapt resource value: 2131624730
    public static final int icon_up_jiao = 2131624730;

    // aapt resource value: 2131624731
    public static final int icon_update_version_close = 2131624731;

    // aapt resource value: 2131624732
    public static final int icon_upload = 2131624732;

    // aapt resource value: 2131624733
    public static final int icon_upload_audio = 2131624733;

    // aapt resource value: 2131624734
    public static final int icon_upload_avatar = 2131624734;

    // aapt resource value: 2131624735
    public static final int icon_upload_succeed = 2131624735;

    // aapt resource value: 2131624736
    public static final int icon_upload_talk = 2131624736;

    // aapt resource value: 2131624737
    public static final int icon_user_detail_back = 2131624737;

    // aapt resource value: 2131624738
    public static final int icon_user_detail_bottom_gift = 2131624738;

    // aapt resource value: 2131624739
    public static final int icon_user_detail_edit = 2131624739;

    // aapt resource value: 2131624740
    public static final int icon_user_detail_follow = 2131624740;

    // aapt resource value: 2131624741
    public static final int icon_user_detail_gift = 2131624741;

    // aapt resource value: 2131624742
    public static final int icon_user_detail_right_top_more = 2131624742;

    // aapt resource value: 2131624743
    public static final int icon_user_detail_sanjiao = 2131624743;

    // aapt resource value: 2131624744
    public static final int icon_userdetail_back = 2131624744;

    // aapt resource value: 2131624745
    public static final int icon_userdetail_call = 2131624745;

    // aapt resource value: 2131624746
    public static final int icon_userdetail_chatup = 2131624746;

    // aapt resource value: 2131624747
    public static final int icon_userdetail_distance = 2131624747;

    // aapt resource value: 2131624748
    public static final int icon_userdetail_dynamic_more = 2131624748;

    // aapt resource value: 2131624749
    public static final int icon_userdetail_exchange_wx = 2131624749;

    // aapt resource value: 2131624750
    public static final int icon_userdetail_follow_auth = 2131624750;

    // aapt resource value: 2131624751
    public static final int icon_userdetail_frame = 2131624751;

    // aapt resource value: 2131624752
    public static final int icon_userdetail_id_real = 2131624752;

    // aapt resource value: 2131624753
    public static final int icon_userdetail_id_real_un = 2131624753;

    // aapt resource value: 2131624754
    public static final int icon_userdetail_more = 2131624754;

    // aapt resource value: 2131624755
    public static final int icon_userdetail_msg = 2131624755;

    // aapt resource value: 2131624756
    public static final int icon_userdetail_person_real = 2131624756;

    // aapt resource value: 2131624757
    public static final int icon_userdetail_person_real_un = 2131624757;

    // aapt resource value: 2131624758
    public static final int icon_userdetail_phone_real = 2131624758;

    // aapt resource value: 2131624759
    public static final int icon_userdetail_phone_real_un = 2131624759;

    // aapt resource value: 2131624760
    public static final int icon_verify_code = 2131624760;

    // aapt resource value: 2131624761
    public static final int icon_video = 2131624761;

    // aapt resource value: 2131624762
    public static final int icon_video_call_now = 2131624762;

    // aapt resource value: 2131624763
    public static final int icon_video_dialog_beauty = 2131624763;

    // aapt resource value: 2131624764
    public static final int icon_video_dialog_close = 2131624764;

    // aapt resource value: 2131624765
    public static final int icon_video_empty = 2131624765;

    // aapt resource value: 2131624766
    public static final int icon_video_follow = 2131624766;

    // aapt resource value: 2131624767
    public static final int icon_video_guidance = 2131624767;

    // aapt resource value: 2131624768
    public static final int icon_video_guide_page_one = 2131624768;

    // aapt resource value: 2131624769
    public static final int icon_video_home_call = 2131624769;

    // aapt resource value: 2131624770
    public static final int icon_video_home_play = 2131624770;

    // aapt resource value: 2131624771
    public static final int icon_video_home_stop = 2131624771;

    // aapt resource value: 2131624772
    public static final int icon_video_invitation = 2131624772;

    // aapt resource value: 2131624773
    public static final int icon_video_level = 2131624773;

    // aapt resource value: 2131624774
    public static final int icon_video_message = 2131624774;

    // aapt resource value: 2131624775
    public static final int icon_video_mute = 2131624775;

    // aapt resource value: 2131624776
    public static final int icon_video_mute_new = 2131624776;

    // aapt resource value: 2131624777
    public static final int icon_video_mute_normal = 2131624777;

    // aapt resource value: 2131624778
    public static final int icon_video_mute_normal_video = 2131624778;

    // aapt resource value: 2131624779
    public static final int icon_video_mute_select = 2131624779;

    // aapt resource value: 2131624780
    public static final int icon_video_option = 2131624780;

    // aapt resource value: 2131624781
    public static final int icon_video_option_unselect = 2131624781;

    // aapt resource value: 2131624782
    public static final int icon_video_play = 2131624782;

    // aapt resource value: 2131624783
    public static final int icon_video_play_parse = 2131624783;

    // aapt resource value: 2131624784
    public static final int icon_video_playing = 2131624784;

    // aapt resource value: 2131624785
    public static final int icon_video_select = 2131624785;

    // aapt resource value: 2131624786
    public static final int icon_video_smallcover_bg = 2131624786;

    // aapt resource value: 2131624787
    public static final int icon_video_smallcover_bg_new = 2131624787;

    // aapt resource value: 2131624788
    public static final int icon_video_smallcover_center = 2131624788;

    // aapt resource value: 2131624789
    public static final int icon_video_speed = 2131624789;

    // aapt resource value: 2131624790
    public static final int icon_video_speed_bg = 2131624790;

    // aapt resource value: 2131624791
    public static final int icon_video_speed_bian = 2131624791;

    // aapt resource value: 2131624792
    public static final int icon_video_speed_big = 2131624792;

    // aapt resource value: 2131624793
    public static final int icon_video_speed_dating = 2131624793;

    // aapt resource value: 2131624794
    public static final int icon_video_speed_dating_01 = 2131624794;

    // aapt resource value: 2131624795
    public static final int icon_video_speed_dating_02 = 2131624795;

    // aapt resource value: 2131624796
    public static final int icon_video_speed_dating_03 = 2131624796;

    // aapt resource value: 2131624797
    public static final int icon_video_speed_guide_two = 2131624797;

    // aapt resource value: 2131624798
    public static final int icon_video_speed_level = 2131624798;

    // aapt resource value: 2131624799
    public static final int icon_video_top = 2131624799;

    // aapt resource value: 2131624800
    public static final int icon_video_unselect = 2131624800;

    // aapt resource value: 2131624801
    public static final int icon_videochat_location = 2131624801;

    // aapt resource value: 2131624802
    public static final int icon_vip = 2131624802;

    // aapt resource value: 2131624803
    public static final int icon_vip_bg = 2131624803;

    // aapt resource value: 2131624804
    public static final int icon_vip_close = 2131624804;

    // aapt resource value: 2131624805
    public static final int icon_vip_gift_normal = 2131624805;

    // aapt resource value: 2131624806
    public static final int icon_vip_gift_select = 2131624806;

    // aapt resource value: 2131624807
    public static final int icon_vip_per = 2131624807;

    // aapt resource value: 2131624808
    public static final int icon_vip_prefere_bg = 2131624808;

    // aapt resource value: 2131624809
    public static final int icon_vip_recharge = 2131624809;

    // aapt resource value: 2131624810
    public static final int icon_vip_timer = 2131624810;

    // aapt resource value: 2131624811
    public static final int icon_vip_title = 2131624811;

    // aapt resource value: 2131624812
    public static final int icon_vipexit_center = 2131624812;

    // aapt resource value: 2131624813
    public static final int icon_vipexit_top = 2131624813;

    // aapt resource value: 2131624814
    public static final int icon_viplable = 2131624814;

    // aapt resource value: 2131624815
    public static final int icon_voice = 2131624815;

    // aapt resource value: 2131624816
    public static final int icon_voice_cancel = 2131624816;

    // aapt resource value: 2131624817
    public static final int icon_voice_done = 2131624817;

    // aapt resource value: 2131624818
    public static final int icon_voice_done_commit = 2131624818;

    // aapt resource value: 2131624819
    public static final int icon_voice_level_five = 2131624819;

    // aapt resource value: 2131624820
    public static final int icon_voice_level_four = 2131624820;

    // aapt resource value: 2131624821
    public static final int icon_voice_level_one = 2131624821;

    // aapt resource value: 2131624822
    public static final int icon_voice_level_seven = 2131624822;

    // aapt resource value: 2131624823
    public static final int icon_voice_level_six = 2131624823;

    // aapt resource value: 2131624824
    public static final int icon_voice_level_three = 2131624824;

    // aapt resource value: 2131624825
    public static final int icon_voice_level_two = 2131624825;

    // aapt resource value: 2131624826
    public static final int icon_voice_pause = 2131624826;

    // aapt resource value: 2131624827
    public static final int icon_voice_pause_perfect = 2131624827;

    // aapt resource value: 2131624828
    public static final int icon_voice_play = 2131624828;

    // aapt resource value: 2131624829
    public static final int icon_voice_play_perfect = 2131624829;

    // aapt resource value: 2131624830
    public static final int icon_voice_reload = 2131624830;

    // aapt resource value: 2131624831
    public static final int icon_voice_reload_request = 2131624831;

    // aapt resource value: 2131624832
    public static final int icon_voice_speed = 2131624832;

    // aapt resource value: 2131624833
    public static final int icon_voice_start = 2131624833;

    // aapt resource value: 2131624834
    public static final int icon_voice_start_perfect = 2131624834;

    // aapt resource value: 2131624835
    public static final int icon_voice_stop = 2131624835;

    // aapt resource value: 2131624836
    public static final int icon_voice_stop_perfect = 2131624836;

    // aapt resource value: 2131624837
    public static final int icon_voice_to_short = 2131624837;

    // aapt resource value: 2131624838
    public static final int icon_want_chat = 2131624838;

    // aapt resource value: 2131624839
    public static final int icon_wechat = 2131624839;

    // aapt resource value: 2131624840
    public static final int icon_wechat_green = 2131624840;

    // aapt resource value: 2131624841
    public static final int icon_wechat_login = 2131624841;

    // aapt resource value: 2131624842
    public static final int icon_wechat_small = 2131624842;

    // aapt resource value: 2131624843
    public static final int icon_weixinpay = 2131624843;

    // aapt resource value: 2131624844
    public static final int icon_with_certification = 2131624844;

    // aapt resource value: 2131624845
    public static final int icon_with_certification_male = 2131624845;

    // aapt resource value: 2131624846
    public static final int icon_with_certification_video = 2131624846;

    // aapt resource value: 2131624847
    public static final int icon_ws_warning = 2131624847;

    // aapt resource value: 2131624848
    public static final int icon_xuanze = 2131624848;

    // aapt resource value: 2131624849
    public static final int icon_yin_ying = 2131624849;

    // aapt resource value: 2131624850
    public static final int icon_yuanfe_speed = 2131624850;

    // aapt resource value: 2131624851
    public static final int icon_yuanfen_tab_redpacket = 2131624851;

    // aapt resource value: 2131624852
    public static final int icon_yuanfen_yaoqing = 2131624852;

    // aapt resource value: 2131624853
    public static final int icon_zhuanshi = 2131624853;

    // aapt resource value: 2131624854
    public static final int icon_zi_call = 2131624854;

    // aapt resource value: 2131624855
    public static final int ios_thumb_disable = 2131624855;

    // aapt resource value: 2131624856
    public static final int ios_thumb_disable_barrage = 2131624856;

    // aapt resource value: 2131624857
    public static final int ios_thumb_disable_top = 2131624857;

    // aapt resource value: 2131624858
    public static final int iv_dialog_narrow_video = 2131624858;

    // aapt resource value: 2131624859
    public static final int iv_location = 2131624859;

    // aapt resource value: 2131624860
    public static final int laba = 2131624860;

    // aapt resource value: 2131624861
    public static final int net_error = 2131624861;

    // aapt resource value: 2131624862
    public static final int once_login_checked = 2131624862;

    // aapt resource value: 2131624863
    public static final int once_login_unchecked = 2131624863;

    // aapt resource value: 2131624864
    public static final int percent_wave = 2131624864;

    // aapt resource value: 2131624865
    public static final int pop_first_normal = 2131624865;

    // aapt resource value: 2131624866
    public static final int pop_first_pressed = 2131624866;

    // aapt resource value: 2131624867
    public static final int pop_last_normal = 2131624867;

    // aapt resource value: 2131624868
    public static final int pop_last_pressed = 2131624868;

    // aapt resource value: 2131624869
    public static final int pop_middle_normal = 2131624869;

    // aapt resource value: 2131624870
    public static final int pop_middle_pressed = 2131624870;

    // aapt resource value: 2131624871
    public static final int pop_single_normal = 2131624871;

    // aapt resource value: 2131624872
    public static final int pop_single_pressed = 2131624872;

    // aapt resource value: 2131624873
    public static final int refresh = 2131624873;

    // aapt resource value: 2131624874
    public static final int spinner_0 = 2131624874;

    // aapt resource value: 2131624875
    public static final int spinner_1 = 2131624875;

    // aapt resource value: 2131624876
    public static final int spinner_10 = 2131624876;

    // aapt resource value: 2131624877
    public static final int spinner_11 = 2131624877;

    // aapt resource value: 2131624878
    public static final int spinner_2 = 2131624878;

    // aapt resource value: 2131624879
    public static final int spinner_3 = 2131624879;

    // aapt resource value: 2131624880
    public static final int spinner_4 = 2131624880;

    // aapt resource value: 2131624881
    public static final int spinner_5 = 2131624881;

    // aapt resource value: 2131624882
    public static final int spinner_6 = 2131624882;

    // aapt resource value: 2131624883
    public static final int spinner_7 = 2131624883;

    // aapt resource value: 2131624884
    public static final int spinner_8 = 2131624884;

    // aapt resource value: 2131624885
    public static final int spinner_9 = 2131624885;

    // aapt resource value: 2131624886
    public static final int teenager_bg = 2131624886;

    // aapt resource value: 2131624887
    public static final int title_bg_black = 2131624887;

    // aapt resource value: 2131624888
    public static final int yindao = 2131624888;

    /**
     * The class only holds constants, so the private constructor stops anyone creating an
     * instance. Combined with the final class, this also means no subclass can exist.
     */
    private R$mipmap() {}

}
