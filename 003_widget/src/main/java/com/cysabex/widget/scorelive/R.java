package com.cysabex.widget.scorelive;

public final class R {
    public static final class anim {
        public static final int control_pull_loading=0x7f040000;
        public static final int guess_live_dialog_window_in=0x7f040001;
        public static final int guess_live_dialog_window_out=0x7f040002;
        public static final int guess_live_toast_in=0x7f040003;
        public static final int guess_live_toast_out=0x7f040004;
        public static final int in_from_left=0x7f040005;
        public static final int out_to_right=0x7f040006;
        public static final int score_live_pull_loading=0x7f040007;
    }
    public static final class attr {
        public static final int pstsDividerColor=0x7f010002;
        public static final int pstsDividerPadding=0x7f010005;
        public static final int pstsIndicatorColor=0x7f010000;
        public static final int pstsIndicatorHeight=0x7f010003;
        public static final int pstsScrollOffset=0x7f010007;
        public static final int pstsShouldExpand=0x7f010009;
        public static final int pstsTabBackground=0x7f010008;
        public static final int pstsTabPaddingLeftRight=0x7f010006;
        public static final int pstsTextAllCaps=0x7f01000a;
        public static final int pstsUnderlineColor=0x7f010001;
        public static final int pstsUnderlineHeight=0x7f010004;
    }
    public static final class color {

        public static final int buy_pop_text_color=0x7f060000;

        public static final int buy_pop_text_zc_line_color=0x7f060001;

        public static final int buy_pop_text_zc_name_color=0x7f060002;

        public static final int buy_pop_text_zc_red_color=0x7f060003;

        public static final int buy_pop_text_zc_tab_color=0x7f060004;

        public static final int buy_pop_text_zc_white_color=0x7f060005;

        public static final int chicang_text_green_color=0x7f060006;

        public static final int chicang_text_red_color=0x7f060007;

        public static final int chicang_title_color=0x7f060008;

        public static final int control_115_top_textup=0x7f060009;

        public static final int control_115trend_switch_bottom=0x7f06000a;

        public static final int control_115trend_switch_text_down=0x7f06000b;

        public static final int control_115trend_switch_top=0x7f06000c;

        public static final int control_929292_hui=0x7f06000d;

        public static final int control_bantouming2=0x7f06000e;

        public static final int control_black=0x7f06000f;

        public static final int control_blue_bright=0x7f060010;

        public static final int control_blue_light=0x7f060011;

        public static final int control_bulebtn=0x7f060012;

        public static final int control_deepbluebtn=0x7f060013;

        public static final int control_desktopbg=0x7f060014;

        public static final int control_dialog_gray_bg=0x7f060015;

        public static final int control_dialog_text_red=0x7f060016;

        public static final int control_dialogred=0x7f060017;

        public static final int control_e_blue=0x7f060018;

        public static final int control_green_light=0x7f060019;

        public static final int control_guess_title=0x7f06001a;

        public static final int control_huibgbtn=0x7f06001b;

        public static final int control_jclq_text_ouzhi=0x7f06001c;

        public static final int control_n_bgred=0x7f06001d;

        public static final int control_n_deskbg1=0x7f06001e;

        public static final int control_n_txtblack=0x7f06001f;

        public static final int control_n_txtblue=0x7f060020;

        public static final int control_n_txtgray=0x7f060021;

        public static final int control_newblueTxt=0x7f060022;

        public static final int control_orange_light=0x7f060023;

        public static final int control_orange_text=0x7f060024;

        public static final int control_red_light=0x7f060025;

        public static final int control_table_gray=0x7f060026;

        public static final int control_touming=0x7f060027;

        public static final int control_trend_gray1=0x7f060028;

        public static final int control_white=0x7f060029;

        public static final int control_x115bell=0x7f06002a;

        public static final int control_x115trend_textbutton=0x7f060087;

        public static final int control_zc_title=0x7f06002b;

        public static final int guess_live_black=0x7f06002c;

        public static final int guess_live_checkbox_bg=0x7f06002d;

        public static final int guess_live_confirm_guess_bg=0x7f06002e;

        public static final int guess_live_dark_gray=0x7f06002f;

        public static final int guess_live_dark_gray_pressed=0x7f060030;

        public static final int guess_live_exchange_record_item_down_bg=0x7f060031;

        public static final int guess_live_exchange_record_item_up_bg=0x7f060032;

        public static final int guess_live_exchange_record_txt_down=0x7f060033;

        public static final int guess_live_exchange_record_txt_up=0x7f060034;

        public static final int guess_live_gray_white=0x7f060035;

        public static final int guess_live_green=0x7f060036;

        public static final int guess_live_quiz_blue=0x7f060037;

        public static final int guess_live_quiz_dark=0x7f060038;

        public static final int guess_live_quiz_gray_dark=0x7f060039;

        public static final int guess_live_quiz_line=0x7f06003a;

        public static final int guess_live_quiz_red=0x7f06003b;

        public static final int guess_live_quotes=0x7f06003c;

        public static final int guess_live_red=0x7f06003d;

        public static final int guess_live_stop_gray=0x7f06003e;

        public static final int guess_live_subject_color=0x7f06003f;

        public static final int guess_live_subject_gray_color=0x7f060040;

        public static final int guess_live_subject_more_color=0x7f060041;

        public static final int guess_live_subject_sp=0x7f060042;

        public static final int guess_live_subject_user_num_color=0x7f060043;

        public static final int guess_live_table_bg=0x7f060044;

        public static final int guess_live_table_left_bg=0x7f060045;

        public static final int guess_live_team_black=0x7f060046;

        public static final int guess_live_tips_dark=0x7f060047;

        public static final int guess_live_tips_gray=0x7f060048;

        public static final int guess_live_transparent=0x7f060049;

        public static final int guess_live_white=0x7f06004a;

        public static final int help_pop_bg=0x7f06004b;

        public static final int help_pop_line_color=0x7f06004c;

        public static final int help_pop_text_color=0x7f06004d;

        public static final int help_pop_title_color=0x7f06004e;

        public static final int jilu_yellow_color=0x7f06004f;

        public static final int leverage_guess_live_team_black=0x7f060050;

        public static final int leverage_guess_live_transparent=0x7f060051;

        public static final int leverage_help_pop_line_color=0x7f060052;

        public static final int leverage_help_pop_title_color=0x7f060053;

        public static final int leverage_live_black=0x7f060054;

        public static final int leverage_live_gray_white=0x7f060055;

        public static final int leverage_live_green=0x7f060056;

        public static final int leverage_live_quiz_blue=0x7f060057;

        public static final int leverage_live_quiz_dark=0x7f060058;

        public static final int leverage_live_quiz_gray_dark=0x7f060059;

        public static final int leverage_live_quiz_line=0x7f06005a;

        public static final int leverage_live_red=0x7f06005b;

        public static final int leverage_live_white=0x7f06005c;

        public static final int line_graph_back_color=0x7f06005d;

        public static final int line_graph_line_color=0x7f06005e;

        public static final int line_graph_pink_color=0x7f06005f;

        public static final int score_live_bf_gray=0x7f060060;

        public static final int score_live_bf_red=0x7f060061;

        public static final int score_live_black=0x7f060062;

        public static final int score_live_blue=0x7f060063;

        public static final int score_live_catalog_gray_bg=0x7f060064;

        public static final int score_live_catalog_light_black=0x7f060065;

        public static final int score_live_color_blue=0x7f060066;

        public static final int score_live_color_gray_black=0x7f060067;

        public static final int score_live_color_green=0x7f060068;

        public static final int score_live_color_red=0x7f060069;

        public static final int score_live_date_black=0x7f06006a;

        public static final int score_live_e_bottom_orange=0x7f06006b;

        public static final int score_live_gc_detail_red=0x7f06006c;

        public static final int score_live_gjtz_team_black=0x7f06006d;

        public static final int score_live_green=0x7f06006e;

        public static final int score_live_kj_dcsf_league=0x7f06006f;

        public static final int score_live_list_split_line=0x7f060070;

        public static final int score_live_match_analyse_bg=0x7f060071;

        public static final int score_live_match_analyse_divider=0x7f060072;

        public static final int score_live_match_analyse_fu_percent=0x7f060073;

        public static final int score_live_match_analyse_gray=0x7f060074;

        public static final int score_live_match_analyse_item_title=0x7f060075;

        public static final int score_live_match_analyse_ping_percent=0x7f060076;

        public static final int score_live_match_analyse_sheng_percent=0x7f060077;

        public static final int score_live_match_analyse_tab_bottom=0x7f060078;

        public static final int score_live_newBg=0x7f060079;

        public static final int score_live_sub_transparent=0x7f06007a;

        public static final int score_live_sy_gray2=0x7f06007b;

        public static final int score_live_tab_gray_pressed=0x7f06007c;

        public static final int score_live_tab_match_text_team_gray=0x7f06007d;

        public static final int score_live_tab_match_text_team_red=0x7f06007e;

        public static final int score_live_table_gray=0x7f06007f;

        public static final int score_live_table_green=0x7f060080;

        public static final int score_live_table_red=0x7f060081;

        public static final int score_live_team_black=0x7f060082;

        public static final int score_live_text_shallow_black=0x7f060083;

        public static final int score_live_transparent=0x7f060084;

        public static final int score_live_white=0x7f060085;

        public static final int score_live_yellow=0x7f060086;
    }
    public static final class dimen {
        public static final int control_15dpSize=0x7f070000;

        public static final int control_bet_mix_type=0x7f070001;

        public static final int control_bigTxtSize=0x7f070002;

        public static final int control_commonSize=0x7f070003;

        public static final int control_kj_detail_score_common=0x7f070004;

        public static final int control_size_19=0x7f070005;

        public static final int control_smallSize=0x7f070006;

        public static final int control_titleTxtSize=0x7f070007;

        public static final int control_title_height=0x7f070008;

        public static final int control_title_leftwidth=0x7f070009;

        public static final int guess_live_size_11sp=0x7f07000a;

        public static final int guess_live_size_13sp=0x7f07000b;

        public static final int guess_live_size_15sp=0x7f07000c;

        public static final int guess_live_size_16sp=0x7f07000d;

        public static final int guess_live_size_17sp=0x7f07000e;

        public static final int guess_live_size_20sp=0x7f07000f;

        public static final int guess_live_size_22sp=0x7f070010;

        public static final int guess_live_size_common_14sp=0x7f070011;

        public static final int guess_live_size_mini_10sp=0x7f070012;

        public static final int guess_live_size_small_12sp=0x7f070013;

        public static final int jiaoyisuo_live_size_10=0x7f070014;

        public static final int jiaoyisuo_live_size_11=0x7f070015;

        public static final int jiaoyisuo_live_size_12=0x7f070016;

        public static final int jiaoyisuo_live_size_14=0x7f070017;

        public static final int jiaoyisuo_live_size_16=0x7f070018;

        public static final int jiaoyisuo_live_size_18=0x7f070019;

        public static final int jiaoyisuo_live_size_8=0x7f07001a;

        public static final int jiaoyisuo_live_size_9=0x7f07001b;

        public static final int leverage_live_size_10=0x7f07001c;

        public static final int leverage_live_size_11=0x7f07001d;

        public static final int leverage_live_size_12=0x7f07001e;

        public static final int leverage_live_size_13=0x7f07001f;

        public static final int leverage_live_size_14=0x7f070020;

        public static final int leverage_live_size_15=0x7f070021;

        public static final int leverage_live_size_16=0x7f070022;

        public static final int leverage_live_size_17=0x7f070023;

        public static final int leverage_live_size_18=0x7f070024;

        public static final int leverage_live_size_20=0x7f070025;

        public static final int leverage_live_size_22=0x7f070026;

        public static final int score_live_size_11sp=0x7f070027;

        public static final int score_live_size_13sp=0x7f070028;

        public static final int score_live_size_15sp=0x7f070029;

        public static final int score_live_size_16sp=0x7f07002a;

        public static final int score_live_size_17sp=0x7f07002b;

        public static final int score_live_size_common_14sp=0x7f07002c;

        public static final int score_live_size_mini_10sp=0x7f07002d;

        public static final int score_live_size_small_12sp=0x7f07002e;
    }
    public static final class drawable {
        public static final int check_in=0x7f020000;

        public static final int control_back2=0x7f020001;

        public static final int control_bet_11x5_bell=0x7f020002;

        public static final int control_bet_playtype_checkbg=0x7f020003;

        public static final int control_bet_playtype_checkbg_jj=0x7f020004;

        public static final int control_bet_playtype_uncheckbg=0x7f020005;

        public static final int control_bet_playtype_uncheckbg_jj=0x7f020006;

        public static final int control_bet_playtype_xysc1=0x7f020007;

        public static final int control_bet_playtype_xysc2=0x7f020008;

        public static final int control_bet_playtype_xysc3=0x7f020009;

        public static final int control_bet_playtype_xysc4=0x7f02000a;

        public static final int control_close=0x7f02000b;

        public static final int control_control_bg_blue_btn=0x7f02000c;

        public static final int control_custom_progress_loading_bg=0x7f02000d;

        public static final int control_custom_progress_refreshing_img=0x7f02000e;

        public static final int control_ht_vetical_line=0x7f02000f;

        public static final int control_icon_shareicon=0x7f020010;

        public static final int control_listfenggexian=0x7f020011;

        public static final int control_listitem_line=0x7f020012;

        public static final int control_n_bet_home=0x7f020013;

        public static final int control_n_bet_right=0x7f020014;

        public static final int control_n_cfm_close=0x7f020015;

        public static final int control_n_cfm_listline=0x7f020016;

        public static final int control_n_dialogcolse=0x7f020017;

        public static final int control_n_load_arrow=0x7f020018;

        public static final int control_pop_grid_item_blue_pressed=0x7f020019;

        public static final int control_pop_grid_item_green_pressed=0x7f02001a;

        public static final int control_pop_grid_item_green_unpressed=0x7f02001b;

        public static final int control_pop_grid_item_red_preessed=0x7f02001c;

        public static final int control_pop_grid_item_unpressed=0x7f02001d;

        public static final int control_pop_item_click_shadow=0x7f02001e;

        public static final int control_pop_item_click_shadow2=0x7f02001f;

        public static final int control_pop_item_click_shadow3=0x7f020020;

        public static final int control_pyq=0x7f020021;

        public static final int control_qqhy=0x7f020022;

        public static final int control_qzone=0x7f020023;

        public static final int control_refresh_img=0x7f020024;

        public static final int control_score_arrow_down=0x7f020025;

        public static final int control_score_arrow_up=0x7f020026;

        public static final int control_score_detail_back_down=0x7f020027;

        public static final int control_score_detail_back_up=0x7f020028;

        public static final int control_share_yj=0x7f020029;

        public static final int control_sinawb=0x7f02002a;

        public static final int control_small_progress=0x7f02002b;

        public static final int control_team_icon_acmilan=0x7f02002c;

        public static final int control_team_icon_aermeiliya=0x7f02002d;

        public static final int control_team_icon_aierqie=0x7f02002e;

        public static final int control_team_icon_aifudun=0x7f02002f;

        public static final int control_team_icon_aiwaer=0x7f020030;

        public static final int control_team_icon_aman=0x7f020031;

        public static final int control_team_icon_aodaliya=0x7f020032;

        public static final int control_team_icon_aogesibao=0x7f020033;

        public static final int control_team_icon_asenna=0x7f020034;

        public static final int control_team_icon_asidunweila=0x7f020035;

        public static final int control_team_icon_bairen=0x7f020036;

        public static final int control_team_icon_balemo=0x7f020037;

        public static final int control_team_icon_balesitan=0x7f020038;

        public static final int control_team_icon_baliekaluo=0x7f020039;

        public static final int control_team_icon_balishengrierman=0x7f02003a;

        public static final int control_team_icon_basaier=0x7f02003b;

        public static final int control_team_icon_basailuonei=0x7f02003c;

        public static final int control_team_icon_beijingguoan=0x7f02003d;

        public static final int control_team_icon_benfeika=0x7f02003e;

        public static final int control_team_icon_bierbae=0x7f02003f;

        public static final int control_team_icon_biliyaleiyaer=0x7f020040;

        public static final int control_team_icon_boenli=0x7f020041;

        public static final int control_team_icon_boertu=0x7f020042;

        public static final int control_team_icon_bolinheta=0x7f020043;

        public static final int control_team_icon_bulaimei=0x7f020044;

        public static final int control_team_icon_chaoxian=0x7f020045;

        public static final int control_team_icon_douling=0x7f020046;

        public static final int control_team_icon_dunliecikekuanggong=0x7f020047;

        public static final int control_team_icon_duotemengde=0x7f020048;

        public static final int control_team_icon_enboli=0x7f020049;

        public static final int control_team_icon_falankefu=0x7f02004a;

        public static final int control_team_icon_foluolunsa=0x7f02004b;

        public static final int control_team_icon_fulaibao=0x7f02004c;

        public static final int control_team_icon_gelanada=0x7f02004d;

        public static final int control_team_icon_guangzhoufuli=0x7f02004e;

        public static final int control_team_icon_guangzhouhengda=0x7f02004f;

        public static final int control_team_icon_guojimilan=0x7f020050;

        public static final int control_team_icon_hanbao=0x7f020051;

        public static final int control_team_icon_hanguo=0x7f020052;

        public static final int control_team_icon_hannuowei96=0x7f020053;

        public static final int control_team_icon_hetafei=0x7f020054;

        public static final int control_team_icon_huangjiamadeli=0x7f020055;

        public static final int control_team_icon_huangjiashehui=0x7f020056;

        public static final int control_team_icon_huercheng=0x7f020057;

        public static final int control_team_icon_huofenhaimu=0x7f020058;

        public static final int control_team_icon_kaliyali=0x7f020059;

        public static final int control_team_icon_keerduowa=0x7f02005a;

        public static final int control_team_icon_kelong=0x7f02005b;

        public static final int control_team_icon_keweite=0x7f02005c;

        public static final int control_team_icon_laisite=0x7f02005d;

        public static final int control_team_icon_laiwante=0x7f02005e;

        public static final int control_team_icon_lakeluniya=0x7f02005f;

        public static final int control_team_icon_laqiao=0x7f020060;

        public static final int control_team_icon_lewokusen=0x7f020061;

        public static final int control_team_icon_liwupu=0x7f020062;

        public static final int control_team_icon_luoma=0x7f020063;

        public static final int control_team_icon_madelijingji=0x7f020064;

        public static final int control_team_icon_malajia=0x7f020065;

        public static final int control_team_icon_mancheng=0x7f020066;

        public static final int control_team_icon_manlian=0x7f020067;

        public static final int control_team_icon_meiyinci=0x7f020068;

        public static final int control_team_icon_menxing=0x7f020069;

        public static final int control_team_icon_monage=0x7f02006a;

        public static final int control_team_icon_nananpudun=0x7f02006b;

        public static final int control_team_icon_neibulesi=0x7f02006c;

        public static final int control_team_icon_niukasier=0x7f02006d;

        public static final int control_team_icon_nvwanggongyuan=0x7f02006e;

        public static final int control_team_icon_padeboen=0x7f02006f;

        public static final int control_team_icon_paerma=0x7f020070;

        public static final int control_team_icon_qieerxi=0x7f020071;

        public static final int control_team_icon_qiesaina=0x7f020072;

        public static final int control_team_icon_qiewo=0x7f020073;

        public static final int control_team_icon_reci=0x7f020074;

        public static final int control_team_icon_reneiya=0x7f020075;

        public static final int control_team_icon_riben=0x7f020076;

        public static final int control_team_icon_saiweiliya=0x7f020077;

        public static final int control_team_icon_sangdelan=0x7f020078;

        public static final int control_team_icon_sangpuduoliya=0x7f020079;

        public static final int control_team_icon_sasuoluo=0x7f02007a;

        public static final int control_team_icon_shaerke04=0x7f02007b;

        public static final int control_team_icon_shandongluneng=0x7f02007c;

        public static final int control_team_icon_shate=0x7f02007d;

        public static final int control_team_icon_shouerfc=0x7f02007e;

        public static final int control_team_icon_shuijinggong=0x7f02007f;

        public static final int control_team_icon_situjiate=0x7f020080;

        public static final int control_team_icon_situokecheng=0x7f020081;

        public static final int control_team_icon_siwangxi=0x7f020082;

        public static final int control_team_icon_walunxiya=0x7f020083;

        public static final int control_team_icon_weigesaierta=0x7f020084;

        public static final int control_team_icon_weiluona=0x7f020085;

        public static final int control_team_icon_woerfusibao=0x7f020086;

        public static final int control_team_icon_wudineisi=0x7f020087;

        public static final int control_team_icon_wuzibiekesitan=0x7f020088;

        public static final int control_team_icon_xibanyaren=0x7f020089;

        public static final int control_team_icon_xibulang=0x7f02008a;

        public static final int control_team_icon_xihanmulian=0x7f02008b;

        public static final int control_team_icon_xixiniliulangzhe=0x7f02008c;

        public static final int control_team_icon_yatelanda=0x7f02008d;

        public static final int control_team_icon_yilang=0x7f02008e;

        public static final int control_team_icon_youwentusi=0x7f02008f;

        public static final int control_team_icon_zhongguo=0x7f020090;

        public static final int control_title_back_zc=0x7f020091;

        public static final int control_title_down=0x7f020092;

        public static final int control_title_pop_bell=0x7f020093;

        public static final int control_title_right_zc=0x7f020094;

        public static final int control_title_up=0x7f020095;

        public static final int control_trend_progress_red=0x7f020096;

        public static final int control_trend_prosser_bg=0x7f020097;

        public static final int control_trend_prosser_red=0x7f020098;

        public static final int control_viptree_0=0x7f020099;

        public static final int control_white_filter_selected_img=0x7f02009a;

        public static final int control_white_filter_unselected_img=0x7f02009b;

        public static final int control_world_cup_team_algeria=0x7f02009c;

        public static final int control_world_cup_team_america=0x7f02009d;

        public static final int control_world_cup_team_argentina=0x7f02009e;

        public static final int control_world_cup_team_arsenal=0x7f02009f;

        public static final int control_world_cup_team_atletico_madrid=0x7f0200a0;

        public static final int control_world_cup_team_australian=0x7f0200a1;

        public static final int control_world_cup_team_barcelona=0x7f0200a2;

        public static final int control_world_cup_team_bayern=0x7f0200a3;

        public static final int control_world_cup_team_belgium=0x7f0200a4;

        public static final int control_world_cup_team_bosnia=0x7f0200a5;

        public static final int control_world_cup_team_brazil=0x7f0200a6;

        public static final int control_world_cup_team_cameroon=0x7f0200a7;

        public static final int control_world_cup_team_chelsea=0x7f0200a8;

        public static final int control_world_cup_team_chile=0x7f0200a9;

        public static final int control_world_cup_team_columbia=0x7f0200aa;

        public static final int control_world_cup_team_costa_rica=0x7f0200ab;

        public static final int control_world_cup_team_cote_divoire=0x7f0200ac;

        public static final int control_world_cup_team_croatia=0x7f0200ad;

        public static final int control_world_cup_team_dortmund=0x7f0200ae;

        public static final int control_world_cup_team_ecuador=0x7f0200af;

        public static final int control_world_cup_team_england=0x7f0200b0;

        public static final int control_world_cup_team_france=0x7f0200b1;

        public static final int control_world_cup_team_galatasaray=0x7f0200b2;

        public static final int control_world_cup_team_germany=0x7f0200b3;

        public static final int control_world_cup_team_ghana=0x7f0200b4;

        public static final int control_world_cup_team_greece=0x7f0200b5;

        public static final int control_world_cup_team_honduras=0x7f0200b6;

        public static final int control_world_cup_team_iran=0x7f0200b7;

        public static final int control_world_cup_team_italy=0x7f0200b8;

        public static final int control_world_cup_team_japan=0x7f0200b9;

        public static final int control_world_cup_team_korea=0x7f0200ba;

        public static final int control_world_cup_team_leverkusen=0x7f0200bb;

        public static final int control_world_cup_team_manchester=0x7f0200bc;

        public static final int control_world_cup_team_manchester_united=0x7f0200bd;

        public static final int control_world_cup_team_mexico=0x7f0200be;

        public static final int control_world_cup_team_milan_ac=0x7f0200bf;

        public static final int control_world_cup_team_netherlands=0x7f0200c0;

        public static final int control_world_cup_team_nigeria=0x7f0200c1;

        public static final int control_world_cup_team_olympia_kos=0x7f0200c2;

        public static final int control_world_cup_team_paris_saint_germain=0x7f0200c3;

        public static final int control_world_cup_team_portugal=0x7f0200c4;

        public static final int control_world_cup_team_real_madrid=0x7f0200c5;

        public static final int control_world_cup_team_russia=0x7f0200c6;

        public static final int control_world_cup_team_saint_petersburg=0x7f0200c7;

        public static final int control_world_cup_team_schalke=0x7f0200c8;

        public static final int control_world_cup_team_spain=0x7f0200c9;

        public static final int control_world_cup_team_switzerland=0x7f0200ca;

        public static final int control_world_cup_team_uruguay=0x7f0200cb;

        public static final int control_world_cup_team_zenit=0x7f0200cc;

        public static final int control_wxhy=0x7f0200cd;

        public static final int corner1=0x7f0200ce;

        public static final int corner2=0x7f0200cf;

        public static final int cuntrol_down_menu_02=0x7f0200d0;

        public static final int dotted_line=0x7f0200d1;

        public static final int guess_live_a=0x7f0200d2;

        public static final int guess_live_b=0x7f0200d3;

        public static final int guess_live_bump_to_top=0x7f0200d4;

        public static final int guess_live_bump_to_top_gray=0x7f0200d5;

        public static final int guess_live_c=0x7f0200d6;

        public static final int guess_live_check_no=0x7f0200d7;

        public static final int guess_live_check_on=0x7f0200d8;

        public static final int guess_live_check_record=0x7f0200d9;

        public static final int guess_live_checkbox_selector=0x7f0200da;

        public static final int guess_live_checked=0x7f0200db;

        public static final int guess_live_circle_white_bg=0x7f0200dc;

        public static final int guess_live_close=0x7f0200dd;

        public static final int guess_live_confirm_guess_selector=0x7f0200de;

        public static final int guess_live_confirm_guess_warning=0x7f0200df;

        public static final int guess_live_downlisticon=0x7f0200e0;

        public static final int guess_live_duihuan=0x7f0200e1;

        public static final int guess_live_fankui=0x7f0200e2;

        public static final int guess_live_game=0x7f0200e3;

        public static final int guess_live_gold=0x7f0200e4;

        public static final int guess_live_have_bump_to_top=0x7f0200e5;

        public static final int guess_live_hot=0x7f0200e6;

        public static final int guess_live_jingcaijilu=0x7f0200e7;

        public static final int guess_live_mini_clock=0x7f0200e8;

        public static final int guess_live_more_down=0x7f0200e9;

        public static final int guess_live_more_up=0x7f0200ea;

        public static final int guess_live_mydou=0x7f0200eb;

        public static final int guess_live_myjiang=0x7f0200ec;

        public static final int guess_live_normal_clock=0x7f0200ed;

        public static final int guess_live_oval_border=0x7f0200ee;

        public static final int guess_live_own_goal=0x7f0200ef;

        public static final int guess_live_prize_stamp=0x7f0200f0;

        public static final int guess_live_progress_first=0x7f0200f1;

        public static final int guess_live_progress_fourth=0x7f0200f2;

        public static final int guess_live_progress_second=0x7f0200f3;

        public static final int guess_live_progress_third=0x7f0200f4;

        public static final int guess_live_pull_ring=0x7f0200f5;

        public static final int guess_live_quiz_list_item_bg=0x7f0200f6;

        public static final int guess_live_qustion_bg=0x7f0200f7;

        public static final int guess_live_rectangle_gray_line_bg=0x7f0200f8;

        public static final int guess_live_rectangle_green_bg=0x7f0200f9;

        public static final int guess_live_rectangle_green_pressed_bg=0x7f0200fa;

        public static final int guess_live_red_card=0x7f0200fb;

        public static final int guess_live_red_selector=0x7f0200fc;

        public static final int guess_live_right=0x7f0200fd;

        public static final int guess_live_score_bg=0x7f0200fe;

        public static final int guess_live_set=0x7f0200ff;

        public static final int guess_live_share=0x7f020100;

        public static final int guess_live_share_hui=0x7f020101;

        public static final int guess_live_spot_kick=0x7f020102;

        public static final int guess_live_subject_more_bg=0x7f020103;

        public static final int guess_live_subject_options_gray=0x7f020104;

        public static final int guess_live_subject_options_selected=0x7f020105;

        public static final int guess_live_subject_options_unselected=0x7f020106;

        public static final int guess_live_success_img=0x7f020107;

        public static final int guess_live_team_logo_bg=0x7f020108;

        public static final int guess_live_time_bg=0x7f020109;

        public static final int guess_live_trumpet=0x7f02010a;

        public static final int guess_live_two_yellow_to_red=0x7f02010b;

        public static final int guess_live_user=0x7f02010c;

        public static final int guess_live_usericondef=0x7f02010d;

        public static final int guess_live_usericongold=0x7f02010e;

        public static final int guess_live_usericontong=0x7f02010f;

        public static final int guess_live_usericonyin=0x7f020110;

        public static final int guess_live_yellow_card=0x7f020111;

        public static final int guess_live_zc_in_ball=0x7f020112;

        public static final int guess_live_zc_live_bg=0x7f020113;

        public static final int jiaoyisuo_enter=0x7f020114;

        public static final int jiaoyisuo_help_close=0x7f020115;

        public static final int jiaoyisuo_jilu_down=0x7f020116;

        public static final int jiaoyisuo_live_btn=0x7f020117;

        public static final int jiaoyisuo_live_btn_unselect=0x7f020118;

        public static final int jiaoyisuo_live_buy_add=0x7f020119;

        public static final int jiaoyisuo_live_buy_pop_gb=0x7f02011a;

        public static final int jiaoyisuo_live_buy_subrtact=0x7f02011b;

        public static final int jiaoyisuo_live_checked=0x7f02011c;

        public static final int jiaoyisuo_live_drop=0x7f02011d;

        public static final int jiaoyisuo_live_help_pop_gb=0x7f02011e;

        public static final int jiaoyisuo_live_hlep=0x7f02011f;

        public static final int jiaoyisuo_live_up=0x7f020120;

        public static final int jiaoyisuo_live_zc_buy_button=0x7f020121;

        public static final int jiaoyisuo_live_zc_buy_button_normal=0x7f020122;

        public static final int jiaoyisuo_live_zc_buy_button_select=0x7f020123;

        public static final int jiaoyisuo_live_zc_buy_pop_tab=0x7f020124;

        public static final int jiaoyisuo_live_zc_buy_pop_tab_select=0x7f020125;

        public static final int jiaoyisuo_live_zc_detail_top_normal_bg=0x7f020126;

        public static final int jiaoyisuo_live_zc_detail_top_normal_bg_2=0x7f020127;

        public static final int jiaoyisuo_live_zc_detail_top_select_bg=0x7f020128;

        public static final int jiaoyisuo_live_zc_detail_ui_button=0x7f020129;

        public static final int leverage_guide_1=0x7f02012a;

        public static final int leverage_guide_2=0x7f02012b;

        public static final int leverage_live_bump_to_top=0x7f02012c;

        public static final int leverage_live_bump_to_top_gray=0x7f02012d;

        public static final int leverage_round_dot=0x7f02012e;

        public static final int score_live__team_default=0x7f02012f;

        public static final int score_live_background_tab=0x7f020130;

        public static final int score_live_checkbox_selected=0x7f020131;

        public static final int score_live_checkbox_selector=0x7f020132;

        public static final int score_live_checkbox_unselected=0x7f020133;

        public static final int score_live_default_guest_zq=0x7f020134;

        public static final int score_live_default_guest_zq_samll=0x7f020135;

        public static final int score_live_default_home_zq=0x7f020136;

        public static final int score_live_default_home_zq_small=0x7f020137;

        public static final int score_live_filter_up=0x7f020138;

        public static final int score_live_focus_down=0x7f020139;

        public static final int score_live_focus_up=0x7f02013a;

        public static final int score_live_lc_item_guest=0x7f02013b;

        public static final int score_live_lc_item_guest_small=0x7f02013c;

        public static final int score_live_lc_item_home=0x7f02013d;

        public static final int score_live_lc_item_home_small=0x7f02013e;

        public static final int score_live_matchevent__left=0x7f02013f;

        public static final int score_live_matchevent_red=0x7f020140;

        public static final int score_live_matchevent_red2=0x7f020141;

        public static final int score_live_matchevent_right=0x7f020142;

        public static final int score_live_matchevent_score=0x7f020143;

        public static final int score_live_matchevent_score2=0x7f020144;

        public static final int score_live_matchevent_yellow=0x7f020145;

        public static final int score_live_matchevent_yellow2=0x7f020146;

        public static final int score_live_n_refresh_arrow=0x7f020147;

        public static final int score_live_n_zc_sxqx=0x7f020148;

        public static final int score_live_odds_listitem_table_shape=0x7f020149;

        public static final int score_live_pop_sel2=0x7f02014a;

        public static final int score_live_score_detail_back_down=0x7f02014b;

        public static final int score_live_score_detail_back_up=0x7f02014c;

        public static final int score_live_score_detail_bg=0x7f02014d;

        public static final int score_live_score_detail_bg_lq=0x7f02014e;

        public static final int score_live_score_gray_table_shape=0x7f02014f;

        public static final int score_live_score_odd_down=0x7f020150;

        public static final int score_live_score_odd_up=0x7f020151;

        public static final int score_live_score_outline_back=0x7f020152;

        public static final int score_live_small_progress=0x7f020153;

        public static final int score_live_table_bg=0x7f020154;

        public static final int score_live_yellowto_red=0x7f020155;

        public static final int score_live_yellowto_red2=0x7f020156;

        public static final int seekbar_color_style=0x7f020157;

        public static final int seekbar_thumb=0x7f020158;

        public static final int user_icon_default=0x7f020159;
    }
    public static final class id {
        public static final int LinearHalf1=0x7f0a0292;
        public static final int LinearScore1=0x7f0a0252;
        public static final int bebet_percentage_color_sheng=0x7f0a0277;
        public static final int betScroll=0x7f0a009e;
        public static final int bet_host_fu=0x7f0a0275;
        public static final int bet_host_ping=0x7f0a0274;
        public static final int bet_host_sheng=0x7f0a0273;
        public static final int bet_percentage_color=0x7f0a0276;
        public static final int bet_percentage_color_fu=0x7f0a0279;
        public static final int bet_percentage_color_ping=0x7f0a0278;
        public static final int bet_percentage_key_value=0x7f0a0272;
        public static final int bkbolllayout=0x7f0a021d;
        public static final int btnBack=0x7f0a024a;
        public static final int btn_Back=0x7f0a0068;
        public static final int btn_guess_footer_1=0x7f0a0045;
        public static final int btn_guess_footer_2=0x7f0a0046;
        public static final int btn_zc_buy_cancel=0x7f0a0135;
        public static final int btn_zc_buy_ok=0x7f0a0134;
        public static final int catalog=0x7f0a0200;
        public static final int center_chiCang=0x7f0a00d8;
        public static final int center_duihuanlist=0x7f0a00dc;
        public static final int center_fankui=0x7f0a00df;
        public static final int center_gameguize=0x7f0a00de;
        public static final int center_guaDang=0x7f0a00d9;
        public static final int center_jilu=0x7f0a00d7;
        public static final int center_mydou=0x7f0a00d6;
        public static final int center_myjiang=0x7f0a00db;
        public static final int center_share=0x7f0a00da;
        public static final int center_set=0x7f0a00dd;
        public static final int checkBox=0x7f0a0133;
        public static final int check_box=0x7f0a0058;
        public static final int check_in=0x7f0a008c;
        public static final int check_in_2=0x7f0a008e;
        public static final int checked_dxf=0x7f0a00ee;
        public static final int checked_gz=0x7f0a00eb;
        public static final int checked_pl=0x7f0a00ec;
        public static final int checked_rf=0x7f0a00ed;
        public static final int clearBtn=0x7f0a007e;
        public static final int closeShareDialog=0x7f0a0011;
        public static final int comfirmBtn=0x7f0a007f;
        public static final int diaBtnLeft=0x7f0a0005;
        public static final int diaBtnRight=0x7f0a0006;
        public static final int dialogBtn=0x7f0a0009;
        public static final int dialogMsg=0x7f0a0004;
        public static final int dialogPic=0x7f0a000f;
        public static final int dialogShareTitle=0x7f0a0010;
        public static final int dialogTitle=0x7f0a0003;
        public static final int dialogclose=0x7f0a0007;
        public static final int drag_view=0x7f0a0083;
        public static final int editText_consume_beans=0x7f0a0049;
        public static final int edit_zc_buy_number=0x7f0a0131;
        public static final int editext_zc_buy_price=0x7f0a0139;
        public static final int etInput=0x7f0a000a;
        public static final int exchangecounttx=0x7f0a00e3;
        public static final int footer=0x7f0a0087;
        public static final int footer_guess_live_ui=0x7f0a00af;
        public static final int frame_detail_ui_zc_top_semi_circle=0x7f0a01ae;
        public static final int frame_everage_guess_record=0x7f0a01a0;
        public static final int framelayout_check_in_2=0x7f0a008d;
        public static final int fxBtn=0x7f0a007d;
        public static final int grid_item_checkbox=0x7f0a01f6;
        public static final int guess_center_center_tx=0x7f0a021f;
        public static final int guess_center_down_tx=0x7f0a0220;
        public static final int guess_center_up_tx=0x7f0a021e;
        public static final int guess_consumed=0x7f0a006f;
        public static final int guess_in=0x7f0a0075;
        public static final int guess_live_share_back=0x7f0a00c0;
        public static final int guess_live_share_but=0x7f0a00c2;
        public static final int guess_live_share_tv=0x7f0a00c1;
        public static final int guess_live_subject=0x7f0a00a0;
        public static final int guess_obtained=0x7f0a0070;
        public static final int guess_out=0x7f0a0074;
        public static final int guess_time=0x7f0a006e;
        public static final int guessdoucount=0x7f0a00cf;
        public static final int guessdouno=0x7f0a00d1;
        public static final int guessjianged=0x7f0a00d3;
        public static final int guessjianging=0x7f0a00d5;
        public static final int guessname=0x7f0a00cc;
        public static final int guesspulsecurrent=0x7f0a00e0;
        public static final int guesspulsemay=0x7f0a00e2;
        public static final int guest_match_view=0x7f0a006d;
        public static final int gvPop=0x7f0a0025;
        public static final int gvPop1=0x7f0a0028;
        public static final int gvPop2=0x7f0a0029;
        public static final int gvPop3=0x7f0a002a;
        public static final int head_arrowImageView=0x7f0a026e;
        public static final int head_contentLayout=0x7f0a026d;
        public static final int head_lastUpdatedTextView=0x7f0a0271;
        public static final int head_progressBar=0x7f0a026f;
        public static final int head_tipsTextView=0x7f0a0270;
        public static final int home_match_view=0x7f0a006c;
        public static final int image_guide=0x7f0a01a2;
        public static final int image_zc_detail_top_pingju_stutas=0x7f0a0182;
        public static final int image_zc_detail_top_zhufu_stutas=0x7f0a0186;
        public static final int image_zc_detail_top_zhusheng_stutas=0x7f0a017e;
        public static final int img_bump_to_top=0x7f0a00c7;
        public static final int img_close_guess=0x7f0a0052;
        public static final int img_guess_footer_share=0x7f0a0047;
        public static final int img_guest_team=0x7f0a0092;
        public static final int img_home_team=0x7f0a0097;
        public static final int img_left_team_bg=0x7f0a0091;
        public static final int img_right_team_bg=0x7f0a0096;
        public static final int img_share=0x7f0a008f;
        public static final int img_watermark=0x7f0a00aa;
        public static final int include_detail_ui_lc_top_table=0x7f0a01ac;
        public static final int include_detail_ui_top=0x7f0a01ab;
        public static final int include_detail_ui_zc_top_table=0x7f0a01ad;
        public static final int include_handicap=0x7f0a0176;
        public static final int ivGuestTeam=0x7f0a0207;
        public static final int ivHomeTeam=0x7f0a0219;
        public static final int ivHostTeam=0x7f0a0215;
        public static final int ivJian=0x7f0a0034;
        public static final int jiaoyisuo_scroll=0x7f0a0177;
        public static final int keycenter=0x7f0a00e7;
        public static final int keyleft=0x7f0a00e5;
        public static final int keyright=0x7f0a00ea;
        public static final int lay=0x7f0a0175;
        public static final int layoutDialog=0x7f0a0002;
        public static final int layoutmychange=0x7f0a00d4;
        public static final int layoutmyjiang=0x7f0a00d2;
        public static final int layoutmyno=0x7f0a00d0;
        public static final int layoutmypluse=0x7f0a00ce;
        public static final int lc_top_table=0x7f0a005a;
        public static final int left_team=0x7f0a0090;
        public static final int leverage_guess_live_subject=0x7f0a01a4;
        public static final int line_2=0x7f0a00e8;
        public static final int linear=0x7f0a00bc;
        public static final int linearAsiaOdds=0x7f0a025e;
        public static final int linearBifen=0x7f0a024f;
        public static final int linearCurContainer=0x7f0a0283;
        public static final int linearDaXiaoOdds=0x7f0a0261;
        public static final int linearDescAway=0x7f0a028e;
        public static final int linearDescHis=0x7f0a028c;
        public static final int linearDescHost=0x7f0a028d;
        public static final int linearEuropeOdds=0x7f0a025c;
        public static final int linearFutureContainer=0x7f0a028f;
        public static final int linearGuestScore=0x7f0a027e;
        public static final int linearGuestTen=0x7f0a0287;
        public static final int linearGuestTenFuture=0x7f0a028b;
        public static final int linearHistory=0x7f0a0282;
        public static final int linearHistory_Expand=0x7f0a0280;
        public static final int linearHostScore=0x7f0a027b;
        public static final int linearHostTen=0x7f0a0285;
        public static final int linearHostTenFuture=0x7f0a0289;
        public static final int linearInfo=0x7f0a01ec;
        public static final int linearLayout_1=0x7f0a0141;
        public static final int linearLayout_bg=0x7f0a012c;
        public static final int linearLayout_leverage_guess_record=0x7f0a01a1;
        public static final int linearLayout_title=0x7f0a00c3;
        public static final int linearPlayerContainer=0x7f0a01b4;
        public static final int linearScore=0x7f0a020a;
        public static final int linearScoreHalf=0x7f0a020e;
        public static final int linearTimeEventAway=0x7f0a01f1;
        public static final int linearTimeEventHost=0x7f0a01ed;
        public static final int linearTouch=0x7f0a0024;
        public static final int linear_betScroll=0x7f0a0178;
        public static final int linear_betScroll_leverage_guess_record_detail=0x7f0a0189;
        public static final int linear_boot=0x7f0a0001;
        public static final int linear_chicang_item=0x7f0a010a;
        public static final int linear_chicang_ui=0x7f0a0113;
        public static final int linear_detail_ui_zc_top_jiaoyisuo_enter=0x7f0a01af;
        public static final int linear_grid_item=0x7f0a00ef;
        public static final int linear_guadan_item=0x7f0a0116;
        public static final int linear_guadan_ui=0x7f0a011d;
        public static final int linear_guess_detail_ui_footer=0x7f0a0089;
        public static final int linear_guess_footer=0x7f0a0042;
        public static final int linear_help=0x7f0a006a;
        public static final int linear_help_pop_dele=0x7f0a0106;
        public static final int linear_jiaoyisuo_zc_top_level=0x7f0a017f;
        public static final int linear_jiaoyisuo_zc_top_loss=0x7f0a0183;
        public static final int linear_jiaoyisuo_zc_top_win=0x7f0a017b;
        public static final int linear_leverage_options_zc_view_left=0x7f0a01a6;
        public static final int linear_leverage_options_zc_view_right=0x7f0a01a8;
        public static final int linear_leverage_record_next=0x7f0a019d;
        public static final int linear_no_data_view=0x7f0a0179;
        public static final int linear_options_lc_view1_left=0x7f0a00a2;
        public static final int linear_options_lc_view1_right=0x7f0a00a5;
        public static final int linear_root=0x7f0a002f;
        public static final int linear_tips=0x7f0a004f;
        public static final int linear_title=0x7f0a00b9;
        public static final int linear_title_middle=0x7f0a00fc;
        public static final int linear_zc_buy_price_add=0x7f0a0138;
        public static final int linear_zc_buy_price_subrtact=0x7f0a0137;
        public static final int linearlayout=0x7f0a0140;
        public static final int liner_giftBag=0x7f0a001f;
        public static final int list_event=0x7f0a01eb;
        public static final int list_player=0x7f0a0267;
        public static final int list_score=0x7f0a0080;
        public static final int listline=0x7f0a0008;
        public static final int loading_img=0x7f0a0000;
        public static final int lqtitletx=0x7f0a0078;
        public static final int mCustomProgress=0x7f0a0088;
        public static final int mGridView=0x7f0a00f3;
        public static final int mGridView1=0x7f0a00f4;
        public static final int mGridView2=0x7f0a00f6;
        public static final int mGridView3=0x7f0a00f8;
        public static final int mListView=0x7f0a0076;
        public static final int mListView_chicang_fragment=0x7f0a0108;
        public static final int mListView_guadan_fragment=0x7f0a0114;
        public static final int mListView_jilu=0x7f0a011e;
        public static final int mListView_leverage_record=0x7f0a0194;
        public static final int mProgress=0x7f0a0077;
        public static final int mProgress_chicang_fragment=0x7f0a0109;
        public static final int mProgress_guadan_fragment=0x7f0a0115;
        public static final int mProgress_jilu=0x7f0a011f;
        public static final int mProgress_leverage_record=0x7f0a0195;
        public static final int matchTopView=0x7f0a0086;
        public static final int no_data_view=0x7f0a0084;
        public static final int nodata_sub1=0x7f0a027c;
        public static final int nodata_sub2=0x7f0a027f;
        public static final int pop_item=0x7f0a0021;
        public static final int pop_item_txt=0x7f0a0022;
        public static final int pop_listview=0x7f0a0023;
        public static final int pull_down_list=0x7f0a0071;
        public static final int pull_down_list_top=0x7f0a00ff;
        public static final int pulsecounttx=0x7f0a00e1;
        public static final int pyq=0x7f0a0013;
        public static final int pyqIv=0x7f0a0014;
        public static final int pyqYJ=0x7f0a0015;
        public static final int qqfriend=0x7f0a0019;
        public static final int qxBtn=0x7f0a007c;
        public static final int qzone=0x7f0a001a;
        public static final int qzoneIv=0x7f0a001b;
        public static final int qzoneYJ=0x7f0a001c;
        public static final int rel=0x7f0a00bf;
        public static final int relativeLayout_buy_price=0x7f0a0136;
        public static final int relativeLayout_top=0x7f0a00fa;
        public static final int relativeLayout_view_leverage_subject=0x7f0a01a3;
        public static final int relative_buy_1=0x7f0a015b;
        public static final int relative_buy_2=0x7f0a015f;
        public static final int relative_buy_3=0x7f0a0163;
        public static final int relative_buy_4=0x7f0a0167;
        public static final int relative_buy_5=0x7f0a016b;
        public static final int relative_chicang=0x7f0a013c;
        public static final int relative_guadan=0x7f0a013e;
        public static final int relative_jilu=0x7f0a013a;
        public static final int relative_sold_1=0x7f0a0157;
        public static final int relative_sold_2=0x7f0a0153;
        public static final int relative_sold_3=0x7f0a014f;
        public static final int relative_sold_4=0x7f0a014b;
        public static final int relative_sold_5=0x7f0a0147;
        public static final int right_team=0x7f0a0095;
        public static final int root_layout=0x7f0a012b;
        public static final int score_focus_btn=0x7f0a01ff;
        public static final int score_info=0x7f0a0218;
        public static final int score_live_pull_bgcontrol=0x7f0a026c;
        public static final int score_state_bifen_tv=0x7f0a024b;
        public static final int score_state_bifen_tv1=0x7f0a020b;
        public static final int score_state_bifen_tv2=0x7f0a020c;
        public static final int score_state_bifen_tv3=0x7f0a020d;
        public static final int score_state_bifen_vs=0x7f0a021a;
        public static final int score_state_half_tv=0x7f0a024c;
        public static final int score_state_half_tv1=0x7f0a0210;
        public static final int score_state_half_tv2=0x7f0a0212;
        public static final int score_state_half_tv_away=0x7f0a021b;
        public static final int score_state_half_tv_host=0x7f0a021c;
        public static final int score_state_half_tv_left=0x7f0a020f;
        public static final int score_state_half_tv_middle=0x7f0a0211;
        public static final int score_state_half_tv_right=0x7f0a0213;
        public static final int score_state_qiuban_tv=0x7f0a0214;
        public static final int score_state_tv=0x7f0a0204;
        public static final int score_team_date_tv=0x7f0a024d;
        public static final int score_team_name_away=0x7f0a0208;
        public static final int score_team_name_host=0x7f0a0216;
        public static final int score_team_name_odds_away=0x7f0a0209;
        public static final int score_team_name_odds_host=0x7f0a0217;
        public static final int score_team_num=0x7f0a0201;
        public static final int score_team_tv1=0x7f0a0202;
        public static final int score_time_tv1=0x7f0a0203;
        public static final int score_time_tv2=0x7f0a0205;
        public static final int score_time_tv3=0x7f0a0206;
        public static final int scroll_leverage_guess_record_detail=0x7f0a0188;
        public static final int search_gv=0x7f0a01f5;
        public static final int search_gvlq=0x7f0a0079;
        public static final int search_gvzq=0x7f0a007b;
        public static final int seekBar=0x7f0a0132;
        public static final int sinawb=0x7f0a0016;
        public static final int sinawbIv=0x7f0a0017;
        public static final int sinawbYJ=0x7f0a0018;
        public static final int svPlayer=0x7f0a0268;
        public static final int tab_match_detail=0x7f0a0223;
        public static final int tab_title=0x7f0a00bd;
        public static final int tab_title_guess_live_ui=0x7f0a00ac;
        public static final int tab_title_jilu=0x7f0a0129;
        public static final int tab_title_leverage_record=0x7f0a019e;
        public static final int tabbtn_item_bottom=0x7f0a029c;
        public static final int tabbtn_item_tv=0x7f0a029b;
        public static final int tabbtn_item_view=0x7f0a029a;
        public static final int textView1=0x7f0a01fc;
        public static final int textView2=0x7f0a01fd;
        public static final int textView_tips_content=0x7f0a0050;
        public static final int text_buy_1=0x7f0a015c;
        public static final int text_buy_1_number=0x7f0a015e;
        public static final int text_buy_1_price=0x7f0a015d;
        public static final int text_buy_2=0x7f0a0160;
        public static final int text_buy_2_number=0x7f0a0162;
        public static final int text_buy_2_price=0x7f0a0161;
        public static final int text_buy_3=0x7f0a0164;
        public static final int text_buy_3_number=0x7f0a0166;
        public static final int text_buy_3_price=0x7f0a0165;
        public static final int text_buy_4=0x7f0a0168;
        public static final int text_buy_4_number=0x7f0a016a;
        public static final int text_buy_4_price=0x7f0a0169;
        public static final int text_buy_5=0x7f0a016c;
        public static final int text_buy_5_number=0x7f0a016e;
        public static final int text_buy_5_price=0x7f0a016d;
        public static final int text_chicang=0x7f0a013d;
        public static final int text_chicang_item_name_1=0x7f0a010b;
        public static final int text_chicang_item_name_cost=0x7f0a010d;
        public static final int text_chicang_item_name_kuiying=0x7f0a0111;
        public static final int text_chicang_item_name_market_price=0x7f0a0110;
        public static final int text_chicang_item_name_number=0x7f0a010e;
        public static final int text_chicang_item_name_present_price=0x7f0a010f;
        public static final int text_chicang_item_name_saiguo=0x7f0a010c;
        public static final int text_deal_record=0x7f0a013b;
        public static final int text_detail_ui_zc_top_jiaoyisuo_enter_sign=0x7f0a01b1;
        public static final int text_detail_ui_zc_top_jiaoyisuo_enter_text=0x7f0a01b0;
        public static final int text_guadan_item_name_1=0x7f0a0117;
        public static final int text_guadan_item_name_operation=0x7f0a011c;
        public static final int text_guadan_item_name_quoted_price=0x7f0a011a;
        public static final int text_guadan_item_name_saiguo=0x7f0a0118;
        public static final int text_guadan_item_name_tradTypeDesc=0x7f0a011b;
        public static final int text_guadan_item_number=0x7f0a0119;
        public static final int text_guadang=0x7f0a013f;
        public static final int text_jiaoyisuo_live_zc_detail_ui_middle_date=0x7f0a016f;
        public static final int text_jiaoyisuo_live_zc_detail_ui_middle_odds=0x7f0a0174;
        public static final int text_jiaoyisuo_live_zc_detail_ui_middle_odds_title=0x7f0a0173;
        public static final int text_jiaoyisuo_live_zc_detail_ui_middle_price=0x7f0a0171;
        public static final int text_jiaoyisuo_live_zc_detail_ui_middle_price_title=0x7f0a0170;
        public static final int text_jiaoyisuo_live_zc_detail_ui_middle_price_unit=0x7f0a0172;
        public static final int text_member_amount=0x7f0a0144;
        public static final int text_member_costprice=0x7f0a0143;
        public static final int text_member_marketvalue=0x7f0a0145;
        public static final int text_member_name=0x7f0a0142;
        public static final int text_member_profitrate=0x7f0a0146;
        public static final int text_sold_1=0x7f0a0158;
        public static final int text_sold_1_number=0x7f0a015a;
        public static final int text_sold_1_price=0x7f0a0159;
        public static final int text_sold_2=0x7f0a0154;
        public static final int text_sold_2_number=0x7f0a0156;
        public static final int text_sold_2_price=0x7f0a0155;
        public static final int text_sold_3=0x7f0a0150;
        public static final int text_sold_3_number=0x7f0a0152;
        public static final int text_sold_3_price=0x7f0a0151;
        public static final int text_sold_4=0x7f0a014c;
        public static final int text_sold_4_number=0x7f0a014e;
        public static final int text_sold_4_price=0x7f0a014d;
        public static final int text_sold_5=0x7f0a0148;
        public static final int text_sold_5_number=0x7f0a014a;
        public static final int text_sold_5_price=0x7f0a0149;
        public static final int text_title=0x7f0a00ba;
        public static final int text_title_down=0x7f0a00bb;
        public static final int text_title_down_middle=0x7f0a00fe;
        public static final int text_title_middle=0x7f0a00fd;
        public static final int text_zc_buy_limit_model=0x7f0a012f;
        public static final int text_zc_buy_name=0x7f0a012d;
        public static final int text_zc_buy_odds=0x7f0a0130;
        public static final int text_zc_buy_price_model=0x7f0a012e;
        public static final int text_zc_chedang_cancel=0x7f0a0105;
        public static final int text_zc_chedang_model=0x7f0a0102;
        public static final int text_zc_chedang_number=0x7f0a0103;
        public static final int text_zc_chedang_ok=0x7f0a0104;
        public static final int text_zc_chedang_title=0x7f0a0101;
        public static final int text_zc_detail_top_pingju_lastDealPrice=0x7f0a0181;
        public static final int text_zc_detail_top_pingju_price=0x7f0a0180;
        public static final int text_zc_detail_top_zhufu_lastDealPrice=0x7f0a0185;
        public static final int text_zc_detail_top_zhufu_price=0x7f0a0184;
        public static final int text_zc_detail_top_zhusheng_lastDealPrice=0x7f0a017d;
        public static final int text_zc_detail_top_zhusheng_price=0x7f0a017c;
        public static final int title_bar=0x7f0a0221;
        public static final int title_bar_guess_live_ui=0x7f0a00ab;
        public static final int title_layout=0x7f0a0081;
        public static final int toBetButton=0x7f0a0222;
        public static final int toBetButton_guess_live_ui=0x7f0a00ae;
        public static final int topView=0x7f0a0112;
        public static final int topView_leverage_record_detail=0x7f0a0187;
        public static final int topshare=0x7f0a00cd;
        public static final int tvAsiaCompany=0x7f0a0251;
        public static final int tvAway=0x7f0a0230;
        public static final int tvAwayHalf1=0x7f0a0294;
        public static final int tvAwayNO1=0x7f0a01c0;
        public static final int tvAwayNO2=0x7f0a01c1;
        public static final int tvAwayNO3=0x7f0a01c2;
        public static final int tvAwayNO4=0x7f0a01c3;
        public static final int tvAwayName=0x7f0a0233;
        public static final int tvAwayNameCount=0x7f0a01c5;
        public static final int tvAwayPosition=0x7f0a0232;
        public static final int tvAwayScore=0x7f0a01c4;
        public static final int tvAwayScore1=0x7f0a0291;
        public static final int tvAwayTeamName=0x7f0a01fb;
        public static final int tvClose=0x7f0a001e;
        public static final int tvContent=0x7f0a0026;
        public static final int tvContentInfo=0x7f0a0027;
        public static final int tvDXF=0x7f0a0260;
        public static final int tvDate=0x7f0a0296;
        public static final int tvEventTypeAway=0x7f0a01f3;
        public static final int tvEventTypeHost=0x7f0a01ef;
        public static final int tvFirstLabel=0x7f0a0253;
        public static final int tvGuesTeamNameFuture=0x7f0a028a;
        public static final int tvGuestPlayer=0x7f0a026b;
        public static final int tvGuestRecord=0x7f0a0286;
        public static final int tvGuestTeam=0x7f0a027d;
        public static final int tvHost=0x7f0a0231;
        public static final int tvHostHalf=0x7f0a0295;
        public static final int tvHostHalf1=0x7f0a0293;
        public static final int tvHostNO1=0x7f0a01ba;
        public static final int tvHostNO2=0x7f0a01bb;
        public static final int tvHostNO3=0x7f0a01bc;
        public static final int tvHostNO4=0x7f0a01bd;
        public static final int tvHostName=0x7f0a0235;
        public static final int tvHostNameCount=0x7f0a01c6;
        public static final int tvHostPlayer=0x7f0a0269;
        public static final int tvHostPosition=0x7f0a0234;
        public static final int tvHostRecord=0x7f0a0284;
        public static final int tvHostScore=0x7f0a01be;
        public static final int tvHostScore1=0x7f0a0290;
        public static final int tvHostTeam=0x7f0a027a;
        public static final int tvHostTeamName=0x7f0a01f9;
        public static final int tvHostTeamNameFuture=0x7f0a0288;
        public static final int tvImg=0x7f0a001d;
        public static final int tvInfo=0x7f0a002b;
        public static final int tvInterval=0x7f0a0299;
        public static final int tvLabel1=0x7f0a0262;
        public static final int tvLabel2=0x7f0a0263;
        public static final int tvLabel3=0x7f0a0264;
        public static final int tvLabel4=0x7f0a0265;
        public static final int tvLabel5=0x7f0a0266;
        public static final int tvLeague=0x7f0a0297;
        public static final int tvLeagueName=0x7f0a01f8;
        public static final int tvLocation=0x7f0a026a;
        public static final int tvLose=0x7f0a0237;
        public static final int tvLoseProbability=0x7f0a0239;
        public static final int tvLostScore=0x7f0a023d;
        public static final int tvLostScoreAway=0x7f0a0247;
        public static final int tvLostScoreHost=0x7f0a0242;
        public static final int tvMatchTime=0x7f0a01f7;
        public static final int tvNameNO1=0x7f0a01b5;
        public static final int tvNameNO2=0x7f0a01b6;
        public static final int tvNameNO3=0x7f0a01b7;
        public static final int tvNameNO4=0x7f0a01b8;
        public static final int tvPanKou=0x7f0a0255;
        public static final int tvPanKou2=0x7f0a0259;
        public static final int tvPlayerNameAway=0x7f0a01f4;
        public static final int tvPlayerNameHost=0x7f0a01f0;
        public static final int tvRanking=0x7f0a023b;
        public static final int tvRankingAway=0x7f0a0245;
        public static final int tvRankingHost=0x7f0a0240;
        public static final int tvRebound=0x7f0a023f;
        public static final int tvReboundAway=0x7f0a0249;
        public static final int tvReboundHost=0x7f0a0244;
        public static final int tvRecord=0x7f0a0281;
        public static final int tvRecordChang=0x7f0a0226;
        public static final int tvRecordLost=0x7f0a022d;
        public static final int tvRecordPing=0x7f0a022b;
        public static final int tvRecordPing1=0x7f0a022c;
        public static final int tvRecordTeamName=0x7f0a0229;
        public static final int tvRecordWin=0x7f0a022a;
        public static final int tvRecordWin1=0x7f0a0225;
        public static final int tvScore=0x7f0a0298;
        public static final int tvScoreGet=0x7f0a022e;
        public static final int tvScoreHostJczq=0x7f0a01fa;
        public static final int tvScoreLost=0x7f0a022f;
        public static final int tvSecondLabel=0x7f0a0257;
        public static final int tvShangPan=0x7f0a0254;
        public static final int tvShangPan2=0x7f0a0258;
        public static final int tvShootHit=0x7f0a023e;
        public static final int tvShootHitAway=0x7f0a0248;
        public static final int tvShootHitHost=0x7f0a0243;
        public static final int tvSpan=0x7f0a02a2;
        public static final int tvState=0x7f0a023a;
        public static final int tvSumScoreAway=0x7f0a01c7;
        public static final int tvSumScoreHost=0x7f0a01c8;
        public static final int tvTeamNameAway=0x7f0a01bf;
        public static final int tvTeamNameHost=0x7f0a01b9;
        public static final int tvTimePointAway=0x7f0a01f2;
        public static final int tvTimePointHost=0x7f0a01ee;
        public static final int tvTotalDraw=0x7f0a02a0;
        public static final int tvTotalFull=0x7f0a029d;
        public static final int tvTotalFullWin=0x7f0a02a5;
        public static final int tvTotalGame=0x7f0a029e;
        public static final int tvTotalGoal=0x7f0a02a3;
        public static final int tvTotalLose=0x7f0a02a1;
        public static final int tvTotalLoseGoal=0x7f0a02a4;
        public static final int tvTotalRank=0x7f0a02a7;
        public static final int tvTotalScore=0x7f0a02a6;
        public static final int tvTotalWin=0x7f0a029f;
        public static final int tvTotalWinRate=0x7f0a02a8;
        public static final int tvUserCaijing=0x7f0a000d;
        public static final int tvUserCaijingDj=0x7f0a000e;
        public static final int tvUserMoney=0x7f0a000b;
        public static final int tvUserMoneyDj=0x7f0a000c;
        public static final int tvWin=0x7f0a0236;
        public static final int tvWinProbability=0x7f0a0238;
        public static final int tvWinScore=0x7f0a023c;
        public static final int tvWinScoreAway=0x7f0a0246;
        public static final int tvWinScoreHost=0x7f0a0241;
        public static final int tvXiaPan=0x7f0a0256;
        public static final int tvXiaPan2=0x7f0a025a;
        public static final int tv_Size=0x7f0a002e;
        public static final int tv_bet_1000_beans=0x7f0a004e;
        public static final int tv_bet_100_beans=0x7f0a004d;
        public static final int tv_bet_10_beans=0x7f0a004c;
        public static final int tv_bet_all_beans=0x7f0a004b;
        public static final int tv_bet_name=0x7f0a01fe;
        public static final int tv_can_exchanged_beans=0x7f0a0072;
        public static final int tv_cancel_guess=0x7f0a0057;
        public static final int tv_check_record=0x7f0a0054;
        public static final int tv_confirm_guess=0x7f0a0051;
        public static final int tv_continue_guess=0x7f0a0053;
        public static final int tv_default_guess=0x7f0a0059;
        public static final int tv_draw_others=0x7f0a00f7;
        public static final int tv_gold=0x7f0a008b;
        public static final int tv_guess_footer_beans=0x7f0a0044;
        public static final int tv_guess_footer_user=0x7f0a0043;
        public static final int tv_guess_my_guess=0x7f0a00b7;
        public static final int tv_guess_result=0x7f0a00b4;
        public static final int tv_guess_subject=0x7f0a00b3;
        public static final int tv_guess_time=0x7f0a00b2;
        public static final int tv_guess_tips=0x7f0a0056;
        public static final int tv_guess_title=0x7f0a0048;
        public static final int tv_guess_user=0x7f0a008a;
        public static final int tv_guess_win_beans=0x7f0a00b8;
        public static final int tv_guest_team_score=0x7f0a009a;
        public static final int tv_have_exchanged_beans=0x7f0a0073;
        public static final int tv_home_team_score=0x7f0a009b;
        public static final int tv_isRight=0x7f0a00b1;
        public static final int tv_jiaoyisuo_refresh_again=0x7f0a017a;
        public static final int tv_left_remarks=0x7f0a0094;
        public static final int tv_left_team_name=0x7f0a0093;
        public static final int tv_leverage_guess_live_record_details_refresh_again=0x7f0a018a;
        public static final int tv_leverage_options_zc_view_left=0x7f0a01a7;
        public static final int tv_leverage_options_zc_view_right=0x7f0a01a9;
        public static final int tv_leverage_record_detail_guess=0x7f0a018f;
        public static final int tv_leverage_record_detail_match_result=0x7f0a018e;
        public static final int tv_leverage_record_detail_my_answer=0x7f0a018d;
        public static final int tv_leverage_record_detail_note=0x7f0a0193;
        public static final int tv_leverage_record_detail_profitLoss=0x7f0a0190;
        public static final int tv_leverage_record_detail_profitLoss_method=0x7f0a0191;
        public static final int tv_leverage_record_detail_profitLoss_true=0x7f0a0192;
        public static final int tv_leverage_record_detail_subject=0x7f0a018c;
        public static final int tv_leverage_record_detail_time=0x7f0a018b;
        public static final int tv_leverage_record_isSend=0x7f0a0197;
        public static final int tv_leverage_record_my_answer=0x7f0a019a;
        public static final int tv_leverage_record_my_guess=0x7f0a019b;
        public static final int tv_leverage_record_profitAndLoss=0x7f0a019c;
        public static final int tv_leverage_record_subject=0x7f0a0199;
        public static final int tv_leverage_record_time=0x7f0a0198;
        public static final int tv_leverage_record_vertical_line=0x7f0a0196;
        public static final int tv_live_message=0x7f0a0067;
        public static final int tv_lose_others=0x7f0a00f9;
        public static final int tv_more=0x7f0a00c9;
        public static final int tv_my_answer=0x7f0a00b5;
        public static final int tv_my_odds=0x7f0a00b6;
        public static final int tv_online_user=0x7f0a00ca;
        public static final int tv_options_lc_view1_left=0x7f0a00a3;
        public static final int tv_options_lc_view1_left_sp=0x7f0a00a4;
        public static final int tv_options_lc_view1_right=0x7f0a00a6;
        public static final int tv_options_lc_view1_right_sp=0x7f0a00a7;
        public static final int tv_options_name=0x7f0a00f0;
        public static final int tv_options_result=0x7f0a00a9;
        public static final int tv_options_sp=0x7f0a00f1;
        public static final int tv_percentage=0x7f0a002d;
        public static final int tv_pop_control=0x7f0a01b2;
        public static final int tv_possible_win_beans=0x7f0a004a;
        public static final int tv_refresh_again=0x7f0a0085;
        public static final int tv_right_remarks=0x7f0a0099;
        public static final int tv_right_team_name=0x7f0a0098;
        public static final int tv_share=0x7f0a0055;
        public static final int tv_subject=0x7f0a00c8;
        public static final int tv_table_guest_team_1st=0x7f0a005c;
        public static final int tv_table_guest_team_2nd=0x7f0a005d;
        public static final int tv_table_guest_team_3rd=0x7f0a005e;
        public static final int tv_table_guest_team_4th=0x7f0a005f;
        public static final int tv_table_guest_team_name=0x7f0a005b;
        public static final int tv_table_guest_team_overtime=0x7f0a0060;
        public static final int tv_table_home_team_1st=0x7f0a0062;
        public static final int tv_table_home_team_2nd=0x7f0a0063;
        public static final int tv_table_home_team_3rd=0x7f0a0064;
        public static final int tv_table_home_team_4th=0x7f0a0065;
        public static final int tv_table_home_team_name=0x7f0a0061;
        public static final int tv_table_home_team_overtime=0x7f0a0066;
        public static final int tv_title=0x7f0a0069;
        public static final int tv_title_catalog=0x7f0a0082;
        public static final int tv_title_describe=0x7f0a00c4;
        public static final int tv_title_matchname=0x7f0a00c6;
        public static final int tv_title_time=0x7f0a00c5;
        public static final int tv_top_section=0x7f0a01b3;
        public static final int tv_trade_isRight=0x7f0a0121;
        public static final int tv_trade_my_answer=0x7f0a0124;
        public static final int tv_trade_my_guess=0x7f0a0125;
        public static final int tv_trade_my_number=0x7f0a0126;
        public static final int tv_trade_subject=0x7f0a0123;
        public static final int tv_trade_time=0x7f0a0122;
        public static final int tv_trade_vertical_line=0x7f0a0120;
        public static final int tv_trade_win_beans=0x7f0a0128;
        public static final int tv_trade_win_beans_title=0x7f0a0127;
        public static final int tv_vertical_line=0x7f0a00b0;
        public static final int tv_vipTree_content=0x7f0a0020;
        public static final int tv_win_others=0x7f0a00f5;
        public static final int tvfreeThrowPercentAway=0x7f0a01cd;
        public static final int tvfreeThrowPercentHost=0x7f0a01ce;
        public static final int tvjiaofeng=0x7f0a0227;
        public static final int tvshoot3PercentAway=0x7f0a01cf;
        public static final int tvshoot3PercentHost=0x7f0a01d0;
        public static final int tvshootPercentAway=0x7f0a01cb;
        public static final int tvshootPercentHost=0x7f0a01cc;
        public static final int tvsumBlockAway=0x7f0a01c9;
        public static final int tvsumBlockHost=0x7f0a01ca;
        public static final int tvsumFoulAway=0x7f0a01d1;
        public static final int tvsumFoulAwayHost=0x7f0a01d2;
        public static final int tvsumMisPlayAway=0x7f0a01d5;
        public static final int tvsumMisPlayHost=0x7f0a01d6;
        public static final int tvsumReBoundAway=0x7f0a01d3;
        public static final int tvsumReBoundHost=0x7f0a01d4;
        public static final int tvtopAssisAwayNum=0x7f0a01e0;
        public static final int tvtopAssisAwayPlayer=0x7f0a01df;
        public static final int tvtopAssisHostNum=0x7f0a01e1;
        public static final int tvtopAssisHostPlayer=0x7f0a01e2;
        public static final int tvtopBlockAwayNum=0x7f0a01e8;
        public static final int tvtopBlockAwayPlayer=0x7f0a01e7;
        public static final int tvtopBlockHostNum=0x7f0a01e9;
        public static final int tvtopBlockHostPlayer=0x7f0a01ea;
        public static final int tvtopReboundAwayNum=0x7f0a01dc;
        public static final int tvtopReboundAwayPlayer=0x7f0a01db;
        public static final int tvtopReboundHostNum=0x7f0a01dd;
        public static final int tvtopReboundHostPlayer=0x7f0a01de;
        public static final int tvtopScoreAwayNum=0x7f0a01d8;
        public static final int tvtopScoreAwayPlayer=0x7f0a01d7;
        public static final int tvtopScoreHostNum=0x7f0a01d9;
        public static final int tvtopScoreHostPlayer=0x7f0a01da;
        public static final int tvtopStealAwayNum=0x7f0a01e4;
        public static final int tvtopStealAwayPlayer=0x7f0a01e3;
        public static final int tvtopStealHostNum=0x7f0a01e5;
        public static final int tvtopStealHostPlayer=0x7f0a01e6;
        public static final int tvzhanji=0x7f0a0228;
        public static final int txtBack=0x7f0a0031;
        public static final int txtBack_help=0x7f0a0100;
        public static final int txtBack_top=0x7f0a00fb;
        public static final int txtLine=0x7f0a0036;
        public static final int txtTitle=0x7f0a0033;
        public static final int txtView_leverage_watermark=0x7f0a01aa;
        public static final int txtcaidan=0x7f0a0037;
        public static final int update_progress=0x7f0a002c;
        public static final int userimg=0x7f0a00cb;
        public static final int velusecenter=0x7f0a00e6;
        public static final int veluseleft=0x7f0a00e4;
        public static final int veluseright=0x7f0a00e9;
        public static final int viewAsiaOdds=0x7f0a025d;
        public static final int viewAway=0x7f0a0250;
        public static final int viewCenter=0x7f0a0032;
        public static final int viewDaXiaoOdds=0x7f0a025f;
        public static final int viewEuropeOdds=0x7f0a025b;
        public static final int viewHost=0x7f0a024e;
        public static final int viewLeft=0x7f0a0030;
        public static final int viewPager=0x7f0a00be;
        public static final int viewPager_guess_live_ui=0x7f0a00ad;
        public static final int viewPager_jilu=0x7f0a012a;
        public static final int viewPager_leverage_record=0x7f0a019f;
        public static final int viewRight=0x7f0a0035;
        public static final int view_leverage_options_zc_view=0x7f0a01a5;
        public static final int view_options_result=0x7f0a00a8;
        public static final int view_subject=0x7f0a009f;
        public static final int view_subject_options_lc_view1=0x7f0a00a1;
        public static final int viewpager_sub_view=0x7f0a0224;
        public static final int webView=0x7f0a0107;
        public static final int wxhy=0x7f0a0012;
        public static final int xlistview_footer_content=0x7f0a0038;
        public static final int xlistview_footer_hint_textview=0x7f0a003a;
        public static final int xlistview_footer_progressbar=0x7f0a0039;
        public static final int xlistview_header_arrow=0x7f0a0040;
        public static final int xlistview_header_content=0x7f0a003b;
        public static final int xlistview_header_hint_textview=0x7f0a003e;
        public static final int xlistview_header_img=0x7f0a003c;
        public static final int xlistview_header_progressbar=0x7f0a0041;
        public static final int xlistview_header_text=0x7f0a003d;
        public static final int xlistview_header_time=0x7f0a003f;
        public static final int zc_drag_view=0x7f0a009c;
        public static final int zc_listView=0x7f0a00f2;
        public static final int zc_scroll=0x7f0a009d;
        public static final int zc_top_table=0x7f0a006b;
        public static final int zqtitletx=0x7f0a007a;
    }
    public static final class layout {
        public static final int control_custom_progress=0x7f030000;
        public static final int control_customdialog=0x7f030001;
        public static final int control_customdialog1=0x7f030002;
        public static final int control_customdialog2=0x7f030003;
        public static final int control_customdialog3=0x7f030004;
        public static final int control_customdialog4=0x7f030005;
        public static final int control_customdialog5=0x7f030006;
        public static final int control_customdialog_dongjie=0x7f030007;
        public static final int control_customdialog_pic=0x7f030008;
        public static final int control_customdialog_share=0x7f030009;
        public static final int control_dialog_img=0x7f03000a;
        public static final int control_giftbag_pop_layout=0x7f03000b;
        public static final int control_pop_item=0x7f03000c;
        public static final int control_pop_listview=0x7f03000d;
        public static final int control_popwindow_gridview=0x7f03000e;
        public static final int control_popwindow_gv_item=0x7f03000f;
        public static final int control_popwindow_gv_item_x115=0x7f030010;
        public static final int control_popwindow_jczq_gridview=0x7f030011;
        public static final int control_popwindow_x115_gridview=0x7f030012;
        public static final int control_popwindow_xysc_gridview=0x7f030013;
        public static final int control_softwareupdate=0x7f030014;
        public static final int control_title_0=0x7f030015;
        public static final int control_title_1=0x7f030016;
        public static final int control_title_guess=0x7f030017;
        public static final int control_title_guess_black=0x7f030018;
        public static final int control_x115_trend_switch_gridview=0x7f030019;
        public static final int control_xlistview_footer=0x7f03001a;
        public static final int control_xlistview_header=0x7f03001b;
        public static final int guess_footer_view=0x7f03001c;
        public static final int guess_live_confirm_guess=0x7f03001d;
        public static final int guess_live_confirm_guess_success=0x7f03001e;
        public static final int guess_live_confirm_guess_tips=0x7f03001f;
        public static final int guess_live_detail_ui_lc_top_table=0x7f030020;
        public static final int guess_live_detail_ui_top_title=0x7f030021;
        public static final int guess_live_detail_ui_zc_top_table=0x7f030022;
        public static final int guess_live_exchange_record_list_item=0x7f030023;
        public static final int guess_live_exchange_record_ui=0x7f030024;
        public static final int guess_live_filter_pop=0x7f030025;
        public static final int guess_live_fragment_ui=0x7f030026;
        public static final int guess_live_guess_detail_lc_list=0x7f030027;
        public static final int guess_live_guess_detail_lc_ui=0x7f030028;
        public static final int guess_live_guess_detail_ui_footer=0x7f030029;
        public static final int guess_live_guess_detail_ui_top=0x7f03002a;
        public static final int guess_live_guess_detail_zc_scroll=0x7f03002b;
        public static final int guess_live_guess_detail_zc_ui=0x7f03002c;
        public static final int guess_live_lc_list_item_subject_type_1=0x7f03002d;
        public static final int guess_live_main_ui=0x7f03002e;
        public static final int guess_live_myplusequiz_record_fragment_ui=0x7f03002f;
        public static final int guess_live_quiz_record_fragment_ui=0x7f030030;
        public static final int guess_live_quiz_record_list_item=0x7f030031;
        public static final int guess_live_quiz_record_ui=0x7f030032;
        public static final int guess_live_quiz_record_ui_fragment=0x7f030033;
        public static final int guess_live_share_win=0x7f030034;
        public static final int guess_live_subject=0x7f030035;
        public static final int guess_live_user_center=0x7f030036;
        public static final int guess_live_user_mypulse=0x7f030037;
        public static final int guess_live_user_setting=0x7f030038;
        public static final int guess_live_zc__grid_item=0x7f030039;
        public static final int guess_live_zc_detail=0x7f03003a;
        public static final int guess_live_zc_list=0x7f03003b;
        public static final int guess_live_zc_list_item_subject=0x7f03003c;
        public static final int guess_live_zc_list_item_subject_leverage=0x7f03003d;
        public static final int guess_live_zc_list_item_subject_type_2=0x7f03003e;
        public static final int guess_top_title_view=0x7f03003f;
        public static final int jiaoyisuo_chedang_pop=0x7f030040;
        public static final int jiaoyisuo_help_pop=0x7f030041;
        public static final int jiaoyisuo_help_pop_info=0x7f030042;
        public static final int jiaoyisuo_live_chicang_fragment=0x7f030043;
        public static final int jiaoyisuo_live_chicang_item=0x7f030044;
        public static final int jiaoyisuo_live_chicang_ui=0x7f030045;
        public static final int jiaoyisuo_live_guadan_fragment=0x7f030046;
        public static final int jiaoyisuo_live_guadan_item=0x7f030047;
        public static final int jiaoyisuo_live_guadan_ui=0x7f030048;
        public static final int jiaoyisuo_live_jilu_fragment=0x7f030049;
        public static final int jiaoyisuo_live_jilu_list_item=0x7f03004a;
        public static final int jiaoyisuo_live_jilu_ui_fragment=0x7f03004b;
        public static final int jiaoyisuo_live_zc_buy_pop=0x7f03004c;
        public static final int jiaoyisuo_live_zc_buy_price_btn=0x7f03004d;
        public static final int jiaoyisuo_live_zc_detail_ui=0x7f03004e;
        public static final int jiaoyisuo_live_zc_detail_ui_bottom=0x7f03004f;
        public static final int jiaoyisuo_live_zc_detail_ui_handicap=0x7f030050;
        public static final int jiaoyisuo_live_zc_detail_ui_middle=0x7f030051;
        public static final int jiaoyisuo_live_zc_detail_ui_scroll=0x7f030052;
        public static final int jiaoyisuo_live_zc_detail_ui_top=0x7f030053;
        public static final int leverage_guess_live_record_details_ui=0x7f030054;
        public static final int leverage_guess_live_record_details_ui_part1=0x7f030055;
        public static final int leverage_guess_live_record_details_ui_part2=0x7f030056;
        public static final int leverage_guess_live_record_fragment=0x7f030057;
        public static final int leverage_guess_live_record_fragment_list_item=0x7f030058;
        public static final int leverage_guess_live_record_fragment_ui=0x7f030059;
        public static final int leverage_guess_live_zc_detail=0x7f03005a;
        public static final int leverage_guess_live_zc_detail_guide=0x7f03005b;
        public static final int leverage_guess_live_zc_detail_guide_1=0x7f03005c;
        public static final int leverage_guess_live_zc_detail_guide_2=0x7f03005d;
        public static final int leverage_guess_live_zc_detail_list_item=0x7f03005e;
        public static final int leverage_help_pop=0x7f03005f;
        public static final int leverage_help_pop_info=0x7f030060;
        public static final int match_top_view=0x7f030061;
        public static final int score_live_event_bk_item=0x7f030062;
        public static final int score_live_event_container=0x7f030063;
        public static final int score_live_event_listitem=0x7f030064;
        public static final int score_live_filter_pop=0x7f030065;
        public static final int score_live_filter_pop_item=0x7f030066;
        public static final int score_live_fragment_ui=0x7f030067;
        public static final int score_live_history_item=0x7f030068;
        public static final int score_live_history_title=0x7f030069;
        public static final int score_live_hostten_item=0x7f03006a;
        public static final int score_live_hostten_item_bk=0x7f03006b;
        public static final int score_live_key_value_pair=0x7f03006c;
        public static final int score_live_kj_bottom_tobet=0x7f03006d;
        public static final int score_live_list_item_bk=0x7f03006e;
        public static final int score_live_list_item_football=0x7f03006f;
        public static final int score_live_list_item_guessboll=0x7f030070;
        public static final int score_live_main_ui=0x7f030071;
        public static final int score_live_match_detail=0x7f030072;
        public static final int score_live_match_detail_basketball=0x7f030073;
        public static final int score_live_match_detail_desc=0x7f030074;
        public static final int score_live_match_detil_player_head=0x7f030075;
        public static final int score_live_match_detil_player_item=0x7f030076;
        public static final int score_live_match_detil_ranking=0x7f030077;
        public static final int score_live_match_outline_bk=0x7f030078;
        public static final int score_live_match_outline_football=0x7f030079;
        public static final int score_live_odds_asia_item=0x7f03007a;
        public static final int score_live_odds_container=0x7f03007b;
        public static final int score_live_odds_title=0x7f03007c;
        public static final int score_live_player_container=0x7f03007d;
        public static final int score_live_player_container_bk=0x7f03007e;
        public static final int score_live_player_listitem=0x7f03007f;
        public static final int score_live_pull_to_refresh_head=0x7f030080;
        public static final int score_live_score_container=0x7f030081;
        public static final int score_live_score_container_bk=0x7f030082;
        public static final int score_live_score_host_item=0x7f030083;
        public static final int score_live_score_host_item_tit=0x7f030084;
        public static final int score_live_socre_futureitem=0x7f030085;
        public static final int score_live_tabbtn_item=0x7f030086;
        public static final int score_live_table_nodate=0x7f030087;
        public static final int score_live_ten_title=0x7f030088;
        public static final int score_live_ten_title_bk=0x7f030089;
        public static final int score_live_total_container=0x7f03008a;
    }
    public static final class style {
        public static final int cydatix_lottery_bet_txt_white=0x7f090000;
        public static final int chicang_ui_item_text=0x7f090001;
        public static final int chicang_ui_top_text=0x7f090002;
        public static final int control_bet_title_txt=0x7f090003;

        public static final int control_bet_txt_black=0x7f090004;

        public static final int control_bet_txt_white=0x7f090005;

        public static final int control_custom_dialog=0x7f090006;

        public static final int control_custom_dialog2=0x7f090007;

        public static final int control_custom_img_dialog=0x7f090008;

        public static final int control_fill=0x7f090009;

        public static final int control_fill_1=0x7f09000a;

        public static final int control_fill_wrap=0x7f09000b;

        public static final int control_listItemButtomImage=0x7f09000c;

        public static final int control_loading_small=0x7f09000d;

        public static final int control_match=0x7f09000e;

        public static final int control_progress_color=0x7f09000f;

        public static final int control_wrap=0x7f090010;

        public static final int dialogWindowAnim=0x7f090011;

        public static final int guess_live_custom_dialog=0x7f090012;

        public static final int guess_live_fill_fill=0x7f090013;

        public static final int guess_live_fill_wrap=0x7f090014;

        public static final int guess_live_table_player=0x7f090015;

        public static final int guess_live_team_name_style=0x7f090016;

        public static final int guess_live_wrap_fill=0x7f090017;

        public static final int guess_live_wrap_wrap=0x7f090018;

        public static final int handicap_item_text=0x7f090019;

        public static final int jiaoyisuo_match_horizontal_top=0x7f09001a;

        public static final int jiaoyisuo_match_match=0x7f09001b;

        public static final int jiaoyisuo_match_match_horizontal=0x7f09001c;

        public static final int jiaoyisuo_match_wrap=0x7f09001d;

        public static final int jiaoyisuo_match_wrap_horizontal=0x7f09001e;

        public static final int jiaoyisuo_wrap_match=0x7f09001f;

        public static final int jiaoyisuo_wrap_wrap=0x7f090020;

        public static final int jiaoyisuo_zc_detail_buttom_text=0x7f090021;

        public static final int jiaoyisuo_zc_detail_top_1=0x7f090022;

        public static final int jiaoyisuo_zc_detail_top_2=0x7f090023;

        public static final int leverage_live_fill_fill=0x7f090024;

        public static final int leverage_live_fill_wrap=0x7f090025;

        public static final int leverage_live_wrap_fill=0x7f090026;

        public static final int leverage_live_wrap_wrap=0x7f090027;

        public static final int score_Live_match_odds_style=0x7f090028;

        public static final int score_live_fill_fill=0x7f090029;

        public static final int score_live_fill_wrap=0x7f09002a;

        public static final int score_live_loading_small=0x7f09002b;

        public static final int score_live_multi_checkbox_style=0x7f09002c;

        public static final int score_live_table_normal_item=0x7f09002d;

        public static final int score_live_table_normal_item_nobg=0x7f09002e;

        public static final int score_live_table_normal_item_title=0x7f09002f;

        public static final int score_live_table_player=0x7f090030;

        public static final int score_live_table_player2=0x7f090031;

        public static final int score_live_table_player_gray=0x7f090032;

        public static final int score_live_table_text=0x7f090033;

        public static final int score_live_team_name_style=0x7f090034;

        public static final int score_live_wrap_fill=0x7f090035;

        public static final int score_live_wrap_wrap=0x7f090036;

        public static final int toastWindowAnim=0x7f090037;
    }
    public static final class styleable {
        public static final int PagerSlidingTabStrip_pstsDividerColor=2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
        public static final int PagerSlidingTabStrip_pstsTabBackground=8;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;
        public static final int[] PagerSlidingTabStrip = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
    }
    public static final class string {
        public static final int action_settings=0x7f080000;
        public static final int cydatix_lottery_getDataFailure=0x7f080001;
        public static final int cydatix_lottery_pull_to_refresh_refreshing_label=0x7f080002;
        public static final int app_name_guess=0x7f080003;
        public static final int buy_pop_cancel=0x7f080004;
        public static final int buy_pop_ok=0x7f080005;
        public static final int buy_pop_price=0x7f080006;
        public static final int buy_pop_title_1=0x7f080007;
        public static final int buy_pop_title_2=0x7f080008;
        public static final int buy_pop_title_2_limit=0x7f080009;
        public static final int buy_pop_title_2_price=0x7f08000a;
        public static final int buy_pop_title_3=0x7f08000b;
        public static final int buy_pop_title_3_bean=0x7f08000c;
        public static final int buy_pop_title_3_odds=0x7f08000d;
        public static final int buy_pop_title_4=0x7f08000e;
        public static final int buy_pop_title_4_share=0x7f08000f;
        public static final int buy_pop_title_5=0x7f080010;
        public static final int buy_pop_title_5_point=0x7f080011;
        public static final int control_app_name=0x7f080012;
        public static final int control_bd_filter_OK=0x7f080013;
        public static final int control_is_refreshing=0x7f080014;
        public static final int control_last_update=0x7f080015;

        public static final int control_nba_team_76=0x7f080016;

        public static final int control_nba_team_bxz=0x7f080017;

        public static final int control_nba_team_gn=0x7f080018;

        public static final int control_nba_team_gw=0x7f080019;

        public static final int control_nba_team_hf=0x7f08001a;

        public static final int control_nba_team_hj=0x7f08001b;

        public static final int control_nba_team_hr=0x7f08001c;

        public static final int control_nba_team_hs=0x7f08001d;

        public static final int control_nba_team_hx=0x7f08001e;

        public static final int control_nba_team_jj=0x7f08001f;

        public static final int control_nba_team_js=0x7f080020;

        public static final int control_nba_team_kc=0x7f080021;

        public static final int control_nba_team_ket=0x7f080022;

        public static final int control_nba_team_ketr=0x7f080023;

        public static final int control_nba_team_ktz=0x7f080024;

        public static final int control_nba_team_lt=0x7f080025;

        public static final int control_nba_team_lw=0x7f080026;

        public static final int control_nba_team_ly=0x7f080027;

        public static final int control_nba_team_mc=0x7f080028;

        public static final int control_nba_team_ml=0x7f080029;

        public static final int control_nba_team_ms=0x7f08002a;

        public static final int control_nba_team_nks=0x7f08002b;

        public static final int control_nba_team_qc=0x7f08002c;

        public static final int control_nba_team_qs=0x7f08002d;

        public static final int control_nba_team_rh=0x7f08002e;

        public static final int control_nba_team_sll=0x7f08002f;

        public static final int control_nba_team_sm=0x7f080030;

        public static final int control_nba_team_ty=0x7f080031;

        public static final int control_nba_team_xl=0x7f080032;

        public static final int control_nba_team_xn=0x7f080033;

        public static final int control_nba_team_ys=0x7f080034;

        public static final int control_pull_to_refresh=0x7f080035;

        public static final int control_pull_to_refresh_footer=0x7f080036;

        public static final int control_qq_wzj=0x7f080037;

        public static final int control_qq_zh=0x7f080038;

        public static final int control_refreshing=0x7f080039;

        public static final int control_refreshing_footer=0x7f08003a;

        public static final int control_release_to_refresh_footer=0x7f08003b;

        public static final int control_sinawb_not_support=0x7f08003c;

        public static final int control_wb_dg_wkj=0x7f08003d;

        public static final int control_wb_hm_wkj=0x7f08003e;

        public static final int control_wb_yzj=0x7f08003f;

        public static final int control_world_cup_team06=0x7f080040;

        public static final int control_world_cup_team10=0x7f080041;

        public static final int control_world_cup_team14=0x7f080042;

        public static final int control_wx_guaguaka=0x7f080043;

        public static final int control_wx_hd_title=0x7f080044;

        public static final int control_wx_no_data=0x7f080045;

        public static final int control_wx_not_finish_loading=0x7f080046;

        public static final int control_wx_not_load_wxapp=0x7f080047;

        public static final int control_wx_not_support=0x7f080048;

        public static final int control_wx_shareFail=0x7f080049;

        public static final int control_wx_shareSuccuss_title=0x7f08004a;

        public static final int control_wx_share_tankuang_title=0x7f08004b;

        public static final int control_wx_wkj_fqhm_title=0x7f08004c;

        public static final int control_wx_wkj_gdhm_title=0x7f08004d;

        public static final int control_wx_yzj_title=0x7f08004e;

        public static final int control_xieyi_name=0x7f08004f;

        public static final int control_xlistview_footer_hint_nomore=0x7f080050;

        public static final int control_xlistview_footer_hint_normal=0x7f080051;

        public static final int control_xlistview_footer_hint_ready=0x7f080052;

        public static final int control_xlistview_header_hint_loading=0x7f080053;

        public static final int control_xlistview_header_hint_normal=0x7f080054;

        public static final int control_xlistview_header_hint_ready=0x7f080055;

        public static final int control_xlistview_header_last_time=0x7f080056;

        public static final int detail_ui_buttom_1=0x7f080057;

        public static final int detail_ui_buttom_2=0x7f080058;

        public static final int detail_ui_buttom_3=0x7f080059;

        public static final int detail_ui_buttom_4=0x7f08005a;

        public static final int detail_ui_buttom_5=0x7f08005b;

        public static final int detail_ui_buttom_title=0x7f08005c;

        public static final int detail_ui_buttom_title_1=0x7f08005d;

        public static final int detail_ui_buttom_title_2=0x7f08005e;

        public static final int detail_ui_buttom_title_3=0x7f08005f;

        public static final int getcaidou=0x7f080060;

        public static final int guess_live_click=0x7f080061;

        public static final int guess_live_colon=0x7f080062;

        public static final int guess_live_gamerule=0x7f080063;

        public static final int guess_live_guess_detail_section_1=0x7f080064;

        public static final int guess_live_lc_1st=0x7f080065;

        public static final int guess_live_lc_2nd=0x7f080066;

        public static final int guess_live_lc_3rd=0x7f080067;

        public static final int guess_live_lc_4th=0x7f080068;

        public static final int guess_live_lc_line=0x7f080069;

        public static final int guess_live_lc_overtime=0x7f08006a;

        public static final int guess_live_more=0x7f08006b;

        public static final int guess_live_share=0x7f08006c;

        public static final int guess_live_success_section_1=0x7f08006d;

        public static final int guess_live_success_section_3=0x7f08006e;

        public static final int guess_live_success_section_5=0x7f08006f;

        public static final int guess_live_success_section_7=0x7f080070;

        public static final int guess_live_success_section_url=0x7f080071;

        public static final int guess_live_try_again=0x7f080072;

        public static final int guess_live_zc_draw_others=0x7f080073;

        public static final int guess_live_zc_guest=0x7f080074;

        public static final int guess_live_zc_lose_others=0x7f080075;

        public static final int guess_live_zc_main=0x7f080076;

        public static final int guess_live_zc_win_others=0x7f080077;

        public static final int hello_world=0x7f080078;

        public static final int help_pop_title=0x7f080079;

        public static final int help_pop_title_buy=0x7f08007a;

        public static final int help_pop_title_buy_mes=0x7f08007b;

        public static final int help_pop_title_clearing=0x7f08007c;

        public static final int help_pop_title_clearing_mes=0x7f08007d;

        public static final int help_pop_title_sell=0x7f08007e;

        public static final int help_pop_title_sell_mes=0x7f08007f;

        public static final int help_pop_title_transaction=0x7f080080;

        public static final int help_pop_title_transaction_mes=0x7f080081;

        public static final int jiaoyisuo_live_detail_section_1=0x7f080082;

        public static final int jishijingcai=0x7f080083;

        public static final int leverage_click_text=0x7f080084;

        public static final int leverage_guess_live_share_section=0x7f080085;

        public static final int leverage_help_title1=0x7f080086;

        public static final int leverage_help_title2=0x7f080087;

        public static final int leverage_help_title2_1=0x7f080088;

        public static final int leverage_help_title2_2=0x7f080089;

        public static final int leverage_help_title2_3=0x7f08008a;

        public static final int leverage_help_title3=0x7f08008b;

        public static final int leverage_help_title3_1=0x7f08008c;

        public static final int leverage_help_title3_2=0x7f08008d;

        public static final int leverage_help_title3_3=0x7f08008e;

        public static final int leverage_try_again_text=0x7f08008f;

        public static final int nouse=0x7f080090;

        public static final int reward=0x7f080091;

        public static final int score_live_NET_ERROR=0x7f080092;

        public static final int score_live_getDataError=0x7f080093;

        public static final int score_live_getUserError=0x7f080094;

        public static final int score_live_img_content_description=0x7f080095;

        public static final int score_live_pull_to_refresh_pull_label=0x7f080096;

        public static final int score_live_pull_to_refresh_release_label=0x7f080097;

        public static final int score_live_refreshing=0x7f080098;

        public static final int score_live_search_nodate=0x7f080099;

        public static final int stopandgive=0x7f08009a;
    }
    public static final class array {
        public static final int control_wx_hd_content=0x7f050000;

        public static final int control_wx_wkj_fqhm_content=0x7f050001;

        public static final int control_wx_wkj_gdhm_content=0x7f050002;

        public static final int control_wx_yzj_content=0x7f050003;
    }
}
