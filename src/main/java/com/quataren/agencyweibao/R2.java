package com.quataren.agencyweibao;

/**
 * Every field here is a static final int with a constant initializer, so it is a compile-time
 * constant. Java copies the value into each class that reads it, which is why these fields can
 * serve as annotation arguments and as switch case labels. If a value changes, every class that
 * reads it must be recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * The style constants run from 6473 to 6613 without gaps, one per field, which makes 141
     * entries (6613 - 6473 + 1). Each value is unique in this class, and none falls inside the
     * 7888 to 8070 range used by styleable. A switch that mixes constants from both nested classes
     * therefore cannot hit a duplicate case label.
     */
    public static final class style {
        /**
         * The values follow declaration order, each one more than the previous, so a field's
         * position fixes its number. For example, AppTheme is the twelfth field, so it has 6473 +
         * 11 = 6484. Inserting a field in the middle without renumbering would give two names the
         * same value.
         */
        public static final int ActionBarProgressBar = 6473;
        public static final int ActivityTranslucent = 6474;
        public static final int AlertDialog_AppCompat = 6475;
        public static final int AlertDialog_AppCompat_Light = 6476;
        public static final int Animation_AppCompat_Dialog = 6477;
        public static final int Animation_AppCompat_DropDownUp = 6478;
        public static final int Animation_AppCompat_Tooltip = 6479;
        public static final int Animation_Design_BottomSheetDialog = 6480;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 6481;
        /**
         * This entry sits out of alphabetical order but still follows the numbering. It takes
         * 6482, one more than the entry above and one less than AppBaseTheme. The numbers follow
         * line position, not name order.
         */
        public static final int Animation_Bottom_Dialog = 6482;
        public static final int AppBaseTheme = 6483;
        public static final int AppTheme = 6484;
        public static final int Base_AlertDialog_AppCompat = 6485;
        public static final int Base_AlertDialog_AppCompat_Light = 6486;
        public static final int Base_Animation_AppCompat_Dialog = 6487;
        public static final int Base_Animation_AppCompat_DropDownUp = 6488;
        public static final int Base_Animation_AppCompat_Tooltip = 6489;
        public static final int Base_CardView = 6490;
        public static final int Base_DialogWindowTitle_AppCompat = 6491;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 6492;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 6493;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 6494;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 6495;
        public static final int Base_TextAppearance_AppCompat = 6496;
        public static final int Base_TextAppearance_AppCompat_Body1 = 6497;
        public static final int Base_TextAppearance_AppCompat_Body2 = 6498;
        public static final int Base_TextAppearance_AppCompat_Button = 6499;
        public static final int Base_TextAppearance_AppCompat_Caption = 6500;
        public static final int Base_TextAppearance_AppCompat_Display1 = 6501;
        public static final int Base_TextAppearance_AppCompat_Display2 = 6502;
        public static final int Base_TextAppearance_AppCompat_Display3 = 6503;
        public static final int Base_TextAppearance_AppCompat_Display4 = 6504;
        public static final int Base_TextAppearance_AppCompat_Headline = 6505;
        public static final int Base_TextAppearance_AppCompat_Inverse = 6506;
        public static final int Base_TextAppearance_AppCompat_Large = 6507;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 6508;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6509;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6510;
        public static final int Base_TextAppearance_AppCompat_Medium = 6511;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 6512;
        public static final int Base_TextAppearance_AppCompat_Menu = 6513;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 6514;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 6515;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 6516;
        public static final int Base_TextAppearance_AppCompat_Small = 6517;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 6518;
        public static final int Base_TextAppearance_AppCompat_Subhead = 6519;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 6520;
        public static final int Base_TextAppearance_AppCompat_Title = 6521;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 6522;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 6523;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 6524;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6525;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6526;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 6527;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6528;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6529;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 6530;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 6531;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6532;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 6533;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 6534;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 6535;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 6536;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 6537;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 6538;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 6539;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6540;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 6541;
        public static final int Base_TextAppearance_MaterialComponents_Button = 6542;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 6543;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 6544;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 6545;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 6546;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 6547;
        public static final int Base_Theme_AppCompat = 6548;
        public static final int Base_Theme_AppCompat_CompactMenu = 6549;
        public static final int Base_Theme_AppCompat_Dialog = 6550;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 6551;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 6552;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 6553;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 6554;
        public static final int Base_Theme_AppCompat_Light = 6555;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 6556;
        public static final int Base_Theme_AppCompat_Light_Dialog = 6557;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 6558;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 6559;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 6560;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 6561;
        public static final int Base_Theme_MaterialComponents = 6562;
        public static final int Base_Theme_MaterialComponents_Bridge = 6563;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 6564;
        public static final int Base_Theme_MaterialComponents_Dialog = 6565;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 6566;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 6567;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 6568;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 6569;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 6570;
        public static final int Base_Theme_MaterialComponents_Light = 6571;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 6572;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 6573;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 6574;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 6575;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 6576;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 6577;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 6578;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 6579;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 6580;
        public static final int Base_ThemeOverlay_AppCompat = 6581;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 6582;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 6583;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 6584;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 6585;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 6586;
        public static final int Base_ThemeOverlay_AppCompat_Light = 6587;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 6588;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 6589;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 6590;
        public static final int Base_V14_Theme_MaterialComponents = 6591;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 6592;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 6593;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 6594;
        public static final int Base_V14_Theme_MaterialComponents_Light = 6595;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 6596;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 6597;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 6598;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 6599;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 6600;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 6601;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 6602;
        public static final int Base_V21_Theme_AppCompat = 6603;
        public static final int Base_V21_Theme_AppCompat_Dialog = 6604;
        public static final int Base_V21_Theme_AppCompat_Light = 6605;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 6606;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 6607;
        public static final int Base_V22_Theme_AppCompat = 6608;
        public static final int Base_V22_Theme_AppCompat_Light = 6609;
        public static final int Base_V23_Theme_AppCompat = 6610;
        public static final int Base_V23_Theme_AppCompat_Light = 6611;
        public static final int Base_V26_Theme_AppCompat = 6612;
        public static final int Base_V26_Theme_AppCompat_Light = 6613;
    }
    /**
     * The styleable constants cover 7888 to 8070 without gaps or repeats, 183 values in total.
     * Each prefix before the first underscore (Spinner, SwitchCompat, TextInputLayout and so on)
     * owns one contiguous block. Blocks follow one another in the order they appear, so the next
     * block starts one past the last value of the block before it.
     */
    public static final class styleable {
        /**
         * Within a block, the numbers do not follow the alphabetical order of the lines. Here
         * dropDownWidth is declared first but has 7891, while entries has the lowest value, 7888.
         * Code that assumes the first declared field holds the smallest value, or that
         * neighbouring lines differ by one, will get the wrong attribute.
         */
        public static final int Spinner_android_dropDownWidth = 7891;
        /**
         * The Spinner block spans 7888 to 7892. The four android_ entries take 7888 to 7891, and
         * popupTheme comes after them at 7892. Every block that mixes android_ and other entries
         * follows this rule: the android_ entries always take the lowest numbers of the block.
         */
        public static final int Spinner_android_entries = 7888;
        public static final int Spinner_android_popupBackground = 7889;
        public static final int Spinner_android_prompt = 7890;
        public static final int Spinner_popupTheme = 7892;
        /**
         * Among the android_ entries of one block, numeric order differs from name order as well.
         * In this block dither has 7893 and constantSize has 7896, even though constantSize is
         * listed first.
         */
        public static final int StateListDrawable_android_constantSize = 7896;
        public static final int StateListDrawable_android_dither = 7893;
        public static final int StateListDrawable_android_enterFadeDuration = 7897;
        public static final int StateListDrawable_android_exitFadeDuration = 7898;
        public static final int StateListDrawable_android_variablePadding = 7895;
        public static final int StateListDrawable_android_visible = 7894;
        public static final int StateListDrawableItem_android_drawable = 7899;
        /**
         * textOn has 7900 and textOff has 7901, the reverse of how they are listed. The entries
         * without the android_ prefix then continue in name order from showText at 7903 to
         * trackTintMode at 7913.
         */
        public static final int SwitchCompat_android_textOff = 7901;
        public static final int SwitchCompat_android_textOn = 7900;
        public static final int SwitchCompat_android_thumb = 7902;
        public static final int SwitchCompat_showText = 7903;
        public static final int SwitchCompat_splitTrack = 7904;
        public static final int SwitchCompat_switchMinWidth = 7905;
        public static final int SwitchCompat_switchPadding = 7906;
        public static final int SwitchCompat_switchTextAppearance = 7907;
        public static final int SwitchCompat_thumbTextPadding = 7908;
        public static final int SwitchCompat_thumbTint = 7909;
        public static final int SwitchCompat_thumbTintMode = 7910;
        public static final int SwitchCompat_track = 7911;
        public static final int SwitchCompat_trackTint = 7912;
        public static final int SwitchCompat_trackTintMode = 7913;
        public static final int SwitchMaterial_useMaterialThemeColors = 7914;
        public static final int TabItem_android_icon = 7915;
        public static final int TabItem_android_layout = 7916;
        public static final int TabItem_android_text = 7917;
        public static final int TabLayout_tabBackground = 7918;
        public static final int TabLayout_tabContentStart = 7919;
        public static final int TabLayout_tabGravity = 7920;
        public static final int TabLayout_tabIconTint = 7921;
        public static final int TabLayout_tabIconTintMode = 7922;
        public static final int TabLayout_tabIndicator = 7923;
        public static final int TabLayout_tabIndicatorAnimationDuration = 7924;
        public static final int TabLayout_tabIndicatorColor = 7925;
        public static final int TabLayout_tabIndicatorFullWidth = 7926;
        public static final int TabLayout_tabIndicatorGravity = 7927;
        public static final int TabLayout_tabIndicatorHeight = 7928;
        public static final int TabLayout_tabInlineLabel = 7929;
        public static final int TabLayout_tabMaxWidth = 7930;
        public static final int TabLayout_tabMinWidth = 7931;
        public static final int TabLayout_tabMode = 7932;
        public static final int TabLayout_tabPadding = 7933;
        public static final int TabLayout_tabPaddingBottom = 7934;
        public static final int TabLayout_tabPaddingEnd = 7935;
        public static final int TabLayout_tabPaddingStart = 7936;
        public static final int TabLayout_tabPaddingTop = 7937;
        public static final int TabLayout_tabRippleColor = 7938;
        public static final int TabLayout_tabSelectedTextColor = 7939;
        public static final int TabLayout_tabTextAppearance = 7940;
        public static final int TabLayout_tabTextColor = 7941;
        public static final int TabLayout_tabUnboundedRipple = 7942;
        /**
         * Every entry in this block lacks the android_ prefix, so here the numbers do follow name
         * order. They run from allow_click_inside_cell at 7943 to unselected_color at 7953, which
         * makes 11 values.
         */
        public static final int TableView_allow_click_inside_cell = 7943;
        public static final int TableView_allow_click_inside_column_header = 7944;
        public static final int TableView_allow_click_inside_row_header = 7945;
        public static final int TableView_column_header_height = 7946;
        public static final int TableView_row_header_width = 7947;
        public static final int TableView_selected_color = 7948;
        public static final int TableView_separator_color = 7949;
        public static final int TableView_shadow_color = 7950;
        public static final int TableView_show_horizontal_separator = 7951;
        public static final int TableView_show_vertical_separator = 7952;
        public static final int TableView_unselected_color = 7953;
        /**
         * The block covers 7954 to 7969, 16 values. The twelve android_ entries fill 7954 to 7965,
         * starting with textSize at 7954 and typeface at 7955. fontFamily, fontVariationSettings,
         * textAllCaps and textLocale then take 7966 to 7969. Note that android_fontFamily (7964)
         * and fontFamily (7966) are separate constants with different values.
         */
        public static final int TextAppearance_android_fontFamily = 7964;
        public static final int TextAppearance_android_shadowColor = 7960;
        public static final int TextAppearance_android_shadowDx = 7961;
        public static final int TextAppearance_android_shadowDy = 7962;
        public static final int TextAppearance_android_shadowRadius = 7963;
        public static final int TextAppearance_android_textColor = 7957;
        public static final int TextAppearance_android_textColorHint = 7958;
        public static final int TextAppearance_android_textColorLink = 7959;
        public static final int TextAppearance_android_textFontWeight = 7965;
        public static final int TextAppearance_android_textSize = 7954;
        public static final int TextAppearance_android_textStyle = 7956;
        public static final int TextAppearance_android_typeface = 7955;
        public static final int TextAppearance_fontFamily = 7966;
        public static final int TextAppearance_fontVariationSettings = 7967;
        public static final int TextAppearance_textAllCaps = 7968;
        public static final int TextAppearance_textLocale = 7969;
        /**
         * This is the largest block, 7970 to 8019, which is 50 values. textColorHint is listed
         * second but has the first value, 7970, and hint follows at 7971. The remaining entries
         * run in name order from boxBackgroundColor at 7972.
         */
        public static final int TextInputLayout_android_hint = 7971;
        public static final int TextInputLayout_android_textColorHint = 7970;
        public static final int TextInputLayout_boxBackgroundColor = 7972;
        public static final int TextInputLayout_boxBackgroundMode = 7973;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 7974;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 7975;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 7976;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 7977;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 7978;
        public static final int TextInputLayout_boxStrokeColor = 7979;
        public static final int TextInputLayout_boxStrokeWidth = 7980;
        public static final int TextInputLayout_boxStrokeWidthFocused = 7981;
        public static final int TextInputLayout_counterEnabled = 7982;
        public static final int TextInputLayout_counterMaxLength = 7983;
        public static final int TextInputLayout_counterOverflowTextAppearance = 7984;
        public static final int TextInputLayout_counterOverflowTextColor = 7985;
        public static final int TextInputLayout_counterTextAppearance = 7986;
        public static final int TextInputLayout_counterTextColor = 7987;
        public static final int TextInputLayout_endIconCheckable = 7988;
        public static final int TextInputLayout_endIconContentDescription = 7989;
        public static final int TextInputLayout_endIconDrawable = 7990;
        public static final int TextInputLayout_endIconMode = 7991;
        public static final int TextInputLayout_endIconTint = 7992;
        public static final int TextInputLayout_endIconTintMode = 7993;
        public static final int TextInputLayout_errorEnabled = 7994;
        public static final int TextInputLayout_errorIconDrawable = 7995;
        public static final int TextInputLayout_errorIconTint = 7996;
        public static final int TextInputLayout_errorIconTintMode = 7997;
        public static final int TextInputLayout_errorTextAppearance = 7998;
        public static final int TextInputLayout_errorTextColor = 7999;
        public static final int TextInputLayout_helperText = 8000;
        public static final int TextInputLayout_helperTextEnabled = 8001;
        public static final int TextInputLayout_helperTextTextAppearance = 8002;
        public static final int TextInputLayout_helperTextTextColor = 8003;
        public static final int TextInputLayout_hintAnimationEnabled = 8004;
        public static final int TextInputLayout_hintEnabled = 8005;
        public static final int TextInputLayout_hintTextAppearance = 8006;
        public static final int TextInputLayout_hintTextColor = 8007;
        public static final int TextInputLayout_passwordToggleContentDescription = 8008;
        public static final int TextInputLayout_passwordToggleDrawable = 8009;
        public static final int TextInputLayout_passwordToggleEnabled = 8010;
        public static final int TextInputLayout_passwordToggleTint = 8011;
        public static final int TextInputLayout_passwordToggleTintMode = 8012;
        public static final int TextInputLayout_shapeAppearance = 8013;
        public static final int TextInputLayout_shapeAppearanceOverlay = 8014;
        public static final int TextInputLayout_startIconCheckable = 8015;
        public static final int TextInputLayout_startIconContentDescription = 8016;
        public static final int TextInputLayout_startIconDrawable = 8017;
        public static final int TextInputLayout_startIconTint = 8018;
        public static final int TextInputLayout_startIconTintMode = 8019;
        public static final int ThemeEnforcement_android_textAppearance = 8020;
        public static final int ThemeEnforcement_enforceMaterialTheme = 8021;
        public static final int ThemeEnforcement_enforceTextAppearance = 8022;
        /**
         * The block spans 8023 to 8052, which is 30 values. The two android_ entries come first,
         * and buttonGravity starts the rest at 8025.
         */
        public static final int Toolbar_android_gravity = 8023;
        public static final int Toolbar_android_minHeight = 8024;
        public static final int Toolbar_buttonGravity = 8025;
        public static final int Toolbar_collapseContentDescription = 8026;
        public static final int Toolbar_collapseIcon = 8027;
        public static final int Toolbar_contentInsetEnd = 8028;
        public static final int Toolbar_contentInsetEndWithActions = 8029;
        public static final int Toolbar_contentInsetLeft = 8030;
        public static final int Toolbar_contentInsetRight = 8031;
        public static final int Toolbar_contentInsetStart = 8032;
        public static final int Toolbar_contentInsetStartWithNavigation = 8033;
        public static final int Toolbar_logo = 8034;
        public static final int Toolbar_logoDescription = 8035;
        public static final int Toolbar_maxButtonHeight = 8036;
        public static final int Toolbar_menu = 8037;
        public static final int Toolbar_navigationContentDescription = 8038;
        public static final int Toolbar_navigationIcon = 8039;
        public static final int Toolbar_popupTheme = 8040;
        public static final int Toolbar_subtitle = 8041;
        public static final int Toolbar_subtitleTextAppearance = 8042;
        public static final int Toolbar_subtitleTextColor = 8043;
        public static final int Toolbar_title = 8044;
        public static final int Toolbar_titleMargin = 8045;
        public static final int Toolbar_titleMarginBottom = 8046;
        public static final int Toolbar_titleMarginEnd = 8047;
        public static final int Toolbar_titleMarginStart = 8048;
        public static final int Toolbar_titleMarginTop = 8049;
        public static final int Toolbar_titleMargins = 8050;
        public static final int Toolbar_titleTextAppearance = 8051;
        public static final int Toolbar_titleTextColor = 8052;
        /**
         * focusable is listed first but has 8054. theme, listed second, holds the block's lowest
         * value, 8053.
         */
        public static final int View_android_focusable = 8054;
        public static final int View_android_theme = 8053;
        public static final int View_paddingEnd = 8055;
        public static final int View_paddingStart = 8056;
        public static final int View_theme = 8057;
        public static final int ViewBackgroundHelper_android_background = 8058;
        public static final int ViewBackgroundHelper_backgroundTint = 8059;
        public static final int ViewBackgroundHelper_backgroundTintMode = 8060;
        /**
         * This block has a single entry, so its start and end value are both 8061. The next block
         * begins at 8062.
         */
        public static final int ViewPager2_android_orientation = 8061;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 8062;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 8063;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 8064;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 8065;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 8066;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 8067;
        /**
         * This is the last block, and inflatedId at 8070 is the highest styleable value. layout
         * has 8069 even though it is declared after inflatedId.
         */
        public static final int ViewStubCompat_android_id = 8068;
        public static final int ViewStubCompat_android_inflatedId = 8070;
        public static final int ViewStubCompat_android_layout = 8069;
    }
}
