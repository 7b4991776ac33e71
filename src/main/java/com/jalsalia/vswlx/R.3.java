package com.jalsalia.vswlx;

public final class R {
    public static final class raw {
        public static final int viptravel = 2131099648;
    }

    public static final class menu {
        public static final int menu_main = 2131689473;
        public static final int my = 2131689474;
    }

    public static final class string {
        public static final int Detail_chufariqi = 2131558405;
        public static final int Detail_lijiyuding = 2131558406;
        public static final int Detail_shangpinfenxiang = 2131558407;

        public static final int Detail_zixunkefu = 2131558410;

        public static final int Goods_bukaifapiao = 2131558415;
        public static final int Goods_kaifapiaoanniu = 2131558416;
        public static final int Goods_kaijufapiao = 2131558417;
        public static final int Goods_qianwangzhifu = 2131558418;
        public static final int Goods_querengoumai = 2131558419;
        public static final int Goods_quxiaodingdan = 2131558420;
        public static final int Goods_tijiaodingdan = 2131558421;
        public static final int Goods_zhifu = 2131558422;

        public static final int Mine_chongxingoumai = 2131558439;
        public static final int Mine_chongxinzhifu = 2131558440;

        public static final int Mine_jinrudingdanxiangqing = 2131558444;

        public static final int add_invoice_title = 2131558469;
        public static final int add_passenger_title = 2131558470;

        public static final int xlistview_footer_hint_normal = 2131559387;
        public static final int xlistview_footer_hint_ready = 2131559388;
        public static final int xlistview_header_hint_loading = 2131559389;
        public static final int xlistview_header_hint_normal = 2131559390;
        public static final int xlistview_header_hint_ready = 2131559391;
        public static final int xlistview_footer_hint_lazy_loading = 2131559386;

        public static final int adult = 2131558527;
        public static final int min_sale_count = 2131558784;
        public static final int all = 2131558533;
        public static final int app_name = 2131558535;
        public static final int app_version = 2131558537;
        public static final int button_cancel = 2131558540;
        public static final int button_comfirm = 2131558541;
        public static final int call_service_toast = 2131558546;
        public static final int cancel = 2131558550;
        public static final int cancel_title = 2131558554;
        public static final int children = 2131558650;
        public static final int clear_all_history = 2131558651;
        public static final int concact_title = 2131558660;
        public static final int exit_order_tip = 2131558697;
        public static final int exit_pay_tip = 2131558698;
        public static final int errcode_cancel = 2131558690;
        public static final int errcode_deny = 2131558691;
        public static final int errcode_success = 2131558692;
        public static final int errcode_unknown = 2131558693;
        public static final int feedback_emailpattern = 2131558707;
        public static final int feedback_noempty = 2131558708;
        public static final int feedback_overnum = 2131558709;
        public static final int feedback_toolong = 2131558711;
        public static final int filter_city = 2131558712;
        public static final int filter_destion = 2131558713;
        public static final int filter_product_type = 2131558714;
        public static final int giveup = 2131558727;
        public static final int order_choose_pay_no_bankcard = 2131558837;
        public static final int order_choose_pay_toast = 2131558838;
        public static final int go_pay = 2131558729;
        public static final int leave = 2131558773;
        public static final int leaving_store_child = 2131558774;
        public static final int leaving_store_string = 2131558775;
        public static final int leaving_ticket_store_string = 2131558776;
        public static final int min_sale_pieces = 2131558785;
        public static final int mine_feedback = 2131558793;
        public static final int modify_invoice_title = 2131558795;
        public static final int modify_passenger_title = 2131558796;
        public static final int no_use_invoice = 2131558809;
        public static final int notification_download = 2131558816;
        public static final int set_notification_title = 2131559178;
        public static final int notification_download_start = 2131558819;
        public static final int ok = 2131558820;
        public static final int onsale_remind = 2131558822;
        public static final int onsale_remind_title = 2131558823;
        public static final int order_detail_title = 2131558846;
        public static final int order_list_title = 2131558850;
        public static final int over = 2131558880;
        public static final int page_count = 2131558882;
        public static final int passenger = 2131558885;
        public static final int person_infor = 2131558959;
        public static final int pre_book = 2131558965;
        public static final int prebook_ticket_title = 2131558966;
        public static final int prebook_title = 2131558967;
        public static final int product_detail_castmark = 2131558979;
        public static final int product_detail_code = 2131558980;
        public static final int product_detail_light = 2131558982;
        public static final int refund = 2131558997;
        public static final int short_refund = 2131559184;
        public static final int refund_noempty = 2131559000;
        public static final int refund_overnum = 2131559001;
        public static final int refund_toolong = 2131559003;
        public static final int register_title = 2131559004;
        public static final int resend = 2131559006;
        public static final int rmsp_title = 2131559065;
        public static final int rmb = 2131559063;
        public static final int room_difference_string = 2131559067;
        public static final int send_validate_code = 2131559102;
        public static final int session_fds_input_captcha_tips = 2131559103;
        public static final int session_fds_risk_parity_tips = 2131559108;
        public static final int session_findpassword_after_getcode_again = 2131559109;
        public static final int session_findpassword_btn_getcode_text = 2131559110;
        public static final int session_findpassword_exit_tips_text = 2131559114;
        public static final int session_login_validate_login_fail_tips2 = 2131559145;
        public static final int session_register_tos_text = 2131559161;
        public static final int session_tos_title_text = 2131559171;
        public static final int session_weixin_notinstall_toast = 2131559177;
        public static final int setting_title = 2131559179;
        public static final int vip_service_toast = 2131559206;
        public static final int vip_service_toast_1 = 2131559207;
        public static final int save = 2131559069;
        public static final int search_history_title = 2131559093;
        public static final int search_nohistory = 2131559095;
        public static final int sdcard_isenable = 2131559070;
        public static final int walletisBindPhoneException = 2131559383;
        public static final int walletpaytext = 2131559384;
        public static final int walleteditpassword = 2131559382;
        public static final int walletdetail = 2131559380;
        public static final int walletdip = 2131559381;

        public static final int wallet_withdraw_detail_card_label = 2131559352;
        public static final int wallet_withdraw_detail_card_value = 2131559353;
        public static final int wallet_withdraw_detail_desc_label = 2131559354;
        public static final int wallet_withdraw_detail_done_label = 2131559355;
        public static final int wallet_withdraw_detail_submit_success_label = 2131559356;
        public static final int wallet_withdraw_detail_title = 2131559357;
        public static final int wallet_withdraw_detail_withdraw_amount_label = 2131559358;
        public static final int wallet_withdraw_hint_max_money = 2131559359;
        public static final int wallet_withdraw_input_tip_empty = 2131559360;
        public static final int wallet_withdraw_input_tip_notanumber = 2131559361;
        public static final int wallet_withdraw_input_tip_over_maxmoney = 2131559362;
        public static final int wallet_withdraw_input_tip_zero = 2131559363;
        public static final int wallet_withdraw_submit_inputpwd_cancel = 2131559364;
        public static final int wallet_withdraw_submit_inputpwd_content_label = 2131559365;
        public static final int wallet_withdraw_submit_inputpwd_hint = 2131559366;
        public static final int wallet_withdraw_submit_inputpwd_ok = 2131559367;
        public static final int wallet_withdraw_submit_inputpwd_tip_empty = 2131559368;
        public static final int wallet_withdraw_submit_inputpwd_title = 2131559369;
        public static final int wallet_withdraw_tip_no_bankcard = 2131559370;
        public static final int wallet_withdraw_tip_no_bankcard_cancel = 2131559371;
        public static final int wallet_withdraw_tip_no_bankcard_ok = 2131559372;
        public static final int wallet_withdraw_tip_no_phone = 2131559373;
        public static final int wallet_withdraw_tip_no_phone_cancel = 2131559374;
        public static final int wallet_withdraw_tip_no_phone_ok = 2131559375;
        public static final int wallet_withdraw_tip_no_pwd = 2131559376;
        public static final int wallet_withdraw_tip_no_pwd_cancel = 2131559377;
        public static final int wallet_withdraw_tip_no_pwd_ok = 2131559378;
        public static final int wallet_withdraw_title = 2131559379;
        public static final int xlistview_header_last_time = 2131559392;

        public static final int yzm_title = 2131559393;
    }
}
