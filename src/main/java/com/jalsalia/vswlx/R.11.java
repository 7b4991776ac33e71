package com.jalsalia.vswlx;

public final class R {
    public static final class anim {
        public static final int activity_close_in_anim = 0x7f040000;
        public static final int activity_close_out_anim = 0x7f040001;
        public static final int anim_activity_enter_push_in = 0x7f040002;
        public static final int anim_activity_exit_push_out = 0x7f040003;
        public static final int comein_screen_from_up;
        public static final int custom_popwindow_in;
        public static final int custom_popwindow_out;
        public static final int dialog_bottom_in = 0x7f04000b;
        public static final int dialog_bottom_out = 0x7f04000c;
        public static final int fragment_tab_in = 0x7f04000d;
        public static final int fragment_tab_out = 0x7f04000e;
        public static final int into_screen_from_right;
        public static final int into_screen_from_up;
        public static final int layout_list = 0x7f040011;
        public static final int leave_screen_from_down;
        public static final int out_screen_from_down;
        public static final int out_screen_from_left;
        public static final int page_in_from_left = 0x7f040017;
        public static final int page_in_from_right = 0x7f040018;
        public static final int pop_fade_in = 0x7f040019;
        public static final int pop_fade_out = 0x7f04001a;
        public static final int popup_enter = 0x7f04001b;
        public static final int popup_exit = 0x7f04001c;
        public static final int slide_dialog_in_from_bottom = 0x7f04001d;
        public static final int slide_dialog_out_to_bottom = 0x7f04001e;
        public static final int slide_from_btm = 0x7f04001f;
        public static final int slide_to_btm = 0x7f040020;
        public static final int slide_top_to_btm = 0x7f040021;

        static {
            comein_screen_from_up = 0x7f040008;
            custom_popwindow_in = 0x7f040009;
            custom_popwindow_out = 0x7f04000a;
            into_screen_from_right = 0x7f04000f;
            into_screen_from_up = 0x7f040010;
            leave_screen_from_down = 0x7f040012;
            out_screen_from_down = 0x7f040013;
            out_screen_from_left = 0x7f040014;
        }
    }
    public static final class array {
        public static final int address_spec_cities = 0x7f070000;
        public static final int address_transportday_hinttexts = 0x7f070001;
        public static final int address_transportday_types = 0x7f070002;
    }
    public static final class attr {

		/**
         * 填充色
         */
        public static final int fillColor = 0x7f01001d;
        public static final int hintTitle = 0x7f01001b;
        public static final int hintIcon = 0x7f01001c;
        public static final int centered=0x7f010000;
        public static final int vpiIconPageIndicatorStyle=0x7f0100ba;
        public static final int vpiLinePageIndicatorStyle=0x7f0100bb;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f0100be;
        public static final int vpiTabPageIndicatorStyle=0x7f0100bd;
        public static final int vpiTitlePageIndicatorStyle=0x7f0100bc;
        public static final int vpiCirclePageIndicatorStyle;
        public static final int verifyInnerLayout=0x7f0100b8;
        public static final int bgDrawable=0x7f0100d7;


		/**
		 * 左边图标
		 */
		public static final int leftIcon = 0x7f010001;
		/**
		 * 左边调整
		 */
		public static final int leftIconAlign = 0x7f010002;
		/**
		 *左边大小
		 */
		public static final int leftIconSize = 0x7f010003;
		/**
		 * 左边标题
		 */
		public static final int leftLabel = 0x7f010004;
		/**
		 * 左边字体颜色
		 */
		public static final int leftTextColor = 0x7f010005;
		/**
		 * 左边字体大小
		 */
		public static final int leftTextSize = 0x7f010006;

		/**
		 * 右边图标
		 */
		public static final int rightIcon = 0x7f010008;
		/**
		 * 右边调整
		 */
		public static final int rightIconAlign = 0x7f010009;
		/**
		 *右边大小
		 */
		public static final int rightIconSize = 0x7f01000a;
		/**
		 * 右边标题
		 */
		public static final int rightLabel = 0x7f01000b;
		/**
		 * 右边字体颜色
		 */
		public static final int rightTextColor = 0x7f01000c;
		/**
		 * 右边字体大小
		 */
		public static final int rightTextSize = 0x7f01000d;
		/**
		 * 选中颜色
		 */
		public static final int selectedColor = 0x7f01000e;
		public static final int strokeWidth = 0x7f01000f;
		public static final int title = 0x7f010010;
		/**
		 * 标题颜色
		 */
		public static final int titleTextColor = 0x7f010011;
		/**
		 * 标题大小
		 */
		public static final int titleTextSize = 0x7f010012;
		/**
		 *  未选中颜色
		 */
		public static final int unselectedColor = 0x7f010013;
		public static final int itemNumber=0x7f010047;
        public static final int lineColor=0x7f010048;
		/**
		 *  遮盖高度
		 */
        public static final int maskHight=0x7f010049;
		/**
		 *  是否可以为空
		 */
        public static final int noEmpty=0x7f01004a;
        public static final int isEnable=0x7f01004b;
        public static final int listHeadView  =0x7f010054;
		/**
		 *  是否头部视图视差效果
		 */
        public static final int isHeadParallax  =0x7f010055;
		/**
		 *  头部视图
		 */
        public static final int scrollHeadView =0x7f010056;
		/**
		 *  内容试图
		 */
        public static final int scrollContentView =0x7f010057;
        public static final int scrollZoomView =0x7f010058;
        public static final int headerView =0x7f010059;
        public static final int zoomView =0x7f01005b;
        public static final int contentView=0x7f01005a;
		/**
		 *  是否头部视图视差效果
		 */
        public static final int isHeaderParallax=0x7f01005c;
		/**
		 *  圆角效果
		 */
        public static final int roundWidth=0x7f01005d;
		/**
		 *  圆角效果
		 */
        public static final int roundHeight=0x7f01005e;
        public static final int downIsRound=0x7f01005f;

		public static final int snap=0x7f010020;
		public static final int radius=0x7f01001f;
		public static final int pageColor=0x7f01001e;
		public static final int strokeColor=0x7f010021;
		public static final int border_width=0x7f010022;
		public static final int border_color=0x7f010023;

		public static final int isMandatory = 0x7f0100ad;
		public static final int gapWidth=0x7f01003e;
		public static final int lineWidth=0x7f01003d;

		public static final int clipPadding = 0x7f010073;
		public static final int footerColor = 0x7f010074;
		public static final int footerLineHeight = 0x7f010075;
		public static final int footerIndicatorStyle = 0x7f010076;
		public static final int footerIndicatorHeight = 0x7f010077;
		public static final int footerIndicatorUnderlinePadding = 0x7f010078;
		public static final int footerPadding = 0x7f010079;
		public static final int linePosition = 0x7f01007a;
		public static final int selectedBold = 0x7f01007b;
		public static final int titlePadding = 0x7f01007c;
		public static final int topPadding = 0x7f01007d;

		public static final int unitHight = 0x7f010046;
		/**
		 * 选中大小
		 */
		public static final int selecredTextSize = 0x7f010045;
		/**
		 * 普通大小
		 */
		public static final int normalTextSize = 0x7f010043;
		public static final int normalTextColor = 0x7f010042;
		/**
		 * 选中字体颜色
		 */
		public static final int selecredTextColor = 0x7f010044;

		public static final int fades = 0x7f010089;
		public static final int fadeDelay = 0x7f01008a;
		public static final int fadeLength = 0x7f01008b;

		public static final int edit_hint_value = 0x7f01008c;
		public static final int edit_hint_color = 0x7f01008d;
		public static final int edit_appearance = 0x7f01008e;
		public static final int edit_maxLength = 0x7f01008f;
		public static final int edit_background = 0x7f010090;
		public static final int edit_inputType = 0x7f010091;

		public static final int editableinfo_title_value = 0x7f010092;
		public static final int editableinfo_hint_value = 0x7f010093;
		public static final int editableinfo_hint_color = 0x7f010094;
		public static final int editableinfo_is_necessary = 0x7f010095;
		public static final int editableinfo_title_appearance = 0x7f010096;
		public static final int editableinfo_edit_maxLength = 0x7f010097;
		public static final int editableinfo_edit_appearance = 0x7f010098;
		public static final int editableinfo_need_clear = 0x7f010099;
		public static final int editableinfo_need_arrow = 0x7f01009a;
		public static final int editableinfo_drawable = 0x7f01009b;
		public static final int editableinfo_drawable_direction = 0x7f01009c;
		public static final int editableinfo_drawable_padding = 0x7f01009d;
		public static final int editableinfo_drawable_width = 0x7f01009e;
		public static final int editableinfo_drawable_height = 0x7f01009f;
		public static final int editableinfo_inputType = 0x7f0100a0;

		public static final int infobar_title_text = 0x7f0100a1;
		public static final int infobar_title_text_appearance = 0x7f0100a2;
		public static final int infobar_value_text = 0x7f0100a3;
		public static final int infobar_value_text_appearance = 0x7f0100a4;
		public static final int infobar_value_hint = 0x7f0100a5;
		public static final int infobar_value_hint_color = 0x7f0100a6;
		public static final int infobar_drawable = 0x7f0100a7;
		public static final int infobar_drawable_padding = 0x7f0100a8;
		public static final int infobar_arrow = 0x7f0100a9;
		public static final int infobar_focusable = 0x7f0100aa;
		public static final int infobar_clickable = 0x7f0100ab;
		public static final int infobar_date_common_appearance = 0x7f0100b2;
		public static final int infobar_date_highlight_appearance = 0x7f0100b3;
		public static final int infobar_icon_width = 0x7f0100b0;
		public static final int infobar_icon_height = 0x7f0100b1;
		public static final int arrow_direction = 0x7f0100ac;
		public static final int hasArrow=0x7f0100ae;
		public static final int hasDrawable=0x7f0100af;
		public static final int imgRedDotVisible=0x7f0100cb;

        public static final int leftTvSize=0x7f0100bf;
        public static final int leftTvColor=0x7f0100c0;
        public static final int leftTvMarginLeft=0x7f0100c1;
        public static final int leftTvStr=0x7f0100c2;
        public static final int rightTvColor=0x7f0100c7;
        public static final int rightTvSize=0x7f0100c6;
        public static final int rightTvMarginRight=0x7f0100c8;
        public static final int rightTvVisible=0x7f0100c9;
        public static final int rightImgArrowMarginRight=0x7f0100c3;
        public static final int rightImgArrowVisible=0x7f0100c4;
        public static final int rightSwitcherVisible=0x7f0100c5;
        public static final int rightTvStr=0x7f0100ca;

		public static final int userHeadMarginRight=0x7f0100cc;
		public static final int userHeadVisible=0x7f0100cd;
		public static final int userHeadDrawable=0x7f0100ce;

		public static final int text_drawable_src = 0x7f0100b4;
		public static final int text_drawable_direction = 0x7f0100b5;
		public static final int text_drawable_width = 0x7f0100b6;
		public static final int text_drawable_height = 0x7f0100b7;

		public static final  int rotateDrawable = 0x7f0100d6;

        static {
            vpiCirclePageIndicatorStyle = 0x7f0100b9;
        }
    }

}
