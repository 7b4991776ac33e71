package com.jalsalia.vswlx;

public final class R
{
	public static final class drawable
	{
		/** 返回 */
		public static final int back_btn_icon = 2130837539;
		/** 返回 */
		public static final int back_btn_icon1 = 2130837540;
		public static final int back_cover = 2130837541;
		/** back_hover */
		public static final int back_hover = 2130837542;
		/** alert */
		public static final int bg_alert = 2130837544;
		public static final int bg_board = 2130837545;
		public static final int bg_common_pressed = 2130837546;
		/** 蓝色箭头 */
		public static final int blue_arrow = 2130837549;
		/** bookbtn_radius_drawble */
		public static final int bookbtn_radius_drawble = 2130837550;
		/** 入住须知 */
		public static final int bookinginformation = 2130837551;
		/** bottom_angle_stroke_shape_normal */
		public static final int bottom_angle_stroke_shape_normal = 2130837552;
		/** bottom_angle_stroke_shape_press */
		public static final int bottom_angle_stroke_shape_press = 2130837553;
		/** bottom_angle_stroke_shape_selector */
		public static final int bottom_angle_stroke_shape_selector = 2130837554;
		/** bottom_cart_btn_bg */
		public static final int bottom_cart_btn_bg = 2130837555;
		/** bottom_cart_btn_nor */
		public static final int bottom_cart_btn_nor = 2130837556;
		/** bottom_cart_btn_press */
		public static final int bottom_cart_btn_press = 2130837557;
		/** bottom_meizhuang_btn_bg */
		public static final int bottom_meizhuang_btn_bg = 2130837558;
		/** bottom_oval_angle_shape_normal */
		public static final int bottom_oval_angle_shape_normal = 2130837559;
		/** bottom_quanzi_btn_bg */
		public static final int bottom_quanzi_btn_bg = 2130837560;
		/** bottom_tab_meizhuang_nor */
		public static final int bottom_tab_meizhuang_nor = 2130837563;
		/** bottom_tab_meizhuang_press */
		public static final int bottom_tab_meizhuang_press = 2130837564;
		/** bottom_tab_quanzi_nor */
		public static final int bottom_tab_quanzi_nor = 2130837565;
		/** bottom_tab_quanzi_press */
		public static final int bottom_tab_quanzi_press = 2130837566;
		public static final int btn_again_active = 2130837567;
		/** btn_bg_normal */
		public static final int btn_bg_normal = 2130837568;
		/** btn_bg_press */
		public static final int btn_bg_press = 2130837569;
		/** 关闭图标 */
		public static final int btn_closeicon = 2130837571;
		/** 关闭图标 按下 */
		public static final int btn_closeicon_pressed = 2130837572;
		/** 按钮点击选择 */
		public static final int btn_closeicon_selector;
		/** 继续 */
		public static final int btn_continue_active = 2130837574;
		public static final int btn_dialog_selector;
		/** btn_keyboard_key */
		public static final int btn_keyboard_key = 2130837576;
		public static final int btn_lowblue_corner_shape_normal = 2130837577;
		/** btn_lowblue_corner_shape_press */
		public static final int btn_lowblue_corner_shape_press = 2130837578;
		public static final int btn_loworange_corner_shape_disable = 2130837579;
		/** 按钮 小橘色 */
		public static final int btn_loworange_corner_shape_normal = 2130837580;
		/** btn_loworange_corner_shape_press */
		public static final int btn_loworange_corner_shape_press = 2130837581;
		/** btn_pass_add */
		public static final int btn_pass_add = 2130837582;
		/** btn_pink_normal */
		public static final int btn_pink_normal = 2130837583;
		/** btn_pink_selected */
		public static final int btn_pink_selected = 2130837584;
		/** btn_purple_disable */
		public static final int btn_purple_disable = 2130837588;
		/** 搜索按钮 btn_search */
		public static final int btn_search = 2130837589;
		public static final int btn_title_left_bg_selector = 2130837590;
		/** 标题栏 */
		public static final int btn_titlebar_bg = 2130837591;
		/** 不可用状态 */
		public static final int button_disenable_radius_drawble;
		/** button_nosolid_drawble */
		public static final int button_nosolid_drawble;
		/** button_status_background */
		public static final int button_status_background = 2130837600;
		/** 日历按钮 */
		public static final int calendar_icon = 2130837605;
		/** +符号 */
		public static final int can_add = 2130837607;
		/** can_last_month */
		public static final int can_last_month = 2130837608;
		/** can_next_month */
		public static final int can_next_month = 2130837609;
		/** -符号 */
		public static final int can_reduce = 2130837610;
		/** 赠送礼物 购物车 */
		public static final int cart_gifts_checkbox = 2130837611;
		/** 购物车订单选择按钮 selector */
		public static final int cart_history_op_btn_selector = 2130837612;
		/** 输入验证码的背景框 */
		public static final int cart_input_captcha_bg = 2130837613;
		/** 购物车的头图标 */
		public static final int cart_logo = 2130837614;
		/** 购物车 标题上的浮标 */
		public static final int cart_suspend_red_bg = 2130837615;
		public static final int castremark = 2130837616;
		public static final int checkbox = 2130837617;
		/** checkbox_active */
		public static final int checkbox_active = 2130837618;
		/** checkbox_box */
		public static final int checkbox_box = 2130837619;
		/** checkbox_box_active */
		public static final int checkbox_box_active = 2130837620;
		/** 删除地址 */
		public static final int checkout_address_del = 2130837621;
		/** 验证icon */
		public static final int checkout_address_idverify_icon = 2130837622;
		/** 选中状态 */
		public static final int checkout_bill_cb_selected = 2130837623;
		/** 开发票按钮选择 */
		public static final int checkout_bill_cb_selector = 2130837624;
		/** 未选中状态 */
		public static final int checkout_bill_cb_unselected = 2130837625;
		/** 选中状态 */
		public static final int checkout_bill_rb_selected = 2130837626;
		/** 不要发票、普通发票、增票选择 */
		public static final int checkout_bill_rb_selector = 2130837627;
		/** 未选中状态 */
		public static final int checkout_bill_rb_unselected = 2130837628;
		/** 验证收货人 */
		public static final int checkout_idcard_verify_top_bg = 2130837629;
		/** 清除icon */
		public static final int clear_icon = 2130837633;
		/** 关闭 */
		public static final int close_icon = 2130837635;
		/** 评论 */
		public static final int comment_icon = 2130837642;
		/** common_bg_normal_shape */
		public static final int common_bg_normal_shape = 2130837645;
		/** common_bg_shape */
		public static final int common_bg_shape = 2130837646;
		/** common_btn2_normal_shape */
		public static final int common_btn2_normal_shape = 2130837647;
		/** common_btn2_pressed_shape */
		public static final int common_btn2_pressed_shape = 2130837648;
		/** common_btn2_shape */
		public static final int common_btn2_shape = 2130837649;
		/** common_btn_disabled_shape */
		public static final int common_btn_disabled_shape = 2130837650;
		/** common_btn_normal_shape */
		public static final int common_btn_normal_shape = 2130837651;
		/** common_btn_pressed_shape */
		public static final int common_btn_pressed_shape = 2130837652;
		/** common_btn_setting_bg */
		public static final int common_btn_setting_bg = 2130837653;
		/** common_btn_shape */
		public static final int common_btn_shape = 2130837654;
		/** common_button_disable */
		public static final int common_button_disable = 2130837655;
		/** common_button_style1_bg */
		public static final int common_button_style1_bg = 2130837656;
		/** common_button_style1_normal */
		public static final int common_button_style1_normal = 2130837657;
		/** common_button_style1_press */
		public static final int common_button_style1_press = 2130837658;
		/** common_button_style2_bg */
		public static final int common_button_style2_bg = 2130837659;
		/** common_button_style2_normal */
		public static final int common_button_style2_normal = 2130837660;
		/** common_button_style2_press */
		public static final int common_button_style2_press = 2130837661;
		/** common_button_style3_bg */
		public static final int common_button_style3_bg = 2130837662;
		/** common_button_style3_normal */
		public static final int common_button_style3_normal = 2130837663;
		/** common_button_style3_press */
		public static final int common_button_style3_press = 2130837664;
		/** common_button_style4_bg */
		public static final int common_button_style4_bg = 2130837665;
		/** common_button_style4_normal */
		public static final int common_button_style4_normal = 2130837666;
		/** common_button_style4_press */
		public static final int common_button_style4_press = 2130837667;
		/** 通用没被选灰色字体 */
		public static final int common_gray_text_color = 2130837670;
		public static final int common_gray_to_purple_text_color = 2130837671;
		/** common_listitem_normal */
		public static final int common_listitem_normal = 2130837672;
		/** 默认登录界面背景 */
		public static final int common_login_bg = 2130837673;
		/** 登录按钮切换样式 */
		public static final int common_login_normal = 2130837674;
		/** 登录按钮按压效果 */
		public static final int common_login_pressed = 2130837675;
		/** 默认紫色 */
		public static final int common_purple_text_color = 2130837676;
		public static final int common_submit__sdk = 2130837677;
		/** 白色文字 */
		public static final int common_white_text_color = 2130837678;
		/** 白色文字向紫色转变 */
		public static final int common_white_to_purple_text_color = 2130837679;
		/** 删除地址 */
		public static final int consignee_del_btn_normal = 2130837681;
		/** 删除按钮selector */
		public static final int consignee_del_btn_selector = 2130837682;
		/** current_day_bgc */
		public static final int current_day_bgc;
		public static final int custom_tab_indicator = 2130837688;
		/** custom_tab_indicator_divider */
		public static final int custom_tab_indicator_divider = 2130837689;
		/** 虚线 */
		public static final int dash_driver = 2130837691;
		/** loading动画 */
		public static final int default_imageview_loading = 2130837694;
		/** default_img_holder */
		public static final int default_img_holder;
		/** 默认选择 */
		public static final int defselector = 2130837696;
		/** delete_icon */
		public static final int delete_icon = 2130837697;
		public static final int delete_keyboard_key;
		/** 显示进度 */
		public static final int dest_drawable_progress = 2130837699;
		/** 立即预定图片状态更改 */
		public static final int detailfragment_book_selector = 2130837700;
		/** 电话按钮状态 */
		public static final int detailfragment_call_selector = 2130837701;
		/** dialog背景。 */
		public static final int dialog_bg = 2130837702;
		/** dialog背景,按下效果 */
		public static final int dialog_bg_click = 2130837703;
		/** dialog背景,正常色 */
		public static final int dialog_bg_normal = 2130837704;
		public static final int dialog_button_colorlist = 2130837705;
		public static final int dialog_button_submit = 2130837706;
		public static final int dialog_cut_line = 2130837707;
		public static final int dialog_left_btn_normal = 2130837708;
		public static final int dialog_right_btn_normal = 2130837709;
		public static final int dialog_split_h = 2130837710;
		public static final int dialog_split_v = 2130837711;
		public static final int dialog_text_color = 2130837712;
		public static final int dialog_tip_bottom = 2130837713;
		public static final int dialog_viewer_bg = 2130837714;
		/** 向下箭头 */
		public static final int down_arrow_withcolor = 2130837715;
		public static final int edittext_corsor = 2130837719;
		/** empty_wallent */
		public static final int empty_wallent = 2130837720;
		/** expired_card */
		public static final int expired_card = 2130837726;
		/** filter_item_click_bground */
		public static final int filter_item_click_bground = 2130837728;
		/** filter_text_drawable_select */
		public static final int filter_text_drawable_select = 2130837729;
		/** filter_textview_color_select */
		public static final int filter_textview_color_select = 2130837730;
		/** find_user */
		public static final int find_user = 2130837731;
		public static final int fm;
		/** 朋友圈 */
		public static final int friendzone = 2130837744;
		/** 礼品卡 */
		public static final int gift_card = 2130837748;
		/** 背景平铺 */
		public static final int global_bg_tile = 2130837749;
		public static final int gm;
		/** gray_btn_bg */
		public static final int gray_btn_bg = 2130837751;
		/** 头像背景 */
		public static final int headimg_bg = 2130837756;
		/** 首页搜索 */
		public static final int home_search = 2130837759;
		/** 酒店 */
		public static final int hotel = 2130837761;
		/** 按钮状态 */
		public static final int hotel_list_search_btn_selector = 2130837762;
		public static final int ic_launcher;
		/** Icon-Check */
		public static final int ico_checkmark = 2130837765;
		/** loading动画 */
		public static final int ico_loading_l = 2130837766;
		public static final int ico_switch_check;
		/** ico_switch_off */
		public static final int ico_switch_off = 2130837768;
		/** ico_switch_on */
		public static final int ico_switch_on = 2130837769;
		public static final int ico_switch_selector;
		public static final int ico_switch_uncheck;
		public static final int icon_arrow;
		/** 右箭头 */
		public static final int icon_arrow_right = 2130837773;
		public static final int icon_arrows;
		public static final int icon_arrowx;
		public static final int icon_center_write = 2130837776;
		public static final int icon_close_circlebg;
		public static final int icon_common_edit;
		public static final int icon_login_head;
		/** 个人中心的消息图标 */
		public static final int icon_mine_center_message = 2130837785;
		/** 暂无数据 */
		public static final int icon_no_data = 2130837786;
		public static final int icon_notice_purple = 2130837787;
		public static final int icon_order;
		/** alipay客户端支付 */
		public static final int icon_pay_alipay_client = 2130837789;
		/** alipay客户端支付checkbox */
		public static final int icon_pay_alipay_selector = 2130837790;
		/** bank */
		public static final int icon_pay_bank = 2130837791;
		/** cod_card */
		public static final int icon_pay_cod_card = 2130837792;
		/** cod_cash */
		public static final int icon_pay_cod_cash = 2130837793;
		/** icon_pay_disable_overlay */
		public static final int icon_pay_disable_overlay = 2130837794;
		/** weixin */
		public static final int icon_pay_weixin = 2130837795;
		/** 微信支付checkbox */
		public static final int icon_pay_weixin_selector = 2130837796;
		/** 半径 */
		public static final int icon_radius_drawble = 2130837797;
		public static final int icon_required;
		/** 搜索 */
		public static final int icon_sarchcontrols = 2130837799;
		public static final int icon_success_green;
		public static final int icon_success_green_check;
		public static final int icon_success_green_uncheck;
		public static final int icon_success_red = 2130837803;
		/** 对号 */
		public static final int icon_sure = 2130837804;
		/** my wallet icon */
		public static final int icon_wallet = 2130837808;
		public static final int icon_warm;
		/** WebView 后退 */
		public static final int icon_webview_back = 2130837810;
		/** WebView 前进 */
		public static final int icon_webview_go_forward = 2130837811;
		/** WebView 刷新 */
		public static final int icon_webview_refresh = 2130837812;
		public static final int icon_wrong_purple;
		/** idcard_verify_tip_icon */
		public static final int idcard_verify_tip_icon = 2130837814;
		/** 向下箭头 */
		public static final int image_controls_down = 2130837815;
		public static final int image_controls_new = 2130837816;
		/** image_controls_selector_new */
		public static final int image_controls_selector_new = 2130837817;
		/** 加载失败 */
		public static final int image_load_fail = 2130837818;
		public static final int image_loading;
		/** 返回 */
		public static final int img_back = 2130837820;
		/** img_share */
		public static final int img_share = 2130837862;
		/** img_title_back_normal */
		public static final int img_title_back_normal = 2130837868;
		/** img_title_back_pressed */
		public static final int img_title_back_pressed = 2130837869;
		/** img_title_collect_normal */
		public static final int img_title_collect_normal = 2130837870;
		/** img_title_collect_pressed */
		public static final int img_title_collect_pressed = 2130837871;
		/** img_title_comment_normal */
		public static final int img_title_comment_normal = 2130837873;
		/** img_title_comment_pressed */
		public static final int img_title_comment_pressed = 2130837874;
		/** img_title_share_normal */
		public static final int img_title_share_normal = 2130837876;
		/** img_title_share_pressed */
		public static final int img_title_share_pressed = 2130837877;
		/** index_bg_redline */
		public static final int index_bg_redline = 2130837882;
		/** index_bg_redline_selected */
		public static final int index_bg_redline_selected = 2130837883;
		/** indicator */
		public static final int indicator;
		/** indicator_autocrop */
		public static final int indicator_autocrop = 2130837885;
		/** indicator_focused */
		public static final int indicator_focused;
		/** input_clear */
		public static final int input_clear = 2130837887;
		/** keyboard_finish_bg */
		public static final int keyboard_finish_bg = 2130837899;
		/** 左侧标题竖线 */
		public static final int left_title_line = 2130837914;
		public static final int line = 2130837963;
		/** 选中list颜色 */
		public static final int list_light_gray_bg_state = 2130837964;
		/** 列表选中颜色 */
		public static final int list_selected = 2130837965;
		/** 加载失败文字时用到的图标 */
		public static final int load_fial_reason_icon = 2130837967;
		public static final int loadfailed_img_holder;
		/** .c加载*/
		public static final int loading_c = 2130837969;
		/** .加载*/
		public static final int loading_dot = 2130837970;
		/** loading动画 */
		public static final int loading_drawable = 2130837971;
		/** 显示进度 */
		public static final int loading_drawable_progress = 2130837972;
		/** .i加载*/
		public static final int loading_i = 2130837974;
		/** loading动画 m */
		public static final int loading_m = 2130837975;
		/** o loading */
		public static final int loading_o = 2130837976;
		/** .p加载*/
		public static final int loading_p = 2130837977;
		/** .v加载*/
		public static final int loading_v = 2130837978;
		public static final int log_img = 2130837979;
		public static final int log_img1 = 2130837980;
		/** 登录按钮角框 */
		public static final int login_angle_corner_shape_normal = 2130837981;
		/** login_btn_angle_corner_shape_normal */
		public static final int login_btn_angle_corner_shape_normal = 2130837982;
		/** login_password_icon */
		public static final int login_password_icon = 2130837983;
		public static final int mark;
		/** 市场价背景 */
		public static final int markt_price_bg = 2130837986;
		/** mine_item_bg_selector */
		public static final int mine_item_bg_selector = 2130837995;
		/** 个人中心设置图标 */
		public static final int mine_settings = 2130837998;
		/** 月份箭头样式 */
		public static final int month_arrow_selector = 2130838000;
		/** new_area_tip */
		public static final int new_area_tip = 2130838006;
		/** 向下箭头 */
		public static final int new_arrow_down = 2130838007;
		/** new_back_btn_selector */
		public static final int new_back_btn_selector = 2130838008;
		/** new_cb_checked */
		public static final int new_cb_checked = 2130838009;
		/** new_cb_img */
		public static final int new_cb_img = 2130838010;
		/** new_cb_normal */
		public static final int new_cb_normal = 2130838011;
		/** new_highlight_gou */
		public static final int new_highlight_gou = 2130838012;
		/** new_ic_edit_clear */
		public static final int new_ic_edit_clear = 2130838013;
		/** new_info_panel_down */
		public static final int new_info_panel_down = 2130838014;
		/** new_info_panel_up */
		public static final int new_info_panel_up = 2130838015;
		public static final int new_personal_tab_center_pressed = 2130838016;
		/** new_personal_title_bg */
		public static final int new_personal_title_bg = 2130838017;
		/** new_progressbar */
		public static final int new_progressbar = 2130838018;
		/** 退货流程底部背景 */
		public static final int new_return_info_flow_bottom_bg = 2130838019;
		public static final int new_return_info_flow_bottom_bg_fcous = 2130838020;
		public static final int new_return_info_flow_fcous1 = 2130838021;
		public static final int new_return_info_flow_left_fcous = 2130838022;
		public static final int new_return_info_flow_left_narmal = 2130838023;
		public static final int new_return_info_flow_narmal1 = 2130838024;
		public static final int new_return_info_flow_right_fcous = 2130838025;
		public static final int new_return_info_flow_right_narmal = 2130838026;
		public static final int new_return_info_help = 2130838027;
		public static final int new_return_info_lins_vertical = 2130838028;
		/** 售罄 */
		public static final int new_sale_out = 2130838029;
		/** new_titlebottom */
		public static final int new_titlebottom = 2130838032;
		public static final int new_toast_bg = 2130838033;
		/** 下个月 */
		public static final int next_month_arrow_selector = 2130838037;
		/** 不可添加 */
		public static final int no_add = 2130838038;
		/** 没有银行卡 */
		public static final int no_card = 2130838039;
		/** 上个月 */
		public static final int no_last_month = 2130838040;
		/** 没有网络 */
		public static final int no_net = 2130838041;
		/** 下个月 */
		public static final int no_next_month = 2130838042;
		/** 暂无订单 */
		public static final int no_order_pic = 2130838043;
		/** 不能减 */
		public static final int no_reduce = 2130838044;
		/** 没有地址 */
		public static final int none_address = 2130838045;
		/** none_angle_stroke_shape_normal */
		public static final int none_angle_stroke_shape_normal = 2130838046;
		/** none_angle_stroke_shape_press */
		public static final int none_angle_stroke_shape_press = 2130838047;
		/** none_angle_stroke_shape_selector */
		public static final int none_angle_stroke_shape_selector = 2130838048;
		/** none_pass */
		public static final int none_pass = 2130838049;
		/** 非数字键背景 */
		public static final int normal_key_bg = 2130838050;
		/** 非数字键高亮背景 */
		public static final int normal_key_hl_bg = 2130838051;
		public static final int order_btn_bg = 2130838053;
		/** order_btn_disable */
		public static final int order_btn_disable = 2130838054;
		/** order_btn_normal */
		public static final int order_btn_normal = 2130838055;
		/** order_btn_press */
		public static final int order_btn_press = 2130838056;
		/** order_cancel_icon */
		public static final int order_cancel_icon = 2130838057;
		/** 订单箭头 */
		public static final int order_dash_arrow = 2130838058;
		/** 订单箭头 */
		public static final int order_dash_arrow_dis = 2130838059;
		/** 订单箭头 */
		public static final int order_dash_arrow_en = 2130838060;
		/** 订单列表左上角的logo */
		public static final int order_list_logo = 2130838061;
		/** 暂无订单 */
		public static final int order_no_data = 2130838062;
		/** 已打包icon */
		public static final int order_packed = 2130838063;
		/** 已打包icon 未使用 */
		public static final int order_packed_dis = 2130838064;
		/** 已打包icon 可用 */
		public static final int order_packed_en = 2130838065;
		/** 已提货icon */
		public static final int order_pickup = 2130838066;
		/** 未使用icon_pickup */
		public static final int order_pickup_dis = 2130838067;
		/** 已提货icon 可用 */
		public static final int order_pickup_en = 2130838068;
		/** order_return_icon */
		public static final int order_return_icon = 2130838069;
		/** order_sales_return */
		public static final int order_sales_return = 2130838070;
		/** 已发货icon */
		public static final int order_ship = 2130838071;
		/** 未使用icon_ship */
		public static final int order_ship_dis = 2130838072;
		/** 已发货icon 可用 */
		public static final int order_ship_en = 2130838073;
		/** 已签收icon */
		public static final int order_sign = 2130838074;
		/** 未使用icon_sign */
		public static final int order_sign_dis = 2130838075;
		/** 已签收icon 可用 */
		public static final int order_sign_en = 2130838076;
		/** 已审核icon */
		public static final int order_verify = 2130838077;
		/** 未使用icon_verify */
		public static final int order_verify_dis = 2130838078;
		/** 已审核icon 可用 */
		public static final int order_verify_en = 2130838079;
		/** passenger_edit */
		public static final int passenger_edit = 2130838080;
		/** password_check */
		public static final int password_check = 2130838081;
		/** password_hide */
		public static final int password_hide = 2130838083;
		/** password_show */
		public static final int password_show = 2130838084;
		/** pay_type_title_icon */
		public static final int pay_type_title_icon = 2130838088;
		public static final int paytype_select_frame_bg = 2130838089;
		/** paytype_select_frame_title_bg */
		public static final int paytype_select_frame_title_bg = 2130838090;
		/** 个人中心 */
		public static final int person_center = 2130838091;
		/** personal_tab_center */
		public static final int personal_tab_center = 2130838092;
		/** BG */
		public static final int popup_bg = 2130838118;
		/** product_default */
		public static final int product_default;
		/** product_light */
		public static final int product_light = 2130838120;
		/** 通用紫色背景按钮 */
		public static final int purple_btn_selector = 2130838123;
		public static final int ql;
		/** QQ */
		public static final int qq = 2130838133;
		/** QQ space icon */
		public static final int qqzone = 2130838134;
		public static final int qz;
		public static final int red_text_selector = 2130838138;
		/** 减少 */
		public static final int reduce_background_selector = 2130838139;
		/** 刷新 */
		public static final int refresh = 2130838140;
		/** 刷新按钮 */
		public static final int refresh_button = 2130838141;
		/** 刷新 */
		public static final int refresh_push = 2130838142;
		/** register_btn_angle_corner_shape_normal */
		public static final int register_btn_angle_corner_shape_normal = 2130838143;
		/** 获取验证码 */
		public static final int request_code_sel = 2130838144;
		/** 重新发送验证码 不可用 */
		public static final int resendcode_disabled;
		/** return_block_bg */
		public static final int return_block_bg = 2130838146;
		/** 退货说明图标 */
		public static final int return_explain_icon = 2130838147;
		/** 退货失败状态图标 */
		public static final int return_failed_status_icon = 2130838148;
		public static final int return_info_icon_left = 2130838149;
		public static final int return_info_icon_right = 2130838150;
		/** 退货原因项右箭头 icon */
		public static final int return_reason_arr_icon = 2130838151;
		/** refund icon */
		public static final int return_refund_status_icon = 2130838152;
		/** 已选中 */
		public static final int return_status_checked = 2130838153;
		/** 流程图中间的↓图标 */
		public static final int return_status_flow_arrow = 2130838154;
		/** 已退款 */
		public static final int return_status_refunded = 2130838155;
		/** 已退货 */
		public static final int return_status_returned = 2130838156;
		/** 已提交 */
		public static final int return_status_submitted = 2130838157;
		/** return_tag */
		public static final int return_tag = 2130838158;
		/** 右侧标题竖线 */
		public static final int right_title_line = 2130838159;
		public static final int route_introduce = 2130838161;
		/** 删除地址 sdk_address_del */
		public static final int sdk_address_del = 2130838164;
		/** sdk_address_edit */
		public static final int sdk_address_edit = 2130838165;
		public static final int sdk_address_list_ribbon = 2130838166;
		/** 收藏按钮 */
		public static final int sdk_cart_favactive_icon = 2130838167;
		/** sdk_cart_goodslist_item_btm */
		public static final int sdk_cart_goodslist_item_btm = 2130838168;
		public static final int sdk_cart_goodslist_item_mid = 2130838169;
		/** sdk_cart_goodslist_item_top */
		public static final int sdk_cart_goodslist_item_top = 2130838170;
		/** sdk_cart_goodslist_sep */
		public static final int sdk_cart_goodslist_sep = 2130838171;
		/** sdk_cart_product_dec */
		public static final int sdk_cart_product_dec = 2130838172;
		/** sdk_cart_product_del */
		public static final int sdk_cart_product_del = 2130838173;
		/** sdk_cart_product_inc */
		public static final int sdk_cart_product_inc = 2130838174;
		/** sdk_cart_product_num_bg */
		public static final int sdk_cart_product_num_bg = 2130838175;
		/** add icon 添加地址 sdk_checkout_add_address_icon */
		public static final int sdk_checkout_add_address_icon = 2130838176;
		/** 默认地址 sdk_checkout_address_icon */
		public static final int sdk_checkout_address_icon = 2130838177;
		/** checkout标题背景 */
		public static final int sdk_checkout_block_title_bg = 2130838178;
		/** 收起收货人箭头 */
		public static final int sdk_checkout_consignee_arrow_up = 2130838181;
		/** 展开更多收货人箭头 */
		public static final int sdk_checkout_consignee_arrow_right = 2130838180;
		/** 展开更多收货人箭头 */
		public static final int sdk_checkout_consignee_arrow_down = 2130838179;

		/** checkout虚线分隔线 */
		public static final int sdk_checkout_dash_sep = 2130838182;
		/** detail icon 编辑地址 */
		public static final int sdk_checkout_detail_icon = 2130838183;
		/** pay type title icon */
		public static final int sdk_checkout_pay_type_title_icon = 2130838184;
		/** 计时器图标 */
		public static final int sdk_clock_icon = 2130838185;
		/** 通用按钮背景色：主按钮 */
		public static final int sdk_common_btn_bg_main = 2130838186;
		/** 通用按钮背景色：主按钮 不可点击 */
		public static final int sdk_common_btn_bg_main_disabled = 2130838187;
		/** 通用按钮背景色：主按钮 普通状态 */
		public static final int sdk_common_btn_bg_main_normal = 2130838188;
		/** 通用按钮背景色：主按钮 按住 */
		public static final int sdk_common_btn_bg_main_pressed = 2130838189;
		/** 通用按钮背景色：辅助按钮 */
		public static final int sdk_common_btn_bg_sub = 2130838190;
		/** 通用按钮背景色：辅助按钮 不可点击 */
		public static final int sdk_common_btn_bg_sub_disabled = 2130838191;
		/** 通用按钮背景色：辅助按钮 普通 */
		public static final int sdk_common_btn_bg_sub_normal = 2130838192;
		/** 通用按钮背景色：辅助按钮 按住 */
		public static final int sdk_common_btn_bg_sub_pressed = 2130838193;
		/** 通用多选按钮 */
		public static final int sdk_common_checkbox = 2130838194;
		/** 通用多选按钮：选中 */
		public static final int sdk_common_checkbox_active = 2130838195;
		/** 通用多选按钮：普通 */
		public static final int sdk_common_checkbox_normal = 2130838196;
		/** 通用单选按钮 */
		public static final int sdk_common_radiobutton = 2130838197;
		/** 通用单选按钮：选中 */
		public static final int sdk_common_radiobutton_active = 2130838198;
		/** 通用单选按钮：普通 */
		public static final int sdk_common_radiobutton_normal = 2130838199;
		/** add 地址按钮 状态背景 */
		public static final int sdk_consignee_add_btn_selector = 2130838201;
		/** 地址的按钮背景 */
		public static final int sdk_consignee_add_btn_normal = 2130838200;
		/** coupon背景色 */
		public static final int sdk_coupon_content_bg = 2130838202;
		/** 币种标识 */
		public static final int sdk_coupon_money = 2130838203;
		public static final int sdk_coupon_section = 2130838204;
		public static final int sdk_coupon_selected = 2130838205;
		/** sdk_coupon_useless_expired */
		public static final int sdk_coupon_useless_expired = 2130838206;
		public static final int sdk_coupon_useless_used = 2130838207;
		public static final int sdk_fail_network_error = 2130838208;
		public static final int sdk_fail_server_error = 2130838209;
		/** login的输入框的X sdk_input_clear */
		public static final int sdk_input_clear = 2130838210;
		public static final int sdk_selectpop_listitem_bgcolor_selector = 2130838211;
		/** sdk_seperator_dashline */
		public static final int sdk_seperator_dashline = 2130838212;
		public static final int sdk_session_input_frame_bg = 2130838213;
		/** 水平虚线 sdk_session_seperator_dashline */
		public static final int sdk_session_seperator_dashline = 2130838214;
		/** 竖直虚线 */
		public static final int sdk_session_seperator_dashline_vertical = 2130838215;
		/** sdk_text_loading_bg */
		public static final int sdk_text_loading_bg = 2130838216;
		/** sdk_titlebar_bg */
		public static final int sdk_titlebar_bg = 2130838217;
		public static final int secure_check_line = 2130838218;
		public static final int secure_check_refresh = 2130838219;
		public static final int select_green = 2130838222;
		public static final int setting_normal = 2130838243;
		public static final int setting_pressed = 2130838244;
		public static final int shadow = 2130838245;
		public static final int shanping;
		public static final int shape_rect = 2130838247;
		public static final int shape_round = 2130838248;
		/** share_copy */
		public static final int share_copy = 2130838249;
		/** share_copy_default */
		public static final int share_copy_default = 2130838250;
		/** share_copy_highlight */
		public static final int share_copy_highlight = 2130838251;
	}
}
