package cn.com.zalrivik.pub;

public final class R {
    private R() {

    }

    public static final class id {
        private id() {
        }

        public static final int top = 2131299151;
        public static final int bottom = 2131296445;
        public static final int none = 2131297955;
        public static final int join_basket = 2131297519;
        public static final int cart = 2131296497;
        public static final int buy_now = 2131296486;
        public static final int buyOff = 2131296485;
        public static final int rack = 2131298075;
        public static final int panic_buy = 2131298001;
        public static final int ads_img = 2131296357;
        public static final int rack_icon = 2131298077;
        public static final int rack_title = 2131298079;
        public static final int rack_price = 2131298078;
        public static final int rack_ad = 2131298076;
        public static final int item_touch_helper_previous_elevation = 2131297246;
        public static final int good_title = 2131296973;
        public static final int good_price = 2131296972;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int norvarex_library_bg_card = 2131234582;
        public static final int norvarex_library_cart_state_unchecked = 2131234586;
        public static final int norvarex_library_cart_state_checked = 2131234585;
        public static final int norvarex_library_rack_state_unchecked = 2131234591;
        public static final int norvarex_library_rack_state_checked = 2131234590;
        public static final int norvarex_library_buyoff_state_unchecked = 2131234584;
        public static final int norvarex_library_buyoff_state_checked = 2131234583;
        public static final int norvarex_library_error_icon = 2131234588;
        public static final int norvarex_library_webview_load_bg = 2131234595;
        public static final int norvarex_library_loading = 2131234589;
        public static final int norvarex_library_back = 2131234581;
        public static final int norvarex_library_show_case_icon = 2131234593;
        public static final int norvarex_library_show_case_bg = 2131234592;
        public static final int norvarex_library_up = 2131234594;
        public static final int norvarex_library_down = 2131234587;
        public static final int norvarex_sdk_outside_link_back = 2131234701;
        public static final int img_scanner_btn_back = 2131233556;
        public static final int img_scanner_btn_go = 2131233557;
        public static final int img_scanner_no = 2131233558;
        public static final int norvarex_mall_panic_buy = 2131234700;
        public static final int norvarex_mall_default = 2131234698;
        public static final int norvarex_mall_empty = 2131234699;
        public static final int norvarex_mall_dark_up = 2131234697;
        public static final int norvarex_mall_dark_down = 2131234696;
        public static final int sub_mall_cart_state_unchecked = 2131234380;
        public static final int sub_mall_cart_state_checked = 2131234379;
        public static final int sub_mall_rack_state_checked = 2131234382;
        public static final int sub_mall_rack_state_unchecked = 2131234383;
        public static final int sub_mall_buyoff_state_checked = 2131234377;
        public static final int sub_mall_icon = 2131234381;
        public static final int sub_mall_buyoff_state_unchecked = 2131234378;
        public static final int sub_mall_bg_icon = 2131234376;
        public static final int norvarex_live_anchor_v_ads_selected = 2131234596;
        public static final int norvarex_live_anchor_v_ads_unselected = 2131234597;
        public static final int norvarex_live_anchor_v_all_selected = 2131234598;
        public static final int norvarex_live_anchor_v_all_unselected = 2131234599;
        public static final int norvarex_live_anchor_v_card_selected = 2131234600;
        public static final int norvarex_live_anchor_v_card_unselected = 2131234601;
        public static final int norvarex_live_anchor_v_img_selected = 2131234602;
        public static final int norvarex_live_anchor_v_img_unselected = 2131234603;
        public static final int norvarex_live_anchor_v_shop_selected = 2131234604;
        public static final int norvarex_live_anchor_v_shop_unselected = 2131234605;
        public static final int norvarex_live_anchor_v_txt_selected = 2131234606;
        public static final int norvarex_live_anchor_v_txt_unselected = 2131234607;
        public static final int norvarex_live_anchor_v_vote_selected = 2131234608;
        public static final int norvarex_live_anchor_v_vote_unselected = 2131234609;
        public static final int norvarex_live_anchor_v_wallet_selected = 2131234610;
        public static final int norvarex_live_anchor_v_wallet_unselected = 2131234611;
        public static final int norvarex_live_animation_breath = 2131234612;
        public static final int norvarex_live_animation_knifelight_left = 2131234613;
        public static final int norvarex_live_animation_knifelight_right = 2131234614;
        public static final int norvarex_live_crane_lottery__num_1_normal = 2131234615;
        public static final int norvarex_live_crane_lottery__num_1_select = 2131234616;
        public static final int norvarex_live_crane_lottery__num_2_normal = 2131234617;
        public static final int norvarex_live_crane_lottery__num_2_select = 2131234618;
        public static final int norvarex_live_crane_lottery__num_3_normal = 2131234619;
        public static final int norvarex_live_crane_lottery__num_3_select = 2131234620;
        public static final int norvarex_live_crane_lottery__num_4_normal = 2131234621;
        public static final int norvarex_live_crane_lottery__num_4_select = 2131234622;
        public static final int norvarex_live_crane_lottery__num_5_normal = 2131234623;
        public static final int norvarex_live_crane_lottery__num_5_select = 2131234624;
        public static final int norvarex_live_crane_lottery_boll_head = 2131234625;
        public static final int norvarex_live_crane_lottery_boll_line = 2131234626;
        public static final int norvarex_live_crane_lottery_boll_pole = 2131234627;
        public static final int norvarex_live_crane_lottery_click_button_normal = 2131234628;
        public static final int norvarex_live_crane_lottery_click_button_pressed = 2131234629;
        public static final int norvarex_live_crane_lottery_current_num_bg = 2131234630;
        public static final int norvarex_live_crane_lottery_title_bg1 = 2131234631;
        public static final int norvarex_live_crane_lottery_title_bg2 = 2131234632;
        public static final int norvarex_live_crane_lotteryl_claw = 2131234633;
        public static final int norvarex_live_icon_ad = 2131234634;
        public static final int norvarex_live_icon_dim = 2131234635;
        public static final int norvarex_live_icon_like = 2131234636;
        public static final int norvarex_live_icon_redpackets_contant = 2131234637;
        public static final int norvarex_live_icon_vote = 2131234638;
        public static final int norvarex_live_icon_vote_ad = 2131234639;
        public static final int norvarex_live_icon_vote_bg = 2131234640;
        public static final int norvarex_live_icon_vote_left_normal = 2131234641;
        public static final int norvarex_live_icon_vote_left_selected = 2131234642;
        public static final int norvarex_live_icon_vote_mangtxt = 2131234643;
        public static final int norvarex_live_icon_vote_right_normal = 2131234644;
        public static final int norvarex_live_icon_vote_right_selected = 2131234645;
        public static final int norvarex_live_loading = 2131234646;
        public static final int norvarex_live_loading_rotate_anim_img = 2131234647;
        public static final int norvarex_live_lottery_hot_bg_1 = 2131234648;
        public static final int norvarex_live_lottery_hot_bg_2 = 2131234649;
        public static final int norvarex_live_lottery_hot_bg_light = 2131234650;
        public static final int norvarex_live_lottery_hot_button = 2131234651;
        public static final int norvarex_live_lottery_hot_tip1 = 2131234652;
        public static final int norvarex_live_lottery_hot_tip2 = 2131234653;
        public static final int norvarex_live_lottery_tag_bg_one = 2131234654;
        public static final int norvarex_live_lottery_tag_bg_two = 2131234655;
        public static final int norvarex_live_marquee_yellow_arrow_one = 2131234656;
        public static final int norvarex_live_marquee_yellow_arrow_two = 2131234657;
        public static final int norvarex_live_mgtv_icon_dim = 2131234658;
        public static final int norvarex_live_mission_image_bg = 2131234659;
        public static final int norvarex_live_pic_breath = 2131234660;
        public static final int norvarex_live_pic_knife = 2131234661;
        public static final int norvarex_live_praise_icon = 2131234662;
        public static final int norvarex_live_praise_one = 2131234663;
        public static final int norvarex_live_praise_one_bg = 2131234664;
        public static final int norvarex_live_praise_shit = 2131234665;
        public static final int norvarex_live_praise_three = 2131234666;
        public static final int norvarex_live_praise_three_bg = 2131234667;
        public static final int norvarex_live_praise_two = 2131234668;
        public static final int norvarex_live_praise_two_bg = 2131234669;
        public static final int norvarex_live_shop_prompt_item_bg = 2131234670;
        public static final int norvarex_live_shop_prompt_title_bg = 2131234671;
        public static final int norvarex_live_small_loading = 2131234672;
        public static final int norvarex_live_unpraise_icon = 2131234673;
        public static final int norvarex_live_vote_btn_normal = 2131234674;
        public static final int norvarex_live_vote_btn_pressed = 2131234675;
        public static final int norvarex_live_vote_heart_icon = 2131234676;
        public static final int norvarex_live_vote_icon_normal = 2131234677;
        public static final int norvarex_live_vote_icon_pressed = 2131234678;
        public static final int norvarex_live_vote_iwant_cover_left = 2131234679;
        public static final int norvarex_live_vote_iwant_cover_right = 2131234680;
        public static final int norvarex_live_vote_iwant_crown = 2131234681;
        public static final int norvarex_live_vote_switch = 2131234682;
        public static final int norvarex_live_vote_switch_open = 2131234683;
        public static final int norvarex_live_vote_yellow_progress = 2131234684;
        public static final int norvarex_live_vote_yellow_secprogress = 2131234685;
        public static final int norvarex_live_wallet_cat = 2131234686;
        public static final int norvarex_live_wallet_desc_bg = 2131234687;
        public static final int norvarex_live_wallet_icon_cat = 2131234688;
        public static final int norvarex_live_wave = 2131234689;
        public static final int norvarex_live_wave_normal = 2131234690;
        public static final int norvarex_live_wave_second = 2131234691;
        public static final int norvarex_live_waveline = 2131234692;
        public static final int norvarex_live_wedge_voice_off = 2131234693;
        public static final int norvarex_live_wedge_voice_on = 2131234694;
        public static final int norvarex_live_xiongmao_back_button = 2131234695;
    }

    public static final class attr {
        private attr() {
        }

        public static final int spanCount = 2130969379;
        public static final int reverseLayout = 2130969300;
        public static final int stackFromEnd = 2130969386;
        public static final int layoutManager = 2130969042;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165391;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165390;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165392;
    }

    public static final class layout {
        private layout() {
        }

        public static final int library_rack_show_case_item = 2131493462;
        public static final int library_rack_item = 2131493461;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820627;
    }

    public static final class style {
        private style() {
        }

        public static final int norvarex_library_dialog_dg = 2131886936;
        public static final int norvarex_library_dialog_dg_style = 2131886937;
    }


    public static final class styleable {
        private styleable() {
        }

        public final static int[] RecyclerView = {
                android.R.attr.orientation,
                android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability,
                2130968925,
                2130968926,
                2130968927,
                2130968928,
                2130968929,
                R.attr.layoutManager,
                R.attr.reverseLayout,
                R.attr.spanCount,
                R.attr.stackFromEnd
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    }

}
