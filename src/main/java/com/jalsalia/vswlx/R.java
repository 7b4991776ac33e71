package com.jalsalia.vswlx;

/**
 * Resource ids of the application.
 */
public final class R {

    public static final class xml {
        public static final int symbols = 0x7f050000;
    }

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

    public static final class style {

        public static final int AlertDialog = 2131623936;
        public static final int AnimActivityTheme = 2131623937;
        public static final int AnimationPopup = 2131623939;
        public static final int AppBaseTheme = 2131623940;
        public static final int AppStyle = 2131623941;
        public static final int AppTheme = 2131623942;
        public static final int Block = 2131623943;
        public static final int BlockSep = 2131623944;
        public static final int BlockSep1 = 2131623945;
        public static final int Btn = 2131623946;
        public static final int CartTheme = 2131623951;
        public static final int CartTheme_Activity = 2131623952;
        public static final int CartTheme_Activity_Translucent = 2131623953;
        public static final int ConsigneeBlock = 2131623954;
        public static final int CustomTabPageIndicator = 2131623955;
        public static final int CustomTabPageIndicator_Text = 2131623956;
        public static final int CustomUIStyle = 2131623957;
        public static final int CustomUIStyle_ContainerLayout = 2131623958;
        public static final int CustomUIStyle_ContainerLayout_FillParent = 2131623959;
        public static final int CustomUIStyle_ContainerLayout_WrapContent = 2131623960;
        public static final int CustomUIStyle_DialogInOutBottomAnimation = 2131623961;
        public static final int CustomUIStyle_SimpleCustomDialog = 2131623962;
        public static final int CustomUIStyle_SimpleProgressDialog = 2131623963;
        public static final int CustomUIStyle_TitleBar = 2131623964;
        public static final int CustomUIStyle_TitleBar_Container = 2131623965;
        public static final int CustomUIStyle_TitleBar_Sub = 2131623966;
        public static final int CustomUIStyle_TitleBar_SubContainer = 2131623969;
        public static final int CustomUIStyle_TitleBar_SubContainer_Left = 2131623970;
        public static final int CustomUIStyle_TitleBar_SubContainer_Right = 2131623971;
        public static final int CustomUIStyle_TitleBar_Sub_Left = 2131623967;
        public static final int CustomUIStyle_TitleBar_Sub_Right = 2131623968;
        public static final int CustomUIStyle_TitleBar_Title = 2131623972;
        public static final int DialogBtnsContainerStyle = 2131623973;
        public static final int DialogBtnsStyle = 2131623974;
        public static final int DialogBtnsStyle_Left = 2131623975;
        public static final int DialogBtnsStyle_Mid = 2131623976;
        public static final int DialogBtnsStyle_Right = 2131623977;
        public static final int DialogContentContainerStyle = 2131623978;
        public static final int DialogContentStyle = 2131623979;
        public static final int DialogHorizontalSep = 2131623980;
        public static final int DialogTitleContainerStyle = 2131623981;
        public static final int DialogTitleStyle = 2131623982;
        public static final int DialogVerticalSep = 2131623983;
        public static final int Mine_LoginMidActivity_Layout = 2131623987;
        public static final int NoTitleBar = 2131623989;
        public static final int NoTitleDialog = 2131623990;
        public static final int NotificationText = 2131623991;
        public static final int NotificationTitle = 2131623993;
        public static final int PayBaseUI = 2131623995;
        public static final int PayBaseUI_BtnStyle = 2131623996;
        public static final int PayBaseUI_BtnStyle_Main = 2131623997;
        public static final int PayBaseUI_BtnStyle_Sub = 2131623998;
        public static final int PayBaseUI_SeperatorDashLine = 2131623999;
        public static final int PayBaseUI_SeperatorLine = 2131624000;
        public static final int PayBaseUI_SeperatorLine_Vertical = 2131624001;
        public static final int PayBaseUI_TextStyle = 2131624002;
        public static final int PayBaseUI_TextStyle_Main = 2131624003;
        public static final int PayBaseUI_TextStyle_Sub = 2131624004;
        public static final int PersonCenterWindowAnimTheme = 2131624005;
        public static final int PopWindowAnimation = 2131624006;
        public static final int SDKBaseUI = 2131624008;
        public static final int SDKBaseUI_BtnStyle = 2131624009;
        public static final int SDKBaseUI_BtnStyle_Main = 2131624010;
        public static final int SDKBaseUI_BtnStyle_Sub = 2131624011;
        public static final int SDKBaseUI_EditTextStyle = 2131624012;
        public static final int SDKBaseUI_EditTextStyle_Main = 2131624013;
        public static final int SDKBaseUI_EditTextStyle_Sub = 2131624014;
        public static final int SDKBaseUI_SelectPopList = 2131624015;
        public static final int SDKBaseUI_SelectPopListItem = 2131624016;
        public static final int SDKBaseUI_SelectPopTheme = 2131624017;
        public static final int SDKBaseUI_SelectPopThemeAnim = 2131624018;
        public static final int SDKBaseUI_SelectPopTitle = 2131624019;
        public static final int SDKBaseUI_SeperatorDashLine = 2131624020;
        public static final int SDKBaseUI_SeperatorLine = 2131624021;
        public static final int SDKBaseUI_SeperatorLine_Vertical = 2131624022;
        public static final int SDKBaseUI_TextStyle = 2131624023;
        public static final int SDKBaseUI_TextStyle_Main = 2131624024;
        public static final int SDKBaseUI_TextStyle_Sub = 2131624025;
        public static final int SDKCartUI = 2131624026;
        public static final int SDKCartUI_BtnStyle = 2131624027;
        public static final int SDKCartUI_BtnStyle_Main = 2131624028;
        public static final int SDKCartUI_BtnStyle_Sub = 2131624029;
        public static final int SDKCartUI_GoodsList = 2131624030;
        public static final int SDKCartUI_GoodsList_ActiveLabel = 2131624031;
        public static final int SDKCartUI_SeperatorDashLine = 2131624032;
        public static final int SDKCartUI_SeperatorLine = 2131624033;
        public static final int SDKCartUI_SeperatorLine_Vertical = 2131624034;
        public static final int SDKCartUI_TextStyle = 2131624035;
        public static final int SDKCartUI_TextStyle_Main = 2131624036;
        public static final int SDKCartUI_TextStyle_Sub = 2131624037;
        public static final int SDKCheckoutUI = 2131624038;
        public static final int SDKCheckoutUI_AddressListItemAddress = 2131624039;
        public static final int SDKCheckoutUI_AddressListItemContact = 2131624040;
        public static final int SDKCheckoutUI_AddressListItemOpt = 2131624041;
        public static final int SDKCheckoutUI_BtnStyle = 2131624042;
        public static final int SDKCheckoutUI_BtnStyle_Main = 2131624043;
        public static final int SDKCheckoutUI_BtnStyle_Sub = 2131624044;
        public static final int SDKCheckoutUI_Checkout = 2131624045;
        public static final int SDKCheckoutUI_Checkout_BillTypeRadioButton = 2131624046;
        public static final int SDKCheckoutUI_Checkout_BillTypeRadioButtonContainer = 2131624047;
        public static final int SDKCheckoutUI_Checkout_Block = 2131624048;
        public static final int SDKCheckoutUI_Checkout_BlockItem = 2131624049;
        public static final int SDKCheckoutUI_Checkout_BlockItem_Value = 2131624050;
        public static final int SDKCheckoutUI_Checkout_BlockSepDashLine = 2131624051;
        public static final int SDKCheckoutUI_Checkout_BlockSepLine = 2131624052;
        public static final int SDKCheckoutUI_Checkout_BlockSepLine_Vertical = 2131624053;
        public static final int SDKCheckoutUI_Checkout_InsetAddressListItemText = 2131624054;
        public static final int SDKCheckoutUI_Checkout_InsetAddressListItemText_MultiLine = 2131624055;
        public static final int SDKCheckoutUI_EditAddress = 2131624056;
        public static final int SDKCheckoutUI_EditAddress_Block = 2131624057;
        public static final int SDKCheckoutUI_EditAddress_HintText = 2131624058;
        public static final int SDKCheckoutUI_EditAddress_SepLine = 2131624059;
        public static final int SDKCheckoutUI_EditAddress_Value = 2131624060;
        public static final int SDKCheckoutUI_SeperatorDashLine = 2131624061;
        public static final int SDKCheckoutUI_SeperatorLine = 2131624062;
        public static final int SDKCheckoutUI_SeperatorLine_Vertical = 2131624063;
        public static final int SDKCheckoutUI_TextStyle = 2131624064;
        public static final int SDKCheckoutUI_TextStyle_Main = 2131624065;
        public static final int SDKCheckoutUI_TextStyle_Sub = 2131624066;
        public static final int SDKCheckoutUI_VerifyIdcardDialogTitleText = 2131624067;
        public static final int SDKCheckoutUI_VerifyIdcardDialogTitleTipText = 2131624068;
        public static final int SDKOrderUI_TextStyle = 2131624069;
        public static final int SDKOrderUI_TextStyle_Main = 2131624070;
        public static final int SDKOrderUI_TextStyle_Sub = 2131624071;
        public static final int SDKReturnUI = 2131624072;
        public static final int SDKReturnUI_Block = 2131624073;
        public static final int SDKReturnUI_BlockContent = 2131624074;
        public static final int SDKReturnUI_BlockItem = 2131624075;
        public static final int SDKReturnUI_BlockItem_Value = 2131624076;
        public static final int SDKReturnUI_BlockTitle = 2131624077;
        public static final int SDKReturnUI_BlockTitleSep = 2131624078;
        public static final int SDKReturnUI_BlockTitleText = 2131624079;
        public static final int SDKReturnUI_BlockTitleTop = 2131624080;
        public static final int SDKReturnUI_BtnStyle = 2131624081;
        public static final int SDKReturnUI_BtnStyle_Main = 2131624082;
        public static final int SDKReturnUI_BtnStyle_Sub = 2131624083;
        public static final int SDKReturnUI_ReturnGoods = 2131624084;
        public static final int SDKReturnUI_ReturnGoods_ReturnableSection = 2131624085;
        public static final int SDKReturnUI_ReturnGoods_UnReturnableSection = 2131624086;
        public static final int SDKReturnUI_SeperatorDashLine = 2131624087;
        public static final int SDKReturnUI_SeperatorLine = 2131624088;
        public static final int SDKReturnUI_SeperatorLine_Vertical = 2131624089;
        public static final int SDKReturnUI_TextStyle = 2131624090;
        public static final int SDKReturnUI_TextStyle_Main = 2131624091;
        public static final int SDKReturnUI_TextStyle_Sub = 2131624092;
        public static final int SDKTitleBar = 2131624093;
        public static final int SDKTitleBarStyle = 2131624099;
        public static final int SDKTitleBar_Container = 2131624094;
        public static final int SDKTitleBar_SubTitle = 2131624095;
        public static final int SDKTitleBar_SubTitle_Left = 2131624096;
        public static final int SDKTitleBar_SubTitle_Right = 2131624097;
        public static final int SDKTitleBar_Title = 2131624098;
        public static final int SessionUI = 2131624100;
        public static final int SessionUI_BtnStyle_Main = 2131624101;
        public static final int SessionUI_BtnStyle_Sub = 2131624102;
        public static final int SessionUI_LoginBtnRaw = 2131624103;
        public static final int SessionUI_LoginBtnRaw_Tag = 2131624104;
        public static final int SessionUI_LoginInputRaw = 2131624105;
        public static final int SessionUI_LoginInputRaw_Tag1 = 2131624106;
        public static final int SessionUI_LoginInputRaw_Tag2 = 2131624107;
        public static final int SessionUI_LoginInputRaw_Tag3 = 2131624108;
        public static final int SessionUI_SeperatorDashLine = 2131624109;
        public static final int SessionUI_SeperatorLine = 2131624110;
        public static final int SessionUI_SeperatorLine_Vertical = 2131624111;
        public static final int SessionUI_TextStyle_Main = 2131624112;
        public static final int SessionUI_TextStyle_Sub = 2131624113;
        public static final int SessionUI_sex_rb = 2131624114;
        public static final int Theme_Dialog = 2131624116;
        public static final int TranslucentTheme = 2131624120;
        public static final int WalletUI = 2131624123;
        public static final int WalletUI_Withdraw = 2131624124;
        public static final int WalletUI_Withdraw_InputLine = 2131624125;
        public static final int WalletUI_Withdraw_Label = 2131624126;
        public static final int WalletUI_Withdraw_Value = 2131624127;
        public static final int app_title_left_button_style = 2131624134;
        public static final int base = 2131624135;
        public static final int button_style1 = 2131624137;
        public static final int button_style2 = 2131624138;
        public static final int button_style3 = 2131624139;
        public static final int diver_c9c7c7 = 2131624143;
        public static final int diver_lowcolor = 2131624144;
        public static final int diver_white = 2131624145;
        public static final int divider_line_gray = 2131624146;
        public static final int hor_cell_line = 2131624152;
        public static final int layout_item = 2131624153;
        public static final int line_divider = 2131624198;
        public static final int listview_item_divide = 2131624199;
        public static final int margin_base = 2131624200;
        public static final int order_btn = 2131624203;
        public static final int order_diverr = 2131624204;
        public static final int order_list_btn = 2131624205;
        public static final int sdk_order_btn_sub = 2131624210;
        public static final int searchInputText_new = 2131624211;
        public static final int share_btn = 2131624220;
        public static final int share_layout = 2131624221;
        public static final int submit_red_big_button_style = 2131624222;
        public static final int submit_red_button_style = 2131624223;
        public static final int text_10_808080 = 2131624224;
        public static final int text_10_ffffff = 2131624226;
        public static final int text_11_bbbbbb = 2131624227;
        public static final int text_12_333333 = 2131624229;
        public static final int text_12_38c9e8 = 2131624230;
        public static final int text_12_424242 = 2131624231;
        public static final int text_12_431c0b = 2131624232;
        public static final int text_12_525252 = 2131624233;
        public static final int text_12_888888 = 2131624235;
        public static final int text_12_8e8d8d = 2131624236;
        public static final int text_12_908f8f = 2131624237;
        public static final int text_12_979797 = 2131624238;
        public static final int text_12_9c9c9c = 2131624239;
        public static final int text_12_9e9e9e = 2131624240;
        public static final int text_12_cccccc = 2131624242;
        public static final int text_12_ffffff = 2131624244;
        public static final int text_13_424242 = 2131624246;
        public static final int text_13_464848 = 2131624247;
        public static final int text_13_6 = 2131624248;
        public static final int text_13_666666 = 2131624249;
        public static final int text_13_979797 = 2131624250;
        public static final int text_13_9e9e9e = 2131624251;
        public static final int text_13_b1b1b1 = 2131624252;
        public static final int text_13_color_40ad00 = 2131624253;
        public static final int text_13_f10180 = 2131624254;
        public static final int text_13_fefefe = 2131624255;
        public static final int text_13_ffffff = 2131624256;
        public static final int text_14_000000 = 2131624257;
        public static final int text_14_3 = 2131624259;
        public static final int text_14_4a4a4a = 2131624261;
        public static final int text_14_4fc5e8 = 2131624263;
        public static final int text_14_525252 = 2131624264;
        public static final int text_14_666666 = 2131624265;
        public static final int text_14_808080 = 2131624266;
        public static final int text_14_888888 = 2131624267;
        public static final int text_14_blue = 2131624268;
        public static final int text_14_purple = 2131624271;
        public static final int text_15_1491c5 = 2131624274;
        public static final int text_15_36b6d2 = 2131624276;
        public static final int text_15_37c9e8 = 2131624277;
        public static final int text_15_3a3a3a = 2131624278;
        public static final int text_15_424242 = 2131624279;
        public static final int text_15_431c0b = 2131624280;
        public static final int text_15_464646 = 2131624281;
        public static final int text_15_4e4e4e = 2131624282;
        public static final int text_15_4fc5e8 = 2131624283;
        public static final int text_15_535353 = 2131624284;
        public static final int text_15_5a534b = 2131624285;
        public static final int text_15_6a6a6a = 2131624287;
        public static final int text_15_6b6b6b = 2131624288;
        public static final int text_15_8a8a8a = 2131624289;
        public static final int text_15_8e8d8d = 2131624290;
        public static final int text_15_color_40ad00 = 2131624292;
        public static final int text_15_ffc976 = 2131624294;
        public static final int text_15_ffffff = 2131624295;
        public static final int text_15_white = 2131624296;
        public static final int text_16_000000 = 2131624297;
        public static final int text_16_000000_b = 2131624298;
        public static final int text_16_333333 = 2131624299;
        public static final int text_16_333333_b = 2131624300;
        public static final int text_16_515c68 = 2131624301;
        public static final int text_16_626262 = 2131624303;
        public static final int text_16_666666 = 2131624304;
        public static final int text_16_7a2b99 = 2131624305;
        public static final int text_16_blue = 2131624306;
        public static final int text_16_ff0000 = 2131624308;
        public static final int text_16_ffffff = 2131624309;
        public static final int text_17_000000 = 2131624310;
        public static final int text_17_03bbff = 2131624311;
        public static final int text_17_f10180 = 2131624312;
        public static final int text_17_fcfcfc = 2131624313;
        public static final int text_17_fefefe = 2131624314;
        public static final int text_18_4fc5e8 = 2131624316;
        public static final int text_18_ff0000 = 2131624318;
        public static final int text_19_ffffff = 2131624320;
        public static final int text_20_ff0000 = 2131624323;
        public static final int text_20_ffffff = 2131624324;
        public static final int text_22_000000 = 2131624325;
        public static final int text_22_ffffff = 2131624326;
        public static final int text_24_ffffff = 2131624327;
        public static final int text_9_bbbbbb = 2131624329;
        public static final int text_order_content = 2131624330;
        public static final int text_order_title = 2131624331;
        public static final int text_order_total = 2131624332;
        public static final int text_titleview_middle_tab = 2131624333;
        public static final int ver_cell_line = 2131624339;
        public static final int vertical_diver = 2131624340;
        public static final int weekName = 2131624341;
        public static final int MySimpleDialog = 2131623988;
        public static final int PopupAnimation = 2131624007;
        public static final int ThemeHolo = 2131624119;
        public static final int VSInfoBar = 2131624121;
        public static final int VSKeyboardDialog = 2131624122;
        public static final int dialog = 2131624142;
        public static final int text_10_bbbbbb = 2131624225;
        public static final int text_11_f10180 = 2131624228;
        public static final int text_12_666666 = 2131624234;
        public static final int text_12_bbbbbb = 2131624241;
        public static final int text_12_f10180 = 2131624243;
        public static final int text_13_333333 = 2131624245;
        public static final int text_14_1084bc = 2131624258;
        public static final int text_14_333333 = 2131624260;
        public static final int text_14_4e4e4e = 2131624262;
        public static final int text_14_f10180 = 2131624269;
        public static final int text_14_ffffff = 2131624270;
        public static final int text_15_000000 = 2131624272;
        public static final int text_15_1084bc = 2131624273;
        public static final int text_15_333333 = 2131624275;
        public static final int text_15_666666 = 2131624286;
        public static final int text_15_black = 2131624291;
        public static final int text_15_f10180 = 2131624293;
        public static final int text_16_555555 = 2131624302;
        public static final int text_16_f10180 = 2131624307;
        public static final int text_18_333333 = 2131624315;
        public static final int text_18_f10180 = 2131624317;
        public static final int text_18_ffffff = 2131624319;
        public static final int text_20_333333_b = 2131624321;
        public static final int text_20_f10180 = 2131624322;
        public static final int text_7_bbbbbb = 2131624328;
        public static final int title_style = 2131624334;

    }

    public static final class string {

        public static final int about_app_info = 2131558466;
        public static final int about_vstrip_title = 2131558467;
        public static final int action_settings = 2131558468;
        public static final int address_add_title = 2131558471;
        public static final int address_admin_title = 2131558472;
        public static final int address_arealevel_city = 2131558473;
        public static final int address_arealevel_district = 2131558474;
        public static final int address_arealevel_province = 2131558475;
        public static final int address_arealevel_street = 2131558476;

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

    public static final class raw {

        public static final int viptravel = 2131099648;
    }

    public static final class menu {

        public static final int menu_main = 2131689473;
        public static final int my = 2131689474;
    }

    public static final class layout {

        public static final int activity_check_code = 2130903043;
        public static final int activity_main = 2130903048;
        public static final int activity_findpawview = 2130903045;
        public static final int activity_password = 2130903051;
        public static final int activity_pay_container = 2130903052;
        public static final int activity_pay_failed = 2130903053;
        public static final int activity_pay_failed_container = 2130903054;
        public static final int activity_pay_success = 2130903055;
        public static final int activity_pms = 2130903056;
        public static final int activity_product_main = 2130903057;
        public static final int activity_register = 2130903058;
        public static final int activity_reset_pwd = 2130903059;
        public static final int activity_settings = 2130903060;
        public static final int activity_test = 2130903061;
        public static final int activity_tip_layout = 2130903062;
        public static final int activity_tos = 2130903063;
        public static final int activity_wallet_bind_bankcard = 2130903065;
        public static final int activity_wallet_bind_bankcard_verify = 2130903066;
        public static final int activity_wallet_withdraw = 2130903067;
        public static final int activity_wallet_withdraw_desc = 2130903068;
        public static final int activity_wallet_withdraw_detail = 2130903069;
        public static final int ad_webview_layout = 2130903070;
        public static final int address_verify_idcard = 2130903071;
        public static final int alipay = 2130903078;
        public static final int alipay_title = 2130903079;
        public static final int bank_card_item = 2130903081;
        public static final int bankcard_list_layout = 2130903082;
        public static final int binding_rule_layout = 2130903083;
        public static final int boot_activity_layout = 2130903084;
        public static final int calendar = 2130903085;
        public static final int calendar_item = 2130903086;
        public static final int calendarorder_activity_layout = 2130903087;
        public static final int call_vip_service_dialog_layout = 2130903088;
        public static final int cart_captcha_verify = 2130903089;
        public static final int cart_empty = 2130903090;
        public static final int cast_detail_window_layout = 2130903091;
        public static final int change_bankcard_layout = 2130903092;
        public static final int checkout_idcard_verify = 2130903093;
        public static final int checkout_verify_idcard_input = 2130903094;
        public static final int circle_advimage_cell_layout = 2130903095;
        public static final int city_location_fragment_layout = 2130903096;
        public static final int country_list_fragment_layout = 2130903106;
        public static final int coupon_item = 2130903107;
        public static final int coupon_section = 2130903108;
        public static final int create_order_success_layout = 2130903109;
        public static final int custom_dialog_btns = 2130903110;
        public static final int custom_dialog_title = 2130903111;
        public static final int customprogressdialog_text = 2130903113;
        public static final int detail_baseinfor_layout = 2130903118;
        public static final int dialog_alert = 2130903119;
        public static final int dialog_context_simple_text = 2130903120;
        public static final int dialog_error_layout = 2130903122;
        public static final int dialog_excute_layout = 2130903123;
        public static final int dialog_share = 2130903126;
        public static final int error_layout_net_fail = 2130903131;
        public static final int error_layout_no_data = 2130903132;
        public static final int feedback_layout = 2130903133;
        public static final int filter_listview_popup_layout = 2130903134;
        public static final int find_ps_input_new_password = 2130903136;
        public static final int find_ps_input_verify_phone_num = 2130903137;
        public static final int find_pwd_fragment = 2130903138;
        public static final int findpawview = 2130903139;
        public static final int findpwd_activity = 2130903140;
        public static final int fragment_coupon = 2130903148;
        public static final int fragment_login = 2130903150;
        public static final int fragment_mine_main_content = 2130903151;
        public static final int fragment_mine_main_header = 2130903152;
        public static final int fragment_mine_main_zoomview = 2130903153;
        public static final int fragment_register = 2130903154;
        public static final int fragment_wallet_bind_bankcard = 2130903155;
        public static final int fragment_wallet_withdraw = 2130903156;
        public static final int fragment_wallet_withdraw_desc = 2130903157;
        public static final int fragment_wallet_withdraw_detail = 2130903158;
        public static final int get_head_pic = 2130903160;
        public static final int giftcard_activity = 2130903161;
        public static final int histroy_list_record_item = 2130903162;
        public static final int home_layout_activity_layout = 2130903163;
        public static final int homepage_layout = 2130903164;
        public static final int hotproduct_item_half = 2130903166;
        public static final int hotproduct_minepage_layout_item = 2130903167;
        public static final int inputtelphone = 2130903168;
        public static final int invoice_fragment_layout_need = 2130903169;
        public static final int invoice_list_fragment_layout = 2130903170;
        public static final int invoicelist_activity_layout = 2130903171;
        public static final int invoicelist_item = 2130903172;
        public static final int jxbk_homepage_item_layout = 2130903184;
        public static final int keyboardview_layout = 2130903185;
        public static final int layout_about_vstrip = 2130903189;
        public static final int layout_none_data = 2130903205;
        public static final int list_filter_data_item = 2130903210;
        public static final int listview_single_chioce_item = 2130903211;
        public static final int loading_layout = 2130903212;
        public static final int login_activity = 2130903213;
        public static final int login_fragment = 2130903214;
        public static final int mine_city_location = 2130903217;
        public static final int mine_location = 2130903227;
        public static final int mine_user_setting_layout = 2130903228;
        public static final int minepage_advtesttop = 2130903230;
        public static final int minepage_subject_layout = 2130903231;
        public static final int modify_invoice_layout = 2130903232;
        public static final int modify_passenger_layout = 2130903233;
        public static final int my_location_fragment_layout = 2130903235;
        public static final int my_orderdetail_activity_layout = 2130903236;
        public static final int my_orderdetail_fragment = 2130903237;
        public static final int my_orderlist_activity_layout = 2130903238;
        public static final int my_orderlist_fragment = 2130903239;
        public static final int new_load_fail = 2130903241;
        public static final int new_orderlist_fragment = 2130903245;
        public static final int order_activity_layout = 2130903249;
        public static final int order_all_activity = 2130903250;
        public static final int order_all_item = 2130903251;
        public static final int order_all_list = 2130903252;
        public static final int order_base = 2130903253;
        public static final int order_base_detail = 2130903254;
        public static final int order_cast_detail_window_layout = 2130903255;
        public static final int order_detail = 2130903256;
        public static final int order_detail_activity = 2130903257;
        public static final int order_detail_invoice_layout = 2130903258;
        public static final int order_detail_passenger_item = 2130903259;
        public static final int order_detail_preorder_information_layout = 2130903260;
        public static final int order_detail_top_layout = 2130903261;
        public static final int order_fragment_container = 2130903262;
        public static final int order_fragment_layout = 2130903263;
        public static final int order_list_item_layout = 2130903264;
        public static final int order_list_item_layout_new = 2130903265;
        public static final int order_list_none_data = 2130903266;
        public static final int order_list_none_data_new = 2130903267;
        public static final int order_logistics_item = 2130903268;
        public static final int order_logistics_list = 2130903269;
        public static final int order_logistics_ui = 2130903270;
        public static final int order_passenger_list_item = 2130903271;
        public static final int order_price_info = 2130903272;
        public static final int order_product_item = 2130903273;
        public static final int order_receive_info = 2130903274;
        public static final int order_refund_layout = 2130903275;
        public static final int order_unpaid = 2130903276;
        public static final int order_unpaid_activity = 2130903277;
        public static final int order_unpaid_detail = 2130903278;
        public static final int order_unpaid_detail_activity = 2130903279;
        public static final int order_unpaid_item = 2130903280;
        public static final int order_unreceive = 2130903281;
        public static final int order_unreceive_activity = 2130903282;
        public static final int order_unreceive_detail = 2130903283;
        public static final int order_unreceive_detail_activity = 2130903284;
        public static final int order_unreceive_item = 2130903285;
        public static final int page_title_view_layout = 2130903286;
        public static final int passenger_list_fragment_layout = 2130903288;
        public static final int passengerlist_activity_layout = 2130903289;
        public static final int passengerlist_item = 2130903290;
        public static final int pay_activity_container = 2130903291;
        public static final int pay_activity_layout = 2130903292;
        public static final int pay_container_layout = 2130903293;
        public static final int pay_order_activity_layout = 2130903294;
        public static final int pay_success_layout = 2130903295;
        public static final int pay_test_layout = 2130903296;
        public static final int paytype_container_layout = 2130903297;
        public static final int paytype_item_layout = 2130903298;
        public static final int paytype_wallet_item_layout = 2130903299;
        public static final int personal_center_activity_layout = 2130903300;
        public static final int personal_center_fragment = 2130903301;
        public static final int pop_choice_city = 2130903304;
        public static final int pop_picker_city = 2130903305;
        public static final int popup_select_window__sdk = 2130903306;
        public static final int popup_select_window_listitem__sdk = 2130903307;
        public static final int popup_select_window_title__sdk = 2130903308;
        public static final int price_info = 2130903311;
        public static final int process_load_data_layout = 2130903312;
        public static final int product_detail_layout = 2130903313;
        public static final int publish_bottom_dialog_layout = 2130903314;
        public static final int receive_info = 2130903323;
        public static final int refund_order_fail_layout = 2130903326;
        public static final int register_activity_layout = 2130903327;
        public static final int register_fragment = 2130903328;
        public static final int register_layout = 2130903329;
        public static final int register_secure_check_layout = 2130903330;
        public static final int rmmdd_homepage_item_layout = 2130903333;
        public static final int rmsp_title_layout = 2130903334;
        public static final int root_container = 2130903335;
        public static final int sdk_activity_address_list = 2130903336;
        public static final int sdk_activity_address_modify = 2130903337;
        public static final int sdk_activity_checkout_main = 2130903338;
        public static final int sdk_activity_fragment_container = 2130903339;
        public static final int sdk_activity_return_detail = 2130903340;
        public static final int sdk_activity_return_explain = 2130903341;
        public static final int sdk_activity_return_goodslist = 2130903342;
        public static final int sdk_activity_return_success = 2130903343;
        public static final int sdk_adapter_cart_history_section = 2130903344;
        public static final int sdk_adapter_cart_main_historyitem_goods_info = 2130903345;
        public static final int sdk_adapter_cart_main_listitem_active_info = 2130903346;
        public static final int sdk_adapter_cart_main_listitem_giftactive_info = 2130903347;
        public static final int sdk_adapter_cart_main_listitem_goods_info = 2130903348;
        public static final int sdk_adapter_cart_main_supplier_section = 2130903349;
        public static final int sdk_address_list = 2130903350;
        public static final int sdk_addresslist_item = 2130903351;
        public static final int sdk_cart_idcard_verify_tip = 2130903352;
        public static final int sdk_cart_load_fail_view = 2130903353;
        public static final int sdk_cart_loading_view = 2130903354;
        public static final int sdk_checkout_address_item = 2130903355;
        public static final int sdk_checkout_address_main = 2130903356;
        public static final int sdk_checkout_bill = 2130903357;
        public static final int sdk_checkout_detail = 2130903358;
        public static final int sdk_checkout_detail_freight_item = 2130903359;
        public static final int sdk_checkout_idcard_verify_tip = 2130903360;
        public static final int sdk_checkout_info_btm = 2130903361;
        public static final int sdk_checkout_no_bill = 2130903362;
        public static final int sdk_fragment_cart_main = 2130903363;
        public static final int sdk_fragment_checkout_main = 2130903364;
        public static final int sdk_fragment_return_detail = 2130903365;
        public static final int sdk_fragment_return_explain = 2130903366;
        public static final int sdk_fragment_return_goodslist = 2130903367;
        public static final int sdk_layout_none_address = 2130903368;
        public static final int sdk_load_fail_layout = 2130903369;
        public static final int sdk_modify_address = 2130903370;
        public static final int sdk_return_detail_address = 2130903371;
        public static final int sdk_return_detail_amount = 2130903372;
        public static final int sdk_return_detail_status = 2130903373;
        public static final int sdk_return_detail_status_checked = 2130903374;
        public static final int sdk_return_detail_status_failed = 2130903375;
        public static final int sdk_return_detail_status_flow = 2130903376;
        public static final int sdk_return_detail_status_refund = 2130903377;
        public static final int sdk_return_detail_status_returned = 2130903378;
        public static final int sdk_return_detail_status_submitted = 2130903379;
        public static final int sdk_return_explain_desc = 2130903380;
        public static final int sdk_return_explain_flow = 2130903381;
        public static final int sdk_return_goodslist_empty = 2130903382;
        public static final int sdk_return_goodslist_item = 2130903383;
        public static final int sdk_return_goodslist_list = 2130903384;
        public static final int sdk_return_goodslist_returnable_empty = 2130903385;
        public static final int sdk_return_goodslist_returnable_item = 2130903386;
        public static final int sdk_return_goodslist_returnable_section_item = 2130903387;
        public static final int sdk_return_goodslist_unreturnable_item = 2130903388;
        public static final int sdk_return_goodslist_unreturnable_section_item = 2130903389;
        public static final int sdk_titlebar = 2130903390;
        public static final int search_fragment_layout = 2130903392;
        public static final int search_hotdestion_gridview_item = 2130903393;
        public static final int search_result_list_item = 2130903394;
        public static final int secure_check_layout = 2130903395;
        public static final int set_birthday_dialog_layout = 2130903402;
        public static final int set_nickname_layout = 2130903403;
        public static final int set_notification_activity_layout = 2130903404;
        public static final int set_phone_number_layout = 2130903405;
        public static final int set_sex_fragment_layout = 2130903406;
        public static final int share_sdk_share_item = 2130903409;
        public static final int share_sdk_test_share_agent = 2130903410;
        public static final int share_type_dialog_layout = 2130903411;
        public static final int skd_checkout_hint = 2130903412;
        public static final int slide_help_layout = 2130903413;
        public static final int slide_help_viewpager_item = 2130903414;
        public static final int subject_gridview_item = 2130903416;
        public static final int submit_dialog = 2130903417;
        public static final int test = 2130903419;
        public static final int test_activity_layout = 2130903420;
        public static final int ticket_container_layout = 2130903422;
        public static final int ticket_item_layout = 2130903423;
        public static final int titlebar = 2130903424;
        public static final int toast = 2130903425;
        public static final int travel_detail_fragment_layout = 2130903428;
        public static final int travel_loading_dialog = 2130903431;
        public static final int travel_product__list_item_layout = 2130903432;
        public static final int traveldetail_activity_layout = 2130903433;
        public static final int travelproduct_list_activity_layout = 2130903434;
        public static final int travelproduct_list_fragment_layout = 2130903435;
        public static final int update_notification = 2130903439;
        public static final int user_info_headpic_dialog = 2130903443;
        public static final int verifyphonenum = 2130903444;
        public static final int vxlistview_footer = 2130903450;
        public static final int vxlistview_header = 2130903451;
        public static final int wallet_bind_bankcard_verify = 2130903452;
        public static final int wallet_bind_layout = 2130903453;
        public static final int wallet_checkphone_layout = 2130903454;
        public static final int wallet_detail_item = 2130903455;
        public static final int wallet_detail_layout = 2130903456;
        public static final int wallet_main_layout = 2130903457;
        public static final int wallet_set_password_layout = 2130903458;
        public static final int wallet_withdraw_detail_custom = 2130903459;
        public static final int wallet_withdraw_submit_inputpwd = 2130903460;
        public static final int wm_user_center_item_layout = 2130903464;
    }

    public static final class integer {

        public static final int address_detail_max_len = 2131492864;
        public static final int address_idcard_len = 2131492865;
        public static final int address_max_num = 2131492866;
        public static final int address_mobile_len = 2131492867;
        public static final int address_name_max_len = 2131492868;
        public static final int default_circle_indicator_orientation = 2131492869;
        public static final int default_title_indicator_footer_indicator_style = 2131492870;
        public static final int default_title_indicator_line_position = 2131492871;
        public static final int default_underline_indicator_fade_delay = 2131492872;
        public static final int default_underline_indicator_fade_length = 2131492873;
        public static final int wallet_bind_bankcard_input_min_len = 2131492874;
    }

    public static final class id {

        public static final int AlipayTitle = 2131230883;
        public static final int ItemImage = 2131231962;
        public static final int ItemText = 2131231963;
        public static final int ScrollView = 2131231998;
        public static final int aboutWallet = 2131232143;
        public static final int account_order_merge = 2131231600;
        public static final int account_pre_price = 2131231889;
        public static final int action_settings = 2131232168;
        public static final int add_btn = 2131231347;
        public static final int add_newone = 2131231256;
        public static final int add_phone = 2131232140;
        public static final int addpass_btn = 2131231609;
        public static final int address_area = 2131231252;
        public static final int address_list_lv = 2131231706;
        public static final int address_list_ribbon_v = 2131231707;
        public static final int address_none_v = 2131231258;
        public static final int address_text = 2131231509;
        public static final int address_title = 2131231508;
        public static final int addresslist_item_address_tv = 2131231710;
        public static final int addresslist_item_del_layout = 2131231712;
        public static final int addresslist_item_edit_layout = 2131231711;
        public static final int addresslist_item_mobile_tv = 2131231709;
        public static final int addresslist_item_name_tv = 2131231708;
        public static final int adult_add_btn = 2131230904;
        public static final int adult_count_txt = 2131230903;
        public static final int adult_price = 2131230934;
        public static final int adult_price_txt = 2131230909;
        public static final int adult_sub_btn = 2131230902;
        public static final int adult_title = 2131230933;
        public static final int amont1 = 2131231661;
        public static final int amont2 = 2131231662;
        public static final int amont3 = 2131231663;
        public static final int amount = 2131231526;
        public static final int amount_container = 2131231660;
        public static final int amount_price = 2131230891;
        public static final int amount_title = 2131230890;
        public static final int arrow = 2131231546;
        public static final int autoLogin_CB = 2131231158;
        public static final int auto_fix_text = 2131231915;
        public static final int availableMoney = 2131231214;
        public static final int base_container = 2131231521;
        public static final int birthady = 2131231433;
        public static final int book_bar = 2131230889;
        public static final int book_btn = 2131230892;
        public static final int book_date_text = 2131231517;
        public static final int bookbtn = 2131232035;
        public static final int bookinginfor_contianer = 2131232024;
        public static final int bookinginfor_entity = 2131232027;
        public static final int bookinginfor_line = 2131232026;
        public static final int bookinginfor_web = 2131232028;
        public static final int bottom = 2131230732;
        public static final int bottom_container = 2131232033;
        public static final int bottom_divider = 2131231629;
        public static final int bottom_layout = 2131230843;
        public static final int brand = 2131231888;
        public static final int btn1 = 2131231648;
        public static final int btn2 = 2131231649;
        public static final int btn_account_register_register = 2131230812;
        public static final int btn_bottom = 2131231650;
        public static final int btn_check_register_next = 2131230767;
        public static final int btn_commit = 2131231084;
        public static final int btn_next_month = 2131230897;
        public static final int btn_password_commit = 2131230792;
        public static final int btn_password_reset = 2131231112;
        public static final int btn_prev_month = 2131230894;
        public static final int btn_refresh = 2131230884;

        public static final int btn_resendcode = 2131230766;
        public static final int btn_send_code = 0x7f08018c;
        public static final int btn_submit_amount = 0x7f0801de;
        public static final int ca_title = 2131232019;
        public static final int calendar_bar = 2131231026;
        public static final int calendar_txt = 2131231027;
        public static final int call_online_btn = 2131230923;
        public static final int call_vip = 2131232034;
        public static final int call_vip_btn = 2131230922;
        public static final int cancel = 2131231210;
        public static final int cancel_btn = 2131231448;
        public static final int carriage = 0x7f080351;
        public static final int cart = 2131231232;
        public static final int cart_active_free_fee_tv = 0x7f0803c5;
        public static final int cart_active_gift_cancel = 0x7f0803cd;
        public static final int cart_active_gift_discount = 0x7f0803cc;
        public static final int cart_active_gift_label = 0x7f0803cb;
        public static final int cart_active_gift_layout = 0x7f0803ca;
        public static final int cart_active_gift_modify = 0x7f0803ce;
        public static final int cart_active_gift_rl = 0x7f0803c8;
        public static final int cart_active_gift_suggest_label = 0x7f0803c9;
        public static final int cart_active_products_total_price = 0x7f0803c6;
        public static final int cart_giftactive_label = 0x7f0803d0;
        public static final int cart_giftactive_layout = 0x7f0803cf;
        public static final int cart_giftactive_tv = 0x7f0803d1;
        public static final int cart_history_op_btn = 0x7f0803c1;
        public static final int cart_history_section_name_tv = 0x7f0803b9;
        public static final int cart_historyitem_product_sep_v = 0x7f0803bb;
        public static final int cart_idcard_verify_tip_layout = 0x7f0803c7;
        public static final int cart_listitem_brand_favactive_iv = 0x7f0803d3;
        public static final int cart_listitem_brand_favactive_layout = 0x7f0803d2;
        public static final int cart_listitem_brand_favactive_tv = 0x7f0803d4;
        public static final int cart_listitem_brand_name_tv = 0x7f0803bf;
        public static final int cart_listitem_num_inc_tv = 0x7f0803d8;
        public static final int cart_listitem_num_modify_ll = 0x7f0803d5;
        public static final int cart_listitem_num_red_tv = 0x7f0803d6;
        public static final int cart_listitem_num_show_tv = 0x7f0803d7;
        public static final int cart_listitem_price_ll = 0x7f0803bd;
        public static final int cart_listitem_price_ori_tv = 0x7f0803c3;
        public static final int cart_listitem_price_sale_tv = 0x7f0803c2;
        public static final int cart_listitem_product_del_iv = 0x7f0803c4;
        public static final int cart_listitem_product_image_iv = 0x7f0803ba;
        public static final int cart_listitem_product_info_ll = 0x7f0803bc;
        public static final int cart_listitem_product_name_tv = 0x7f0803be;
        public static final int cart_listitem_size_info_tv = 0x7f0803c0;
        public static final int cart_main_account_layout = 0x7f080410;
        public static final int cart_main_empty_rl = 0x7f08041d;
        public static final int cart_main_info_account_clock_bg = 0x7f080416;
        public static final int cart_main_info_account_label = 0x7f080415;
        public static final int cart_main_info_account_ttv = 0x7f080417;
        public static final int cart_main_info_ll = 0x7f08040f;
        public static final int cart_main_info_price_save_tv = 0x7f080414;
        public static final int cart_main_info_price_total_tv = 0x7f080412;
        public static final int cart_main_info_pricesave_label_tv = 0x7f080413;
        public static final int cart_main_info_pricetotal_ll = 0x7f080411;
        public static final int cart_main_info_rl = 0x7f080018;
        public static final int cart_main_lv = 0x7f08041c;
        public static final int cart_supplier_section_name_tv = 0x7f0803d9;
        public static final int cast_contianer = 2131232018;
        public static final int cast_entity = 2131232022;
        public static final int cast_line = 2131232021;
        public static final int cast_web = 2131232023;
        public static final int catalog = 2131231408;
        public static final int change_password = 0x7f080588;
        public static final int change_phone = 0x7f08058b;
        public static final int checkin_date = 2131231532;
        public static final int checkin_datetitle = 0x7f080338;
        public static final int checkin_title = 0x7f08031c;
        public static final int checkout_address_hint_layout = 0x7f080422;
        public static final int checkout_address_list_container_frt = 0x7f080423;
        public static final int checkout_bill_detail_container_rlt = 0x7f0803fa;
        public static final int checkout_bill_foreigbuy_tips = 0x7f080400;
        public static final int checkout_bill_hint_cb_iv = 0x7f0803f8;
        public static final int checkout_bill_hint_layout = 0x7f0803f7;
        public static final int checkout_bill_hint_tv = 0x7f0803f9;
        public static final int checkout_bill_layout = 0x7f08042b;
        public static final int checkout_bill_title_et = 0x7f0803ff;
        public static final int checkout_bill_title_hint_tv = 0x7f0803fe;
        public static final int checkout_bill_type_com_rb = 0x7f0803fd;
        public static final int checkout_bill_type_per_rb = 0x7f0803fc;
        public static final int checkout_bill_type_rg = 0x7f0803fb;
        public static final int checkout_consignee_container_rlt = 0x7f080421;
        public static final int checkout_detail_container_rlt = 0x7f080427;
        public static final int checkout_detail_freight_container = 0x7f080404;
        public static final int checkout_detail_hint_layout = 0x7f080428;
        public static final int checkout_detail_list_container_frt = 0x7f080429;
        public static final int checkout_extra_container_rlt = 0x7f08042a;
        public static final int checkout_favactive_total_layout = 0x7f080405;
        public static final int checkout_favactive_total_tv = 0x7f080406;
        public static final int checkout_favactive_total_value_tv = 0x7f080407;
        public static final int checkout_freight_item_hint_tv = 0x7f08040e;
        public static final int checkout_freight_item_left_layout = 0x7f08040b;
        public static final int checkout_freight_item_name_tv = 0x7f08040d;
        public static final int checkout_freight_item_value_tv = 0x7f08040c;
        public static final int checkout_giftcard_total_layout = 0x7f080408;
        public static final int checkout_giftcard_total_tv = 0x7f080409;
        public static final int checkout_giftcard_total_value_tv = 0x7f08040a;
        public static final int checkout_goods_total_layout = 0x7f080401;
        public static final int checkout_goods_total_tv = 0x7f080402;
        public static final int checkout_goods_total_value_tv = 0x7f080403;
        public static final int checkout_idcard_verify_input_v = 0x7f0800e1;
        public static final int checkout_idcard_verify_tip_layout = 0x7f080420;
        public static final int checkout_idcard_verify_top_v = 0x7f0800e0;
        public static final int checkout_main_sv = 0x7f08041f;
        public static final int checkout_nobill_hint_layout = 0x7f080419;
        public static final int checkout_nobill_hint_tv = 0x7f08041a;
        public static final int checkout_nobill_layout = 0x7f080418;
        public static final int checkout_nobill_why_v = 0x7f08041b;
        public static final int checkout_pay_container_rlt = 0x7f080424;
        public static final int checkout_pay_hint_layout = 0x7f080425;
        public static final int checkout_pay_list_container_frt = 0x7f080426;
        public static final int child_add_btn = 2131230908;
        public static final int child_container = 2131230905;
        public static final int child_count_txt = 2131230907;
        public static final int child_price = 2131230936;
        public static final int child_price_txt = 2131230910;
        public static final int child_sub_btn = 2131230906;
        public static final int child_title = 2131230935;
        public static final int children_price = 0x7f0800c0;
        public static final int circleView = 2131231419;
        public static final int city = 2131231642;
        public static final int citypicker = 2131231638;
        public static final int clean_search_text = 2131231916;
        public static final int clear = 2131231224;
        public static final int clear_all = 2131231925;
        public static final int clipview = 0x7f0801e9;
        public static final int comment_contianer = 0x7f08051d;
        public static final int confirm = 2131231933;
        public static final int consignee_address_area_topsep_v = 0x7f080441;
        public static final int consignee_address_border_v = 0x7f080442;
        public static final int consignee_address_city_hint_tv = 0x7f080446;
        public static final int consignee_address_city_value_tv = 0x7f080447;
        public static final int consignee_address_detail_et = 0x7f08044d;
        public static final int consignee_address_detail_hint_tv = 0x7f08044c;
        public static final int consignee_address_district_hint_tv = 0x7f080448;
        public static final int consignee_address_district_value_tv = 0x7f080449;
        public static final int consignee_address_province_hint_tv = 0x7f080444;
        public static final int consignee_address_province_value_tv = 0x7f080445;
        public static final int consignee_address_street_hint_tv = 0x7f08044a;
        public static final int consignee_address_street_value_tv = 0x7f08044b;
        public static final int consignee_border_address_btm_sep_v = 0x7f080443;
        public static final int consignee_collapse_list_layout = 0x7f0803f6;
        public static final int consignee_contact_border_sep_v = 0x7f080433;
        public static final int consignee_contact_border_v = 0x7f080434;
        public static final int consignee_contact_info_rlt = 0x7f080432;
        public static final int consignee_contact_info_sep_v = 0x7f080436;
        public static final int consignee_contact_layout = 0x7f080435;
        public static final int consignee_contact_mobile_hint_tv = 0x7f08043c;
        public static final int consignee_contact_mobile_value_clear_iv = 0x7f08043e;
        public static final int consignee_contact_mobile_value_et = 0x7f08043d;
        public static final int consignee_contact_name_hint_tv = 0x7f080438;
        public static final int consignee_contact_name_value_et = 0x7f080439;
        public static final int consignee_contact_transport_hint_tv = 0x7f08043f;
        public static final int consignee_contact_transport_value_tv = 0x7f080440;
        public static final int consignee_contact_verify_v = 0x7f080437;
        public static final int consignee_current_layout = 0x7f0803f0;
        public static final int consignee_current_layout_container_llt = 0x7f0803ef;
        public static final int consignee_delete_btn = 0x7f08044e;
        public static final int consignee_expand_list_layout = 0x7f0803f1;
        public static final int consignee_gotoadd_btn = 0x7f0803f5;
        public static final int consignee_gotoadd_btn_llt = 0x7f0803f4;
        public static final int consignee_gotoadd_layout = 0x7f0803ed;
        public static final int consignee_gotoadd_tv = 0x7f0803ee;
        public static final int consignee_item_address_tv = 0x7f0803e5;
        public static final int consignee_item_edit_iv = 0x7f0803eb;
        public static final int consignee_item_edit_llt = 0x7f0803ea;
        public static final int consignee_item_edit_tv = 0x7f0803ec;
        public static final int consignee_item_idverify_iv = 0x7f0803e8;
        public static final int consignee_item_idverify_llt = 0x7f0803e7;
        public static final int consignee_item_idverify_tv = 0x7f0803e9;
        public static final int consignee_item_mobile_tv = 0x7f0803e4;
        public static final int consignee_item_name_tv = 0x7f0803e3;
        public static final int consignee_item_selstate_rb = 0x7f0803e2;
        public static final int consignee_item_transport_tv = 0x7f0803e6;
        public static final int consignee_list_container_llt = 0x7f0803f2;
        public static final int consignee_list_lv = 0x7f0803f3;
        public static final int consignee_longest_label_hint_tv = 0x7f08043a;
        public static final int consignee_longest_label_value_et = 0x7f08043b;
        public static final int contact_name = 2131231538;
        public static final int container = 2131230760;
        public static final int container1 = 2131231656;
        public static final int container2 = 2131231657;
        public static final int container_1 = 2131231615;
        public static final int container_2 = 2131231617;
        public static final int content = 2131231044;
        public static final int content_text = 2131231045;
        public static final int content_view = 2131231965;
        public static final int contianer = 0x7f08037a;
        public static final int copy_url = 2131231066;
        public static final int copy_url_bg = 0x7f080159;
        public static final int countdown = 2131231025;
        public static final int country_lvcountry = 2131230949;
        public static final int couny = 2131231643;
        public static final int coupon_date_label_tv = 0x7f080103;
        public static final int coupon_date_value_tv = 0x7f080104;
        public static final int coupon_item_content_layout = 0x7f0800fd;
        public static final int coupon_list_lv = 0x7f0801ac;
        public static final int coupon_money_hint_tv = 0x7f0800fe;
        public static final int coupon_money_sep_v = 0x7f080100;
        public static final int coupon_money_tv = 0x7f0800ff;
        public static final int coupon_money_uselimit_tv = 0x7f080101;
        public static final int coupon_name_tv = 0x7f080102;
        public static final int coupon_range_label_tv = 0x7f080105;
        public static final int coupon_range_value_tv = 0x7f080106;
        public static final int coupon_section_tv = 0x7f08010d;
        public static final int coupon_select_v = 0x7f08010c;
        public static final int coupon_sn_label_tv = 0x7f080107;
        public static final int coupon_sn_value_tv = 0x7f080108;
        public static final int coupon_useless_expired_tab_v = 0x7f08010b;
        public static final int coupon_useless_overlay_v = 0x7f080109;
        public static final int coupon_useless_used_tab_v = 0x7f08010a;
        public static final int create_order_btn = 0x7f08006d;
        public static final int credit_card = 0x7f0800dc;
        public static final int custom_dialog_btns_left_bt = 0x7f080111;
        public static final int custom_dialog_btns_left_layout = 0x7f080110;
        public static final int custom_dialog_btns_mid_bt = 0x7f080113;
        public static final int custom_dialog_btns_mid_layout = 0x7f080112;
        public static final int custom_dialog_btns_right_bt = 0x7f080115;
        public static final int custom_dialog_btns_right_layout = 0x7f080114;
        public static final int custom_dialog_btns_sep_v = 0x7f08010f;
        public static final int custom_dialog_title_tv = 0x7f080116;
        public static final int customer_phone = 0x7f0801c2;
        public static final int date = 2131231129;
        public static final int date_txt = 2131230899;
        public static final int day_pick = 2131231936;
        public static final int debit_card = 0x7f0800dd;
        public static final int del_btn = 2131231937;
        public static final int del_withdraw_amount = 0x7f0801db;
        public static final int deleteRepassword = 0x7f080598;
        public static final int delete_btn = 2131231427;
        public static final int delete_old_password = 0x7f080594;
        public static final int deletepassword = 0x7f080596;
        public static final int depart_date = 2131231528;
        public static final int depart_datetitle = 0x7f080327;
        public static final int descript = 2131231983;
        public static final int destion = 2131232060;
        public static final int detail_address = 2131231253;
        public static final int detail_btn = 2131230893;
        public static final int device_line = 0x7f0804eb;
        public static final int devider = 0x7f08035e;
        public static final int dialog = 2131231444;
        public static final int dialog_button_group = 0x7f080139;
        public static final int dialog_content_view = 0x7f080138;
        public static final int dialog_divider = 0x7f080136;
        public static final int dialog_frame = 0x7f0804cf;
        public static final int dialog_message = 0x7f080137;
        public static final int dialog_simple_text_content_rl = 0x7f08013d;
        public static final int dialog_simple_text_tv = 0x7f08013e;
        public static final int dialog_split_v = 0x7f08013b;
        public static final int dialog_title = 0x7f080135;
        public static final int divide_line = 0x7f080220;
        public static final int edit_icon = 2131231614;
        public static final int edit_num_count = 2131231082;
        public static final int edit_text = 2131231938;
        public static final int email = 2131231540;
        public static final int email_edit = 2131231083;
        public static final int empty_tip = 2131231924;
        public static final int error_btn = 2131231079;
        public static final int error_img = 0x7f080165;
        public static final int error_text = 2131231078;
        public static final int et_account_register_username = 2131230811;
        public static final int et_check_register_code = 2131230765;
        public static final int et_password = 0x7f080186;
        public static final int et_password_password = 2131230789;
        public static final int et_username = 0x7f08018a;
        public static final int et_verify_code = 0x7f080185;
        public static final int ex_fav_money_ll = 0x7f080353;
        public static final int expired = 0x7f0801f5;
        public static final int favor_item_image = 2131231239;
        public static final int feedback_content = 2131231081;
        public static final int female_RB = 0x7f0801cd;
        public static final int fid = 0x7f0801f1;
        public static final int filter_city_container = 2131232061;
        public static final int filter_container = 2131232056;
        public static final int filter_destion_container = 2131232059;
        public static final int filter_edit = 2131231443;
        public static final int filter_list_view = 2131232064;
        public static final int filter_main_list = 2131231085;
        public static final int filter_parent = 0x7f080537;
        public static final int filter_sub_list = 2131231086;
        public static final int filter_type_container = 2131232057;
        public static final int firstname = 2131231432;
        public static final int footer_main = 0x7f080562;
        public static final int forgetPW_TV = 0x7f0801b8;
        public static final int fresh = 0x7f0802e7;
        public static final int gender = 0x7f0802cc;
        public static final int giftCardView = 0x7f0801ec;
        public static final int goToSetting = 0x7f0802e8;
        public static final int go_comment_bar = 0x7f0801c3;
        public static final int go_home = 2131231622;
        public static final int go_orderlist = 2131230990;
        public static final int go_pay = 2131231449;
        public static final int gocalendar_icon = 2131231028;
        public static final int gohead = 0x7f0802b3;
        public static final int goods_info_main_layout = 0x7f080497;
        public static final int goods_num_dec_v = 0x7f08049d;
        public static final int goods_num_inc_v = 0x7f08049f;
        public static final int goods_num_modify_layout = 0x7f08049c;
        public static final int goods_num_show_tv = 0x7f08049e;
        public static final int goods_num_single_layout = 0x7f08049a;
        public static final int goods_num_tv = 0x7f08049b;
        public static final int goods_price_tv = 0x7f080498;
        public static final int goods_size_tv = 0x7f080499;
        public static final int goto_home = 0x7f08033e;
        public static final int goto_mainpage = 0x7f080392;
        public static final int gridview = 2131230878;
        public static final int head_photo = 2131231410;
        public static final int headimg = 0x7f0801b3;
        public static final int history_container = 0x7f0804b2;
        public static final int history_recordlist = 2131231923;
        public static final int home_travel = 2131231231;
        public static final int hot_destion_container = 2131231918;
        public static final int hot_gridview = 2131231919;
        public static final int hotel_order_titlebar = 0x7f0804e6;
        public static final int idcard_verify_idcard_et = 0x7f080019;
        public static final int idcard_verify_idcard_tv = 0x7f080082;
        public static final int idcard_verify_name_et = 0x7f08001a;
        public static final int idcard_verify_name_tv = 0x7f080081;
        public static final int idcard_verify_submit_v = 0x7f080084;
        public static final int idcard_verify_tip_icon_v = 0x7f080085;
        public static final int idcard_verify_tip_layout = 0x7f080083;
        public static final int identity = 2131231515;
        public static final int image_about = 0x7f08023f;
        public static final int image_container = 2131231238;
        public static final int img = 2131230963;
        public static final int img_home_red_dot = 0x7f080202;
        public static final int img_red_dot = 2131232163;
        public static final int include_inputphone = 0x7f080033;
        public static final int include_verifyphone = 0x7f080034;
        public static final int indicator = 2131230877;
        public static final int infor_layout = 0x7f0802be;
        public static final int information_container = 2131231591;
        public static final int input_error_tips = 0x7f08018b;
        public static final int input_finish = 2131231290;
        public static final int internal = 2131231920;
        public static final int introduce = 2131231297;
        public static final int invite_bar = 0x7f0801c5;
        public static final int invoce_list_container = 2131231259;
        public static final int invoice = 0x7f0801c1;
        public static final int invoice_address = 2131231425;
        public static final int invoice_container = 2131231447;
        public static final int invoice_item_del_layout = 2131231266;
        public static final int invoice_item_edit_layout = 2131231265;
        public static final int invoice_left = 0x7f080311;
        public static final int invoice_panel = 0x7f0803a6;
        public static final int invoice_recipients = 2131231424;
        public static final int invoice_title = 2131231423;
        public static final int invoicereceiver = 2131231251;
        public static final int invoicetitle = 2131231250;
        public static final int invoicetitle_content = 2131231261;
        public static final int isUseTxt = 0x7f0804c3;
        public static final int item1 = 2131232092;
        public static final int item2 = 2131232093;
        public static final int item_container = 2131231541;
        public static final int item_need_invoice = 2131231247;
        public static final int item_noneed_invoice = 2131231245;
        public static final int item_record = 2131231223;
        public static final int iv_cart_main_empty = 0x7f0800cf;
        public static final int iv_check_code_back = 2131230762;
        public static final int iv_need_invoice = 2131231248;
        public static final int iv_noneed_invoice = 2131231246;
        public static final int iv_password_back = 0x7f080041;
        public static final int iv_password_length_check = 2131230790;
        public static final int iv_password_type_check = 2131230791;
        public static final int iv_register_back = 0x7f080059;
        public static final int jbtf = 0x7f0800d4;
        public static final int jpbk_parenet = 2131231286;
        public static final int jxbk_image = 2131231287;
        public static final int keyboard_view = 2131231291;
        public static final int lastname = 2131231431;
        public static final int leave_time = 2131231548;
        public static final int leave_txt = 2131230900;
        public static final int lef_btn = 2131231047;
        public static final int left = 0x7f080000;
        public static final int left_back = 2131231225;
        public static final int left_button = 2131231034;
        public static final int left_container = 2131231522;
        public static final int left_img = 2131230895;
        public static final int left_selector_view = 0x7f0800de;
        public static final int left_tv = 2131232066;
        public static final int light = 2131232007;
        public static final int light_entity = 2131232011;
        public static final int light_line = 2131232010;
        public static final int light_line1 = 0x7f080505;
        public static final int light_textview = 2131232006;
        public static final int light_title = 2131232008;
        public static final int light_web = 2131232012;
        public static final int lightimg = 2131231289;
        public static final int line = 2131230888;
        public static final int line1 = 2131231166;
        public static final int line2 = 0x7f080339;
        public static final int line_top = 0x7f08033d;
        public static final int linearLayout = 0x7f08042e;
        public static final int linlayContain = 2131231430;
        public static final int linlayNoneedInvoice = 2131231249;
        public static final int list_divider_height = 0x7f080372;
        public static final int list_view = 2131231228;
        public static final int listitem_image = 2131232052;
        public static final int listview = 0x7f0800a7;
        public static final int loadFailView = 0x7f08030f;
        public static final int load_fail = 0x7f080591;
        public static final int load_fail_button_1 = 0x7f080431;
        public static final int load_fail_content = 0x7f080430;
        public static final int load_fail_image = 0x7f08042d;
        public static final int load_fail_title = 0x7f08042f;
        public static final int loading_layout = 2131230778;
        public static final int loading_progress = 2131230848;
        public static final int loading_text = 0x7f080281;
        public static final int loading_text_c = 2131231005;
        public static final int loading_text_dot = 2131231004;
        public static final int loading_text_i = 2131231002;
        public static final int loading_text_m = 2131231007;
        public static final int loading_text_o = 2131231006;
        public static final int loading_text_p = 2131231003;
        public static final int loading_text_v = 2131231001;
        public static final int loading_view = 0x7f0802a9;
        public static final int location = 2131231417;
        public static final int locked = 0x7f0801ef;
        public static final int lockedMoney = 0x7f0801f0;
        public static final int login = 0x7f0804e3;
        public static final int login_BTN = 0x7f0801b7;
        public static final int login_btn = 2131231178;
        public static final int login_icon = 2131231175;
        public static final int logistics_track_remark_tv = 0x7f080340;
        public static final int logistics_track_time_tv = 0x7f080342;
        public static final int logistics_track_user_tv = 0x7f080341;
        public static final int logout = 0x7f0804e5;
        public static final int look_refund_detail = 2131231452;
        public static final int mContainer = 0x7f080072;
        public static final int mContent = 2131230833;
        public static final int mIndicator = 2131231359;
        public static final int mListView = 2131230837;
        public static final int mMessageView = 2131230836;
        public static final int mText0 = 2131231360;
        public static final int mTitleView = 2131230835;
        public static final int mainView = 0x7f0800a1;
        public static final int main_window = 2131230930;
        public static final int male_RB = 0x7f0801ce;
        public static final int mark_label = 2131231240;
        public static final int message = 2131231987;
        public static final int message_set = 0x7f080067;
        public static final int min_count_txt = 2131230911;
        public static final int min_ticket_txt = 2131230918;
        public static final int mine = 2131231233;
        public static final int mine_main_login_btn = 2131231177;
        public static final int mine_main_settings_btn = 0x7f080393;
        public static final int mine_main_top_rlt = 0x7f0801c6;
        public static final int mine_main_user_icon_iv = 2131231176;
        public static final int mine_scroll_view = 0x7f080391;
        public static final int mine_settings_clearcache_v = 2131230824;
        public static final int mine_settings_login_btn = 0x7f08006c;
        public static final int mine_settings_logout_btn = 2131230827;
        public static final int mine_user_set_brithday = 2131231414;
        public static final int mine_user_set_head = 2131231412;
        public static final int mine_user_set_nickname = 2131231413;
        public static final int mine_user_set_phone = 2131231416;
        public static final int mine_user_set_sex = 2131231415;
        public static final int mobile = 2131231539;
        public static final int modify_passenger_info = 2131231536;
        public static final int modify_password = 0x7f080066;
        public static final int money_title = 2131231023;
        public static final int month_pick = 2131231935;
        public static final int multi_button = 2131231966;
        public static final int my_locaton = 2131231442;
        public static final int my_order = 0x7f0801bd;
        public static final int name = 2131230966;
        public static final int nation = 2131231434;
        public static final int noCouponView = 0x7f0801ad;
        public static final int noGiftCardView = 0x7f0801f6;
        public static final int no_order_iv = 0x7f0802fe;
        public static final int no_order_rl = 0x7f0802fd;
        public static final int no_order_tips = 0x7f0802ff;
        public static final int nodata = 2131230972;
        public static final int none = 0x7f080002;
        public static final int none_address_add_btn = 0x7f08042c;
        public static final int none_address_iv = 0x7f080272;
        public static final int number = 0x7f080015;
        public static final int numberPassword = 0x7f080016;

        public static final int old_password_div = 2131232146;
        public static final int one_button = 2131231967;
        public static final int order_add_time_tv = 2131231477;
        public static final int order_address_tv = 2131231585;
        public static final int order_base_lv = 2131231484;
        public static final int order_code = 2131231525;
        public static final int order_code_title = 2131231524;
        public static final int order_consignee_tv = 2131231583;
        public static final int order_coupon_total_ll = 2131231567;
        public static final int order_coupon_total_tv = 2131231568;
        public static final int order_delivery_time_tv = 2131231556;
        public static final int order_detail_layout = 2131231446;
        public static final int order_ex_fav_money_tv = 2131231572;
        public static final int order_fav_money_tv = 2131231500;
        public static final int order_fragment_container = 2131231531;
        public static final int order_invoice_panel_tr = 2131231587;
        public static final int order_invoice_tv = 2131231588;
        public static final int order_list_layout = 2131231453;
        public static final int order_listview = 2131231454;
        public static final int order_logistics_btn = 2131231490;
        public static final int order_logistics_lv = 2131231557;
        public static final int order_logistics_phone_tv = 2131231561;
        public static final int order_logistics_sn_tv = 2131231560;
        public static final int order_logistics_web_tv = 2131231562;
        public static final int order_mobile_tv = 2131231584;
        public static final int order_modify = 2131231601;
        public static final int order_notice_container = 2131231659;
        public static final int order_num_text = 2131231542;
        public static final int order_panel_saved_tv = 2131231596;
        public static final int order_panel_total_tv = 2131231595;
        public static final int order_pay_commit_btn = 2131230794;
        public static final int order_pay_panel_ll = 2131231594;
        public static final int order_pay_total_tv = 2131231499;
        public static final int order_pay_type_tv = 2131231493;
        public static final int order_price_tv = 2131231482;
        public static final int order_product_brand_tv = 2131231577;
        public static final int order_product_custom_ll = 2131231496;
        public static final int order_product_iv = 2131231479;
        public static final int order_product_name_tv = 2131231576;
        public static final int order_product_num_tv = 2131231579;
        public static final int order_product_price_tv = 2131231580;
        public static final int order_product_size_tv = 2131231578;
        public static final int order_product_total_tv = 2131231566;
        public static final int order_receive_time_tv = 2131231586;
        public static final int order_return_status_btn = 2131231492;
        public static final int order_sdk_titlebar = 2131231488;
        public static final int order_shipping_fee_tv = 2131231570;
        public static final int order_sn_tv = 2131231480;
        public static final int order_status = 2131231523;
        public static final int order_status_tv = 2131231483;
        public static final int order_time_ticker_tv = 2131231598;
        public static final int order_time_tv = 2131231491;
        public static final int order_total = 2131231575;
        public static final int order_type = 2131231478;
        public static final int order_wallet_money_tv = 2131231574;
        public static final int orderlist_none_v = 2131231455;
        public static final int oriPrice = 2131232054;
        public static final int origin_price = 2131231024;
        public static final int overseas = 2131231921;
        public static final int panel_info = 2131231489;
        public static final int passWord_ET = 2131231157;
        public static final int passager_infor_list = 2131231257;
        public static final int passager_infor_set = 2131231168;
        public static final int passager_line = 2131231167;
        public static final int passenger_container = 2131230901;
        public static final int passenger_edit = 2131231563;
        public static final int passenger_list_container = 2131231537;
        public static final int passenger_title = 2131231514;
        public static final int passengerslist_item_code_tv = 2131231613;
        public static final int passengerslist_item_name_tv = 2131231611;
        public static final int passengerslist_item_type_tv = 2131231612;
        public static final int passengertitle = 2131231520;
        public static final int password_del = 2131231098;
        public static final int password_show = 2131230788;
        public static final int pay = 2131231501;
        public static final int pay_commit_ll = 2131231597;
        public static final int pay_container_rl = 2131230793;
        public static final int pay_panel = 2131231498;
        public static final int pay_title = 2131231618;
        public static final int pay_total = 2131231565;
        public static final int pay_type_container = 2131231621;
        public static final int paytyp_bt = 2131231628;
        public static final int paytyp_wallet_bt = 2131231632;
        public static final int paytype_cb = 2131231630;
        public static final int paytype_discribe_tv = 2131231627;
        public static final int paytype_iv = 2131231625;
        public static final int paytype_rb = 2131231624;
        public static final int paytype_text = 2131231519;
        public static final int paytype_title = 2131231518;
        public static final int paytype_title_tv = 2131231626;
        public static final int paytype_wallet_title_tv = 2131231631;
        public static final int pengyouquan = 2131231062;
        public static final int pengyouquan_bg = 2131231061;
        public static final int peopel_count = 2131231530;
        public static final int peopel_counttitle = 2131231529;
        public static final int people_num = 2131231533;
        public static final int phone = 2131230743;
        public static final int phone_text = 2131231511;
        public static final int phone_title = 2131231510;
        public static final int phonecode = 2131231426;
        public static final int phonenumber = 2131231254;
        public static final int photoForNet = 2131230825;
        public static final int place_holder_img = 2131232000;
        public static final int placename = 2131231926;
        public static final int pms_fragment_container = 2131230803;
        public static final int pms_tab_coupon_v = 2131230801;
        public static final int pms_tab_giftcard_v = 2131230802;
        public static final int popup_select_window__sdk_lv = 2131231645;
        public static final int popup_select_window__sdk_title_layout = 2131231644;
        public static final int possibleResonView = 2131231465;
        public static final int postcode = 2131231255;
        public static final int postcode_text = 2131231513;
        public static final int postcode_title = 2131231512;
        public static final int price = 2131231288;
        public static final int price_container = 2131232053;
        public static final int price_info_ll = 2131231593;
        public static final int price_row = 2131231481;
        public static final int price_table = 2131231564;
        public static final int price_title = 2131231603;
        public static final int prodcut_list_layout = 2131230920;
        public static final int product_code = 2131231021;
        public static final int product_id = 2131231981;
        public static final int product_id_et = 2131230805;
        public static final int product_id_txt = 2131230921;
        public static final int product_img = 2131230804;
        public static final int product_left_item = 2131231242;
        public static final int product_listview = 2131232063;
        public static final int product_main_addtocart = 2131230807;
        public static final int product_main_gotocart = 2131230808;
        public static final int product_main_name = 2131230806;
        public static final int product_name = 2131231020;
        public static final int product_right_item = 2131231243;
        public static final int product_type = 2131232058;
        public static final int productname = 2131231664;
        public static final int progressbar = 2131230841;
        public static final int province = 2131231641;
        public static final int qqLogin_LL = 2131231164;
        public static final int quake_swtichbar = 2131231941;
        public static final int radioFemale = 2131231439;
        public static final int radioGroup = 2131231437;
        public static final int radioMale = 2131231438;
        public static final int reason = 2131231592;
        public static final int receive_info_ll = 2131231497;
        public static final int receiver_text = 2131231507;
        public static final int receiver_title = 2131231506;
        public static final int recipients_contetent = 2131231263;
        public static final int recipientstitle_tv = 2131231262;
        public static final int reciprocal = 2131231502;
        public static final int recommned_title = 2131232062;
        public static final int refund = 2131231450;
        public static final int refund_notice_bg = 2131231589;
        public static final int refund_notice_web = 2131231590;
        public static final int refund_tip = 2131231658;
        public static final int register = 2131231970;
        public static final int register_BTN = 2131231161;
        public static final int register_TV = 2131231111;
        public static final int register_btn = 2131231179;
        public static final int relaRootid = 2131231244;
        public static final int reset_pwd_currentinfo_ll = 2131230814;
        public static final int reset_pwd_divideline = 2131230818;
        public static final int reset_pwd_name_tv = 2131230815;
        public static final int reset_pwd_newpwd_et = 2131230819;
        public static final int reset_pwd_oldpwd_et = 2131230817;
        public static final int reset_pwd_sendmsg_tv = 2131230816;
        public static final int reset_pwd_submit_btn = 2131230820;
        public static final int resonText = 2131231466;
        public static final int returnSelect = 2131231887;
        public static final int returnSelect_layout = 2131231894;
        public static final int return_detail_address_area_layout = 2131231828;
        public static final int return_detail_address_area_tv = 2131231829;
        public static final int return_detail_address_consignee_layout = 2131231826;
        public static final int return_detail_address_consignee_tv = 2131231827;
        public static final int return_detail_address_content_layout = 2131231825;
        public static final int return_detail_address_layout = 2131231823;
        public static final int return_detail_address_phone_layout = 2131231832;
        public static final int return_detail_address_phone_tv = 2131231833;
        public static final int return_detail_address_post_tv = 2131231831;
        public static final int return_detail_address_postcode_layout = 2131231830;
        public static final int return_detail_address_title_layout = 2131231824;
        public static final int return_detail_amount_content_layout = 2131231838;
        public static final int return_detail_amount_label_tv = 2131231836;
        public static final int return_detail_amount_layout = 2131231834;
        public static final int return_detail_amount_return_coupon_layout = 2131231841;
        public static final int return_detail_amount_return_coupon_tv = 2131231842;
        public static final int return_detail_amount_return_wallet_layout = 2131231839;
        public static final int return_detail_amount_return_wallet_tv = 2131231840;
        public static final int return_detail_amount_title_layout = 2131231835;
        public static final int return_detail_amount_value_tv = 2131231837;
        public static final int return_detail_status_checked_layout = 2131231847;
        public static final int return_detail_status_checked_v = 2131231848;
        public static final int return_detail_status_failed_layout = 2131231849;
        public static final int return_detail_status_failed_v = 2131231850;
        public static final int return_detail_status_flow_layout = 2131231851;
        public static final int return_detail_status_layout = 2131231843;
        public static final int return_detail_status_main_content_layout = 2131231846;
        public static final int return_detail_status_main_layout = 2131231844;
        public static final int return_detail_status_main_title_layout = 2131231845;
        public static final int return_detail_status_refund_layout = 2131231852;
        public static final int return_detail_status_refund_v = 2131231853;
        public static final int return_detail_status_returned_layout = 2131231854;
        public static final int return_detail_status_returned_v = 2131231855;
        public static final int return_detail_status_submitted_layout = 2131231856;
        public static final int return_detail_status_submitted_v = 2131231857;
        public static final int return_explain_desc_layout = 2131231858;
        public static final int return_explain_desc_title_layout = 2131231859;
        public static final int return_explain_flow_content_layout = 2131231862;
        public static final int return_explain_flow_layout = 2131231860;
        public static final int return_explain_flow_title_layout = 2131231861;
        public static final int return_false_layout = 2131231883;
        public static final int return_goodslist__sdk_empty_layout = 2131231886;
        public static final int return_goodslist__sdk_list_layout = 2131231890;
        public static final int return_goodslist__sdk_lv = 2131231891;
        public static final int return_goodslist_section_name_tv = 2131231908;
        public static final int return_goodslist_submit_layout = 2131231892;
        public static final int return_goodslist_submit_v = 2131231893;
        public static final int return_lines = 2131231863;
        public static final int return_lines1 = 2131231864;
        public static final int return_lines2 = 2131231865;
        public static final int return_lines3 = 2131231866;
        public static final int return_lines4 = 2131231867;
        public static final int return_lines5 = 2131231868;
        public static final int return_reason_arrow_iv = 2131231907;
        public static final int return_reason_label_tv = 2131231905;
        public static final int return_reason_layout = 2131231904;
        public static final int return_reason_tv = 2131231906;
        public static final int return_tag_iv = 2131231581;
        public static final int return_total_gold_tr = 2131231494;
        public static final int return_total_gold_tv = 2131231495;
        public static final int right = 2131230721;
        public static final int right_btn = 2131231048;
        public static final int right_button = 2131231036;
        public static final int right_img = 2131230898;
        public static final int right_img_arrow = 2131230755;
        public static final int right_img_user_head = 2131232164;
        public static final int right_navbar_textview = 2131231607;
        public static final int right_selector_view = 2131230943;
        public static final int right_sure = 2131231608;
        public static final int right_tv = 2131232067;
        public static final int rmmdd_image = 2131231669;
        public static final int room_difference = 2131230937;
        public static final int room_difference_price = 2131230938;
        public static final int root_container = 2131231672;
        public static final int root_group = 2131231504;
        public static final int root_view = 2131231058;
        public static final int route_contianer = 2131232013;
        public static final int route_entity = 2131232016;
        public static final int route_line = 2131232015;
        public static final int route_web = 2131232017;
        public static final int salePrice = 2131231022;
        public static final int sale_price = 2131231982;
        public static final int save_btn = 2131231421;
        public static final int scrollview = 2131230747;
        public static final int sdk_activity_fragment_container = 2131230842;
        public static final int sdk_cart_loading_layout_id = 2131231774;
        public static final int sdk_checkout_hint_icon_iv = 2131231957;
        public static final int sdk_checkout_hint_tv = 2131231958;
        public static final int sdk_load_fail_layout_id = 2131231713;
        public static final int sdk_titlebar = 2131230748;
        public static final int search_container = 2131231914;
        public static final int search_progress = 2131231917;
        public static final int search_result_list = 2131230872;
        public static final int secure_check_ET = 2131230924;
        public static final int secure_check_layout = 2131230787;
        public static final int secure_check_pic_IV = 2131230925;
        public static final int secure_check_refresh_IV = 2131230926;
        public static final int select = 2131231211;
        public static final int select_tip = 2131231535;
        public static final int sell_out_image = 2131231241;
        public static final int send_btn = 2131231451;
        public static final int sendcode_btn = 2131231547;
        public static final int set_password = 2131232141;
        public static final int setting = 2131231154;
        public static final int setting_pwd_notpwd = 2131232138;
        public static final int setting_pwd_title = 2131232137;
        public static final int sex_RG = 2131231180;
        public static final int sex_container = 2131231435;
        public static final int sex_line = 2131231440;
        public static final int sex_pick = 2131231943;
        public static final int shape_round = 2131231551;
        public static final int share = 2131232032;
        public static final int share_btn1 = 2131231954;
        public static final int share_btn2 = 2131231955;
        public static final int share_btn3 = 2131231956;
        public static final int share_item_icon = 2131231949;
        public static final int share_item_text = 2131231950;
        public static final int share_panel_text = 2131231952;
        public static final int share_target_list = 2131231953;
        public static final int show_bookinginfo = 2131232025;
        public static final int show_cast = 2131232020;
        public static final int show_comment = 2131232030;
        public static final int show_light = 2131232009;
        public static final int show_order_all_btn = 2131230830;
        public static final int show_route = 2131232014;
        public static final int show_unpaid_order_btn = 2131230831;
        public static final int show_unreceive_order_btn = 2131230832;
        public static final int sidrbar = 2131231445;
        public static final int sina = 2131231064;
        public static final int sina_bg = 2131231063;
        public static final int single_btn = 2131231046;
        public static final int single_room = 2131230913;
        public static final int small_subject_title = 2131231671;
        public static final int src_pic = 2131231208;
        public static final int start_city = 2131232002;
        public static final int start_pay = 2131231620;
        public static final int status = 2131231543;
        public static final int status_progress = 2131231599;
        public static final int step1 = 2131231869;
        public static final int step1_left_tips = 2131231873;
        public static final int step2 = 2131231870;
        public static final int step2_right_tips = 2131231877;
        public static final int step2_right_tips_des = 2131231878;
        public static final int step2_right_tips_layout = 2131231876;
        public static final int step3 = 2131231871;
        public static final int step3_help_goods_explain = 2131231875;
        public static final int step3_left_tips = 2131231874;
        public static final int step3_right_tips = 2131231880;
        public static final int step3_right_tips_layout = 2131231879;
        public static final int step4 = 2131231872;
        public static final int step4_right_tips = 2131231882;
        public static final int step4_right_tips_layout = 2131231881;
        public static final int step5_help_arrive_time_explain = 2131231885;
        public static final int step5_success = 2131231884;
        public static final int stopTime = 2131231218;
        public static final int subject_gridview = 2131230948;
        public static final int subject_title = 2131231670;
        public static final int subject_view = 2131232001;
        public static final int submit_button = 2131231968;
        public static final int suggest_bar = 2131231172;
        public static final int switcher = 2131232166;
        public static final int tab_host_continar = 2131231235;
        public static final int tab_host_index = 2131231230;
        public static final int tabhost = 2131231229;
        public static final int telephone_tip = 2131231942;
        public static final int temp = 2131231273;
        public static final int terms_of_service = 2131230813;
        public static final int terms_of_service_view = 2131230838;
        public static final int test = 2131231623;
        public static final int text = 2131230737;
        public static final int textEmailAddress = 2131230739;
        public static final int textMultiLine = 2131230738;
        public static final int textPassword = 2131230740;
        public static final int textview = 2131230886;
        public static final int ticket_add_btn = 2131230917;
        public static final int ticket_book_btn = 2131231980;
        public static final int ticket_container = 2131230914;
        public static final int ticket_count_txt = 2131230916;
        public static final int ticket_parent = 2131232003;
        public static final int ticket_sub_btn = 2131230915;
        public static final int time_delivery_table = 2131231555;
        public static final int tip = 2131231616;
        public static final int tip_find_pwd = 2131231113;
        public static final int tips_withdraw_amount = 2131231196;
        public static final int title = 2131230821;
        public static final int title_bar = 2131230749;
        public static final int title_container = 2131231409;
        public static final int title_icon = 2131231964;
        public static final int title_layout = 2131230795;
        public static final int title_left = 2131230796;
        public static final int title_mid = 2131230810;
        public static final int title_text = 2131230797;
        public static final int title_ticket = 2131230939;
        public static final int title_tv = 2131231260;
        public static final int titlebar = 2131231420;
        public static final int titlebar_left_container = 2131231984;
        public static final int titlebar_left_tv = 2131231910;
        public static final int titlebar_right2_tv = 2131231986;
        public static final int titlebar_right_container = 2131231985;
        public static final int titlebar_right_tv = 2131231911;
        public static final int titlebar_title_tv = 2131231909;
        public static final int titleview_btn_left = 2131231604;
        public static final int titleview_btn_right1 = 2131231606;
        public static final int titleview_btn_right2 = 2131231227;
        public static final int titleview_imageView = 2131231605;
        public static final int titleview_text = 2131231226;
        public static final int top = 2131230731;
        public static final int topBar = 2131231399;
        public static final int top_line = 2131231927;
        public static final int top_tool_bar = 2131232031;
        public static final int top_view = 2131231237;
        public static final int topic_title = 2131231080;
        public static final int topimg = 2131231999;
        public static final int total = 2131231665;
        public static final int trans_com = 2131231559;
        public static final int transport_panel = 2131231558;
        public static final int travel_type = 2131230931;
        public static final int travelinfo = 2131231534;
        public static final int triangle = 2131230735;
        public static final int tv_cart_main_empty = 2131230928;
        public static final int tv_cart_main_empty_gohome = 2131230929;
        public static final int tv_change_pay_way_label = 2131230798;
        public static final int tv_check_code_title = 2131230763;
        public static final int tv_check_code_username = 2131230764;
        public static final int tv_fail_content = 2131231462;
        public static final int tv_fail_image = 2131231460;
        public static final int tv_fail_title = 2131231461;
        public static final int tv_month = 2131230896;
        public static final int tv_password_title = 2131230786;
        public static final int tv_pay_success_check_order = 2131230800;
        public static final int tv_pay_success_shopping = 2131230799;
        public static final int tvcancle = 2131231639;
        public static final int tvsure = 2131231640;
        public static final int tvtext = 2131230919;
        public static final int txt_tipphone = 2131231108;
        public static final int txt_withdraw_amount = 2131231194;
        public static final int txt_withdraw_desc = 2131231197;
        public static final int txt_withdraw_desc1 = 2131231199;
        public static final int txt_withdraw_desc2 = 2131231200;
        public static final int txt_withdraw_desc3 = 2131231201;
        public static final int txt_withdraw_desc4 = 2131231202;
        public static final int txt_withdraw_detail_amount = 2131231204;
        public static final int txt_withdraw_detail_bankcard = 2131231203;
        public static final int tyli_container = 2131232004;
        public static final int type = 2131231978;
        public static final int underline = 2131230736;
        public static final int update_notification_icon = 2131232074;
        public static final int update_notification_progressbar = 2131232079;
        public static final int update_notification_progressblock = 2131232078;
        public static final int update_notification_progresstext = 2131232076;
        public static final int update_notification_statustext = 2131232077;
        public static final int update_notification_text = 2131232075;
        public static final int update_version = 2131230826;
        public static final int updateversion = 2131231296;
        public static final int upload_progress = 2131230962;
        public static final int usable_bg = 2131231220;
        public static final int usable_money = 2131232133;
        public static final int used = 2131231219;
        public static final int userName_ET = 2131231156;
        public static final int usercardcode = 2131231429;
        public static final int usercardtype = 2131231428;
        public static final int username = 2131231088;
        public static final int username_del = 2131231089;
        public static final int verify_error_tips = 2131231107;
        public static final int viewpage = 2131230871;
        public static final int viewpager = 2131231959;
        public static final int viewpager_indicator = 2131231960;
        public static final int vip_com = 2131231000;
        public static final int voice_swtichbar = 2131231940;
        public static final int vp_sale_main_ad = 2131230946;
        public static final int vp_sale_main_ad_indicator = 2131230947;
        public static final int walletEmpty = 2131232130;
        public static final int walletLayout = 2131232131;
        public static final int walletMoney = 2131232126;
        public static final int walletTime = 2131232128;
        public static final int walletType = 2131232125;
        public static final int wallet_bind_bankcard_name_tv = 2131231183;
        public static final int wallet_bind_bankcard_number_clear_v = 2131231189;
        public static final int wallet_bind_bankcard_number_tv = 2131231188;
        public static final int wallet_bind_bankcard_province_tv = 2131231186;
        public static final int wallet_bind_bankcard_sel_name_v = 2131231184;
        public static final int wallet_bind_bankcard_subbank_tv = 2131231187;
        public static final int wallet_bind_bankcard_submit_v = 2131231190;
        public static final int wallet_bind_bankcard_type_tv = 2131231185;
        public static final int wallet_bind_bankcard_verify_code_et = 2131232109;
        public static final int wallet_bind_bankcard_verify_getcode_v = 2131232110;
        public static final int wallet_bind_bankcard_verify_phone_label_tv = 2131232107;
        public static final int wallet_bind_bankcard_verify_phone_num_tv = 2131232108;
        public static final int wallet_bind_bankcard_verify_sumbit_v = 2131232111;
        public static final int wallet_detail = 2131232135;
        public static final int wallet_detail_list = 2131232129;
        public static final int wallet_editbinding_bottomnum = 2131232124;
        public static final int wallet_editbinding_bottomtext = 2131232123;
        public static final int wallet_editbinding_get = 2131232120;
        public static final int wallet_editbinding_layout = 2131232118;
        public static final int wallet_editbinding_num = 2131232117;
        public static final int wallet_editbinding_smscode = 2131232119;
        public static final int wallet_editbinding_sumbit = 2131232122;
        public static final int wallet_editbinding_sumbit_layout = 2131232121;
        public static final int wallet_editbinding_tips = 2131232116;
        public static final int wallet_money = 2131231573;
        public static final int wallet_old_password = 2131232147;
        public static final int wallet_passnum = 2131232114;
        public static final int wallet_password_one = 2131232149;
        public static final int wallet_password_submit = 2131232153;
        public static final int wallet_password_tip_two = 2131232154;
        public static final int wallet_password_two = 2131232151;
        public static final int wallet_phone_num = 2131232112;
        public static final int wallet_submit = 2131232115;
        public static final int wallet_tips_tv = 2131232144;
        public static final int wallet_total = 2131232132;
        public static final int wallet_verify = 2131232113;

        public static final int wallet_withdraw_card_layout = 2131231191;
        public static final int wallet_withdraw_card_tv = 2131231192;
        public static final int wallet_withdraw_change_card_v = 2131231193;
        public static final int wallet_withdraw_inputpwd_et = 2131232156;
        public static final int wallet_withdraw_inputpwd_label_tv = 2131232155;
        public static final int wallletTarget = 2131232127;
        public static final int webView = 2131230882;
        public static final int webview = 2131230847;
        public static final int webview_back = 2131230844;
        public static final int webview_go_forward = 2131230845;
        public static final int webview_refresh = 2131230846;
        public static final int weiboLogin_LL = 2131231163;
        public static final int weixin = 2131231972;
        public static final int weixinLogin_LL = 2131231162;
        public static final int weixin_pengyou = 2131231060;
        public static final int weixin_pengyou_bg = 2131231059;
        public static final int withdraw_detail_done_v = 2131231205;
        public static final int withdraw_layout = 2131232142;
        public static final int withdraw_money = 2131232134;
        public static final int wrap_switcher = 2131232165;
        public static final int xlistview_footer_content = 2131231076;
        public static final int xlistview_footer_hint_textview = 2131232100;
        public static final int xlistview_footer_progressbar = 2131232099;
        public static final int xlistview_header_arrow = 2131232105;
        public static final int xlistview_header_content = 2131232101;
        public static final int xlistview_header_hint_textview = 2131232102;
        public static final int xlistview_header_progressbar = 2131232106;
        public static final int xlistview_header_time = 2131232104;
        public static final int xlistview_header_time_text = 2131232103;
        public static final int year_pick = 2131231934;
        public static final int yuan = 2131231213;
        public static final int zfxz = 2131231619;

    }

    public static final class drawable {

        public static final int add_background_selector=0x7f020007;
        public static final int address_list_add=0x7f020008;
        public static final int all_angle_corner_shape_normal=0x7f020011;
        public static final int all_angle_corner_whitestroke_shape_normal=0x7f020012;
        public static final int all_angle_stroke_shape_normal=0x7f020013;
        public static final int all_angle_stroke_shape_press=0x7f020014;
        public static final int all_angle_stroke_shape_selector=0x7f020015;
        public static final int all_corner_shape_normal_nopadding=0x7f020016;
        public static final int all_oval_angle_shape_normal=0x7f020017;
        public static final int all_oval_angle_shape_normal_fafafa=0x7f020018;
        public static final int app_bg_highlight=0x7f020019;
        public static final int app_btn_bg_normal=0x7f02001a;
        public static final int account_pic_overtime_bg=0x7f020003;
        public static final int account_pic_specate=0x7f020004;
        public static final int acs_right_arrwo=0x7f020005;
        public static final int arrow_right_small_normal=0x7f02001d;
        public static final int ask_mark=0x7f02001e;
        public static final int auto_login_sel=0x7f02001f;
        public static final int avatar_bg=0x7f020020;
        public static final int back=0x7f020022;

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
		/** 继续 */
		public static final int btn_continue_active = 2130837574;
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
		/** button_nosolid_drawble */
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
		public static final int custom_tab_indicator = 2130837688;
		/** custom_tab_indicator_divider */
		public static final int custom_tab_indicator_divider = 2130837689;
		/** 虚线 */
		public static final int dash_driver = 2130837691;
		/** loading动画 */
		public static final int default_imageview_loading = 2130837694;
		/** default_img_holder */
		/** 默认选择 */
		public static final int defselector = 2130837696;
		/** delete_icon */
		public static final int delete_icon = 2130837697;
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
		/** 朋友圈 */
		public static final int friendzone = 2130837744;
		/** 礼品卡 */
		public static final int gift_card = 2130837748;
		/** 背景平铺 */
		public static final int global_bg_tile = 2130837749;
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
		/** Icon-Check */
		public static final int ico_checkmark = 2130837765;
		/** loading动画 */
		public static final int ico_loading_l = 2130837766;
		/** ico_switch_off */
		public static final int ico_switch_off = 2130837768;
		/** ico_switch_on */
		public static final int ico_switch_on = 2130837769;
		/** 右箭头 */
		public static final int icon_arrow_right = 2130837773;
		public static final int icon_center_write = 2130837776;
		/** 个人中心的消息图标 */
		public static final int icon_mine_center_message = 2130837785;
		/** 暂无数据 */
		public static final int icon_no_data = 2130837786;
		public static final int icon_notice_purple = 2130837787;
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
		/** 搜索 */
		public static final int icon_sarchcontrols = 2130837799;
		public static final int icon_success_red = 2130837803;
		/** 对号 */
		public static final int icon_sure = 2130837804;
		/** my wallet icon */
		public static final int icon_wallet = 2130837808;
		/** WebView 后退 */
		public static final int icon_webview_back = 2130837810;
		/** WebView 前进 */
		public static final int icon_webview_go_forward = 2130837811;
		/** WebView 刷新 */
		public static final int icon_webview_refresh = 2130837812;
		/** idcard_verify_tip_icon */
		public static final int idcard_verify_tip_icon = 2130837814;
		/** 向下箭头 */
		public static final int image_controls_down = 2130837815;
		public static final int image_controls_new = 2130837816;
		/** image_controls_selector_new */
		public static final int image_controls_selector_new = 2130837817;
		/** 加载失败 */
		public static final int image_load_fail = 2130837818;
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
		/** indicator_autocrop */
		public static final int indicator_autocrop = 2130837885;
		/** indicator_focused */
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
		/** product_light */
		public static final int product_light = 2130838120;
		/** 通用紫色背景按钮 */
		public static final int purple_btn_selector = 2130838123;
		/** QQ */
		public static final int qq = 2130838133;
		/** QQ space icon */
		public static final int qqzone = 2130838134;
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
		public static final int shape_rect = 2130838247;
		public static final int shape_round = 2130838248;
		/** share_copy */
		public static final int share_copy = 2130838249;
		/** share_copy_default */
		public static final int share_copy_default = 2130838250;
		/** share_copy_highlight */
		public static final int share_copy_highlight = 2130838251;

		public static final int activity_tip_top=0x7f020006;
		public static final int btn_closeicon_selector=0x7f020045;
		public static final int btn_dialog_selector=0x7f020047;
		public static final int button_disenable_radius_drawble=0x7f02005e;
		public static final int button_nosolid_drawble=0x7f02005f;
		public static final int current_day_bgc=0x7f0200b7;
		public static final int default_img_holder=0x7f0200bf;
		public static final int delete_keyboard_key=0x7f0200c2;
		public static final int fm=0x7f0200ef;
		public static final int gm=0x7f0200f6;
		public static final int ql=0x7f020274;
		public static final int qz=0x7f020277;
		public static final int ic_launcher=0x7f020103;
		public static final int ico_switch_check=0x7f020107;
		public static final int ico_switch_selector=0x7f02010a;
		public static final int ico_switch_uncheck=0x7f02010b;
		public static final int icon_arrow=0x7f02010c;
		public static final int icon_arrows=0x7f02010e;
		public static final int icon_arrowx=0x7f02010f;
		public static final int icon_close_circlebg=0x7f020112;
		public static final int icon_common_edit=0x7f020113;
		public static final int icon_login_head=0x7f020117;
		public static final int icon_order=0x7f02011c;
		public static final int icon_required=0x7f020126;
		public static final int icon_success_green=0x7f020128;
		public static final int icon_success_green_check=0x7f020129;
		public static final int icon_success_green_uncheck=0x7f02012a;
		public static final int icon_warm=0x7f020131;
		public static final int icon_wrong_purple=0x7f020135;
		public static final int image_loading=0x7f02013b;
		public static final int indicator=0x7f02017c;
		public static final int indicator_focused=0x7f02017e;
		public static final int loadfailed_img_holder=0x7f0201d0;
		public static final int mark=0x7f0201e1;
		public static final int product_default=0x7f020267;
		public static final int resendcode_disabled=0x7f020281;
		public static final int shanping=0x7f0202e6;
		public static final int sidebar_background=0x7f0202fd;
		public static final int share_icon=0x7f0202ec;
		public static final int share_pengyou=0x7f0202ee;
		public static final int share_pengyou_default=0x7f0202ef;
		public static final int share_pengyou_highlight=0x7f0202f0;
		public static final int share_sdk_share_cancle_icon=0x7f0202f1;
		public static final int share_sina=0x7f0202f2;
		public static final int share_sina_default=0x7f0202f3;
		public static final int share_sina_highlight=0x7f0202f4;
		public static final int share_weixin=0x7f0202f5;
		public static final int share_weixin_default=0x7f0202f6;
		public static final int share_weixin_highlight=0x7f0202f7;
		public static final int shoppingcart_btn_choose_normal=0x7f0202f9;
		public static final int shoppingcart_btn_choose_selected=0x7f0202fa;
		public static final int show_pwd_selector=0x7f0202fb;
		public static final int signin_code_icon=0x7f0202fe;
		public static final int simple_progressbar_round_1=0x7f0202ff;
		public static final int simple_progressbar_round_2=0x7f020300;
		public static final int sku_normal=0x7f020301;
		public static final int sku_select=0x7f020302;
		public static final int slide_bg=0x7f020303;
		public static final int slide_help_btn_bg=0x7f020307;
		public static final int spinner_icon=0x7f02030b;
		public static final int sticky_shadow_default=0x7f02030c;
		public static final int submit_pink_button=0x7f02030d;
		public static final int submit_red_big_button=0x7f02030e;
		public static final int submit_red_button=0x7f02030f;
		public static final int switch_button=0x7f020311;
		public static final int switch_off=0x7f020312;
		public static final int switch_on=0x7f020313;
		public static final int sym_keyboard_delete=0x7f020314;
		public static final int sym_keyboard_x=0x7f020315;
		public static final int text_loading_bg=0x7f02031a;
		public static final int ticket=0x7f02031b;
		public static final int time_icon=0x7f02031e;
		public static final int time_icon_red=0x7f02031f;
		public static final int tip_phone=0x7f020320;
		public static final int title=0x7f020322;
		public static final int title_back_icon=0x7f020323;
		public static final int title_background=0x7f020324;
		public static final int title_bg=0x7f020325;
		public static final int titlebar_back=0x7f020326;
		public static final int titlebar_bg_dash=0x7f020327;
		public static final int titlebar_bg_highlight=0x7f020328;
		public static final int titlebar_bg_shadow=0x7f020329;
		public static final int tjly_icon=0x7f02032a;
		public static final int toast_error_icon=0x7f02032b;
		public static final int toast_layout_bg=0x7f02032c;
		public static final int toast_ok_icon=0x7f02032d;
		public static final int top_angle_stroke_shape_normal=0x7f02032e;
		public static final int top_angle_stroke_shape_press=0x7f02032f;
		public static final int top_angle_stroke_shape_selector=0x7f020330;
		public static final int top_oval_angle_shape_normal=0x7f020331;
		public static final int top_rectangle_shape_background_normal=0x7f020332;
		public static final int topbar_icon_submit_normal=0x7f020333;
		public static final int transparent=0x7f020363;
		public static final int triangle05=0x7f020335;
		public static final int triangle05_pressed=0x7f020336;
		public static final int triangle05_states=0x7f020337;
		public static final int triangle06=0x7f020338;
		public static final int triangle06_pressed=0x7f020339;
		public static final int triangle06_states=0x7f02033a;
		public static final int trip_input_frame_bg=0x7f02033b;
		public static final int up_arrow_withcolor=0x7f02033c;
		public static final int up_arrow_withcolor1=0x7f02033d;
		public static final int up_down_iconarrow_seleor=0x7f02033e;
		public static final int vercode_btn_bg=0x7f02033f;
		public static final int vercode_btn_shape=0x7f020340;
		public static final int vipwallet_bind_bankcard_sel_name_icon=0x7f020346;
		public static final int vipwallet_cancel_icon=0x7f020347;
		public static final int vipwallet_sign_pic=0x7f020348;
		public static final int vx_progressbar_anim=0x7f02034d;
		public static final int wallet_about_q=0x7f02034e;
		public static final int wallet_detail_success=0x7f02034f;
		public static final int wallet_prompt_frame_bg=0x7f020350;
		public static final int wallet_withdraw_amount_tip_icon=0x7f020351;
		public static final int wallet_withdraw_submit_input_bg=0x7f020352;
		public static final int weibo=0x7f020353;
		public static final int weixin=0x7f020357;
		public static final int white_icon_delete=0x7f02035f;
		public static final int yuan=0x7f020361;
    }

    public static final class dimen {

		public static final int CustomTabPageIndicator_Width=0x7f0b0000;
		public static final int CustomTabPageIndicator_height=0x7f0b0001;
		public static final int CustomTabPageIndicator_textSize=0x7f0b0002;
		public static final int account_order_list_divider_height=0x7f0b0003;
		public static final int activity_horizontal_margin=0x7f0b0004;
		public static final int activity_vertical_margin=0x7f0b0005;
		public static final int app_textsize_button=0x7f0b0006;
		public static final int app_textsize_large=0x7f0b0007;
		public static final int app_textsize_main=0x7f0b0008;
		public static final int app_textsize_main_new=0x7f0b0009;
		public static final int app_textsize_medium=0x7f0b000a;
		public static final int app_textsize_price=0x7f0b000b;
		public static final int app_textsize_price_symbol=0x7f0b000c;
		public static final int app_textsize_secondary=0x7f0b000d;
		public static final int app_textsize_small=0x7f0b000e;
		public static final int app_title_height=0x7f0b000f;
		public static final int app_title_icon_padding_left_top_bottom=0x7f0b0010;
		public static final int app_title_icon_padding_right=0x7f0b0011;
		public static final int app_title_icon_width=0x7f0b0012;
		public static final int brand_img_height=0x7f0b012c;
		public static final int cart_goodslist_fav_label_hpadding=0x7f0b0019;
		public static final int cart_goodslist_fav_label_vpadding=0x7f0b001a;
		public static final int cart_goodslist_fav_label_width=0x7f0b001b;
		public static final int cart_idcard_verify_tip_textsize=0x7f0b001c;
		public static final int cart_supplier_section_name=0x7f0b001d;
		public static final int cart_supplier_section_timecounter_ttv=0x7f0b001e;
		public static final int common_button_font_size=0x7f0b001f;
		public static final int common_button_height=0x7f0b0020;
		public static final int common_dialog_bg_radius=0x7f0b0021;
		public static final int common_dialog_btn_height=0x7f0b0022;
		public static final int common_dialog_btn_textsize=0x7f0b0023;
		public static final int common_dialog_content_minheight=0x7f0b0024;
		public static final int common_dialog_margin=0x7f0b0025;
		public static final int common_dialog_sep_size=0x7f0b0026;
		public static final int common_dialog_simpletext_textsize=0x7f0b0027;
		public static final int common_dialog_title_height=0x7f0b0028;
		public static final int common_dialog_title_textsize=0x7f0b0029;
		public static final int common_margin=0x7f0b002a;
		public static final int consignee_m_height=0x7f0b002b;
		public static final int consignee_m_textsize=0x7f0b002c;
		public static final int consignee_m_vspacing=0x7f0b002d;
		public static final int default_circle_indicator_radius=0x7f0b002f;
		public static final int default_circle_indicator_stroke_width=0x7f0b0030;
		public static final int default_line_indicator_gap_width=0x7f0b0031;
		public static final int default_line_indicator_line_width=0x7f0b0032;
		public static final int default_line_indicator_stroke_width=0x7f0b0033;
		public static final int default_title_indicator_clip_padding=0x7f0b0034;
		public static final int default_title_indicator_footer_indicator_height=0x7f0b0035;
		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0b0036;
		public static final int default_title_indicator_footer_line_height=0x7f0b0037;
		public static final int default_title_indicator_footer_padding=0x7f0b0038;
		public static final int default_title_indicator_text_size=0x7f0b0039;
		public static final int default_title_indicator_title_padding=0x7f0b003a;
		public static final int default_title_indicator_top_padding=0x7f0b003b;
		public static final int detail_imageheight=0x7f0b003c;
		public static final int dialog_content_size=0x7f0b003d;
		public static final int eight_dp=0x7f0b003e;
		public static final int eighteen_dp=0x7f0b003f;
		public static final int eighty_dp=0x7f0b0040;
		public static final int fifty_five=0x7f0b0041;
		public static final int fifty_five_dp=0x7f0b0042;
		public static final int five_dp=0x7f0b0043;
		public static final int forty_nine_dp=0x7f0b0046;
		public static final int fortytwo_dp=0x7f0b0047;
		public static final int four_dp=0x7f0b0048;
		public static final int fourteen_dp=0x7f0b0049;
		public static final int fourty_dp=0x7f0b004a;
		public static final int homepage_jpbk=0x7f0b004b;
		public static final int homepage_rmmdd=0x7f0b004c;
		public static final int homepage_rmsp=0x7f0b004d;
		public static final int hunderd_dp=0x7f0b004e;
		public static final int hundred_dp=0x7f0b004f;
		public static final int min_height=0x7f0b0065;
		public static final int mine_main_block_margin=0x7f0b0067;
		public static final int mine_main_blocksep_height=0x7f0b0068;
		public static final int mine_main_margin=0x7f0b0069;
		public static final int nine_dip=0x7f0b006c;
		public static final int nineteen=0x7f0b006d;
		public static final int ninetenn_dip=0x7f0b006e;
		public static final int one=0x7f0b0072;
		public static final int one_hundred_dp=0x7f0b0073;
		public static final int order_prerecevice_logistic_icon_size=0x7f0b0074;
		public static final int order_textsize_title=0x7f0b0075;
		public static final int order_title_margin=0x7f0b0076;
		public static final int pay_btn_padding_horizotal=0x7f0b0077;
		public static final int pay_btn_padding_vertical=0x7f0b0078;
		public static final int pay_btn_radius_main=0x7f0b0079;
		public static final int pay_btn_radius_sub=0x7f0b007a;
		public static final int pay_btn_txtsize_main=0x7f0b007b;
		public static final int pay_btn_txtsize_sub=0x7f0b007c;
		public static final int pay_common_margin=0x7f0b007d;
		public static final int pay_common_padding=0x7f0b007e;
		public static final int pay_common_seperator_size=0x7f0b007f;
		public static final int pay_content_txtsize_main=0x7f0b0080;
		public static final int pay_content_txtsize_sub=0x7f0b0081;
		public static final int pay_title_txtsize_main=0x7f0b0082;
		public static final int pay_title_txtsize_sub=0x7f0b0083;
		public static final int pay_titlebar_height=0x7f0b0084;
		public static final int pay_titlebar_icon_size=0x7f0b0085;
		public static final int pay_titlebar_side_padding=0x7f0b0086;
		public static final int pay_titlebar_sideicon_padding=0x7f0b0087;
		public static final int pay_titlebar_sideicon_size=0x7f0b0088;
		public static final int pay_titlebar_subtitle_textsize=0x7f0b0089;
		public static final int pay_titlebar_title_textsize=0x7f0b008a;
		public static final int pull_refresh_listview_text_layout_height=0x7f0b008b;
		public static final int return_block_content_hspacing=0x7f0b008c;
		public static final int return_block_content_label_value_spacing=0x7f0b008d;
		public static final int return_block_content_textsize=0x7f0b008e;
		public static final int return_block_content_vspacing=0x7f0b008f;
		public static final int return_block_title_height=0x7f0b0090;
		public static final int return_block_title_hspacing=0x7f0b0091;
		public static final int return_block_title_textsize=0x7f0b0092;
		public static final int return_detail_amount_coupon_value_textsize=0x7f0b0093;
		public static final int return_detail_flow_icon_size=0x7f0b0094;
		public static final int return_detail_label_width=0x7f0b0095;
		public static final int return_flow_lines_height=0x7f0b0096;
		public static final int return_flow_size=0x7f0b0097;
		public static final int return_flow_size_des=0x7f0b0098;
		public static final int return_flow_step_height=0x7f0b0099;
		public static final int return_flow_tips_height=0x7f0b009a;
		public static final int return_flow_tips_width=0x7f0b009b;
		public static final int return_goodslist_item_brandname_textsize=0x7f0b009c;
		public static final int return_goodslist_item_cb_size=0x7f0b009d;
		public static final int return_goodslist_item_money_textsize=0x7f0b009e;
		public static final int return_goodslist_item_num_textsize=0x7f0b009f;
		public static final int return_goodslist_item_proname_textsize=0x7f0b00a0;
		public static final int return_goodslist_item_reason_arrow_size=0x7f0b00a1;
		public static final int return_goodslist_item_reason_label_textsize=0x7f0b00a2;
		public static final int return_goodslist_item_reason_textsize=0x7f0b00a3;
		public static final int return_goodslist_item_size_textsize=0x7f0b00a4;
		public static final int return_goodslist_section_height=0x7f0b00a5;
		public static final int return_goodslist_section_textsize=0x7f0b00a6;
		public static final int round_rec_block_bg_padding=0x7f0b00a7;
		public static final int round_rec_block_bg_radius_inner=0x7f0b00a8;
		public static final int round_rec_block_bg_radius_middle=0x7f0b00a9;
		public static final int round_rec_block_bg_radius_outer=0x7f0b00aa;
		public static final int sdk_addresslist_item_hspacing=0x7f0b00ab;
		public static final int sdk_addresslist_item_vspacing=0x7f0b00ac;
		public static final int sdk_btn_padding_horizotal=0x7f0b00ad;
		public static final int sdk_btn_padding_vertical=0x7f0b00ae;
		public static final int sdk_btn_radius_main=0x7f0b00af;
		public static final int sdk_btn_radius_sub=0x7f0b00b0;
		public static final int sdk_btn_txtsize_main=0x7f0b00b1;
		public static final int sdk_btn_txtsize_sub=0x7f0b00b2;
		public static final int sdk_checkout_block_content_textsize=0x7f0b00b3;
		public static final int sdk_checkout_block_gap=0x7f0b00b4;
		public static final int sdk_checkout_block_hpadding=0x7f0b00b5;
		public static final int sdk_checkout_block_title_icon_size=0x7f0b00b6;
		public static final int sdk_checkout_block_title_icon_spacing=0x7f0b00b7;
		public static final int sdk_checkout_block_title_textsize=0x7f0b00b8;
		public static final int sdk_checkout_block_vpadding=0x7f0b00b9;
		public static final int sdk_checkout_idcard_verify_tip_textsize=0x7f0b00ba;
		public static final int sdk_checkout_main_padding=0x7f0b00bb;
		public static final int sdk_common_border_stroke_width=0x7f0b00bc;
		public static final int sdk_common_horizontal_margin=0x7f0b00bd;
		public static final int sdk_common_horizontal_padding=0x7f0b00be;
		public static final int sdk_common_margin=0x7f0b00bf;
		public static final int sdk_common_padding=0x7f0b00c0;
		public static final int sdk_common_radius=0x7f0b00c1;
		public static final int sdk_common_seperator_size=0x7f0b00c2;
		public static final int sdk_common_seperator_size_double=0x7f0b00c3;
		public static final int sdk_common_vertical_margin=0x7f0b00c4;
		public static final int sdk_common_vertical_padding=0x7f0b00c5;
		public static final int sdk_content_txtsize_main=0x7f0b00c6;
		public static final int sdk_content_txtsize_sub=0x7f0b00c7;
		public static final int sdk_editaddress_block_gap=0x7f0b00c8;
		public static final int sdk_editaddress_hspacing=0x7f0b00c9;
		public static final int sdk_editaddress_idcard_verify_tip_textsize=0x7f0b00ca;
		public static final int sdk_editaddress_vspacing=0x7f0b00cb;
		public static final int sdk_selectpop_horizontal_padding=0x7f0b00cc;
		public static final int sdk_selectpop_listitem_height=0x7f0b00cd;
		public static final int sdk_selectpop_listitem_textsize=0x7f0b00ce;
		public static final int sdk_selectpop_title_height=0x7f0b00cf;
		public static final int sdk_selectpop_title_textsize=0x7f0b00d0;
		public static final int sdk_title_txtsize_main=0x7f0b00d1;
		public static final int sdk_title_txtsize_sub=0x7f0b00d2;
		public static final int sdk_titlebar_height=0x7f0b00d3;
		public static final int sdk_titlebar_icon_size=0x7f0b00d4;
		public static final int sdk_titlebar_side_padding=0x7f0b00d5;
		public static final int sdk_titlebar_sideicon_padding=0x7f0b00d6;
		public static final int sdk_titlebar_sideicon_size=0x7f0b00d7;
		public static final int sdk_titlebar_subtitle_textsize=0x7f0b00d8;
		public static final int sdk_titlebar_title_textsize=0x7f0b00d9;
		public static final int serven_dp=0x7f0b00da;
		public static final int session_common_margin=0x7f0b00dc;
		public static final int session_common_padding=0x7f0b00dd;
		public static final int session_content_txtsize_main=0x7f0b00de;
		public static final int session_content_txtsize_sub=0x7f0b00df;
		public static final int session_submit_red_big_button_height=0x7f0b00e3;
		public static final int session_submit_red_small_button_height=0x7f0b00e4;
		public static final int session_table_row_height=0x7f0b00e5;
		public static final int six_dip=0x7f0b00e8;
		public static final int sixty_dp=0x7f0b00e9;
		public static final int sixty_five_dp=0x7f0b00ea;
		public static final int submit_red_big_button_height=0x7f0b00ef;
		public static final int submit_red_small_button_height=0x7f0b00f0;
		public static final int table_row_height=0x7f0b00f1;
		public static final int ten_dp=0x7f0b00f2;
		public static final int text_1=0x7f0b00f3;
		public static final int text_2=0x7f0b00f4;
		public static final int text_3=0x7f0b00f5;
		public static final int text_4=0x7f0b00f6;
		public static final int text_5=0x7f0b00f7;
		public static final int text_content_main=0x7f0b00f8;
		public static final int thirteen=0x7f0b00f9;
		public static final int thirty_dp=0x7f0b00fa;
		public static final int thirty_eight=0x7f0b00fb;
		public static final int thirty_five_dp=0x7f0b00fc;
		public static final int thirty_four=0x7f0b00fd;
		public static final int thirty_three=0x7f0b00fe;
		public static final int thiryone_dp=0x7f0b00ff;
		public static final int three_dp=0x7f0b0100;
		public static final int titlebar_height=0x7f0b0103;
		public static final int titlebar_horizontal_padding=0x7f0b0104;
		public static final int titlebar_subtitle_icon_size=0x7f0b0105;
		public static final int titlebar_subtitle_texticon_margin=0x7f0b0106;
		public static final int titlebar_subtitle_textsize=0x7f0b0107;
		public static final int titlebar_title_textsize=0x7f0b0108;
		public static final int twelve=0x7f0b010a;
		public static final int twenty_dp=0x7f0b010b;
		public static final int twenty_eight_dp=0x7f0b010c;
		public static final int twenty_five_dp=0x7f0b010d;
		public static final int twenty_seven_dp=0x7f0b010e;
		public static final int twenty_three=0x7f0b010f;
		public static final int twenty_two_dp=0x7f0b0110;
		public static final int two_dp=0x7f0b0111;
		public static final int user_center_text_size=0x7f0b0113;
		public static final int user_set_head_size=0x7f0b0114;
		public static final int user_set_left_margin=0x7f0b0115;
		public static final int user_set_right_margin=0x7f0b0116;
		public static final int user_set_text_size=0x7f0b0117;
		public static final int vipnew_header_height=0x7f0b0119;
		public static final int wallet_bind_bankcard_input_clear_height=0x7f0b011c;
		public static final int wallet_bind_bankcard_input_clear_width=0x7f0b011d;
		public static final int wallet_bind_bankcard_label_width=0x7f0b011e;
		public static final int wallet_bind_bankcard_sel_name_height=0x7f0b011f;
		public static final int wallet_bind_bankcard_sel_name_width=0x7f0b0120;
		public static final int wallet_op_left_margin=0x7f0b0121;
		public static final int wallet_op_right_margin=0x7f0b0122;
		public static final int wallet_sep_stroke_width=0x7f0b0123;
		public static final int wallet_withdraw_desc_textsize=0x7f0b0124;
		public static final int wallet_withdraw_detail_label_width=0x7f0b0125;
		public static final int wallet_withdraw_input_height=0x7f0b0126;
		public static final int wallet_withdraw_input_money_clear_height=0x7f0b0127;
		public static final int wallet_withdraw_input_money_clear_width=0x7f0b0128;
		public static final int wallet_withdraw_input_money_tips_height=0x7f0b0129;
		public static final int wallet_withdraw_input_money_tips_width=0x7f0b012a;
    }

    public static final class color {

		public static final int F7F7F7=0x7f0a0000;
		public static final int TextColorBlack=0x7f0a0001;
		public static final int TextColorGray=0x7f0a0002;
		public static final int TextColorWhite=0x7f0a0003;
		public static final int ToastBgColor=0x7f0a0004;
		public static final int a6a6a6=0x7f0a0005;
		public static final int adadad=0x7f0a0006;
		public static final int address_idcard_verify_tip_bg=0x7f0a0007;
		public static final int address_idcard_verify_tip_textcolor=0x7f0a0008;
		public static final int app_all_angle_stroke=0x7f0a0014;
		public static final int app_all_line_in_rect=0x7f0a0015;
		public static final int app_bg=0x7f0a0016;
		public static final int app_body_bg=0x7f0a0018;
		public static final int app_body_bg_press=0x7f0a0019;
		public static final int app_body_bg_v=0x7f0a001a;
		public static final int app_body_gray=0x7f0a001b;
		public static final int app_body_purple=0x7f0a001c;
		public static final int app_body_purple_press=0x7f0a001d;
		public static final int app_body_white=0x7f0a001e;
		public static final int app_button_red_normal=0x7f0a001f;
		public static final int app_half_trans_bg=0x7f0a0020;
		public static final int app_main_btn_textcolor_selector=0x7f0a0191;
		public static final int app_ngv_not_selected=0x7f0a0021;
		public static final int app_seperator_line=0x7f0a0022;
		public static final int app_text_black=0x7f0a0023;
		public static final int app_text_blue=0x7f0a0024;
		public static final int app_text_button_disable=0x7f0a0025;
		public static final int app_text_dark=0x7f0a0026;
		public static final int app_text_fake=0x7f0a0027;
		public static final int app_text_gray=0x7f0a0028;
		public static final int app_text_gray_new=0x7f0a0029;
		public static final int app_text_green=0x7f0a002a;
		public static final int app_text_load_fail=0x7f0a002b;
		public static final int app_text_pink=0x7f0a002c;
		public static final int app_text_purple=0x7f0a002d;
		public static final int app_text_red=0x7f0a002e;
		public static final int app_text_title=0x7f0a002f;
		public static final int app_text_title_list=0x7f0a0030;
		public static final int app_text_white=0x7f0a0031;
		public static final int app_text_yellow=0x7f0a0032;
		public static final int app_time_text_gray=0x7f0a0033;
		public static final int app_xlistview_text=0x7f0a0034;
		public static final int b8b8b8=0x7f0a0035;
		public static final int background_dialog=0x7f0a0036;
		public static final int bgColor=0x7f0a0037;
		public static final int bg_dark=0x7f0a0038;
		public static final int black=0x7f0a0039;
		public static final int black_alpha44=0x7f0a003a;
		public static final int black_cover=0x7f0a003b;
		public static final int btnColor=0x7f0a003c;
		public static final int btn_active_txt_pressed=0x7f0a003d;
		public static final int bule_tips=0x7f0a003e;
		public static final int button_bg_select=0x7f0a003f;
		public static final int c9c7c7=0x7f0a0040;
		public static final int cart_idcard_verify_tip_bg=0x7f0a004c;
		public static final int cart_idcard_verify_tip_textcolor=0x7f0a004d;
		public static final int cart_listview_bg=0x7f0a004e;
		public static final int cart_product_num_add_bg=0x7f0a004f;
		public static final int cart_product_num_bg=0x7f0a0050;
		public static final int cartmenu_divider=0x7f0a0051;
		public static final int cartmenu_select=0x7f0a0052;
		public static final int checkout_idcard_verify_tip_bg=0x7f0a0053;
		public static final int checkout_idcard_verify_tip_textcolor=0x7f0a0054;
		public static final int color_00baff=0x7f0a0055;
		public static final int color_03bbff=0x7f0a0056;
		public static final int color_0caf0c=0x7f0a0057;
		public static final int color_2c2c2c=0x7f0a005a;
		public static final int color_303030=0x7f0a005b;
		public static final int color_33333333=0x7f0a005c;
		public static final int color_37c9e8=0x7f0a005d;
		public static final int color_40ad00=0x7f0a005f;
		public static final int color_424242=0x7f0a0060;
		public static final int color_431c0b=0x7f0a0061;
		public static final int color_4a4a4a=0x7f0a0062;
		public static final int color_4fc5e8=0x7f0a0063;
		public static final int color_727272=0x7f0a0065;
		public static final int color_88888888=0x7f0a0066;
		public static final int color_8ed7ea=0x7f0a0067;
		public static final int color_999999=0x7f0a0068;
		public static final int color_CCCCCCCC=0x7f0a0069;
		public static final int color_b5=0x7f0a006a;
		public static final int color_d9=0x7f0a006c;
		public static final int color_dcdcdc=0x7f0a006e;
		public static final int color_fb3=0x7f0a006f;
		public static final int common_dialog_btns_container_bg=0x7f0a0070;
		public static final int common_dialog_sep_color=0x7f0a0071;
		public static final int common_dialog_simpletext_container_bg=0x7f0a0072;
		public static final int common_dialog_simpletext_textcolor=0x7f0a0073;
		public static final int common_dialog_title_container_bg=0x7f0a0074;
		public static final int common_dialog_title_textcolor=0x7f0a0075;
		public static final int conpon_txt_details=0x7f0a0076;
		public static final int conpon_txt_main=0x7f0a0077;
		public static final int conpon_txt_name=0x7f0a0078;
		public static final int custom_favour_tab_text=0x7f0a0194;
		public static final int dark_gray=0x7f0a0079;
		public static final int dark_red=0x7f0a007a;
		public static final int dedede=0x7f0a007b;
		public static final int default_circle_indicator_fill_color=0x7f0a007c;
		public static final int default_circle_indicator_page_color=0x7f0a007d;
		public static final int default_circle_indicator_stroke_color=0x7f0a007e;
		public static final int default_line_indicator_selected_color=0x7f0a007f;
		public static final int default_line_indicator_unselected_color=0x7f0a0080;
		public static final int default_title_indicator_footer_color=0x7f0a0081;
		public static final int default_title_indicator_selected_color=0x7f0a0082;
		public static final int default_title_indicator_text_color=0x7f0a0083;
		public static final int default_underline_indicator_selected_color=0x7f0a0084;
		public static final int dialog_bg_color=0x7f0a0088;
		public static final int dialog_content_color=0x7f0a0089;
		public static final int dialog_tiltle_blue=0x7f0a008c;
		public static final int dialog_title_green_color=0x7f0a008d;
		public static final int dialog_title_red_color=0x7f0a008e;
		public static final int divider=0x7f0a008f;
		public static final int divider_dark=0x7f0a0090;
		public static final int divider_dialog=0x7f0a0091;
		public static final int downLoadBackFocus=0x7f0a0092;
		public static final int downLoadBackNomal=0x7f0a0093;
		public static final int downLoadBackPressed=0x7f0a0094;
		public static final int downLoadTextNomal=0x7f0a0095;
		public static final int downLoadTextPressed=0x7f0a0096;
		public static final int e1e1e1=0x7f0a009a;
		public static final int e2e2e2=0x7f0a009b;
		public static final int e8e8e8=0x7f0a009c;
		public static final int ededed=0x7f0a009d;
		public static final int eea73b=0x7f0a009e;
		public static final int eeeeee=0x7f0a009f;
		public static final int enable_text_color=0x7f0a0195;
		public static final int error_tips_bg_color=0x7f0a00a0;
		public static final int error_tips_color=0x7f0a00a1;
		public static final int f2f1ef=0x7f0a00a2;
		public static final int f4f4f4=0x7f0a00a3;
		public static final int f5f5f5=0x7f0a00a4;
		public static final int ff8C00=0x7f0a00a5;
		public static final int filter_select_color=0x7f0a00a6;
		public static final int foucs_32c9e8=0x7f0a00ab;
		public static final int foucs_37c9e8=0x7f0a00ac;
		public static final int gift_coupon_prive=0x7f0a00ad;
		public static final int gray=0x7f0a00ae;
		public static final int holo_blue_dark=0x7f0a00b0;
		public static final int item_title=0x7f0a00b1;
		public static final int light_gray=0x7f0a00e1;
		public static final int login_btn_color=0x7f0a00e2;
		public static final int low_blue=0x7f0a00e4;
		public static final int low_blue_80=0x7f0a00e5;
		public static final int main_bg=0x7f0a00e6;
		public static final int mark_449f06=0x7f0a00f0;
		public static final int mine_adpter_tv_color=0x7f0a00f1;
		public static final int mine_main_border=0x7f0a00f2;
		public static final int mine_main_border_bg=0x7f0a00f3;
		public static final int order_content_textcolor_main=0x7f0a00f5;
		public static final int order_content_textcolor_sub=0x7f0a00f6;
		public static final int order_no_color=0x7f0a00f7;
		public static final int order_status_gray=0x7f0a00f8;
		public static final int order_status_green=0x7f0a00f9;
		public static final int order_status_zi=0x7f0a00fa;
		public static final int outdate_txt_main=0x7f0a00fb;
		public static final int page_title_099fde=0x7f0a00fc;
		public static final int pay_btn_bgcolor_main=0x7f0a00fd;
		public static final int pay_btn_bgcolor_main_active=0x7f0a00fe;
		public static final int pay_btn_bgcolor_main_disabled=0x7f0a00ff;
		public static final int pay_btn_bgcolor_sub=0x7f0a0100;
		public static final int pay_btn_bgcolor_sub_active=0x7f0a0101;
		public static final int pay_btn_bgcolor_sub_disabled=0x7f0a0102;
		public static final int pay_btn_textcolor_main=0x7f0a0103;
		public static final int pay_btn_textcolor_main_active=0x7f0a0104;
		public static final int pay_btn_textcolor_main_disabled=0x7f0a0105;
		public static final int pay_btn_textcolor_sub=0x7f0a0106;
		public static final int pay_btn_textcolor_sub_active=0x7f0a0107;
		public static final int pay_btn_textcolor_sub_disabled=0x7f0a0108;
		public static final int pay_color_main=0x7f0a0109;
		public static final int pay_color_sub=0x7f0a010a;
		public static final int pay_common_border_color=0x7f0a010b;
		public static final int pay_common_seperator_color=0x7f0a010c;
		public static final int pay_content_bgcolor_main=0x7f0a010d;
		public static final int pay_content_bgcolor_sub=0x7f0a010e;
		public static final int pay_content_textcolor_hint=0x7f0a010f;
		public static final int pay_content_textcolor_main=0x7f0a0110;
		public static final int pay_content_textcolor_main_active=0x7f0a0111;
		public static final int pay_content_textcolor_sub=0x7f0a0112;
		public static final int pay_content_textcolor_sub_active=0x7f0a0113;
		public static final int pay_title_bgcolor_main=0x7f0a0114;
		public static final int pay_title_bgcolor_sub=0x7f0a0115;
		public static final int pay_title_textcolor_main=0x7f0a0116;
		public static final int pay_title_textcolor_sub=0x7f0a0117;
		public static final int paytype_item_subtitle_textcolor=0x7f0a0197;
		public static final int paytype_item_title_textcolor=0x7f0a0198;
		public static final int pms_tab_textcolor_selector=0x7f0a0199;
		public static final int product_remain_count_bg_color=0x7f0a0118;
		public static final int pull_refresh_listview_text_color=0x7f0a0119;
		public static final int purple_press=0x7f0a011a;
		public static final int red=0x7f0a011b;
		public static final int return_info_content_normal=0x7f0a011c;
		public static final int rightslider_child_select=0x7f0a011d;
		public static final int rightslider_child_unselect=0x7f0a011e;
		public static final int rightslider_group_unselect=0x7f0a011f;
		public static final int s_separate_line=0x7f0a0120;
		public static final int sdk_btn_bgcolor_main=0x7f0a0122;
		public static final int sdk_btn_bgcolor_main_active=0x7f0a0123;
		public static final int sdk_btn_bgcolor_main_disabled=0x7f0a0124;
		public static final int sdk_btn_bgcolor_sub=0x7f0a0125;
		public static final int sdk_btn_bgcolor_sub_active=0x7f0a0126;
		public static final int sdk_btn_bgcolor_sub_disabled=0x7f0a0127;
		public static final int sdk_btn_textcolor_main=0x7f0a0128;
		public static final int sdk_btn_textcolor_main_active=0x7f0a0129;
		public static final int sdk_btn_textcolor_main_disabled=0x7f0a012a;
		public static final int sdk_btn_textcolor_sub=0x7f0a012b;
		public static final int sdk_btn_textcolor_sub_active=0x7f0a012c;
		public static final int sdk_btn_textcolor_sub_disabled=0x7f0a012d;
		public static final int sdk_color_main=0x7f0a012e;
		public static final int sdk_color_sub=0x7f0a012f;
		public static final int sdk_common_border_color=0x7f0a0130;
		public static final int sdk_common_btn_textcolor_main_selector=0x7f0a019a;
		public static final int sdk_common_btn_textcolor_sub_selector=0x7f0a019b;
		public static final int sdk_common_seperator_color=0x7f0a0131;
		public static final int sdk_content_bgcolor_main=0x7f0a0132;
		public static final int sdk_content_bgcolor_sub=0x7f0a0133;
		public static final int sdk_content_bgcolor_sub_pressed=0x7f0a0134;
		public static final int sdk_content_textcolor_hint=0x7f0a0135;
		public static final int sdk_content_textcolor_main=0x7f0a0136;
		public static final int sdk_content_textcolor_main_active=0x7f0a0137;
		public static final int sdk_content_textcolor_main_disabled=0x7f0a0138;
		public static final int sdk_content_textcolor_sub=0x7f0a0139;
		public static final int sdk_content_textcolor_sub_active=0x7f0a013a;
		public static final int sdk_content_textcolor_sub_disabled=0x7f0a013b;
		public static final int sdk_selectpop_listitem_bgcolor_normal=0x7f0a013c;
		public static final int sdk_selectpop_listitem_bgcolor_pressed=0x7f0a013d;
		public static final int sdk_selectpop_listitem_textcolor_normal=0x7f0a013e;
		public static final int sdk_selectpop_listitem_textcolor_pressed=0x7f0a013f;
		public static final int sdk_selectpop_listitem_textcolor_selector=0x7f0a019c;
		public static final int sdk_selectpop_title_bgcolor=0x7f0a0140;
		public static final int sdk_selectpop_title_textcolor=0x7f0a0141;
		public static final int sdk_title_bgcolor_main=0x7f0a0142;
		public static final int sdk_title_bgcolor_sub=0x7f0a0143;
		public static final int sdk_title_textcolor_main=0x7f0a0144;
		public static final int sdk_title_textcolor_sub=0x7f0a0145;
		public static final int secondbtntextColor=0x7f0a0146;
		public static final int self_service_dialog_content=0x7f0a0147;
		public static final int self_service_dialog_title=0x7f0a0148;
		public static final int self_service_item=0x7f0a0149;
		public static final int send_comment_btn_bg=0x7f0a014a;
		public static final int send_comment_btn_bg_press=0x7f0a014b;
		public static final int session_content_bgcolor_main=0x7f0a014c;
		public static final int session_content_hint_color=0x7f0a014d;
		public static final int session_content_textcolor_main=0x7f0a014e;
		public static final int session_content_textcolor_sub=0x7f0a014f;
		public static final int session_divider=0x7f0a0150;
		public static final int session_error_tips_bg_color=0x7f0a0151;
		public static final int session_input_frame_bg_color=0x7f0a0153;
		public static final int session_input_text=0x7f0a0154;
		public static final int session_seperator_dash_line_color=0x7f0a0156;
		public static final int session_text=0x7f0a0157;
		public static final int session_white=0x7f0a0158;
		public static final int sizemenu_divider=0x7f0a0159;
		public static final int sizemenu_select=0x7f0a015a;
		public static final int sizemenu_unselect=0x7f0a015b;
		public static final int supplier_section_bg=0x7f0a015c;
		public static final int textColorforCheckBox=0x7f0a015f;
		public static final int textColorforItemTitle=0x7f0a0160;
		public static final int textarea_divider=0x7f0a0161;
		public static final int title_bar_color_red=0x7f0a0163;
		public static final int title_black=0x7f0a0165;
		public static final int title_color_white=0x7f0a0166;
		public static final int title_middle_tab_text_selector=0x7f0a019e;
		public static final int titlebar_bg=0x7f0a0167;
		public static final int titlebar_subtitle_text=0x7f0a0168;
		public static final int titlebar_title_text=0x7f0a0169;
		public static final int toast_bg_color=0x7f0a016a;
		public static final int transparent=0x7f0a016b;
		public static final int transparent_background=0x7f0a016c;
		public static final int ui_bg_divider=0x7f0a0176;
		public static final int ui_edit_hint=0x7f0a0177;
		public static final int user_info_menu_bg=0x7f0a0178;
		public static final int user_set_black=0x7f0a0179;
		public static final int user_set_gray=0x7f0a017a;
		public static final int vip_n=0x7f0a017b;
		public static final int vip_n_1=0x7f0a017c;
		public static final int vip_y=0x7f0a017d;
		public static final int vip_y_1=0x7f0a017e;
		public static final int vip_y_2=0x7f0a017f;
		public static final int vip_y_3=0x7f0a0180;
		public static final int jalsalia_title_bg_color=0x7f0a0181;
		public static final int vpi__background_holo_dark=0x7f0a0182;
		public static final int vpi__background_holo_light=0x7f0a0183;
		public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0a0184;
		public static final int vpi__bright_foreground_disabled_holo_light=0x7f0a0185;
		public static final int vpi__bright_foreground_holo_dark=0x7f0a0186;
		public static final int vpi__bright_foreground_holo_light=0x7f0a0187;
		public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0a0188;
		public static final int vpi__bright_foreground_inverse_holo_light=0x7f0a0189;
		public static final int vpi__dark_theme=0x7f0a019f;
		public static final int vpi__light_theme=0x7f0a01a0;
		public static final int wallet_background=0x7f0a018a;
		public static final int wallet_bind_bankcard_choose_highlight_textcolor=0x7f0a018b;
		public static final int wallet_binding_normal_text_color=0x7f0a018c;
		public static final int ware_bg_80=0x7f0a018d;
		public static final int ware_bg_90=0x7f0a018e;
		public static final int white=0x7f0a018f;
		public static final int white_a40=0x7f0a0190;
    }

    public static final class bool {

		public static final int default_circle_indicator_centered=0x7f090000;
		public static final int default_circle_indicator_snap=0x7f090001;
		public static final int default_line_indicator_centered=0x7f090002;
		public static final int default_title_indicator_selected_bold=0x7f090003;
		public static final int default_underline_indicator_fades=0x7f090004;
    }

    public static final class anim {

        public static final int activity_close_in_anim = 0x7f040000;
        public static final int activity_close_out_anim = 0x7f040001;
        public static final int anim_activity_enter_push_in = 0x7f040002;
        public static final int anim_activity_exit_push_out = 0x7f040003;
        public static final int comein_screen_from_up = 0x7f040008;
        public static final int custom_popwindow_in = 0x7f040009;
        public static final int custom_popwindow_out = 0x7f04000a;
        public static final int dialog_bottom_in = 0x7f04000b;
        public static final int dialog_bottom_out = 0x7f04000c;
        public static final int fragment_tab_in = 0x7f04000d;
        public static final int fragment_tab_out = 0x7f04000e;
        public static final int into_screen_from_right = 0x7f04000f;
        public static final int into_screen_from_up = 0x7f040010;
        public static final int layout_list = 0x7f040011;
        public static final int leave_screen_from_down = 0x7f040012;
        public static final int out_screen_from_down = 0x7f040013;
        public static final int out_screen_from_left = 0x7f040014;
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
        public static final int vpiCirclePageIndicatorStyle = 0x7f0100b9;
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

    }
}
