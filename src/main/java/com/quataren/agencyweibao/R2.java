/*
 * Declares named integer constants in five static nested holders, style, styleable, integer, id
 * and layout, so other code can refer to a number by a qualified name such as R2.layout.main.
 * There is no computation, no mutable state and no call order. Every field is public static final
 * with a literal initializer, which makes each one a compile-time constant that javac copies into
 * any class that uses it. Each holder covers its own block of values and the five blocks do not
 * overlap. Within a holder, values follow declaration order everywhere except inside some
 * styleable groups.
 */
package com.quataren.agencyweibao;

/**
 * R2 is final and holds only nested classes, so it carries no instance data, and the static nested
 * classes are reached without any R2 object. Because the constants are inlined, changing a value
 * here takes effect in another class only after that class is recompiled; until then it keeps the
 * old number. A new constant needs a name unique within its holder and a value not used by any
 * holder. Otherwise a switch that mixes labels from several holders fails to compile on a
 * duplicate case label.
 */
public final class R2 {
    /**
     * Holds 141 constants numbered without gaps from 6473 to 6613 in declaration order, so a
     * field's value is 6473 plus its zero-based position. For example, the tenth field,
     * Animation_Bottom_Dialog, is 6473 + 9 = 6482. Inserting a field in the middle while keeping
     * this pattern would shift every later value by one.
     */
    public static final class style {
        /**
         * This is the lowest value in style. The block sits above layout's highest value, 5798,
         * and below styleable's lowest, 7888, so it shares no number with either neighbour.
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
         * Although it is listed after the MaterialComponents entry, this field simply takes the
         * next number, 6482. Values here track position in the list, not any ordering of the names
         * themselves.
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
        /**
         * The V14, V21, V22, V23 and V26 fragments are plain parts of the identifiers. This class
         * attaches no numeric meaning to them, and the values only continue the running sequence.
         */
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
        /**
         * Base_V21 through Base_V26 close the holder with eleven fields, 6603 to 6613, still in
         * listed order.
         */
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
        /**
         * This is the highest value in style: 6473 + 140 = 6613 for the 141st field.
         */
        public static final int Base_V26_Theme_AppCompat_Light = 6613;
    }
    /**
     * Values here run from 7888 to 8070, and all 183 numbers are used exactly once. Within a group
     * of fields that share a prefix, however, the numbers are not always assigned in the order the
     * fields are written. Each group still occupies a contiguous run of its own; for example,
     * Toolbar spans 8023 through 8052. A check between a group's lowest and highest value
     * therefore picks out exactly that group.
     */
    public static final class styleable {
        /**
         * The Spinner group uses 7888 to 7892. This field is listed first but holds 7891, while
         * entries, listed second, holds the smallest value, 7888. Code must go by these names and
         * never assume that a group's first listed field has its lowest number.
         */
        public static final int Spinner_android_dropDownWidth = 7891;
        public static final int Spinner_android_entries = 7888;
        public static final int Spinner_android_popupBackground = 7889;
        public static final int Spinner_android_prompt = 7890;
        public static final int Spinner_popupTheme = 7892;
        /**
         * StateListDrawable holds six numbers, 7893 to 7898. dither is 7893 and visible is 7894,
         * although both are listed after constantSize, which holds 7896.
         */
        public static final int StateListDrawable_android_constantSize = 7896;
        public static final int StateListDrawable_android_dither = 7893;
        public static final int StateListDrawable_android_enterFadeDuration = 7897;
        public static final int StateListDrawable_android_exitFadeDuration = 7898;
        public static final int StateListDrawable_android_variablePadding = 7895;
        public static final int StateListDrawable_android_visible = 7894;
        /**
         * This one-field group sits between StateListDrawable's top value, 7898, and
         * SwitchCompat's lowest, 7900. A separate prefix gets its own run even when it has a
         * single entry.
         */
        public static final int StateListDrawableItem_android_drawable = 7899;
        /**
         * textOn, listed second, holds 7900, the lowest SwitchCompat number, and textOff holds
         * 7901. Both are plain ints, so writing one name where the other was meant compiles fine
         * and simply yields the other number.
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
        /**
         * SwitchMaterial's only field, 7914, directly follows SwitchCompat's last number, 7913,
         * keeping the styleable run unbroken.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 7914;
        public static final int TabItem_android_icon = 7915;
        public static final int TabItem_android_layout = 7916;
        public static final int TabItem_android_text = 7917;
        /**
         * TabLayout's 25 fields run from 7918 to 7942 in the order listed, so in this group
         * declaration order and numeric order agree.
         */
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
         * TableView's eleven fields take 7943 to 7953 in listed order. They begin right after
         * TabLayout_tabUnboundedRipple at 7942 and end just below TextAppearance's lowest value,
         * 7954.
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
         * TextAppearance spans sixteen numbers, 7954 to 7969, each used once. By value the order
         * is: textSize 7954, typeface 7955, textStyle 7956, textColor 7957, textColorHint 7958,
         * textColorLink 7959, the four shadow fields 7960 to 7963, android fontFamily 7964 and
         * textFontWeight 7965. The fields without android_ in their names then take 7966 to 7969
         * in listed order.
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
        /**
         * TextAppearance_fontFamily, 7966, and TextAppearance_android_fontFamily, 7964, are
         * distinct constants. Picking the wrong one yields a different number with no compile
         * error.
         */
        public static final int TextAppearance_fontFamily = 7966;
        public static final int TextAppearance_fontVariationSettings = 7967;
        public static final int TextAppearance_textAllCaps = 7968;
        public static final int TextAppearance_textLocale = 7969;
        /**
         * TextInputLayout uses 50 numbers, 7970 through 8019. Its first two fields are reversed:
         * hint is 7971 and textColorHint is 7970. From boxBackgroundColor at 7972 onward, each
         * field is one above the one before.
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
        /**
         * ThemeEnforcement takes 8020 to 8022, immediately after TextInputLayout's top value of
         * 8019.
         */
        public static final int ThemeEnforcement_android_textAppearance = 8020;
        public static final int ThemeEnforcement_enforceMaterialTheme = 8021;
        public static final int ThemeEnforcement_enforceTextAppearance = 8022;
        /**
         * Toolbar's 30 fields occupy 8023 to 8052 in listed order. titleMargin, 8045, and
         * titleMargins, 8050, are separate fields despite the near-identical names.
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
         * View has five numbers, 8053 to 8057. android_theme is 8053 and android_focusable is
         * 8054, the reverse of their listed order. paddingEnd, paddingStart and the plain theme
         * field follow at 8055 to 8057.
         */
        public static final int View_android_focusable = 8054;
        public static final int View_android_theme = 8053;
        public static final int View_paddingEnd = 8055;
        public static final int View_paddingStart = 8056;
        /**
         * View_theme, 8057, and View_android_theme, 8053, are different constants that sit side by
         * side, so a lookup must use the intended prefix.
         */
        public static final int View_theme = 8057;
        public static final int ViewBackgroundHelper_android_background = 8058;
        public static final int ViewBackgroundHelper_backgroundTint = 8059;
        public static final int ViewBackgroundHelper_backgroundTintMode = 8060;
        /**
         * ViewPager2's single field, 8061, sits between ViewBackgroundHelper's 8058 to 8060 and
         * ViewPagerIndicator's 8062 to 8067.
         */
        public static final int ViewPager2_android_orientation = 8061;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 8062;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 8063;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 8064;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 8065;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 8066;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 8067;
        /**
         * ViewStubCompat closes styleable with 8068 to 8070: id is 8068, layout 8069 and
         * inflatedId 8070, so the field listed in the middle holds the highest value. 8070 is the
         * largest number anywhere in R2.
         */
        public static final int ViewStubCompat_android_id = 8068;
        public static final int ViewStubCompat_android_inflatedId = 8070;
        public static final int ViewStubCompat_android_layout = 8069;
    }


    /**
     * Holds 23 constants numbered 5407 to 5429 without gaps, in listed order. The highest, 5429,
     * is exactly one below layout's lowest value, 5430. Together, integer and layout form one
     * unbroken block from 5407 to 5798.
     */
    public static final class integer {
        /**
         * The number on each field is all this class holds. abc_config_activityDefaultDur, for
         * instance, is just 5407, and nothing here supplies a duration or count in any unit.
         */
        public static final int abc_config_activityDefaultDur = 5407;
        public static final int abc_config_activityShortDur = 5408;
        public static final int app_bar_elevation_anim_duration = 5409;
        public static final int bottom_sheet_slide_duration = 5410;
        public static final int cancel_button_image_alpha = 5411;
        public static final int config_tooltipAnimTime = 5412;
        public static final int default_circle_indicator_orientation = 5413;
        public static final int default_item_cache_size = 5414;
        public static final int design_snackbar_text_max_lines = 5415;
        public static final int design_tab_indicator_anim_duration_ms = 5416;
        public static final int hide_password_duration = 5417;
        public static final int mtrl_badge_max_character_count = 5418;
        public static final int mtrl_btn_anim_delay_ms = 5419;
        public static final int mtrl_btn_anim_duration_ms = 5420;
        public static final int mtrl_calendar_header_orientation = 5421;
        public static final int mtrl_calendar_selection_text_lines = 5422;
        public static final int mtrl_calendar_year_selector_span = 5423;
        public static final int mtrl_card_anim_delay_ms = 5424;
        public static final int mtrl_card_anim_duration_ms = 5425;
        public static final int mtrl_chip_anim_duration = 5426;
        public static final int mtrl_tab_indicator_anim_duration_ms = 5427;
        public static final int show_password_duration = 5428;
        /**
         * This is the last integer field: 5407 + 22 = 5429 for the 23rd entry.
         */
        public static final int status_bar_notification_info_maxnum = 5429;
    }
    /**
     * Holds 63 constants numbered 3417 to 3479 in listed order, the lowest block in R2. The next
     * holder by value, integer, starts at 5407, so no holder uses the numbers 3480 to 5406.
     */
    public static final class id {
        /**
         * The uppercase names from ALT through SYM are ordinary field names numbered in the same
         * sequence as the rest. 3417 is the smallest value anywhere in R2.
         */
        public static final int ALT = 3417;
        public static final int BOTTOM_END = 3418;
        public static final int BOTTOM_START = 3419;
        public static final int CTRL = 3420;
        public static final int FUNCTION = 3421;
        public static final int META = 3422;
        public static final int SHIFT = 3423;
        public static final int SYM = 3424;
        /**
         * SortActivityImage, SortActivityText and SortActivityrlTwo take 3425 to 3427, between SYM
         * and TOP_END. They must be referred to with their exact spelling and capitals.
         */
        public static final int SortActivityImage = 3425;
        public static final int SortActivityText = 3426;
        public static final int SortActivityrlTwo = 3427;
        public static final int TOP_END = 3428;
        public static final int TOP_START = 3429;
        /**
         * A name may begin with an underscore, as this one does with value 3430. Java permits
         * that, whereas a name beginning with a digit could not be declared.
         */
        public static final int _end_time = 3430;
        public static final int _search = 3431;
        public static final int _start_time = 3432;
        public static final int about_create = 3433;
        public static final int accessibility_action_clickable_span = 3434;
        /**
         * The accessibility_custom_action fields are ordered by their names as text, not by the
         * number in the suffix. action_0 is 3435, action_1 is 3436, then action_10 through
         * action_19 take 3437 to 3446, and only then comes action_2 at 3447. So the value of
         * action_n cannot be computed as 3435 + n: for n = 2 that gives 3437, which is action_10.
         */
        public static final int accessibility_custom_action_0 = 3435;
        public static final int accessibility_custom_action_1 = 3436;
        public static final int accessibility_custom_action_10 = 3437;
        public static final int accessibility_custom_action_11 = 3438;
        public static final int accessibility_custom_action_12 = 3439;
        public static final int accessibility_custom_action_13 = 3440;
        public static final int accessibility_custom_action_14 = 3441;
        public static final int accessibility_custom_action_15 = 3442;
        public static final int accessibility_custom_action_16 = 3443;
        public static final int accessibility_custom_action_17 = 3444;
        public static final int accessibility_custom_action_18 = 3445;
        public static final int accessibility_custom_action_19 = 3446;
        /**
         * action_2, at 3447, follows action_19, at 3446, in line with the text order. action_20
         * through action_29 then take 3448 to 3457.
         */
        public static final int accessibility_custom_action_2 = 3447;
        public static final int accessibility_custom_action_20 = 3448;
        public static final int accessibility_custom_action_21 = 3449;
        public static final int accessibility_custom_action_22 = 3450;
        public static final int accessibility_custom_action_23 = 3451;
        public static final int accessibility_custom_action_24 = 3452;
        public static final int accessibility_custom_action_25 = 3453;
        public static final int accessibility_custom_action_26 = 3454;
        public static final int accessibility_custom_action_27 = 3455;
        public static final int accessibility_custom_action_28 = 3456;
        public static final int accessibility_custom_action_29 = 3457;
        /**
         * action_3 (3458) is followed by action_30 and action_31 at 3459 and 3460. Then action_4
         * to action_9 run from 3461 to 3466, ending the 32 fields, suffixes 0 to 31, that span
         * 3435 to 3466.
         */
        public static final int accessibility_custom_action_3 = 3458;
        public static final int accessibility_custom_action_30 = 3459;
        public static final int accessibility_custom_action_31 = 3460;
        public static final int accessibility_custom_action_4 = 3461;
        public static final int accessibility_custom_action_5 = 3462;
        public static final int accessibility_custom_action_6 = 3463;
        public static final int accessibility_custom_action_7 = 3464;
        public static final int accessibility_custom_action_8 = 3465;
        public static final int accessibility_custom_action_9 = 3466;
        public static final int account_name = 3467;
        /**
         * action0, at 3468, is its own field, distinct from accessibility_custom_action_0 and from
         * action_bar at 3469. The name has no underscore before the digit.
         */
        public static final int action0 = 3468;
        public static final int action_bar = 3469;
        public static final int action_bar_activity_content = 3470;
        public static final int action_bar_container = 3471;
        public static final int action_bar_root = 3472;
        public static final int action_bar_spinner = 3473;
        public static final int action_bar_subtitle = 3474;
        public static final int action_bar_title = 3475;
        public static final int action_container = 3476;
        public static final int action_context_bar = 3477;
        public static final int action_divider = 3478;
        /**
         * This is the highest id value: 3417 + 62 = 3479 for the 63rd field.
         */
        public static final int action_image = 3479;
    }
    /**
     * The largest holder, with 369 constants numbered 5430 to 5798 in listed order and no gaps. A
     * field's value is 5430 plus its zero-based position; for example, activity_main is the 53rd
     * field, so 5430 + 52 = 5482.
     */
    public static final class layout {
        /**
         * The _xpopup_ fields come first, 5430 to 5443, ahead of the abc_ names. The leading
         * underscore is part of each name and must be kept when referring to them.
         */
        public static final int _xpopup_adapter_text = 5430;
        public static final int _xpopup_adapter_text_match = 5431;
        public static final int _xpopup_attach_impl_list = 5432;
        public static final int _xpopup_attach_popup_view = 5433;
        public static final int _xpopup_bottom_impl_list = 5434;
        public static final int _xpopup_bottom_popup_view = 5435;
        public static final int _xpopup_center_impl_confirm = 5436;
        public static final int _xpopup_center_impl_list = 5437;
        public static final int _xpopup_center_impl_loading = 5438;
        public static final int _xpopup_center_popup_view = 5439;
        public static final int _xpopup_divider = 5440;
        public static final int _xpopup_drawer_popup_view = 5441;
        public static final int _xpopup_image_viewer_popup_view = 5442;
        public static final int _xpopup_part_shadow_popup_view = 5443;
        public static final int abc_action_bar_title_item = 5444;
        public static final int abc_action_bar_up_container = 5445;
        public static final int abc_action_menu_item_layout = 5446;
        public static final int abc_action_menu_layout = 5447;
        public static final int abc_action_mode_bar = 5448;
        public static final int abc_action_mode_close_item_material = 5449;
        public static final int abc_activity_chooser_view = 5450;
        public static final int abc_activity_chooser_view_list_item = 5451;
        public static final int abc_alert_dialog_button_bar_material = 5452;
        public static final int abc_alert_dialog_material = 5453;
        public static final int abc_alert_dialog_title_material = 5454;
        public static final int abc_cascading_menu_item_layout = 5455;
        public static final int abc_dialog_title_material = 5456;
        public static final int abc_expanded_menu_layout = 5457;
        public static final int abc_list_menu_item_checkbox = 5458;
        public static final int abc_list_menu_item_icon = 5459;
        public static final int abc_list_menu_item_layout = 5460;
        public static final int abc_list_menu_item_radio = 5461;
        public static final int abc_popup_menu_header_item_layout = 5462;
        public static final int abc_popup_menu_item_layout = 5463;
        public static final int abc_screen_content_include = 5464;
        public static final int abc_screen_simple = 5465;
        public static final int abc_screen_simple_overlay_action_mode = 5466;
        public static final int abc_screen_toolbar = 5467;
        public static final int abc_search_dropdown_item_icons_2line = 5468;
        public static final int abc_search_view = 5469;
        public static final int abc_select_dialog_material = 5470;
        public static final int abc_tooltip = 5471;
        /**
         * activity_169city, activity_26city and activity_338city take 5472 to 5474. As with the
         * accessibility actions in id, the digits inside these names are ordered as text, so 169
         * comes before 26.
         */
        public static final int activity_169city = 5472;
        public static final int activity_26city = 5473;
        public static final int activity_338city = 5474;
        public static final int activity_aqi_detail_sation_item = 5475;
        public static final int activity_aqism = 5476;
        public static final int activity_authority = 5477;
        public static final int activity_country_city = 5478;
        public static final int activity_country_city_new = 5479;
        public static final int activity_environment_aqi_24h_station = 5480;
        public static final int activity_fen = 5481;
        public static final int activity_main = 5482;
        public static final int activity_pdf = 5483;
        public static final int activity_permission_agreement = 5484;
        public static final int activity_provincial_capital = 5485;
        public static final int activity_provincial_city = 5486;
        public static final int activity_set = 5487;
        public static final int activity_setting_person_old = 5488;
        public static final int activity_sort = 5489;
        public static final int activity_three_day_aqi_trend = 5490;
        public static final int activity_weather_forecast = 5491;
        /**
         * activyt_aqidetail, at 5492, must be referred to with exactly this spelling; any other
         * spelling does not compile.
         */
        public static final int activyt_aqidetail = 5492;
        public static final int asessment_activity = 5493;
        public static final int base_load_empty_layout = 5494;
        public static final int biaoge_dengji = 5495;
        public static final int biaoge_item = 5496;
        public static final int biaoge_weibaoi = 5497;
        public static final int chatting_item_msg_text_left_item = 5498;
        public static final int chatting_item_msg_text_right_item = 5499;
        public static final int check = 5500;
        public static final int city_element_chars_actiity = 5501;
        public static final int city_element_list_item = 5502;
        public static final int city_rank_item = 5503;
        public static final int common_datetime = 5504;
        public static final int custom_dialog = 5505;
        public static final int custom_progress_dialog = 5506;
        public static final int daily_forecast_item = 5507;
        public static final int datapick = 5508;
        public static final int debug = 5509;
        public static final int design_bottom_navigation_item = 5510;
        public static final int design_bottom_sheet_dialog = 5511;
        public static final int design_layout_snackbar = 5512;
        public static final int design_layout_snackbar_include = 5513;
        public static final int design_layout_tab_icon = 5514;
        public static final int design_layout_tab_text = 5515;
        public static final int design_menu_item_action_area = 5516;
        public static final int design_navigation_item = 5517;
        public static final int design_navigation_item_header = 5518;
        public static final int design_navigation_item_separator = 5519;
        public static final int design_navigation_item_subheader = 5520;
        public static final int design_navigation_menu = 5521;
        public static final int design_navigation_menu_item = 5522;
        public static final int design_text_input_end_icon = 5523;
        public static final int design_text_input_start_icon = 5524;
        public static final int dialog_wuranwlist = 5525;
        public static final int discove_album_select_complete = 5526;
        public static final int discove_blog_city_item = 5527;
        public static final int discove_blog_city_list = 5528;
        public static final int discove_blog_list = 5529;
        public static final int discove_blog_post_comment = 5530;
        public static final int discover_album_select = 5531;
        public static final int discover_blog_chat = 5532;
        public static final int discover_blog_list_item = 5533;
        public static final int discover_blog_list_itemqq = 5534;
        public static final int discover_blog_list_popup_item = 5535;
        public static final int discover_blog_pic_grid_item = 5536;
        public static final int discover_blog_pinglun = 5537;
        public static final int discover_blog_showphoto_pager_activity = 5538;
        public static final int discover_exposure = 5539;
        public static final int discover_face = 5540;
        public static final int discover_image_bucket_item = 5541;
        public static final int discover_image_grid_item = 5542;
        public static final int discover_main_list_item = 5543;
        public static final int discover_myself_top = 5544;
        public static final int discover_nearby_buttom = 5545;
        public static final int discover_nearby_first = 5546;
        public static final int discover_nearby_list = 5547;
        public static final int discover_post_blog_activity = 5548;
        public static final int discover_post_blog_checkpic_activity = 5549;
        public static final int discover_postblog_img_item = 5550;
        public static final int discover_postblog_popupwindows = 5551;
        public static final int discover_pubservice_addattention_activity = 5552;
        public static final int discover_pubservice_attention_cancel_activity = 5553;
        public static final int discover_pubservice_main_activity = 5554;
        public static final int discover_pubservice_main_list_item = 5555;
        public static final int discover_pubservice_news_activity = 5556;
        public static final int discover_pubservice_news_left_item = 5557;
        public static final int discover_pubservice_news_right_item = 5558;
        public static final int discover_pubservice_search_activity = 5559;
        public static final int discover_pubservice_search_gridview_item = 5560;
        public static final int discover_pubservice_search_result_activity = 5561;
        public static final int discover_pubservice_search_result_item = 5562;
        public static final int discover_pubservice_webview_activity = 5563;
        public static final int discover_top = 5564;
        public static final int discoverpubservicemainactivity_layout_dialog = 5565;
        public static final int download_notification_layout = 5566;
        public static final int dropdown_lv_head = 5567;
        public static final int elastic_scrollview_listview_head = 5568;
        public static final int environment_aqidetail_activity = 5569;
        public static final int environment_aqidetail_activity_trends_item = 5570;
        public static final int environment_aqidetail_linegraph = 5571;
        public static final int environment_baike = 5572;
        public static final int environment_choujiang = 5573;
        public static final int environment_city_manager_activity = 5574;
        public static final int environment_city_manager_gridview_item = 5575;
        public static final int environment_current_air_aqi_item = 5576;
        public static final int environment_current_air_aqi_itemf = 5577;
        public static final int environment_current_air_aqi_itemf2 = 5578;
        public static final int environment_current_city_ranking_item = 5579;
        public static final int environment_current_city_ranking_item2 = 5580;
        public static final int environment_current_dailydetail_item = 5581;
        public static final int environment_current_weather_activity = 5582;
        public static final int environment_current_weather_activity_head = 5583;
        public static final int environment_current_weather_activity_item1 = 5584;
        public static final int environment_current_weather_activity_list = 5585;
        public static final int environment_forecast_weekly = 5586;
        public static final int environment_forecast_weekly_linegraph = 5587;
        public static final int environment_forecast_weekly_list_item = 5588;
        public static final int environment_line24_monitor = 5589;
        public static final int environment_line_monitor = 5590;
        public static final int environment_main_activity = 5591;
        public static final int environment_monitor = 5592;
        public static final int environment_monitor_oldpm = 5593;
        public static final int environment_monitor_pm = 5594;
        public static final int environment_qiandao = 5595;
        public static final int environment_rank_details = 5596;
        public static final int environment_rank_details_old = 5597;
        public static final int environment_rankk_details = 5598;
        public static final int environment_record = 5599;
        public static final int environment_record1 = 5600;
        public static final int environment_search_city_item = 5601;
        public static final int environment_select_city_gridview_item = 5602;
        public static final int environment_select_ctiy_activity = 5603;
        public static final int environment_warm_history = 5604;
        public static final int environment_warm_history_iterm = 5605;
        public static final int environment_weather_trend_activity = 5606;
        public static final int environment_weather_trend_forecast_item = 5607;
        public static final int environment_weathertrend_life_item = 5608;
        public static final int explorer_footview = 5609;
        public static final int exposure_list = 5610;
        public static final int fwcity_rank_item = 5611;
        public static final int hestory_1 = 5612;
        public static final int hestory_2 = 5613;
        public static final int hestory_item = 5614;
        public static final int image_detail_fragment = 5615;
        public static final int invitefriends_request_activity = 5616;
        public static final int invitefriends_sort_item = 5617;
        public static final int item_jcyz = 5618;
        public static final int item_sort = 5619;
        public static final int item_text = 5620;
        public static final int kongqizhiliangyubao = 5621;
        /**
         * layout1, layout2 and layout3 are three separate fields, 5622 to 5624. Nothing in this
         * class distinguishes them beyond their numbers.
         */
        public static final int layout1 = 5622;
        public static final int layout2 = 5623;
        public static final int layout3 = 5624;
        public static final int life = 5625;
        public static final int linegraph = 5626;
        public static final int loaddata_dialog = 5627;
        public static final int loading = 5628;
        public static final int loading_360 = 5629;
        public static final int loadingnew = 5630;
        public static final int main = 5631;
        public static final int main3 = 5632;
        public static final int main4 = 5633;
        public static final int main_title = 5634;
        public static final int map_about_enterprise_detial = 5635;
        public static final int map_dengji_layout = 5636;
        public static final int map_drag_layout = 5637;
        public static final int map_feeltemp_graph = 5638;
        public static final int map_hbdt_poi_select = 5639;
        public static final int map_hbdt_point_drawabletext = 5640;
        public static final int map_hbdt_point_sharepicture = 5641;
        public static final int map_imageview_activity = 5642;
        public static final int map_index_btn = 5643;
        public static final int map_legend_air = 5644;
        public static final int map_longclickpanel = 5645;
        public static final int map_main_new_activity = 5646;
        public static final int map_mainactivity_includepanel_envbtn = 5647;
        public static final int map_marker_view = 5648;
        public static final int map_mian_activity = 5649;
        public static final int map_mian_activity2 = 5650;
        public static final int map_miann_activity = 5651;
        public static final int map_more_detail = 5652;
        public static final int map_popup_city_a = 5653;
        public static final int map_popup_city_w = 5654;
        public static final int map_pullotion_point_click = 5655;
        public static final int map_seach = 5656;
        public static final int map_search_lst = 5657;
        public static final int map_surface_water_click = 5658;
        public static final int map_title = 5659;
        public static final int map_toolbox = 5660;
        public static final int map_wurw_item = 5661;
        public static final int monitor = 5662;
        public static final int monitor_item = 5663;
        public static final int monitor_item2 = 5664;
        public static final int monitor_item2_item5 = 5665;
        public static final int monitor_item3 = 5666;
        public static final int monitor_item33 = 5667;
        /**
         * monitor_item_0, at 5668, and monitor_item_0_new, at 5669, are separate constants. The
         * same holds for every monitor_ variant from 5662 to 5675, and no two share a value.
         */
        public static final int monitor_item_0 = 5668;
        public static final int monitor_item_0_new = 5669;
        public static final int monitor_item_old = 5670;
        public static final int monitor_itemm = 5671;
        public static final int monitor_itemm2 = 5672;
        public static final int monitor_itemm22 = 5673;
        public static final int monitor_itemm2_itemm5 = 5674;
        public static final int monitor_itemm_new = 5675;
        public static final int mtrl_alert_dialog = 5676;
        public static final int mtrl_alert_dialog_actions = 5677;
        public static final int mtrl_alert_dialog_title = 5678;
        public static final int mtrl_alert_select_dialog_item = 5679;
        public static final int mtrl_alert_select_dialog_multichoice = 5680;
        public static final int mtrl_alert_select_dialog_singlechoice = 5681;
        public static final int mtrl_calendar_day = 5682;
        public static final int mtrl_calendar_day_of_week = 5683;
        public static final int mtrl_calendar_days_of_week = 5684;
        public static final int mtrl_calendar_horizontal = 5685;
        public static final int mtrl_calendar_month = 5686;
        public static final int mtrl_calendar_month_labeled = 5687;
        public static final int mtrl_calendar_month_navigation = 5688;
        public static final int mtrl_calendar_months = 5689;
        public static final int mtrl_calendar_vertical = 5690;
        public static final int mtrl_calendar_year = 5691;
        public static final int mtrl_layout_snackbar = 5692;
        public static final int mtrl_layout_snackbar_include = 5693;
        public static final int mtrl_picker_actions = 5694;
        public static final int mtrl_picker_dialog = 5695;
        public static final int mtrl_picker_fullscreen = 5696;
        public static final int mtrl_picker_header_dialog = 5697;
        public static final int mtrl_picker_header_fullscreen = 5698;
        public static final int mtrl_picker_header_selection_text = 5699;
        public static final int mtrl_picker_header_title_text = 5700;
        public static final int mtrl_picker_header_toggle = 5701;
        public static final int mtrl_picker_text_input_date = 5702;
        public static final int mtrl_picker_text_input_date_range = 5703;
        public static final int noise_history = 5704;
        public static final int noise_history_item = 5705;
        public static final int noise_history_item_map = 5706;
        public static final int noise_history_load = 5707;
        public static final int noise_history_much = 5708;
        public static final int notification_action = 5709;
        public static final int notification_action_tombstone = 5710;
        public static final int notification_media_action = 5711;
        public static final int notification_media_cancel_action = 5712;
        public static final int notification_template_big_media = 5713;
        public static final int notification_template_big_media_custom = 5714;
        public static final int notification_template_big_media_narrow = 5715;
        public static final int notification_template_big_media_narrow_custom = 5716;
        public static final int notification_template_custom_big = 5717;
        public static final int notification_template_icon_group = 5718;
        public static final int notification_template_lines_media = 5719;
        public static final int notification_template_media = 5720;
        public static final int notification_template_media_custom = 5721;
        public static final int notification_template_part_chronometer = 5722;
        public static final int notification_template_part_time = 5723;
        public static final int notification_weather = 5724;
        public static final int permission_dialog_wait = 5725;
        public static final int pop_user_agressment = 5726;
        public static final int pull_to_refresh_header_horizontal = 5727;
        public static final int pull_to_refresh_header_vertical = 5728;
        public static final int rank_activity = 5729;
        public static final int search_box = 5730;
        public static final int select_city_item = 5731;
        public static final int select_dialog_item_material = 5732;
        public static final int select_dialog_multichoice_material = 5733;
        public static final int select_dialog_singlechoice_material = 5734;
        public static final int setting_about_activity = 5735;
        public static final int setting_activity = 5736;
        public static final int setting_feedback_activity = 5737;
        public static final int setting_main_activity = 5738;
        public static final int setting_offline_activity = 5739;
        public static final int setting_offline_hotcity_list = 5740;
        public static final int setting_offline_localmap_list = 5741;
        public static final int setting_person_activity = 5742;
        public static final int setting_person_activity_new = 5743;
        public static final int setting_set_activity = 5744;
        public static final int share_content_item = 5745;
        public static final int sms_activity = 5746;
        public static final int spinner_checked_text2 = 5747;
        public static final int spinner_item_first_layout = 5748;
        public static final int spinner_item_layout = 5749;
        public static final int station_viewpager = 5750;
        public static final int support_simple_spinner_dropdown_item = 5751;
        public static final int table_view_cell_layout = 5752;
        public static final int table_view_column_header_layout = 5753;
        public static final int table_view_corner_layout = 5754;
        public static final int table_view_row_header_layout = 5755;
        public static final int test_action_chip = 5756;
        public static final int test_design_checkbox = 5757;
        public static final int test_reflow_chipgroup = 5758;
        public static final int test_toolbar = 5759;
        public static final int test_toolbar_custom_background = 5760;
        public static final int test_toolbar_elevation = 5761;
        public static final int test_toolbar_surface = 5762;
        public static final int text_view_with_line_height_from_appearance = 5763;
        public static final int text_view_with_line_height_from_layout = 5764;
        public static final int text_view_with_line_height_from_style = 5765;
        public static final int text_view_with_theme_line_height = 5766;
        public static final int text_view_without_line_height = 5767;
        public static final int three_day_aqi_trend_item = 5768;
        public static final int update = 5769;
        public static final int update_notification = 5770;
        public static final int use_login_activity = 5771;
        public static final int user_find_pssword_activity = 5772;
        public static final int user_info = 5773;
        public static final int user_info1 = 5774;
        public static final int user_info_mail = 5775;
        public static final int user_info_mail_change = 5776;
        public static final int user_info_mail_unbind = 5777;
        public static final int user_info_nc = 5778;
        public static final int user_info_phone = 5779;
        public static final int user_info_phone_unbind = 5780;
        public static final int user_info_sex = 5781;
        public static final int user_register_activity = 5782;
        public static final int viewpager = 5783;
        public static final int webview = 5784;
        public static final int weibao_shop = 5785;
        public static final int welcome_pager_activity = 5786;
        public static final int welcome_pager_item1 = 5787;
        public static final int welcome_pager_item2 = 5788;
        public static final int welcome_pager_item3 = 5789;
        public static final int welcome_pager_item4 = 5790;
        public static final int wendu = 5791;
        public static final int widget_provider_remoteviews = 5792;
        public static final int widget_provider_remoteviews1 = 5793;
        public static final int window_jcyz_selector = 5794;
        public static final int xlistview_footer = 5795;
        public static final int xlistview_header = 5796;
        public static final int xuanqu_asessment_activity = 5797;
        /**
         * This is the last and highest layout value: 5430 + 368 = 5798. The next free number,
         * 5799, would still lie below style's lowest value, 6473, so the blocks stay apart.
         */
        public static final int yubao = 5798;
    }
}
