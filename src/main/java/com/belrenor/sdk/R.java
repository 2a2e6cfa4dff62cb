package com.belrenor.sdk;

public final class R {

    private R() {
    }


    public final static class id {

        public static final int sdm_tv_splash_shake_view_hint_text = 2131367494;
        public static final int sdm_tv_splash_shake_view_icon = 2131367495;

        public static final int sdm_iv_left_bottom = 2131367237;
        public static final int sdm_iv_left_top = 2131367238;
        public static final int sdm_iv_right_bottom = 2131367242;
        public static final int sdm_iv_right_top = 2131367243;
        public static final int sdm_ll_title_desc = 2131367244;

        public static final int sdm_iv_left_04 = 2131367236;
        public static final int sdm_iv_left_01 = 2131367233;
        public static final int sdm_iv_left_02 = 2131367234;
        public static final int sdm_iv_left_03 = 2131367235;
        public static final int sdm_iv_right_01 = 2131367239;
        public static final int sdm_iv_right_02 = 2131367240;
        public static final int sdm_iv_right_03 = 2131367241;
        public static final int sdm_iv_left = 2131367232;
        public static final int sdm_myoffer_g2c_slide_finger = 2131367350;


        public static final int sdm_myoffer_splash_ad_lable_area = 2131367445;
        public static final int sdm_myoffer_splash_ad_lable = 2131367444;
        public static final int sdm_myoffer_splash_skip_area = 2131367465;
        public static final int sdm_myoffer_splash_skip = 2131367464;
        public static final int sdm_myoffer_splash_ad_content_image_area = 2131367442;
        public static final int sdm_myoffer_splash_ad_title = 2131367446;
        public static final int sdm_myoffer_splash_ad_bottom_container = 2131367438;
        public static final int sdm_myoffer_splash_ad_bottom_bg = 2131367437;
        public static final int sdm_myoffer_splash_ad_bottom_slide_title = 2131367441;
        public static final int sdm_myoffer_splash_ad_bottom_slide_icon = 2131367440;
        public static final int sdm_myoffer_splash_ad_bottom_slide_hint = 2131367439;
        public static final int sdm_myoffer_splash_ad_cta_layout = 2131367443;
        public static final int sdm_myoffer_splash_root = 2131367461;
        public static final int sdm_myoffer_splash_bg = 2131367448;
        public static final int sdm_myoffer_splash_desc = 2131367451;
        public static final int sdm_myoffer_splash_icon = 2131367460;
        public static final int sdm_myoffer_splash_cta_text = 2131367450;
        public static final int sdm_myoffer_splash_cta_shake = 2131367449;
        public static final int sdm_myoffer_splash_web = 2131367466;
        public static final int sdm_myoffer_splash_shake_border_img = 2131367462;
        public static final int sdm_myoffer_splash_shake_hint_text = 2131367463;
        public static final int sdm_myoffer_simple_main_image = 2131367434;


        public static final int sdm_twist_main_title = 2131367499;
        public static final int sdm_twist_subtitle = 2131367502;
        public static final int sdm_twist_phone_icon = 2131367500;
        public static final int sdm_twist_arrows_phone_row = 2131367496;
        public static final int sdm_twist_left_arrow = 2131367498;
        public static final int sdm_twist_right_arrow = 2131367501;
        public static final int sdm_twist_title_subtitle_column = 2131367503;
        public static final int sdm_twist_bottom_guide_container = 2131367497;

        public static final int sdm_swipe_interaction_host = 2131367488;
        public static final int sdm_swipe_stack_vertical = 2131367491;
        public static final int sdm_swipe_stack_horizontal = 2131367490;
        public static final int sdm_swipe_stack_cross = 2131367489;

        public static final int sdm_swipe_finger_cross = 2131367484;
        public static final int sdm_swipe_finger_vertical = 2131367486;
        public static final int sdm_swipe_finger_horizontal = 2131367485;

        public static final int sdm_swipe_arrow_vertical_full = 2131367481;
        public static final int sdm_swipe_arrow_horizontal_full = 2131367480;
        public static final int sdm_swipe_cross_vertical_full = 2131367483;
        public static final int sdm_swipe_cross_horizontal_full = 2131367482;


        public static final int sdm_myoffer_red_packet_half_topbg = 2131367417;
        public static final int sdm_myoffer_red_packet_half_bottombg = 2131367416;
        public static final int sdm_myoffer_ll_red_packet_price = 2131367379;
        public static final int sdm_myoffer_red_packet_ad_icon = 2131367409;
        public static final int sdm_myoffer_red_packet_ad_icon_2 = 2131367410;
        public static final int sdm_myoffer_red_packet_ad_hint_link = 2131367408;
        public static final int sdm_myoffer_red_packet_cta = 2131367415;
        public static final int sdm_myoffer_img_red_packet_header = 2131367359;
        public static final int sdm_myoffer_ad_local_logo = 2131367246;
        public static final int sdm_myoffer_red_packet_ad_title = 2131367411;
        public static final int sdm_myoffer_red_packet_ad_title_2 = 2131367412;
        public static final int sdm_myoffer_red_packet_ad_bless = 2131367406;
        public static final int sdm_myoffer_red_packet_ad_bless_2 = 2131367407;
        public static final int sdm_myoffer_tv_red_packet_number = 2131367473;
        public static final int sdm_myoffer_red_packet_open_icon = 2131367418;
        public static final int sdm_myoffer_red_packet_anim_open_icon = 2131367413;

        public static final int sdm_myoffer_inctask_icon = 2131367369;
        public static final int sdm_myoffer_inctask_title = 2131367372;
        public static final int sdm_myoffer_inctask_desc = 2131367368;
        public static final int sdm_myoffer_inctask_cta = 2131367367;

        public static final int sdm_myoffer_full_screen_top_banner_cta = 2131367315;
        public static final int sdm_myoffer_full_screen_top_banner_title = 2131367318;
        public static final int sdm_myoffer_full_screen_top_banner_desc = 2131367316;
        public static final int sdm_myoffer_full_screen_top_banner_icon = 2131367317;

        public static final int sdm_myoffer_btn_close_id = 2131367270;
        public static final int sdm_myoffer_letter_top = 2131367376;
        public static final int sdm_myoffer_ll_top_content = 2131367381;
        public static final int sdm_myoffer_title_desc = 2131367468;
        public static final int sdm_myoffer_inctask_subtitle = 2131367371;
        public static final int sdm_myoffer_letter_icon = 2131367375;
        public static final int sdm_myoffer_inctask_container = 2131367366;
        public static final int sdm_myoffer_ll_title_desc_container = 2131367380;
        public static final int sdm_myoffer_inctask_close_view = 2131367365;
        public static final int sdm_myoffer_tv_reward_tips_icon_id = 2131367474;
        public static final int sdm_myoffer_tv_reward_tips_id = 2131367475;
        public static final int sdm_myoffer_tv_reward_tips_ll_id = 2131367476;

        public static final int sdm_myoffer_shake_hint_text = 2131367430;
        public static final int sdm_myoffer_shake_border_view = 2131367429;
        public static final int sdm_myoffer_shake_text_hint_title = 2131367432;
        public static final int sdm_myoffer_shake_text_hint_img = 2131367431;

        //second endcard
        public static final int sdm_myoffer_second_ec_ad_icon = 2131367424;
        public static final int sdm_myoffer_second_ec_ad_title = 2131367426;
        public static final int sdm_myoffer_second_ec_ad_desc = 2131367423;
        public static final int sdm_myoffer_second_ec_ad_poster = 2131367425;
        public static final int sdm_myoffer_second_ec_cta = 2131367428;
        public static final int sdm_myoffer_second_ec_container = 2131367427;

        public static final int sdm_myoffer_rl_title = 2131367422;

        public static final int sdm_myoffer_rl = 2131367420;

        public static final int sdm_myoffer_g2c_hint_text = 2131367331;
        public static final int sdm_myoffer_g2c_item_g2c_fingerview = 2131367336;

        public static final int sdm_myoffer_center_line = 2131367274;
        public static final int sdm_myoffer_center_line1 = 2131367275;

        public static final int view_main = 2131369140;

        public static final int sdm_myoffer_banner_self_ad_logo_label = 2131367263;
        public static final int sdm_myoffer_ad_logo = 2131367247;
        public static final int sdm_myoffer_banner_ad_logo_container = 2131367253;
        public static final int sdm_myoffer_banner_self_ad_logo = 2131367262;
        public static final int sdm_myoffer_banner_ad_from = 2131367250;
        public static final int sdm_myoffer_banner_ad_title = 2131367254;
        public static final int sdm_myoffer_banner_ad_desc = 2131367249;
        public static final int sdm_myoffer_banner_web = 2131367267;
        public static final int sdm_myoffer_banner_ad_install_btn = 2131367251;
        public static final int sdm_myoffer_banner_ad_install_btn_container = 2131367252;
        public static final int sdm_myoffer_tv_banner_title = 2131367471;
        public static final int sdm_myoffer_tv_banner_desc = 2131367469;
        public static final int sdm_myoffer_tv_banner_desc2 = 2131367470;

        public static final int sdm_myoffer_banner_center_line2 = 2131367256;
        public static final int sdm_myoffer_banner_center_line = 2131367255;
        public static final int sdm_myoffer_rl_root = 2131367421;

        public static final int sdm_myoffer_ll_ad_mute = 2131367377;

        public static final int sdm_myoffer_btn_close_ch_id = 2131367268;

        public static final int sdm_myoffer_loading_id = 2131367382;


        public static final int sdm_myoffer_main_resouce_container = 2131367383;
        public static final int sdm_myoffer_banner_view_id = 2131367266;
        public static final int sdm_myoffer_banner_view_for_anim_player_id = 2131367265;
        public static final int sdm_myoffer_count_down_view_id = 2131367283;
        public static final int sdm_myoffer_banner_icon_container = 2131367260;
        public static final int sdm_myoffer_banner_icon = 2131367259;
        public static final int sdm_myoffer_iv_banner_icon = 2131367374;
        public static final int sdm_myoffer_tv_countdown_text = 2131367472;
        public static final int sdm_myoffer_banner_close = 2131367257;



        /**
         * TEMPLATE
         */
        public static final int sdm_myoffer_template_bg_desc = 2131367467;


        public static final int sdm_myoffer_panel_view_blank = 2131367394;
        public static final int sdm_myoffer_panel_cta_layout = 2131367393;
        public static final int sdm_myoffer_ad_lable = 2131367245;
        public static final int sdm_myoffer_ad_logo_container = 2131367248;
        public static final int sdm_myoffer_publisher_name = 2131367405;
        public static final int sdm_myoffer_confirm_line_1 = 2131367280;
        public static final int sdm_myoffer_permission_manage = 2131367395;
        public static final int sdm_myoffer_confirm_line_2 = 2131367281;
        public static final int sdm_myoffer_privacy_agreement = 2131367404;
        public static final int sdm_myoffer_confirm_msg = 2131367282;
        public static final int sdm_myoffer_function_manage = 2131367320;
        public static final int sdm_myoffer_confirm_give_up = 2131367279;
        public static final int sdm_myoffer_confirm_continue = 2131367278;
        public static final int sdm_myoffer_version_name = 2131367477;
        public static final int sdm_myoffer_center_line2 = 2131367276;


        public static final int sdm_myoffer_disclaimer = 2131367286;


        public static final int sdm_myoffer_end_card_id = 2131367287;

        public static final int sdm_myoffer_banner_root = 2131367261;

        public static final int sdm_myoffer_player_view_id = 2131367400;

        public static final int sdm_myoffer_player_view_container_id = 2131367396;
        public static final int sdm_myoffer_player_view_cover_img_id = 2131367398;
        public static final int sdm_myoffer_player_view_cover_icon_id = 2131367397;
        public static final int sdm_myoffer_player_view_replay_img_id = 2131367402;
        public static final int sdm_myoffer_player_view_resume_img_id = 2131367403;
        public static final int sdm_myoffer_player_view_progress_bar_id = 2131367401;
        public static final int sdm_myoffer_player_view_fail_id = 2131367399;


        public static final int sdm_myoffer_btn_close_header_view_id = 2131367269;

        public static final int sdm_myoffer_cta_button_major = 2131367284;
        public static final int sdm_myoffer_cta_button_minor = 2131367285;


        public static final int sdm_myoffer_btn_countdown_close_id = 2131367271;
        public static final int sdm_myoffer_btn_mute_id = 2131367272;


        public static final int sdm_base_media_ad_close = 2131367218;
        public static final int sdm_base_media_view_content = 2131367219;
        public static final int sdm_myoffer_simple_background = 2131367433;
        public static final int sdm_myoffer_wave_anim_image = 2131367478;

        public static final int sdm_confirm_dialog_center_line = 2131367220;
        public static final int sdm_confirm_dialog_center_line2 = 2131367221;
        public static final int sdm_confirm_dialog_container = 2131367222;
        public static final int sdm_confirm_dialog_desc = 2131367223;
        public static final int sdm_confirm_dialog_download_now = 2131367224;
        public static final int sdm_confirm_dialog_give_up = 2131367225;
        public static final int sdm_confirm_dialog_icon = 2131367226;
        public static final int sdm_confirm_dialog_permission_manage = 2131367227;
        public static final int sdm_confirm_dialog_privacy_agreement = 2131367228;
        public static final int sdm_confirm_dialog_publisher_name = 2131367229;
        public static final int sdm_confirm_dialog_title = 2131367230;
        public static final int sdm_confirm_dialog_version_name = 2131367231;
        public static final int sdm_myoffer_banner_desc = 2131367258;
        public static final int sdm_myoffer_banner_template_view = 2131367264;
        public static final int sdm_myoffer_button_group = 2131367273;
        public static final int sdm_myoffer_center_line3 = 2131367277;
        public static final int sdm_myoffer_feedback_container = 2131367288;
        public static final int sdm_myoffer_feedback_et = 2131367289;
        public static final int sdm_myoffer_feedback_iv_close = 2131367290;
        public static final int sdm_myoffer_feedback_ll_abnormal = 2131367291;
        public static final int sdm_myoffer_feedback_ll_id = 2131367292;
        public static final int sdm_myoffer_feedback_ll_nobg_id = 2131367293;
        public static final int sdm_myoffer_feedback_ll_report_ad_1 = 2131367294;
        public static final int sdm_myoffer_feedback_ll_report_ad_2 = 2131367295;
        public static final int sdm_myoffer_feedback_privacy_web_container = 2131367296;
        public static final int sdm_myoffer_feedback_tv_1 = 2131367297;
        public static final int sdm_myoffer_feedback_tv_2 = 2131367298;
        public static final int sdm_myoffer_feedback_tv_3 = 2131367299;
        public static final int sdm_myoffer_feedback_tv_4 = 2131367300;
        public static final int sdm_myoffer_feedback_tv_5 = 2131367301;
        public static final int sdm_myoffer_feedback_tv_6 = 2131367302;
        public static final int sdm_myoffer_feedback_tv_7 = 2131367303;
        public static final int sdm_myoffer_feedback_tv_8 = 2131367304;
        public static final int sdm_myoffer_feedback_tv_9 = 2131367305;
        public static final int sdm_myoffer_feedback_tv_abnormal = 2131367306;
        public static final int sdm_myoffer_feedback_tv_commit = 2131367307;
        public static final int sdm_myoffer_feedback_tv_other_suggestion = 2131367308;
        public static final int sdm_myoffer_feedback_tv_report_ad = 2131367309;
        public static final int sdm_myoffer_feedback_tv_title = 2131367310;
        public static final int sdm_myoffer_fl_invalid_btn = 2131367311;
        public static final int sdm_myoffer_four_element_container = 2131367312;
        public static final int sdm_myoffer_four_element_container_bg = 2131367313;
        public static final int sdm_myoffer_four_element_container_subinfo = 2131367314;
        public static final int sdm_myoffer_full_screen_view_id = 2131367319;
        public static final int sdm_myoffer_g2c_click_text = 2131367321;
        public static final int sdm_myoffer_g2c_ct_cta = 2131367322;
        public static final int sdm_myoffer_g2c_ct_min = 2131367323;
        public static final int sdm_myoffer_g2c_ct_sec = 2131367324;
        public static final int sdm_myoffer_g2c_fullori_bg = 2131367325;
        public static final int sdm_myoffer_g2c_fullori_container = 2131367326;
        public static final int sdm_myoffer_g2c_fullori_finger = 2131367327;
        public static final int sdm_myoffer_g2c_fullori_text = 2131367328;
        public static final int sdm_myoffer_g2c_gift_chop = 2131367329;
        public static final int sdm_myoffer_g2c_gift_group = 2131367330;
        public static final int sdm_myoffer_g2c_item_close_iv = 2131367332;
        public static final int sdm_myoffer_g2c_item_container = 2131367333;
        public static final int sdm_myoffer_g2c_item_finger = 2131367334;
        public static final int sdm_myoffer_g2c_item_g2c_finger = 2131367335;
        public static final int sdm_myoffer_g2c_item_gift_icon = 2131367337;
        public static final int sdm_myoffer_g2c_item_line = 2131367338;
        public static final int sdm_myoffer_g2c_item_lucky_bag_icon = 2131367339;
        public static final int sdm_myoffer_g2c_item_lucky_bag_iv = 2131367340;
        public static final int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 2131367341;
        public static final int sdm_myoffer_g2c_item_point = 2131367342;
        public static final int sdm_myoffer_g2c_item_ribbon = 2131367343;
        public static final int sdm_myoffer_g2c_jump_confirm_ignore = 2131367344;
        public static final int sdm_myoffer_g2c_picvertify = 2131367345;
        public static final int sdm_myoffer_g2c_picvertify_seekbar = 2131367346;
        public static final int sdm_myoffer_g2c_question_answer1 = 2131367347;
        public static final int sdm_myoffer_g2c_question_answer2 = 2131367348;
        public static final int sdm_myoffer_g2c_question_title = 2131367349;
        public static final int sdm_myoffer_g2c_slide_hint = 2131367351;
        public static final int sdm_myoffer_g2c_white_line = 2131367352;
        public static final int sdm_myoffer_guide2click_container = 2131367353;
        public static final int sdm_myoffer_guide2click_mask = 2131367354;
        public static final int sdm_myoffer_guide_to_click_finger = 2131367355;
        public static final int sdm_myoffer_guide_to_click_hint = 2131367356;
        public static final int sdm_myoffer_half_screen_view_id = 2131367357;
        public static final int sdm_myoffer_header_panel_view_id = 2131367358;
        public static final int sdm_myoffer_include_4_element = 2131367360;
        public static final int sdm_myoffer_include_invalid_button_full_screen = 2131367361;
        public static final int sdm_myoffer_inctask_answer_hint = 2131367362;
        public static final int sdm_myoffer_inctask_answer_right = 2131367363;
        public static final int sdm_myoffer_inctask_answer_wrong = 2131367364;
        public static final int sdm_myoffer_inctask_right_hint = 2131367370;
        public static final int sdm_myoffer_invalid_btn = 2131367373;
        public static final int sdm_myoffer_ll_jump_confirm_container = 2131367378;
        public static final int sdm_myoffer_media_ad_bg_blur = 2131367384;
        public static final int sdm_myoffer_media_ad_container = 2131367385;
        public static final int sdm_myoffer_media_ad_cta = 2131367386;
        public static final int sdm_myoffer_media_ad_cta_container = 2131367387;
        public static final int sdm_myoffer_media_ad_icon = 2131367388;
        public static final int sdm_myoffer_media_ad_main_image = 2131367389;
        public static final int sdm_myoffer_media_ad_main_image_container = 2131367390;
        public static final int sdm_myoffer_media_ad_simple_player_view_no_g2c = 2131367391;
        public static final int sdm_myoffer_media_ad_video_player = 2131367392;
        public static final int sdm_myoffer_red_packet_cover = 2131367414;
        public static final int sdm_myoffer_red_packet_receive_page = 2131367419;
        public static final int sdm_myoffer_special_cancel_text = 2131367435;
        public static final int sdm_myoffer_special_countdown_text = 2131367436;
        public static final int sdm_myoffer_splash_ambience_bg = 2131367447;
        public static final int sdm_myoffer_splash_endcard_count_down_text = 2131367452;
        public static final int sdm_myoffer_splash_endcard_cta = 2131367453;
        public static final int sdm_myoffer_splash_endcard_desc = 2131367454;
        public static final int sdm_myoffer_splash_endcard_header_container = 2131367455;
        public static final int sdm_myoffer_splash_endcard_icon = 2131367456;
        public static final int sdm_myoffer_splash_endcard_shake_hint_text = 2131367457;
        public static final int sdm_myoffer_splash_endcard_title = 2131367458;
        public static final int sdm_myoffer_splash_endcard_top_bg = 2131367459;
        public static final int sdm_myoffer_wave_anim_image2 = 2131367479;
        public static final int sdm_tv_splash_shake_hint_icon = 2131367492;
        public static final int sdm_tv_splash_shake_hint_text = 2131367493;
        public static final int sdm_web_load_fail_refresh = 2131367504;

        private id() {
        }
    }

    public final static class drawable {

        public static final int sdm_interaction_arrow_hor = 2131232800;
        public static final int sdm_interaction_arrow_up = 2131232801;
        public static final int sdm_interaction_arrow_vert = 2131232802;
        public static final int sdm_interaction_gesture = 2131232803;
        public static final int sdm_interaction_swipe_tv_bg = 2131232804;
        public static final int sdm_interaction_twist_icon = 2131232805;
        public static final int sdm_interaction_twist_left_arrow = 2131232806;
        public static final int sdm_interaction_twist_right_arrow = 2131232807;



        public static final int sdm_myoffer_splash_star = 2131232915;
        public static final int sdm_myoffer_splash_star_gray = 2131232916;



        public static final int sdm_myoffer_red_packet_bottom_half = 2131232885;
        public static final int sdm_myoffer_red_packet_cta_button = 2131232886;
        public static final int sdm_myoffer_red_packet_ec_icon = 2131232888;
        public static final int sdm_myoffer_close_icon = 2131232846;
        public static final int sdm_myoffer_icon_red_packet = 2131232871;
        public static final int sdm_myoffer_red_packet_ec_bottom = 2131232887;
        public static final int sdm_myoffer_ad_logo = 2131232808;
        public static final int sdm_myoffer_ad_logo_default = 2131232809;

        public static final int sdm_myoffer_bg_ambience_border = 2131232815;

        public static final int sdm_myoffer_bg_banner = 2131232816;
        public static final int sdm_myoffer_bg_banner_ad_choice = 2131232817;
        public static final int sdm_myoffer_bg_banner_native = 2131232818;
        public static final int sdm_myoffer_bg_bottom_banner = 2131232819;
        public static final int sdm_myoffer_bg_btn_cta_banner = 2131232820;
        public static final int sdm_myoffer_bg_btn_cta_banner_radius_24 = 2131232821;
        public static final int sdm_myoffer_bg_btn_player_action_36 = 2131232822;
        public static final int sdm_myoffer_bg_button_radius_12 = 2131232823;
        public static final int sdm_myoffer_bg_button_round_border_white = 2131232824;
        public static final int sdm_myoffer_bg_circle_white = 2131232825;
        public static final int sdm_myoffer_bg_feedback_dialog = 2131232827;
        public static final int sdm_myoffer_bg_feedback_button = 2131232826;
        public static final int sdm_myoffer_bg_feedback_submit = 2131232828;
        public static final int sdm_myoffer_bg_feedback_submit_normal = 2131232829;
        public static final int sdm_myoffer_bg_feedback_submit_pressed = 2131232830;
        public static final int sdm_myoffer_bg_feedback_textview = 2131232831;
        public static final int sdm_myoffer_bg_feedback_textview_color = 2131232832;
        public static final int sdm_myoffer_bg_feedback_textview_cta_color = 2131232833;
        public static final int sdm_myoffer_bg_feedback_textview_normal = 2131232834;
        public static final int sdm_myoffer_bg_feedback_textview_pressed = 2131232835;
        public static final int sdm_myoffer_bg_red_radius_4 = 2131232836;
        public static final int sdm_myoffer_bg_shake_border_thumb = 2131232837;
        public static final int sdm_myoffer_bg_shake_native_border_thumb = 2131232838;

        public static final int sdm_myoffer_bg_shake_thumb_hint = 2131232839;

        public static final int sdm_myoffer_bg_splash_bottom = 2131232841;
        public static final int sdm_myoffer_bg_splash_card_bottom = 2131232842;
        public static final int sdm_myoffer_bg_splash_card_cta = 2131232843;
        public static final int sdm_myoffer_bg_splash_card_top = 2131232844;
        public static final int sdm_myoffer_bg_white_radius_14 = 2131232845;



        public static final int sdm_myoffer_open_icon_gold = 2131232879;
        public static final int sdm_myoffer_reward_icon = 2131232896;


        public static final int sdm_myoffer_finger_white_v1 = 2131232850;

        public static final int sdm_myoffer_dash_white_line = 2131232847;
        public static final int sdm_myoffer_right_arrow = 2131232897;
        public static final int sdm_myoffer_left_white_arrow = 2131232874;
        public static final int sdm_myoffer_arrow_down_v2 = 2131232810;
        public static final int sdm_myoffer_slide_up_arrow_3 = 2131232905;
        public static final int sdm_myoffer_slide_up_arrow_2 = 2131232904;
        public static final int sdm_myoffer_slide_up_arrow_1 = 2131232903;
        public static final int sdm_myoffer_arrow_up = 2131232811;

        public static final int sdm_myoffer_invalid_button_shape = 2131232872;
        public static final int sdm_myoffer_invalid_button_shape_radius_24 = 2131232873;

        public static final int sdm_myoffer_half_screen_bg_feedback_normal = 2131232868;
        public static final int sdm_myoffer_half_screen_bg_feedback_pressed = 2131232869;
        public static final int sdm_myoffer_icon_close_with_border = 2131232870;

        //second endcard
        public static final int sdm_myoffer_rp_second_endcard_bg = 2131232898;
        public static final int sdm_myoffer_second_endcard_bg = 2131232899;

        public static final int sdm_myoffer_banner_close = 2131232812;

        public static final int sdm_reward_tips_icon = 2131232924;
        public static final int sdm_reward_tips_icon_check = 2131232925;

        public static final int sdm_myoffer_red_packet_receive_page_top = 2131232895;
        public static final int sdm_myoffer_loading = 2131232876;
        public static final int sdm_myoffer_webview_reload_icon = 2131232922;

        public static final int sdm_core_warn_icon = 2131232799;
        public static final int sdm_core_icon_close = 2131232797;
        public static final int sdm_core_loading = 2131232798;

        public static final int sdm_myoffer_g2c_white_line_2 = 2131232866;


        public static final int sdm_myoffer_webview_bg_reload_button = 2131232921;
        public static final int sdm_myoffer_base_close_icon = 2131232813;

        public static final int sdm_browser_close_icon = 2131232789;
        public static final int sdm_browser_left_icon = 2131232790;
        public static final int sdm_browser_refresh_icon = 2131232791;
        public static final int sdm_browser_right_icon = 2131232792;
        public static final int sdm_browser_unleft_icon = 2131232793;
        public static final int sdm_browser_unright_icon = 2131232794;
        public static final int sdm_confirm_dialog_btn_cta = 2131232795;
        public static final int sdm_core_blue_corner_button_bg = 2131232796;
        public static final int sdm_myoffer_base_skip_icon = 2131232814;
        public static final int sdm_myoffer_bg_single_pic_splash_shake = 2131232840;
        public static final int sdm_myoffer_feedback_dialog_close = 2131232848;
        public static final int sdm_myoffer_feedback_icon = 2131232849;
        public static final int sdm_myoffer_g2c_fullori_bg = 2131232851;
        public static final int sdm_myoffer_g2c_fullori_corner_bg = 2131232852;
        public static final int sdm_myoffer_g2c_fullori_finger = 2131232853;
        public static final int sdm_myoffer_g2c_gesture_arrow = 2131232854;
        public static final int sdm_myoffer_g2c_gesture_bg = 2131232855;
        public static final int sdm_myoffer_g2c_gift_chop = 2131232856;
        public static final int sdm_myoffer_g2c_jump_confirm_bg = 2131232857;
        public static final int sdm_myoffer_g2c_jump_confirm_cta_bg = 2131232858;
        public static final int sdm_myoffer_g2c_lucky_bag_arrow = 2131232859;
        public static final int sdm_myoffer_g2c_lucky_bag_mask = 2131232860;
        public static final int sdm_myoffer_g2c_question_dialog_bg = 2131232861;
        public static final int sdm_myoffer_g2c_question_dialog_cta_bg = 2131232862;
        public static final int sdm_myoffer_g2c_seek_bar_bg = 2131232863;
        public static final int sdm_myoffer_g2c_slide_finger = 2131232864;
        public static final int sdm_myoffer_g2c_white_line = 2131232865;
        public static final int sdm_myoffer_g2c_white_point = 2131232867;
        public static final int sdm_myoffer_letter_bottom = 2131232875;
        public static final int sdm_myoffer_mask_half_shadow_bg = 2131232877;
        public static final int sdm_myoffer_native_bg_desc = 2131232878;
        public static final int sdm_myoffer_panel_textview_2 = 2131232880;
        public static final int sdm_myoffer_panel_textview_banner = 2131232881;
        public static final int sdm_myoffer_player_fail = 2131232882;
        public static final int sdm_myoffer_player_replay = 2131232883;
        public static final int sdm_myoffer_player_resume = 2131232884;
        public static final int sdm_myoffer_red_packet_frame1 = 2131232889;
        public static final int sdm_myoffer_red_packet_frame2 = 2131232890;
        public static final int sdm_myoffer_red_packet_frame3 = 2131232891;
        public static final int sdm_myoffer_red_packet_frame4 = 2131232892;
        public static final int sdm_myoffer_red_packet_frame5 = 2131232893;
        public static final int sdm_myoffer_red_packet_frame6 = 2131232894;
        public static final int sdm_myoffer_seek_bar_icon = 2131232900;
        public static final int sdm_myoffer_shake_icon = 2131232901;
        public static final int sdm_myoffer_skip_icon = 2131232902;
        public static final int sdm_myoffer_splash_ad_label_bg = 2131232906;
        public static final int sdm_myoffer_splash_bg_info = 2131232907;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131232908;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 2131232909;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 2131232910;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 2131232911;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 2131232912;
        public static final int sdm_myoffer_splash_bg_shake_hint_text = 2131232913;
        public static final int sdm_myoffer_splash_bg_skip = 2131232914;
        public static final int sdm_myoffer_video_mute_icon = 2131232917;
        public static final int sdm_myoffer_video_mute_icon_s = 2131232918;
        public static final int sdm_myoffer_video_mute_v2 = 2131232919;
        public static final int sdm_myoffer_video_no_mute_v2 = 2131232920;
        public static final int sdm_player_view_placeholder_icon = 2131232923;

        private drawable() {
        }
    }

    public final static class style {
        public static final int sdm_style_full_screen_translucent_dialog = 2132018592;

        public static final int sdm_myoffer_banner_close_view = 2132018581;
        public static final int sdm_myoffer_banner_privacy_text_style = 2132018582;

        public static final int sdm_myoffer_banner_versionname_text_style = 2132018583;

        public final static int sdm_myoffer_half_screen = 2132018588;
        public final static int sdm_myoffer_half_screen_fit_by_o = 2132018589;


        public final static int sdm_myoffer_single_line_nofontpadding = 2132018591;
        public final static int sdm_myoffer_feedback_dialog = 2132018584;

        public final static int sdm_myoffer_single_line = 2132018590;
        public static final int sdm_myoffer_feedback_textview_style = 2132018585;
        public static final int sdm_myoffer_feedback_textview_style_land = 2132018586;

        public static final int sdm_myoffer_feedback_title = 2132018587;

        public final static int sdm_system_dialog = 2132018593;

        private style() {
        }
    }

    public final static class color {

        public static final int sdm_color_d9ffffff = 2131100555;
        public static final int sdm_color_73000000 = 2131100548;
        public static final int sdm_color_99000000 = 2131100549;
        public static final int sdm_color_40000000 = 2131100547;
        public static final int sdm_color_999999 = 2131100550;
        public static final int sdm_color_cccccc = 2131100551;
        public static final int sdm_color_ff000000 = 2131100556;


        public static final int sdm_color_cta_text = 2131100554;


        public static final int sdm_color_red_packet_glod = 2131100557;
        public static final int sdm_color_red_packet_glod2 = 2131100558;

        public static final int sdm_color_reload_button = 2131100559;
        public static final int sdm_color_spread = 2131100560;

        public static final int sdm_color_confirm_dialog_continue = 2131100552;
        public static final int sdm_color_confirm_dialog_line = 2131100553;
        public static final int sdm_confirm_dialog_cccccc = 2131100562;
        public static final int sdm_confirm_dialog_d8d8d8 = 2131100563;
        public static final int sdm_confirm_dialog_0244e5 = 2131100561;
        public static final int sdm_confirm_dialog_d9000000 = 2131100564;
        public static final int sdm_splash_cta_color_single = 2131100567;
        public static final int sdm_splash_background_color = 2131100566;
        public static final int sdm_dailog_background_color= 2131100565;

        private color() {
        }
    }

    public final static class dimen {

        public static final int sdm_confirm_dialog_text_size_large = 2131165948;
        public static final int sdm_confirm_dialog_text_size_normal = 2131165949;
        public static final int sdm_confirm_dialog_btn_height = 2131165946;


        public static final int sdm_confirm_dialog_margin = 2131165947;

        public static final int sdm_myoffer_panel_text_size_large = 2131165973;
        public static final int sdm_myoffer_panel_text_size_small = 2131165975;
        public static final int sdm_myoffer_panel_text_size_middle= 2131165974;

        public static final int sdm_myoffer_normal_ad_logo_height = 2131165971;
        public static final int sdm_myoffer_normal_ad_logo_width = 2131165972;
        public static final int sdm_myoffer_template_margin_bottom = 2131165982;

        public static final int sdm_myoffer_banner_ad_logo_height = 2131165953;
        public static final int sdm_myoffer_banner_ad_logo_width = 2131165957;
        public static final int sdm_myoffer_banner_ad_logo_height_l = 2131165954;
        public static final int sdm_myoffer_banner_ad_logo_width_l = 2131165958;
        public static final int sdm_myoffer_banner_ad_logo_height_s = 2131165955;
        public static final int sdm_myoffer_banner_ad_logo_width_s = 2131165959;
        public static final int sdm_myoffer_banner_ad_logo_height_xs = 2131165956;
        public static final int sdm_myoffer_banner_ad_logo_width_xs = 2131165960;
        public static final int sdm_myoffer_ad_choice_margin_bottom = 2131165950;

        public static final int sdm_myoffer_spread_max_distance_normal = 2131165981;
        public static final int sdm_myoffer_spread_max_distance_large = 2131165980;

        public static final int sdm_myoffer_half_screen_desc_size_portrait = 2131165963;
        public static final int sdm_myoffer_half_screen_desc_size_landscape = 2131165962;
        public static final int sdm_myoffer_half_screen_icon_size = 2131165966;
        public static final int sdm_myoffer_half_screen_title_size_portrait = 2131165968;
        public static final int sdm_myoffer_half_screen_title_size_landscape = 2131165967;
        public static final int sdm_myoffer_half_screen_feedback_button_padding_left_right = 2131165964;
        public static final int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 2131165965;
        public static final int sdm_myoffer_half_screen_button_size = 2131165961;


        public static final int sdm_myoffer_ad_choice_margin_right = 2131165951;
        public static final int sdm_myoffer_ad_choice_margin_right_media_view = 2131165952;

        public static final int sdm_myoffer_template_margin_white = 2131165983;

        public static final int sdm_myoffer_landscape_banner_cta_padding_horizontal = 2131165970;
        public static final int sdm_myoffer_landscape_banner_cta_max_width = 2131165969;


        public static final int sdm_myoffer_splash_cta_height = 2131165976;
        public static final int sdm_myoffer_splash_cta_padding_horizontal = 2131165977;
        public static final int sdm_myoffer_splash_cta_padding_horizontal_v2 = 2131165978;
        public static final int sdm_myoffer_splash_cta_text_size = 2131165979;

        private dimen() {
        }
    }

    public final static class string {

        public static final int sdm_confirm_dialog_application_permission = 2131952436;

        public static final int sdm_btn_cancel = 2131952430;
        public static final int sdm_btn_install = 2131952431;
        public static final int sdm_btn_install_tip = 2131952432;
        public static final int sdm_btn_open = 2131952433;
        public static final int sdm_btn_open_tip = 2131952434;
        public static final int sdm_confirm_dialog_application_desc = 2131952435;
        public static final int sdm_confirm_dialog_download_now = 2131952437;
        public static final int sdm_confirm_dialog_give_up = 2131952438;
        public static final int sdm_confirm_dialog_install_give_up = 2131952439;
        public static final int sdm_confirm_dialog_privacy_agreement = 2131952440;
        public static final int sdm_confirm_dialog_publisher = 2131952441;
        public static final int sdm_confirm_dialog_version = 2131952442;
        public static final int sdm_cta_download_finished = 2131952443;
        public static final int sdm_cta_download_installed = 2131952444;
        public static final int sdm_cta_download_paused = 2131952445;
        public static final int sdm_cta_downloading = 2131952446;
        public static final int sdm_g2c_twist_main_title = 2131952448;
        public static final int sdm_g2c_twist_subtitle = 2131952449;
        public static final int sdm_g2c_swipe_hint_text = 2131952447;

        public static final int sdm_location_allow = 2131952450;
        public static final int sdm_location_ask_title = 2131952451;
        public static final int sdm_location_deny = 2131952452;
        public static final int sdm_myoffer_anim_reward_exit_confirm_continue = 2131952453;
        public static final int sdm_myoffer_anim_reward_exit_confirm_msg = 2131952454;
        public static final int sdm_myoffer_click_no_response = 2131952455;
        public static final int sdm_myoffer_confirm_msg = 2131952456;
        public static final int sdm_myoffer_continue = 2131952457;
        public static final int sdm_myoffer_count_down_finish_rewarded = 2131952458;
        public static final int sdm_myoffer_count_down_to_rewarded = 2131952459;
        public static final int sdm_myoffer_cta_install_now = 2131952460;
        public static final int sdm_myoffer_cta_learn_more = 2131952461;
        public static final int sdm_myoffer_feedback_abnormal = 2131952462;
        public static final int sdm_myoffer_feedback_black_white_screen = 2131952463;
        public static final int sdm_myoffer_feedback_can_not_close = 2131952464;
        public static final int sdm_myoffer_feedback_fraud_ads = 2131952465;
        public static final int sdm_myoffer_feedback_hint = 2131952466;
        public static final int sdm_myoffer_feedback_induce_click = 2131952467;
        public static final int sdm_myoffer_feedback_not_interesting = 2131952468;
        public static final int sdm_myoffer_feedback_plagiarism = 2131952469;
        public static final int sdm_myoffer_feedback_report = 2131952470;
        public static final int sdm_myoffer_feedback_submit = 2131952471;
        public static final int sdm_myoffer_feedback_suggestion = 2131952472;
        public static final int sdm_myoffer_feedback_text = 2131952473;
        public static final int sdm_myoffer_feedback_video_freeze = 2131952474;
        public static final int sdm_myoffer_feedback_violation_of_laws = 2131952475;
        public static final int sdm_myoffer_feedback_vulgar_porn = 2131952476;
        public static final int sdm_myoffer_g2c_chop_once_subtitle = 2131952477;
        public static final int sdm_myoffer_g2c_chop_once_title = 2131952478;
        public static final int sdm_myoffer_g2c_hint_text = 2131952481;
        public static final int sdm_myoffer_g2c_inner_ct_cta = 2131952482;
        public static final int sdm_myoffer_g2c_inner_ct_hint = 2131952483;
        public static final int sdm_myoffer_g2c_inner_ct_subtitle = 2131952484;
        public static final int sdm_myoffer_g2c_inner_ct_tile_end = 2131952485;
        public static final int sdm_myoffer_g2c_inner_ct_tile_start = 2131952486;
        public static final int sdm_myoffer_g2c_inner_ct_title = 2131952487;
        public static final int sdm_myoffer_g2c_lucky_bag_subtitle = 2131952491;
        public static final int sdm_myoffer_g2c_lucky_bag_title = 2131952492;
        public static final int sdm_myoffer_g2c_puzzle_v2_hint = 2131952493;
        public static final int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131952494;
        public static final int sdm_myoffer_g2c_puzzle_v2_title = 2131952495;
        public static final int sdm_myoffer_g2c_question_dialog_default_answer = 2131952496;
        public static final int sdm_myoffer_g2c_question_dialog_hint = 2131952497;
        public static final int sdm_myoffer_g2c_question_dialog_title = 2131952498;
        public static final int sdm_myoffer_g2c_seek_to_click = 2131952499;
        public static final int sdm_myoffer_g2c_slide_to_click = 2131952500;
        public static final int sdm_myoffer_g2c_slide_to_click2 = 2131952501;
        public static final int sdm_myoffer_give_up = 2131952502;
        public static final int sdm_myoffer_inctask_cts_completed = 2131952503;
        public static final int sdm_myoffer_inctask_cts_completed_cta = 2131952504;
        public static final int sdm_myoffer_inctask_cts_cta_text = 2131952505;
        public static final int sdm_myoffer_inctask_cts_hint = 2131952506;
        public static final int sdm_myoffer_inctask_cts_hint2 = 2131952507;
        public static final int sdm_myoffer_inctask_cts_subtitle = 2131952508;
        public static final int sdm_myoffer_inctask_cts_time = 2131952509;
        public static final int sdm_myoffer_inctask_cts_title = 2131952510;
        public static final int sdm_myoffer_inctask_qa_default_wrong = 2131952511;
        public static final int sdm_myoffer_inctask_qa_subtitle = 2131952512;
        public static final int sdm_myoffer_inctask_qa_title = 2131952513;
        public static final int sdm_myoffer_inctask_qa_toast_right = 2131952514;
        public static final int sdm_myoffer_inctask_qa_toast_wrong = 2131952515;
        public static final int sdm_myoffer_intercept_web_file_download = 2131952516;
        public static final int sdm_myoffer_minor_cta_text = 2131952517;
        public static final int sdm_myoffer_next_step = 2131952518;
        public static final int sdm_myoffer_panel_disclaimer = 2131952519;
        public static final int sdm_myoffer_panel_funtion = 2131952520;
        public static final int sdm_myoffer_panel_permission = 2131952521;
        public static final int sdm_myoffer_panel_privacy = 2131952522;
        public static final int sdm_myoffer_panel_version = 2131952523;
        public static final int sdm_myoffer_red_packet_bless_text = 2131952524;
        public static final int sdm_myoffer_red_packet_cta_text = 2131952525;
        public static final int sdm_myoffer_red_packet_currency = 2131952526;
        public static final int sdm_myoffer_red_packet_hint_link4_text = 2131952527;
        public static final int sdm_myoffer_red_packet_hint_linkother_text = 2131952528;
        public static final int sdm_myoffer_red_packet_title_text = 2131952529;
        public static final int sdm_myoffer_reward_exit_confirm_continue = 2131952530;
        public static final int sdm_myoffer_reward_exit_confirm_give_up = 2131952531;
        public static final int sdm_myoffer_reward_exit_confirm_msg = 2131952532;
        public static final int sdm_myoffer_reward_exit_tips_msg = 2131952533;
        public static final int sdm_myoffer_reward_tips = 2131952534;
        public static final int sdm_myoffer_reward_tips_rewarded = 2131952535;
        public static final int sdm_myoffer_rp_second_endcard_title = 2131952536;
        public static final int sdm_myoffer_rp_second_hint_link4_text = 2131952537;
        public static final int sdm_myoffer_rp_second_hint_linkother_text = 2131952538;
        public static final int sdm_myoffer_second_endcard_title = 2131952539;
        public static final int sdm_myoffer_shake_desc = 2131952540;
        public static final int sdm_myoffer_shake_full_title = 2131952541;
        public static final int sdm_myoffer_shake_full_title_download_type = 2131952542;
        public static final int sdm_myoffer_shake_simple_title = 2131952543;
        public static final int sdm_myoffer_shake_simple_title2 = 2131952544;
        public static final int sdm_myoffer_shake_title = 2131952545;
        public static final int sdm_myoffer_slide_hint = 2131952546;
        public static final int sdm_myoffer_special_note_cancel = 2131952547;
        public static final int sdm_myoffer_special_note_delay_click = 2131952548;
        public static final int sdm_myoffer_special_note_delay_click_simple = 2131952549;
        public static final int sdm_myoffer_splash_asseblem_card_cta_text = 2131952550;
        public static final int sdm_myoffer_splash_asseblem_card_title = 2131952551;
        public static final int sdm_myoffer_splash_bottom_hint = 2131952552;
        public static final int sdm_myoffer_splash_bottom_hint2 = 2131952553;
        public static final int sdm_myoffer_splash_skip_text = 2131952554;
        public static final int sdm_myoffer_sub_close_default_skip_text = 2131952555;
        public static final int sdm_myoffer_sub_close_default_text = 2131952556;
        public static final int sdm_myoffer_sub_close_default_title = 2131952557;
        public static final int sdm_myoffer_tap_for_detail = 2131952558;
        public static final int sdm_myoffer_tap_for_detail2 = 2131952559;
        public static final int sdm_myoffer_video_paly_fail_tips = 2131952560;
        public static final int sdm_myoffer_webview_reload = 2131952561;
        public static final int sdm_notification_click_to_install = 2131952562;
        public static final int sdm_notification_click_to_open = 2131952563;
        public static final int sdm_notification_click_to_retry = 2131952564;
        public static final int sdm_notification_continue_to_download = 2131952565;
        public static final int sdm_notification_in_download = 2131952566;
        public static final int sdm_notification_in_download_or_pause = 2131952567;
        public static final int sdm_notification_waiting_for_download = 2131952568;
        public static final int sdm_notification_waiting_for_download_or_pause = 2131952569;
        public static final int sdm_sample_dialog_confirm = 2131952570;
        public static final int sdm_sample_dialog_download_app = 2131952571;
        public static final int sdm_sample_dialog_give_up = 2131952572;
        public static final int sdm_sample_dialog_install_app = 2131952573;

        /**
         * web相关
         */
        public static final int sdm_web_download_file_cancel = 2131952574;
        public static final int sdm_web_download_file_confirm = 2131952575;
        public static final int sdm_web_download_file_confirm_title = 2131952576;
        public static final int sdm_web_land_page_dialog_stay = 2131952577;
        public static final int sdm_web_land_page_dialog_title = 2131952578;
        public static final int sdm_web_land_page_dialog_yes = 2131952579;
        public static final int sdm_web_load_fail_hint = 2131952580;
        public static final int sdm_basead_ad_text = 2131952427;
        public static final int sdm_basead_click_empty = 2131952428;
        public static final int sdm_basead_click_fail = 2131952429;

        public static final int sdm_web_load_fail_refresh = 2131952581;

        public static final int sdm_myoffer_g2c_fuu_ori_hint = 2131952479;
        public static final int sdm_myoffer_g2c_fuu_ori_hint_small = 2131952480;
        public static final int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131952488;
        public static final int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131952489;
        public static final int sdm_myoffer_g2c_jump_confirm_ignore = 2131952490;

        private string() {
        }
    }

    public final static class layout {
        public static final int sdm_myoffer_panel_view_vertical = 2131559892;

        public static final int sdm_myoffer_inctask_count_down_skip = 2131559873;

        public static final int sdm_myoffer_half_screen_horizontal = 2131559858;
        public static final int sdm_myoffer_half_screen_vertical = 2131559860;

        public static final int sdm_myoffer_h5_template_half_screen = 2131559855;
        public static final int sdm_myoffer_h5_template_splash = 2131559856;

        public static final int sdm_myoffer_g2c_inner_count_down_view = 2131559840;


        public static final int sdm_base_myoffer_media_ad_view = 2131559814;
        public static final int sdm_myoffer_full_screen = 2131559838;


        public static final int sdm_myoffer_confirm_dialog = 2131559830;


        public static final int sdm_myoffer_include_splash_ad_layout_ad_label = 2131559870;
        public static final int sdm_myoffer_include_splash_ad_layout_skip_area = 2131559871;

        public static final int sdm_myoffer_cta_button_layout = 2131559831;
        public static final int sdm_myoffer_close_header_view = 2131559829;
        public static final int sdm_myoffer_close_cta_button_layout = 2131559828;

        public static final int sdm_myoffer_banner_ad_layout_300x250 = 2131559816;
        public static final int sdm_myoffer_banner_ad_layout_320x50 = 2131559817;
        public static final int sdm_myoffer_banner_ad_layout_320x90 = 2131559818;
        public static final int sdm_myoffer_banner_ad_layout_728x90 = 2131559819;

        public static final int sdm_myoffer_banner_ad_layout_template = 2131559822;
        public static final int sdm_myoffer_banner_ad_layout_pure_picture = 2131559821;
        public static final int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 2131559820;
        public static final int sdm_myoffer_banner_native_ad_layout_320x90 = 2131559825;

        public static final int sdm_myoffer_include_4_element = 2131559861;
        public static final int sdm_myoffer_include_4_element_banner = 2131559862;

        public static final int sdm_confirm = 2131559815;
        public static final int sdm_myoffer_banner_native_ad_layout_300x250 = 2131559823;
        public static final int sdm_myoffer_banner_native_ad_layout_320x50 = 2131559824;
        public static final int sdm_myoffer_banner_native_ad_layout_728x90 = 2131559826;
        public static final int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131559827;
        public static final int sdm_myoffer_endcard_improve_red_packet = 2131559832;
        public static final int sdm_myoffer_endcard_improve_rp_second_endcard = 2131559833;
        public static final int sdm_myoffer_endcard_improve_second_endcard = 2131559834;
        public static final int sdm_myoffer_feedback = 2131559835;
        public static final int sdm_myoffer_feedback_button = 2131559836;
        public static final int sdm_myoffer_feedback_land = 2131559837;
        public static final int sdm_myoffer_full_screen_top_panel = 2131559839;
        public static final int sdm_myoffer_g2c_v2_chop_once = 2131559841;
        public static final int sdm_myoffer_g2c_v2_finger_slide_up = 2131559842;
        public static final int sdm_myoffer_g2c_v2_finger_slide_up_s = 2131559843;
        public static final int sdm_myoffer_g2c_v2_full_orientation = 2131559844;
        public static final int sdm_myoffer_g2c_v2_gesture = 2131559845;
        public static final int sdm_myoffer_g2c_v2_gesture_v2 = 2131559846;
        public static final int sdm_myoffer_g2c_v2_hint_text = 2131559847;
        public static final int sdm_myoffer_g2c_v2_jump_confirm = 2131559848;
        public static final int sdm_myoffer_g2c_v2_lucky_bag = 2131559849;
        public static final int sdm_myoffer_g2c_v2_pic_vertify = 2131559850;
        public static final int sdm_myoffer_g2c_v2_puzzle_v2 = 2131559851;
        public static final int sdm_myoffer_g2c_v2_question_dialog = 2131559852;
        public static final int sdm_myoffer_guide_to_click = 2131559853;
        public static final int sdm_myoffer_guide_to_click_v2 = 2131559854;
        public static final int sdm_myoffer_half_screen_empty_info = 2131559857;
        public static final int sdm_myoffer_half_screen_letter_vertical = 2131559859;
        public static final int sdm_myoffer_include_4_element_with_disclaimer = 2131559863;
        public static final int sdm_myoffer_include_4_element_with_feedback = 2131559864;
        public static final int sdm_myoffer_include_4_element_withbg = 2131559865;
        public static final int sdm_myoffer_include_banner_video_play_fail = 2131559866;
        public static final int sdm_myoffer_include_guide2click_container = 2131559867;
        public static final int sdm_myoffer_include_guide2click_mask = 2131559868;
        public static final int sdm_myoffer_include_invalid_button = 2131559869;
        public static final int sdm_myoffer_include_video_play_fail = 2131559872;
        public static final int sdm_myoffer_inctask_qa = 2131559874;
        public static final int sdm_myoffer_large_cta_button_layout = 2131559875;
        public static final int sdm_myoffer_letter_full_screen = 2131559876;
        public static final int sdm_myoffer_letter_top_layout = 2131559877;
        public static final int sdm_myoffer_media_ad_view = 2131559878;
        public static final int sdm_myoffer_native_player_view = 2131559879;
        public static final int sdm_myoffer_panel_view_bottom_banner = 2131559880;
        public static final int sdm_myoffer_panel_view_bottom_banner_without_icon = 2131559881;
        public static final int sdm_myoffer_panel_view_empty_info = 2131559882;
        public static final int sdm_myoffer_panel_view_endcard_horizontal_portrait = 2131559883;
        public static final int sdm_myoffer_panel_view_endcard_landscape = 2131559884;
        public static final int sdm_myoffer_panel_view_endcard_landscape_without_icon = 2131559885;
        public static final int sdm_myoffer_panel_view_endcard_portrait_without_icon = 2131559886;
        public static final int sdm_myoffer_panel_view_endcard_vertical_portrait = 2131559887;
        public static final int sdm_myoffer_panel_view_full_screen_empty_info = 2131559888;
        public static final int sdm_myoffer_panel_view_horizontal = 2131559889;
        public static final int sdm_myoffer_panel_view_horizontal_without_icon = 2131559890;
        public static final int sdm_myoffer_panel_view_letter = 2131559891;
        public static final int sdm_myoffer_panel_view_vertical_without_icon = 2131559893;
        public static final int sdm_myoffer_scale_first = 2131559894;
        public static final int sdm_myoffer_scale_second = 2131559895;
        public static final int sdm_myoffer_scale_third = 2131559896;
        public static final int sdm_myoffer_shake_border_thumb = 2131559897;
        public static final int sdm_myoffer_shake_native_border_thumb = 2131559898;
        public static final int sdm_myoffer_shake_text_hint = 2131559899;
        public static final int sdm_myoffer_shake_text_hint_splash = 2131559900;
        public static final int sdm_myoffer_shake_text_hint_splash_bottom = 2131559901;
        public static final int sdm_myoffer_shake_text_hint_white = 2131559902;
        public static final int sdm_myoffer_simple_guide_to_click = 2131559903;
        public static final int sdm_myoffer_simple_guide_to_click_cta = 2131559904;
        public static final int sdm_myoffer_simple_guide_to_click_s = 2131559905;
        public static final int sdm_myoffer_simple_media_ad_view = 2131559906;
        public static final int sdm_myoffer_simple_player_banner_media_ad_view = 2131559907;
        public static final int sdm_myoffer_simple_player_media_ad_view = 2131559908;
        public static final int sdm_myoffer_simple_player_no_g2c_media_ad_view = 2131559909;
        public static final int sdm_myoffer_special_note = 2131559910;
        public static final int sdm_myoffer_special_note_simple = 2131559911;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 2131559912;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 2131559913;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 2131559914;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 2131559915;
        public static final int sdm_myoffer_splash_ad_layout_single_bottom_slide = 2131559916;
        public static final int sdm_myoffer_splash_ad_layout_single_land = 2131559917;
        public static final int sdm_myoffer_splash_ad_layout_single_port = 2131559918;
        public static final int sdm_myoffer_splash_endcard = 2131559919;
        public static final int sdm_myoffer_splash_shake_button = 2131559920;
        public static final int sdm_myoffer_splash_shake_hint_text = 2131559921;
        public static final int sdm_myoffer_template_left_image = 2131559922;
        public static final int sdm_myoffer_template_left_text = 2131559923;
        public static final int sdm_myoffer_template_text_float = 2131559924;
        public static final int sdm_myoffer_template_top_image = 2131559925;
        public static final int sdm_myoffer_template_top_text = 2131559926;
        public static final int sdm_myoffer_thirdparty_full_screen = 2131559927;
        public static final int sdm_myoffer_web_banner_ad_layout = 2131559928;
        public static final int sdm_myoffer_web_splash_ad_layout = 2131559929;
        public static final int sdm_swipe_g2c_v2_guide = 2131559930;
        public static final int sdm_twist_g2c_v2_guide = 2131559931;
        public static final int sdm_web_load_fail_refresh = 2131559932;

        private layout() {
        }
    }

    public final static class xml {

        public final static int sdm_file_paths = 2132148238;

        private xml() {
        }
    }
}
