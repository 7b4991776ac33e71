package com.jalsalia.vswlx;

/**
 * Resource ids of the application.
 */
public final class R {

    public static final class xml {
        public static final int symbols = 0x7f050000;
    }

    // Index arrays and index constants for the styleable attribute sets.
    public static final class styleable {
        public static final int[] CheckoutHintView = {0x7f01001b, 0x7f01001c};
        public static final int CheckoutHintView_hintIcon = 1;
        public static final int CheckoutHintView_hintTitle = 0;

        public static final int[] CirclePageIndicator = {0x010100c4, 0x010100d4, 0x7f010000, 0x7f01000f, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021};
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_radius = 6;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;

        public static final int[] CircularImage = {0x7f010022, 0x7f010023};
        public static final int CircularImage_border_color = 1;
        public static final int CircularImage_border_width = 0;

        public static final int[] LinePageIndicator = {0x010100d4, 0x7f010000, 0x7f01000e, 0x7f01000f, 0x7f010013, 0x7f01003d, 0x7f01003e};
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_selectedColor = 2;
        public static final int LinePageIndicator_strokeWidth = 3;
        public static final int LinePageIndicator_unselectedColor = 4;

        public static final int[] NumberPicker = {0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b};
        public static final int NumberPicker_isEnable = 9;
        public static final int NumberPicker_itemNumber = 5;
        public static final int NumberPicker_lineColor = 6;
        public static final int NumberPicker_maskHight = 7;
        public static final int NumberPicker_noEmpty = 8;
        public static final int NumberPicker_normalTextColor = 0;
        public static final int NumberPicker_normalTextSize = 1;
        public static final int NumberPicker_selecredTextColor = 2;
        public static final int NumberPicker_selecredTextSize = 3;
        public static final int NumberPicker_unitHight = 4;

        public static final int[] PullToZoomListView = {0x7f010054, 0x7f010055};
        public static final int PullToZoomListView_isHeadParallax = 1;
        public static final int PullToZoomListView_listHeadView = 0;

        public static final int[] PullToZoomScrollView = {0x7f010056, 0x7f010057, 0x7f010058};
        public static final int PullToZoomScrollView_scrollContentView = 1;
        public static final int PullToZoomScrollView_scrollHeadView = 0;
        public static final int PullToZoomScrollView_scrollZoomView = 2;

        public static final int[] PullToZoomView = {0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c};
        public static final int PullToZoomView_contentView = 1;
        public static final int PullToZoomView_headerView = 0;
        public static final int PullToZoomView_isHeaderParallax = 3;
        public static final int PullToZoomView_zoomView = 2;

        public static final int[] RoundAngleImageView = {0x7f01005d, 0x7f01005e, 0x7f01005f};
        public static final int RoundAngleImageView_downIsRound = 2;
        public static final int RoundAngleImageView_roundHeight = 1;
        public static final int RoundAngleImageView_roundWidth = 0;

        public static final int[] SDKTitleBar = {0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f010010, 0x7f010011};
        public static final int SDKTitleBar_leftIcon = 0;
        public static final int SDKTitleBar_leftIconAlign = 1;
        public static final int SDKTitleBar_leftIconSize = 2;
        public static final int SDKTitleBar_leftLabel = 3;
        public static final int SDKTitleBar_leftTextColor = 4;
        public static final int SDKTitleBar_leftTextSize = 5;
        public static final int SDKTitleBar_rightIcon = 6;
        public static final int SDKTitleBar_rightIconAlign = 7;
        public static final int SDKTitleBar_rightIconSize = 8;
        public static final int SDKTitleBar_rightLabel = 9;
        public static final int SDKTitleBar_rightTextColor = 10;
        public static final int SDKTitleBar_rightTextSize = 11;
        public static final int SDKTitleBar_title = 12;
        public static final int SDKTitleBar_titleTextColor = 13;

        public static final int[] TitlePageIndicator = {0x01010095, 0x01010098, 0x010100d4, 0x7f01000e, 0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d};
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;

        public static final int[] UnderlinePageIndicator = {0x010100d4, 0x7f01000e, 0x7f010089, 0x7f01008a, 0x7f01008b};
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;

        public static final int[] VSEditText = {0x7f01008c, 0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091};
        public static final int VSEditText_edit_appearance = 2;
        public static final int VSEditText_edit_background = 4;
        public static final int VSEditText_edit_hint_color = 1;
        public static final int VSEditText_edit_hint_value = 0;
        public static final int VSEditText_edit_inputType = 5;
        public static final int VSEditText_edit_maxLength = 3;

        public static final int[] VSEditableInfoBar = {0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0};
        public static final int VSEditableInfoBar_editableinfo_drawable = 9;
        public static final int VSEditableInfoBar_editableinfo_drawable_direction = 10;
        public static final int VSEditableInfoBar_editableinfo_drawable_height = 13;
        public static final int VSEditableInfoBar_editableinfo_drawable_padding = 11;
        public static final int VSEditableInfoBar_editableinfo_drawable_width = 12;
        public static final int VSEditableInfoBar_editableinfo_edit_appearance = 6;
        public static final int VSEditableInfoBar_editableinfo_edit_maxLength = 5;
        public static final int VSEditableInfoBar_editableinfo_hint_color = 2;
        public static final int VSEditableInfoBar_editableinfo_hint_value = 1;
        public static final int VSEditableInfoBar_editableinfo_inputType = 14;
        public static final int VSEditableInfoBar_editableinfo_is_necessary = 3;
        public static final int VSEditableInfoBar_editableinfo_need_arrow = 8;
        public static final int VSEditableInfoBar_editableinfo_need_clear = 7;
        public static final int VSEditableInfoBar_editableinfo_title_appearance = 4;
        public static final int VSEditableInfoBar_editableinfo_title_value = 0;

        public static final int[] VSInfoBar = {0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3};
        public static final int VSInfoBar_arrow_direction = 11;
        public static final int VSInfoBar_hasArrow = 13;
        public static final int VSInfoBar_hasDrawable = 14;
        public static final int VSInfoBar_infobar_arrow = 8;
        public static final int VSInfoBar_infobar_clickable = 10;
        public static final int VSInfoBar_infobar_date_common_appearance = 17;
        public static final int VSInfoBar_infobar_date_highlight_appearance = 18;
        public static final int VSInfoBar_infobar_drawable = 6;
        public static final int VSInfoBar_infobar_drawable_padding = 7;
        public static final int VSInfoBar_infobar_focusable = 9;
        public static final int VSInfoBar_infobar_icon_height = 16;
        public static final int VSInfoBar_infobar_icon_width = 15;
        public static final int VSInfoBar_infobar_title_text = 0;
        public static final int VSInfoBar_infobar_title_text_appearance = 1;
        public static final int VSInfoBar_infobar_value_hint = 4;
        public static final int VSInfoBar_infobar_value_hint_color = 5;
        public static final int VSInfoBar_infobar_value_text = 2;
        public static final int VSInfoBar_infobar_value_text_appearance = 3;
        public static final int VSInfoBar_isMandatory = 12;

        public static final int[] VSTextView = {0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7};
        public static final int VSTextView_text_drawable_direction = 1;
        public static final int VSTextView_text_drawable_height = 3;
        public static final int VSTextView_text_drawable_src = 0;
        public static final int VSTextView_text_drawable_width = 2;

        public static final int[] VerifyIdCardView = {0x7f0100b8};
        public static final int VerifyIdCardView_verifyInnerLayout = 0;

        public static final int[] ViewPagerIndicator = {0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be};
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

        public static final int[] WMMineItemViewStyle = {0x7f0100bf, 0x7f0100c0, 0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc, 0x7f0100cd, 0x7f0100ce};
        public static final int WMMineItemViewStyle_imgRedDotVisible = 12;
        public static final int WMMineItemViewStyle_leftTvColor = 1;
        public static final int WMMineItemViewStyle_leftTvMarginLeft = 2;
        public static final int WMMineItemViewStyle_leftTvSize = 0;
        public static final int WMMineItemViewStyle_leftTvStr = 3;
        public static final int WMMineItemViewStyle_rightImgArrowMarginRight = 4;
        public static final int WMMineItemViewStyle_rightImgArrowVisible = 5;
        public static final int WMMineItemViewStyle_rightSwitcherVisible = 6;
        public static final int WMMineItemViewStyle_rightTvColor = 8;
        public static final int WMMineItemViewStyle_rightTvMarginRight = 9;
        public static final int WMMineItemViewStyle_rightTvSize = 7;
        public static final int WMMineItemViewStyle_rightTvStr = 11;
        public static final int WMMineItemViewStyle_rightTvVisible = 10;
        public static final int WMMineItemViewStyle_userHeadDrawable = 15;
        public static final int WMMineItemViewStyle_userHeadMarginRight = 13;
        public static final int WMMineItemViewStyle_userHeadVisible = 14;

        public static final int[] simpleProgressBar = {0x7f0100d6, 0x7f0100d7};
        public static final int simpleProgressBar_rotateDrawable = 0;
        public static final int simpleProgressBar_bgDrawable = 1;
    }
}
