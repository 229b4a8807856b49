/*
 * Supplies a fixed table of named integer constants, split by kind into nested holder classes:
 * styleable, integer, layout, string, style, drawable and id. Nothing here runs. Callers only read
 * the fields, and each is a static final int with a literal value, so the compiler copies the
 * number into every caller; a changed value reaches only code that is recompiled. Each holder owns
 * its own block of numbers and the blocks do not overlap, so no two constants in the class share a
 * value. Within a block the numbers climb by one in character-code order of the names: digits,
 * then uppercase, then underscore, then lowercase.
 */
package com.library.metis.ui;

/**
 * The outer class has no fields or methods of its own, and being final it cannot be subclassed;
 * all data sits in the static nested classes. The blocks, lowest first, are drawable 1048–1221, id
 * 1222–1507, integer 1508–1523, layout 1524–1628, string 1629–1763, style 2218–2342 and styleable
 * 2677–3028. The first five abut, so the last drawable value plus one is the first id value. Every
 * field is a plain int, so the compiler cannot tell a layout key from a string key, and passing
 * another holder's constant compiles without complaint.
 */
public final class R2 {
  /**
   * Holds 352 int constants numbered 2677 to 3028, one per name, and no arrays. Names follow a
   * Group_attribute pattern. Groups follow one another in order of the group name, and within a
   * group the values rise in character-code order of the attribute part. Most groups are written
   * in value order, but four (MaterialButton, PreferenceFragmentCompat, PreferenceTheme and
   * SeekBarPreference) list members out of order. Read each number rather than inferring it from
   * the field's position in the list.
   */
  public static final class styleable {

    /**
     * The lowest styleable value. buttonTint precedes buttonTintMode because a name that is a
     * prefix of another sorts ahead of it.
     */
    public static final int CompoundButton_android_button = 2677;
    public static final int CompoundButton_buttonTint = 2678;
    public static final int CompoundButton_buttonTintMode = 2679;
    /**
     * keylines and statusBarBackground take 2680 and 2681 ahead of the Layout-prefixed names, even
     * though 'L' has a lower code than 'k'. Ordering is by group first, so CoordinatorLayout ends
     * before CoordinatorLayout_Layout begins. A pure character sort of the full names would put
     * the Layout entries first.
     */
    public static final int CoordinatorLayout_keylines = 2680;
    public static final int CoordinatorLayout_statusBarBackground = 2681;
    /**
     * Seven attributes of the CoordinatorLayout_Layout group, 2682 through 2688.
     * android_layout_gravity comes first because "android" sorts below "layout_".
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 2682;
    public static final int CoordinatorLayout_Layout_layout_anchor = 2683;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2684;
    public static final int CoordinatorLayout_Layout_layout_behavior = 2685;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 2686;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 2687;
    public static final int CoordinatorLayout_Layout_layout_keyline = 2688;
    /**
     * The attribute names bottomSheetDialogTheme and bottomSheetStyle reappear under
     * MaterialComponentsTheme at 2817 and 2818. The group prefix is part of the key, so the two
     * pairs are distinct constants, and code must pick the one for the group it reads.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 2689;
    public static final int DesignTheme_bottomSheetStyle = 2690;
    /**
     * Twelve values, 2691–2702, in two runs of six: the android_ names first, then the plain names
     * in the same attribute order. Each plain name sits six above its android_ twin, e.g.
     * android_dialogTitle is 2694 and dialogTitle is 2700. That offset is only a property of this
     * group's current values, so never compute one constant from another.
     */
    public static final int DialogPreference_android_dialogIcon = 2691;
    public static final int DialogPreference_android_dialogLayout = 2692;
    public static final int DialogPreference_android_dialogMessage = 2693;
    public static final int DialogPreference_android_dialogTitle = 2694;
    public static final int DialogPreference_android_negativeButtonText = 2695;
    public static final int DialogPreference_android_positiveButtonText = 2696;
    public static final int DialogPreference_dialogIcon = 2697;
    public static final int DialogPreference_dialogLayout = 2698;
    public static final int DialogPreference_dialogMessage = 2699;
    public static final int DialogPreference_dialogTitle = 2700;
    public static final int DialogPreference_negativeButtonText = 2701;
    public static final int DialogPreference_positiveButtonText = 2702;
    /**
     * Eight attributes, 2703 to 2710. arrowHeadLength precedes arrowShaftLength because 'H' is
     * below 'S', and the next group starts at 2711.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 2703;
    public static final int DrawerArrowToggle_arrowShaftLength = 2704;
    public static final int DrawerArrowToggle_barLength = 2705;
    public static final int DrawerArrowToggle_color = 2706;
    public static final int DrawerArrowToggle_drawableSize = 2707;
    public static final int DrawerArrowToggle_gapBetweenBars = 2708;
    public static final int DrawerArrowToggle_spinBars = 2709;
    public static final int DrawerArrowToggle_thickness = 2710;
    /**
     * Four values, 2711–2714. dragDismissDistance, dragDismissFraction and dragDismissScale come
     * before dragElasticity because 'D' is below 'E'.
     */
    public static final int ElasticDragDismissFrameLayout_dragDismissDistance = 2711;
    public static final int ElasticDragDismissFrameLayout_dragDismissFraction = 2712;
    public static final int ElasticDragDismissFrameLayout_dragDismissScale = 2713;
    public static final int ElasticDragDismissFrameLayout_dragElasticity = 2714;
    /**
     * Thirteen values, 2715–2727. backgroundTint and backgroundTintMode also appear under
     * MaterialButton at 2803 and 2804, so the same short attribute name maps to different numbers
     * depending on the group prefix.
     */
    public static final int FloatingActionButton_backgroundTint = 2715;
    public static final int FloatingActionButton_backgroundTintMode = 2716;
    public static final int FloatingActionButton_borderWidth = 2717;
    public static final int FloatingActionButton_elevation = 2718;
    public static final int FloatingActionButton_fabCustomSize = 2719;
    public static final int FloatingActionButton_fabSize = 2720;
    public static final int FloatingActionButton_hideMotionSpec = 2721;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 2722;
    public static final int FloatingActionButton_maxImageSize = 2723;
    public static final int FloatingActionButton_pressedTranslationZ = 2724;
    public static final int FloatingActionButton_rippleColor = 2725;
    public static final int FloatingActionButton_showMotionSpec = 2726;
    public static final int FloatingActionButton_useCompatPadding = 2727;
    /**
     * A separate one-member group. It follows useCompatPadding (2727) because groups are ordered
     * whole, and the longer group name sorts after FloatingActionButton.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 2728;
    /**
     * FlowLayout follows both FloatingActionButton groups because "Floa" is below "Flow". Its two
     * values are 2729 and 2730.
     */
    public static final int FlowLayout_itemSpacing = 2729;
    public static final int FlowLayout_lineSpacing = 2730;
    /**
     * FontFamily holds six values, 2731–2736, and ends where FontFamilyFont begins; the shorter
     * group name sorts first as a prefix of the longer one.
     */
    public static final int FontFamily_fontProviderAuthority = 2731;
    public static final int FontFamily_fontProviderCerts = 2732;
    public static final int FontFamily_fontProviderFetchStrategy = 2733;
    public static final int FontFamily_fontProviderFetchTimeout = 2734;
    public static final int FontFamily_fontProviderPackage = 2735;
    public static final int FontFamily_fontProviderQuery = 2736;
    /**
     * Ten values, 2737–2746: five android_ names, then the same five without the prefix. Each
     * plain name is five above its twin, e.g. android_fontWeight is 2740 and fontWeight is 2745.
     */
    public static final int FontFamilyFont_android_font = 2737;
    public static final int FontFamilyFont_android_fontStyle = 2738;
    public static final int FontFamilyFont_android_fontVariationSettings = 2739;
    public static final int FontFamilyFont_android_fontWeight = 2740;
    public static final int FontFamilyFont_android_ttcIndex = 2741;
    public static final int FontFamilyFont_font = 2742;
    public static final int FontFamilyFont_fontStyle = 2743;
    public static final int FontFamilyFont_fontVariationSettings = 2744;
    public static final int FontFamilyFont_fontWeight = 2745;
    public static final int FontFamilyFont_ttcIndex = 2746;
    /**
     * Three values, 2747–2749. The two android_ entries come before foregroundInsidePadding
     * because "android" sorts below "foreground".
     */
    public static final int ForegroundLinearLayout_android_foreground = 2747;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 2748;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 2749;
    /**
     * Twelve android_ values, 2750–2761, in character order: centerColor, centerX and centerY
     * precede endColor, and tileMode and type close the group. GradientColorItem follows as its
     * own group.
     */
    public static final int GradientColor_android_centerColor = 2750;
    public static final int GradientColor_android_centerX = 2751;
    public static final int GradientColor_android_centerY = 2752;
    public static final int GradientColor_android_endColor = 2753;
    public static final int GradientColor_android_endX = 2754;
    public static final int GradientColor_android_endY = 2755;
    public static final int GradientColor_android_gradientRadius = 2756;
    public static final int GradientColor_android_startColor = 2757;
    public static final int GradientColor_android_startX = 2758;
    public static final int GradientColor_android_startY = 2759;
    public static final int GradientColor_android_tileMode = 2760;
    public static final int GradientColor_android_type = 2761;
    /**
     * Two values, 2762 and 2763; color precedes offset in character order.
     */
    public static final int GradientColorItem_android_color = 2762;
    public static final int GradientColorItem_android_offset = 2763;
    /**
     * Eight values, 2764–2771. horizontal_progress comes before the Color, Max, Min and Status
     * variants because it is a prefix of each, and Max precedes Min because 'a' is below 'i'.
     */
    public static final int HorizontalSeekBar_horizontal_baseColor = 2764;
    public static final int HorizontalSeekBar_horizontal_progress = 2765;
    public static final int HorizontalSeekBar_horizontal_progressColor = 2766;
    public static final int HorizontalSeekBar_horizontal_progressMax = 2767;
    public static final int HorizontalSeekBar_horizontal_progressMin = 2768;
    public static final int HorizontalSeekBar_horizontal_progressStatus = 2769;
    public static final int HorizontalSeekBar_horizontal_textColor = 2770;
    public static final int HorizontalSeekBar_horizontal_textTitleColor = 2771;
    /**
     * Five values, 2772–2776. currentPageIndicatorColor sorts before dotDiameter and dotGap, and
     * pageIndicatorColor is last.
     */
    public static final int InkPageIndicator_animationDuration = 2772;
    public static final int InkPageIndicator_currentPageIndicatorColor = 2773;
    public static final int InkPageIndicator_dotDiameter = 2774;
    public static final int InkPageIndicator_dotGap = 2775;
    public static final int InkPageIndicator_pageIndicatorColor = 2776;
    /**
     * LinearLayoutCompat spans nine values, 2777–2785, android_ names first, and its Layout
     * subgroup follows with four values, 2786–2789. The outer group's android_gravity (2779) and
     * the subgroup's android_layout_gravity (2786) are separate constants.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 2777;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 2778;
    public static final int LinearLayoutCompat_android_gravity = 2779;
    public static final int LinearLayoutCompat_android_orientation = 2780;
    public static final int LinearLayoutCompat_android_weightSum = 2781;
    public static final int LinearLayoutCompat_divider = 2782;
    public static final int LinearLayoutCompat_dividerPadding = 2783;
    public static final int LinearLayoutCompat_measureWithLargestChild = 2784;
    public static final int LinearLayoutCompat_showDividers = 2785;
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 2786;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 2787;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 2788;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 2789;
    /**
     * Two values, 2790 and 2791; the horizontal offset precedes the vertical one in character
     * order.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2790;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 2791;
    /**
     * Four values, 2792–2795: two android_ names, then the same two plain.
     * MultiSelectListPreference reuses these four attribute names at 2887–2890, so the group
     * prefix decides which number is read.
     */
    public static final int ListPreference_android_entries = 2792;
    public static final int ListPreference_android_entryValues = 2793;
    public static final int ListPreference_entries = 2794;
    public static final int ListPreference_entryValues = 2795;
    /**
     * Three values, 2796–2798; imageAspectRatio precedes imageAspectRatioAdjust as its prefix.
     * 2798 is the last value before MaterialButton's run.
     */
    public static final int LoadingImageView_circleCrop = 2796;
    public static final int LoadingImageView_imageAspectRatio = 2797;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2798;
    /**
     * MaterialButton covers 2799–2814, but its first four lines are written Left, Right, Top,
     * Bottom while the numbers follow character order Bottom, Left, Right, Top. So insetLeft is
     * 2800, not 2799; the group's lowest value is on the fourth line.
     */
    public static final int MaterialButton_android_insetLeft = 2800;
    public static final int MaterialButton_android_insetRight = 2801;
    public static final int MaterialButton_android_insetTop = 2802;
    /**
     * Written last but lowest in value. 2799 falls just after
     * LoadingImageView_imageAspectRatioAdjust (2798) and before insetLeft (2800), matching 'B'
     * being below 'L'.
     */
    public static final int MaterialButton_android_insetBottom = 2799;
    /**
     * From here the group runs in listing order, 2803 to 2814. The icon names go Gravity, Padding,
     * Size, Tint, TintMode, and rippleColor precedes strokeColor and strokeWidth.
     */
    public static final int MaterialButton_backgroundTint = 2803;
    public static final int MaterialButton_backgroundTintMode = 2804;
    public static final int MaterialButton_cornerRadius = 2805;
    public static final int MaterialButton_icon = 2806;
    public static final int MaterialButton_iconGravity = 2807;
    public static final int MaterialButton_iconPadding = 2808;
    public static final int MaterialButton_iconSize = 2809;
    public static final int MaterialButton_iconTint = 2810;
    public static final int MaterialButton_iconTintMode = 2811;
    public static final int MaterialButton_rippleColor = 2812;
    public static final int MaterialButton_strokeColor = 2813;
    public static final int MaterialButton_strokeWidth = 2814;
    /**
     * The card group repeats strokeColor and strokeWidth at 2815 and 2816, while MaterialButton's
     * pair is 2813 and 2814: same attribute names, distinct keys.
     */
    public static final int MaterialCardView_strokeColor = 2815;
    public static final int MaterialCardView_strokeWidth = 2816;
    /**
     * Thirty-two values, 2817–2848. The chip styles show the character rule: chipGroupStyle comes
     * first ('G' below 'S'), and chipStandaloneStyle precedes chipStyle because after "chipSt" the
     * 'a' is below 'y'.
     */
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 2817;
    public static final int MaterialComponentsTheme_bottomSheetStyle = 2818;
    public static final int MaterialComponentsTheme_chipGroupStyle = 2819;
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 2820;
    public static final int MaterialComponentsTheme_chipStyle = 2821;
    /**
     * The colour names take 2822–2826. colorPrimary precedes colorPrimaryDark as its prefix, and
     * both precede colorSecondary.
     */
    public static final int MaterialComponentsTheme_colorAccent = 2822;
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 2823;
    public static final int MaterialComponentsTheme_colorPrimary = 2824;
    public static final int MaterialComponentsTheme_colorPrimaryDark = 2825;
    public static final int MaterialComponentsTheme_colorSecondary = 2826;
    public static final int MaterialComponentsTheme_editTextStyle = 2827;
    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 2828;
    public static final int MaterialComponentsTheme_materialButtonStyle = 2829;
    public static final int MaterialComponentsTheme_materialCardViewStyle = 2830;
    public static final int MaterialComponentsTheme_navigationViewStyle = 2831;
    public static final int MaterialComponentsTheme_scrimBackground = 2832;
    public static final int MaterialComponentsTheme_snackbarButtonStyle = 2833;
    public static final int MaterialComponentsTheme_tabStyle = 2834;
    /**
     * The text appearance names run 2835–2847: Body1, Body2, Button, Caption, Headline1 to
     * Headline6, Overline, Subtitle1, Subtitle2. Digits compare as characters, which keeps numeric
     * order here only because each suffix is a single digit.
     */
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 2835;
    public static final int MaterialComponentsTheme_textAppearanceBody2 = 2836;
    public static final int MaterialComponentsTheme_textAppearanceButton = 2837;
    public static final int MaterialComponentsTheme_textAppearanceCaption = 2838;
    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 2839;
    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 2840;
    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 2841;
    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 2842;
    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 2843;
    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 2844;
    public static final int MaterialComponentsTheme_textAppearanceOverline = 2845;
    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 2846;
    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 2847;
    /**
     * textInputStyle closes the theme group at 2848, and MenuGroup starts at the next number.
     */
    public static final int MaterialComponentsTheme_textInputStyle = 2848;
    /**
     * Six android_ values, 2849–2854. Five of these attribute words also appear under MenuItem
     * with their own numbers: MenuGroup_android_id is 2851 while MenuItem_android_id is 2864.
     */
    public static final int MenuGroup_android_checkableBehavior = 2849;
    public static final int MenuGroup_android_enabled = 2850;
    public static final int MenuGroup_android_id = 2851;
    public static final int MenuGroup_android_menuCategory = 2852;
    public static final int MenuGroup_android_orderInCategory = 2853;
    public static final int MenuGroup_android_visible = 2854;
    /**
     * Twenty-three values, 2855–2877. alphabeticModifiers (2858) lands between actionViewClass and
     * the android_ names because "al" is below "an". The remaining plain names follow the android_
     * run, from contentDescription to tooltipText.
     */
    public static final int MenuItem_actionLayout = 2855;
    public static final int MenuItem_actionProviderClass = 2856;
    public static final int MenuItem_actionViewClass = 2857;
    public static final int MenuItem_alphabeticModifiers = 2858;
    public static final int MenuItem_android_alphabeticShortcut = 2859;
    public static final int MenuItem_android_checkable = 2860;
    public static final int MenuItem_android_checked = 2861;
    public static final int MenuItem_android_enabled = 2862;
    public static final int MenuItem_android_icon = 2863;
    public static final int MenuItem_android_id = 2864;
    public static final int MenuItem_android_menuCategory = 2865;
    public static final int MenuItem_android_numericShortcut = 2866;
    public static final int MenuItem_android_onClick = 2867;
    public static final int MenuItem_android_orderInCategory = 2868;
    public static final int MenuItem_android_title = 2869;
    public static final int MenuItem_android_titleCondensed = 2870;
    public static final int MenuItem_android_visible = 2871;
    public static final int MenuItem_contentDescription = 2872;
    public static final int MenuItem_iconTint = 2873;
    public static final int MenuItem_iconTintMode = 2874;
    public static final int MenuItem_numericModifiers = 2875;
    public static final int MenuItem_showAsAction = 2876;
    public static final int MenuItem_tooltipText = 2877;
    /**
     * Nine values, 2878–2886: seven android_ names, then preserveIconSpacing and subMenuArrow.
     */
    public static final int MenuView_android_headerBackground = 2878;
    public static final int MenuView_android_horizontalDivider = 2879;
    public static final int MenuView_android_itemBackground = 2880;
    public static final int MenuView_android_itemIconDisabledAlpha = 2881;
    public static final int MenuView_android_itemTextAppearance = 2882;
    public static final int MenuView_android_verticalDivider = 2883;
    public static final int MenuView_android_windowAnimationStyle = 2884;
    public static final int MenuView_preserveIconSpacing = 2885;
    public static final int MenuView_subMenuArrow = 2886;
    /**
     * Four values, 2887–2890, with the same attribute names as ListPreference's 2792–2795; the
     * numbers differ, so the two groups' keys are not interchangeable.
     */
    public static final int MultiSelectListPreference_android_entries = 2887;
    public static final int MultiSelectListPreference_android_entryValues = 2888;
    public static final int MultiSelectListPreference_entries = 2889;
    public static final int MultiSelectListPreference_entryValues = 2890;
    /**
     * Twelve values, 2891–2902. elevation here (2894) and FloatingActionButton_elevation (2718)
     * are separate constants. itemIconPadding precedes itemIconTint because 'P' is below 'T'.
     */
    public static final int NavigationView_android_background = 2891;
    public static final int NavigationView_android_fitsSystemWindows = 2892;
    public static final int NavigationView_android_maxWidth = 2893;
    public static final int NavigationView_elevation = 2894;
    public static final int NavigationView_headerLayout = 2895;
    public static final int NavigationView_itemBackground = 2896;
    public static final int NavigationView_itemHorizontalPadding = 2897;
    public static final int NavigationView_itemIconPadding = 2898;
    public static final int NavigationView_itemIconTint = 2899;
    public static final int NavigationView_itemTextAppearance = 2900;
    public static final int NavigationView_itemTextColor = 2901;
    public static final int NavigationView_menu = 2902;
    /**
     * Three values, 2903–2905; fastforward_increment comes before rewind_increment and
     * show_timeout in character order.
     */
    public static final int PlaybackControlView_fastforward_increment = 2903;
    public static final int PlaybackControlView_rewind_increment = 2904;
    public static final int PlaybackControlView_show_timeout = 2905;
    /**
     * PopupWindow takes 2906–2908, and PopupWindowBackgroundState's single member follows at 2909
     * because the longer group name sorts after its prefix.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 2906;
    public static final int PopupWindow_android_popupBackground = 2907;
    public static final int PopupWindow_overlapAnchor = 2908;
    public static final int PopupWindowBackgroundState_state_above_anchor = 2909;
    /**
     * Thirty-five values, 2910–2944. After the two allowDivider names come sixteen android_ names
     * (2912–2927), then seventeen plain ones (2928–2944). The plain run has an extra member, so
     * the gap between twins changes: android_defaultValue is 2912 and defaultValue 2928 (16
     * apart), while android_key is 2918 and key 2935 (17 apart).
     */
    public static final int Preference_allowDividerAbove = 2910;
    public static final int Preference_allowDividerBelow = 2911;
    public static final int Preference_android_defaultValue = 2912;
    public static final int Preference_android_dependency = 2913;
    public static final int Preference_android_enabled = 2914;
    public static final int Preference_android_fragment = 2915;
    public static final int Preference_android_icon = 2916;
    public static final int Preference_android_iconSpaceReserved = 2917;
    public static final int Preference_android_key = 2918;
    public static final int Preference_android_layout = 2919;
    public static final int Preference_android_order = 2920;
    public static final int Preference_android_persistent = 2921;
    public static final int Preference_android_selectable = 2922;
    public static final int Preference_android_shouldDisableView = 2923;
    public static final int Preference_android_singleLineTitle = 2924;
    public static final int Preference_android_summary = 2925;
    public static final int Preference_android_title = 2926;
    public static final int Preference_android_widgetLayout = 2927;
    public static final int Preference_defaultValue = 2928;
    public static final int Preference_dependency = 2929;
    public static final int Preference_enabled = 2930;
    public static final int Preference_fragment = 2931;
    public static final int Preference_icon = 2932;
    public static final int Preference_iconSpaceReserved = 2933;
    /**
     * The one plain Preference attribute without an android_ twin. It sorts between
     * iconSpaceReserved and key ("is" after "ic", before "k"), which is why the twin offset grows
     * from 16 to 17 from key onward.
     */
    public static final int Preference_isPreferenceVisible = 2934;
    public static final int Preference_key = 2935;
    public static final int Preference_layout = 2936;
    public static final int Preference_order = 2937;
    public static final int Preference_persistent = 2938;
    public static final int Preference_selectable = 2939;
    public static final int Preference_shouldDisableView = 2940;
    public static final int Preference_singleLineTitle = 2941;
    public static final int Preference_summary = 2942;
    public static final int Preference_title = 2943;
    public static final int Preference_widgetLayout = 2944;
    /**
     * Four values, 2945–2948, written in value order. allowDividerAfterLastItem leads because "al"
     * is below "an".
     */
    public static final int PreferenceFragment_allowDividerAfterLastItem = 2945;
    public static final int PreferenceFragment_android_divider = 2946;
    public static final int PreferenceFragment_android_dividerHeight = 2947;
    public static final int PreferenceFragment_android_layout = 2948;
    /**
     * The Compat group owns 2949–2952, but its lowest value, allowDividerAfterLastItem, is written
     * last. The three android_ lines hold 2950–2952, so the group's first line does not carry its
     * first number.
     */
    public static final int PreferenceFragmentCompat_android_divider = 2950;
    public static final int PreferenceFragmentCompat_android_dividerHeight = 2951;
    public static final int PreferenceFragmentCompat_android_layout = 2952;
    /**
     * 2949 fits between PreferenceFragment_android_layout (2948) and this group's android_divider
     * (2950).
     */
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 2949;
    /**
     * Three values, 2953–2955: android_orderingFromXml, then initialExpandedChildrenCount, then
     * the plain orderingFromXml.
     */
    public static final int PreferenceGroup_android_orderingFromXml = 2953;
    public static final int PreferenceGroup_initialExpandedChildrenCount = 2954;
    public static final int PreferenceGroup_orderingFromXml = 2955;
    /**
     * Four values, 2956–2959: the two android_ names, then plain maxHeight and maxWidth, each two
     * above its twin.
     */
    public static final int PreferenceImageView_android_maxHeight = 2956;
    public static final int PreferenceImageView_android_maxWidth = 2957;
    public static final int PreferenceImageView_maxHeight = 2958;
    public static final int PreferenceImageView_maxWidth = 2959;
    /**
     * Written first but numbered 2977. In character order preferenceTheme falls after
     * preferenceStyle (2976) and before ringtonePreferenceStyle (2978). The group spans 2960–2982,
     * and its lowest value is on the next line, not this one.
     */
    public static final int PreferenceTheme_preferenceTheme = 2977;
    public static final int PreferenceTheme_checkBoxPreferenceStyle = 2960;
    public static final int PreferenceTheme_dialogPreferenceStyle = 2961;
    public static final int PreferenceTheme_dropdownPreferenceStyle = 2962;
    public static final int PreferenceTheme_editTextPreferenceStyle = 2963;
    public static final int PreferenceTheme_preferenceActivityStyle = 2964;
    /**
     * The preference styles run 2965–2976 in character order. The four preferenceFragment names go
     * CompatStyle, ListStyle, PaddingSide, Style, because 'C' is below 'L', 'L' below 'P', and 'P'
     * below 'S'.
     */
    public static final int PreferenceTheme_preferenceCategoryStyle = 2965;
    public static final int PreferenceTheme_preferenceFragmentCompatStyle = 2966;
    public static final int PreferenceTheme_preferenceFragmentListStyle = 2967;
    public static final int PreferenceTheme_preferenceFragmentPaddingSide = 2968;
    public static final int PreferenceTheme_preferenceFragmentStyle = 2969;
    public static final int PreferenceTheme_preferenceHeaderPanelStyle = 2970;
    public static final int PreferenceTheme_preferenceInformationStyle = 2971;
    public static final int PreferenceTheme_preferenceLayoutChild = 2972;
    public static final int PreferenceTheme_preferenceListStyle = 2973;
    public static final int PreferenceTheme_preferencePanelStyle = 2974;
    public static final int PreferenceTheme_preferenceScreenStyle = 2975;
    public static final int PreferenceTheme_preferenceStyle = 2976;
    /**
     * Values resume at 2978 after the out-of-place 2977 and end with yesNoPreferenceStyle at 2982.
     */
    public static final int PreferenceTheme_ringtonePreferenceStyle = 2978;
    public static final int PreferenceTheme_seekBarPreferenceStyle = 2979;
    public static final int PreferenceTheme_switchPreferenceCompatStyle = 2980;
    public static final int PreferenceTheme_switchPreferenceStyle = 2981;
    public static final int PreferenceTheme_yesNoPreferenceStyle = 2982;
    /**
     * Six values, 2983–2988. item_margin comes first, then the two parent_margin names, the two
     * ratio names and view_column_count.
     */
    public static final int RatioFrameLayout_item_margin = 2983;
    public static final int RatioFrameLayout_parent_margin_left = 2984;
    public static final int RatioFrameLayout_parent_margin_right = 2985;
    public static final int RatioFrameLayout_ratio_height = 2986;
    public static final int RatioFrameLayout_ratio_width = 2987;
    public static final int RatioFrameLayout_view_column_count = 2988;
    /**
     * RecycleListView (2989–2990) sorts before RecyclerView (2991–3001) because the 'L' in
     * "RecycleL" has a lower code than the 'r' in "Recycler".
     */
    public static final int RecycleListView_paddingBottomNoButtons = 2989;
    public static final int RecycleListView_paddingTopNoTitle = 2990;
    /**
     * Eleven values, 2991–3001. After fastScrollEnabled the four drawable names go
     * HorizontalThumb, HorizontalTrack, VerticalThumb, VerticalTrack, by character order of the
     * direction and then the part.
     */
    public static final int RecyclerView_android_descendantFocusability = 2991;
    public static final int RecyclerView_android_orientation = 2992;
    public static final int RecyclerView_fastScrollEnabled = 2993;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 2994;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 2995;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 2996;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 2997;
    public static final int RecyclerView_layoutManager = 2998;
    public static final int RecyclerView_reverseLayout = 2999;
    public static final int RecyclerView_spanCount = 3000;
    public static final int RecyclerView_stackFromEnd = 3001;
    /**
     * Two one-member groups, 3002 and 3003. ScrimInsetsFrameLayout precedes
     * ScrollingViewBehavior_Layout because 'i' is below 'o'.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 3002;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3003;
    /**
     * Seventeen values, 3004–3020: four android_ names, then closeIcon through voiceIcon.
     * SearchView_android_maxWidth (3007) is separate from the android_maxWidth keys of
     * NavigationView (2893) and PreferenceImageView (2957).
     */
    public static final int SearchView_android_focusable = 3004;
    public static final int SearchView_android_imeOptions = 3005;
    public static final int SearchView_android_inputType = 3006;
    public static final int SearchView_android_maxWidth = 3007;
    public static final int SearchView_closeIcon = 3008;
    public static final int SearchView_commitIcon = 3009;
    public static final int SearchView_defaultQueryHint = 3010;
    public static final int SearchView_goIcon = 3011;
    public static final int SearchView_iconifiedByDefault = 3012;
    public static final int SearchView_layout = 3013;
    public static final int SearchView_queryBackground = 3014;
    public static final int SearchView_queryHint = 3015;
    public static final int SearchView_searchHintIcon = 3016;
    public static final int SearchView_searchIcon = 3017;
    public static final int SearchView_submitBackground = 3018;
    public static final int SearchView_suggestionRowLayout = 3019;
    public static final int SearchView_voiceIcon = 3020;
    /**
     * SeekBarPreference holds 3021–3026, but the lines read 3021, 3024, 3025, 3026, 3022, 3023. In
     * character order adjustable comes first, then android_layout and android_max ("ad" below
     * "an"), then min, seekBarIncrement and showSeekBarValue. The two android_ lines sit at the
     * end of the listing.
     */
    public static final int SeekBarPreference_adjustable = 3021;
    public static final int SeekBarPreference_min = 3024;
    public static final int SeekBarPreference_seekBarIncrement = 3025;
    public static final int SeekBarPreference_showSeekBarValue = 3026;
    /**
     * 3022 and 3023 belong between adjustable (3021) and min (3024), even though they appear after
     * showSeekBarValue.
     */
    public static final int SeekBarPreference_android_layout = 3022;
    public static final int SeekBarPreference_android_max = 3023;
    /**
     * The final group, 3027 and 3028; 3028 is the highest value in the whole class.
     */
    public static final int SignInButton_buttonSize = 3027;
    public static final int SignInButton_colorScheme = 3028;
  }

  // Nested resource-id holder classes style, string, layout and integer, each with constant values.
  public static final class integer {
    /**
     * Sixteen values, 1508–1523, continuing from the id block's 1507. The names speak of
     * durations, alpha values and counts, but each value is a sequence number set by name order
     * like every other key here. Use it only as a key, never as the duration or count itself.
     */
    public static final int abc_config_activityDefaultDur=1508;
    public static final int abc_config_activityShortDur=1509;
    public static final int app_bar_elevation_anim_duration=1510;
    public static final int bottom_sheet_slide_duration=1511;
    public static final int cancel_button_image_alpha=1512;
    public static final int config_tooltipAnimTime=1513;
    public static final int design_snackbar_text_max_lines=1514;
    public static final int design_tab_indicator_anim_duration_ms=1515;
    /**
     * 1516 is only this name's place in the sorted list, between
     * design_tab_indicator_anim_duration_ms (1515) and hide_password_duration (1517); do not read
     * it as a version.
     */
    public static final int google_play_services_version=1516;
    public static final int hide_password_duration=1517;
    /**
     * mtrl_btn_anim_delay_ms precedes mtrl_btn_anim_duration_ms because "de" is below "du". Both
     * precede the chip and tab animation names.
     */
    public static final int mtrl_btn_anim_delay_ms=1518;
    public static final int mtrl_btn_anim_duration_ms=1519;
    public static final int mtrl_chip_anim_duration=1520;
    public static final int mtrl_tab_indicator_anim_duration_ms=1521;
    /**
     * show_password_duration (1522) and hide_password_duration (1517) are not adjacent, because
     * they are ordered by their first letters and not paired.
     */
    public static final int show_password_duration=1522;
    /**
     * The last integer key; layout starts at the next number, 1524.
     */
    public static final int status_bar_notification_info_maxnum=1523;
  }

  /**
   * One hundred five values, 1524–1628, in character order of the names. Layout names that
   * resemble names in other holders are separate constants: design_menu_item_action_area is 1567
   * here and 1313 under id.
   */
  public static final class layout {
    /**
     * The abc_ layouts run 1524–1552. abc_action_bar_title_item precedes
     * abc_action_bar_up_container because 't' is below 'u'.
     */
    public static final int abc_action_bar_title_item=1524;
    public static final int abc_action_bar_up_container=1525;
    public static final int abc_action_bar_view_list_nav_layout=1526;
    public static final int abc_action_menu_item_layout=1527;
    public static final int abc_action_menu_layout=1528;
    public static final int abc_action_mode_bar=1529;
    public static final int abc_action_mode_close_item_material=1530;
    public static final int abc_activity_chooser_view=1531;
    public static final int abc_activity_chooser_view_list_item=1532;
    public static final int abc_alert_dialog_button_bar_material=1533;
    public static final int abc_alert_dialog_material=1534;
    public static final int abc_alert_dialog_title_material=1535;
    public static final int abc_cascading_menu_item_layout=1536;
    public static final int abc_dialog_title_material=1537;
    public static final int abc_expanded_menu_layout=1538;
    public static final int abc_list_menu_item_checkbox=1539;
    public static final int abc_list_menu_item_icon=1540;
    public static final int abc_list_menu_item_layout=1541;
    public static final int abc_list_menu_item_radio=1542;
    public static final int abc_popup_menu_header_item_layout=1543;
    public static final int abc_popup_menu_item_layout=1544;
    public static final int abc_screen_content_include=1545;
    public static final int abc_screen_simple=1546;
    public static final int abc_screen_simple_overlay_action_mode=1547;
    public static final int abc_screen_toolbar=1548;
    /**
     * abc_search_dropdown_item_icons_2line precedes abc_search_view ('d' below 'v').
     * abc_select_dialog_material follows because "sea" is below "sel".
     */
    public static final int abc_search_dropdown_item_icons_2line=1549;
    public static final int abc_search_view=1550;
    public static final int abc_select_dialog_material=1551;
    public static final int abc_tooltip=1552;
    /**
     * These two names part after "recy": one continues with 'c', the other with 'l'. Since 'c' is
     * below 'l', basic_recycler_view_layout sorts first. Each constant is reached only by its
     * exact spelling.
     */
    public static final int basic_recycler_view_layout=1553;
    public static final int basic_recyler_view_activity=1554;
    public static final int bottom_menu_item=1555;
    public static final int bottom_menu_layout=1556;
    public static final int browser_actions_context_menu_page=1557;
    public static final int browser_actions_context_menu_row=1558;
    public static final int custom_dialog=1559;
    public static final int custom_preference_category=1560;
    public static final int design_bottom_navigation_item=1561;
    public static final int design_bottom_sheet_dialog=1562;
    public static final int design_layout_snackbar=1563;
    public static final int design_layout_snackbar_include=1564;
    public static final int design_layout_tab_icon=1565;
    public static final int design_layout_tab_text=1566;
    public static final int design_menu_item_action_area=1567;
    public static final int design_navigation_item=1568;
    public static final int design_navigation_item_header=1569;
    public static final int design_navigation_item_separator=1570;
    public static final int design_navigation_item_subheader=1571;
    public static final int design_navigation_menu=1572;
    public static final int design_navigation_menu_item=1573;
    public static final int design_text_input_password_icon=1574;
    /**
     * dialog_country_select, dialog_loading and dialog_tutorial take 1575–1577, ordered by the
     * word after the prefix.
     */
    public static final int dialog_country_select=1575;
    public static final int dialog_loading=1576;
    public static final int dialog_tutorial=1577;
    /**
     * The two exo_ layouts, 1578 and 1579, sit between dialog_tutorial and expand_button because
     * "exo" is below "exp".
     */
    public static final int exo_playback_control_view=1578;
    public static final int exo_simple_player_view=1579;
    public static final int expand_button=1580;
    public static final int fragment_tab_layout_viewpager=1581;
    public static final int horizontal_recycler_view=1582;
    /**
     * The list_ layouts run 1583–1588. list_item_default comes before its _horizontal, _oval and
     * _swipe variants as their prefix, and list_item_swipe_menu ends the run.
     */
    public static final int list_grid_item_default=1583;
    public static final int list_item_default=1584;
    public static final int list_item_default_horizontal=1585;
    public static final int list_item_default_oval=1586;
    public static final int list_item_default_swipe=1587;
    public static final int list_item_swipe_menu=1588;
    /**
     * mtrl_layout_snackbar and its _include variant, 1589 and 1590, have design_ counterparts at
     * 1563 and 1564; the prefix keeps them separate keys.
     */
    public static final int mtrl_layout_snackbar=1589;
    public static final int mtrl_layout_snackbar_include=1590;
    /**
     * Fifteen notification_ layouts, 1591–1605. notification_template_big_media is followed by its
     * _custom, _narrow and _narrow_custom variants, each prefix sorting ahead of the longer names.
     */
    public static final int notification_action=1591;
    public static final int notification_action_tombstone=1592;
    public static final int notification_media_action=1593;
    public static final int notification_media_cancel_action=1594;
    public static final int notification_template_big_media=1595;
    public static final int notification_template_big_media_custom=1596;
    public static final int notification_template_big_media_narrow=1597;
    public static final int notification_template_big_media_narrow_custom=1598;
    public static final int notification_template_custom_big=1599;
    public static final int notification_template_icon_group=1600;
    public static final int notification_template_lines_media=1601;
    public static final int notification_template_media=1602;
    public static final int notification_template_media_custom=1603;
    public static final int notification_template_part_chronometer=1604;
    public static final int notification_template_part_time=1605;
    /**
     * Sixteen preference layouts, 1606–1621, starting with the bare name preference. Each
     * _material variant sits directly after its base name, e.g. preference_dropdown at 1610 and
     * preference_dropdown_material at 1611.
     */
    public static final int preference=1606;
    public static final int preference_category=1607;
    public static final int preference_category_material=1608;
    public static final int preference_dialog_edittext=1609;
    public static final int preference_dropdown=1610;
    public static final int preference_dropdown_material=1611;
    public static final int preference_information=1612;
    public static final int preference_information_material=1613;
    public static final int preference_list_fragment=1614;
    public static final int preference_material=1615;
    public static final int preference_recyclerview=1616;
    public static final int preference_widget_checkbox=1617;
    public static final int preference_widget_seekbar=1618;
    public static final int preference_widget_seekbar_material=1619;
    public static final int preference_widget_switch=1620;
    public static final int preference_widget_switch_compat=1621;
    /**
     * recycler_fragment precedes recycler_view_swipeable_layout because 'f' is below 'v'. These
     * layout keys are unrelated to the id keys recyclerView and recycler_view.
     */
    public static final int recycler_fragment=1622;
    public static final int recycler_view_swipeable_layout=1623;
    /**
     * The select_dialog_ layouts take 1624–1626 in the order item, multichoice, singlechoice.
     */
    public static final int select_dialog_item_material=1624;
    public static final int select_dialog_multichoice_material=1625;
    public static final int select_dialog_singlechoice_material=1626;
    public static final int support_simple_spinner_dropdown_item=1627;
    /**
     * view_message closes the layout block at 1628, and string starts at 1629.
     */
    public static final int view_message=1628;
  }

  /**
   * One hundred thirty-five values, 1629–1763. A string key is distinct from any similar layout or
   * id key; expand_button_title here is 1719, while the layout expand_button is 1580.
   */
  public static final class string {
    /**
     * abc_action_bar_home_description is a prefix of the next two names, so it sorts first.
     * home_description_format precedes home_subtitle_description_format because 'd' is below 's'.
     */
    public static final int abc_action_bar_home_description=1629;
    public static final int abc_action_bar_home_description_format=1630;
    public static final int abc_action_bar_home_subtitle_description_format=1631;
    public static final int abc_action_bar_up_description=1632;
    public static final int abc_action_menu_overflow_description=1633;
    public static final int abc_action_mode_done=1634;
    /**
     * abc_activity_chooser_view_see_all (1635) comes before
     * abc_activitychooserview_choose_application (1636) because '_' has a lower code than 'c'.
     */
    public static final int abc_activity_chooser_view_see_all=1635;
    public static final int abc_activitychooserview_choose_application=1636;
    public static final int abc_capital_off=1637;
    public static final int abc_capital_on=1638;
    /**
     * Twelve abc_font_family_ names, 1639–1650. display_1 to display_4 keep numeric order only
     * because each suffix is a single digit.
     */
    public static final int abc_font_family_body_1_material=1639;
    public static final int abc_font_family_body_2_material=1640;
    public static final int abc_font_family_button_material=1641;
    public static final int abc_font_family_caption_material=1642;
    public static final int abc_font_family_display_1_material=1643;
    public static final int abc_font_family_display_2_material=1644;
    public static final int abc_font_family_display_3_material=1645;
    public static final int abc_font_family_display_4_material=1646;
    public static final int abc_font_family_headline_material=1647;
    public static final int abc_font_family_menu_material=1648;
    public static final int abc_font_family_subhead_material=1649;
    public static final int abc_font_family_title_material=1650;
    /**
     * Nine shortcut labels, 1651–1659, sorted by the key word. abc_prepend_shortcut_label follows
     * at 1660 because 'p' is above 'm'.
     */
    public static final int abc_menu_alt_shortcut_label=1651;
    public static final int abc_menu_ctrl_shortcut_label=1652;
    public static final int abc_menu_delete_shortcut_label=1653;
    public static final int abc_menu_enter_shortcut_label=1654;
    public static final int abc_menu_function_shortcut_label=1655;
    public static final int abc_menu_meta_shortcut_label=1656;
    public static final int abc_menu_shift_shortcut_label=1657;
    public static final int abc_menu_space_shortcut_label=1658;
    public static final int abc_menu_sym_shortcut_label=1659;
    public static final int abc_prepend_shortcut_label=1660;
    /**
     * abc_search_hint precedes the five abc_searchview_ names because '_' is below 'v'.
     */
    public static final int abc_search_hint=1661;
    public static final int abc_searchview_description_clear=1662;
    public static final int abc_searchview_description_query=1663;
    public static final int abc_searchview_description_search=1664;
    public static final int abc_searchview_description_submit=1665;
    public static final int abc_searchview_description_voice=1666;
    public static final int abc_shareactionprovider_share_with=1667;
    public static final int abc_shareactionprovider_share_with_application=1668;
    public static final int abc_toolbar_collapse_description=1669;
    /**
     * The abc_ names end at 1669; the unprefixed strings begin here at 1670.
     */
    public static final int accept=1670;
    public static final int alert=1671;
    public static final int alert_permission_popup=1672;
    public static final int appbar_scrolling_view_behavior=1673;
    public static final int bottom_sheet_behavior=1674;
    public static final int cancel=1675;
    public static final int character_counter_content_description=1676;
    public static final int character_counter_pattern=1677;
    /**
     * Fifteen common_google_play_services_ names, 1678–1692, sorted by the words after the shared
     * prefix. update_title (1690) precedes updating_text (1691) because '_' is below 'i'.
     */
    public static final int common_google_play_services_enable_button=1678;
    public static final int common_google_play_services_enable_text=1679;
    public static final int common_google_play_services_enable_title=1680;
    public static final int common_google_play_services_install_button=1681;
    public static final int common_google_play_services_install_text=1682;
    public static final int common_google_play_services_install_title=1683;
    public static final int common_google_play_services_notification_channel_name=1684;
    public static final int common_google_play_services_notification_ticker=1685;
    public static final int common_google_play_services_unknown_issue=1686;
    public static final int common_google_play_services_unsupported_text=1687;
    public static final int common_google_play_services_update_button=1688;
    public static final int common_google_play_services_update_text=1689;
    public static final int common_google_play_services_update_title=1690;
    public static final int common_google_play_services_updating_text=1691;
    public static final int common_google_play_services_wear_update_text=1692;
    /**
     * common_open_on_phone and the two sign-in button texts follow at 1693–1695;
     * common_signin_button_text precedes its _long variant as a prefix.
     */
    public static final int common_open_on_phone=1693;
    public static final int common_signin_button_text=1694;
    public static final int common_signin_button_text_long=1695;
    public static final int confirm=1696;
    public static final int create_calendar_message=1697;
    public static final int create_calendar_title=1698;
    /**
     * Four debug_menu_ names, 1699–1702, ordered ad_information, creative_preview, title,
     * troubleshooting.
     */
    public static final int debug_menu_ad_information=1699;
    public static final int debug_menu_creative_preview=1700;
    public static final int debug_menu_title=1701;
    public static final int debug_menu_troubleshooting=1702;
    public static final int decline=1703;
    public static final int delete=1704;
    /**
     * Seven error_ names, 1705–1711. error_server precedes error_server_with_error_message as its
     * prefix, and error_ssl_verified_fail follows because "se" is below "ss".
     */
    public static final int error_auth=1705;
    public static final int error_invalid_url=1706;
    public static final int error_network=1707;
    public static final int error_server=1708;
    public static final int error_server_with_error_message=1709;
    public static final int error_ssl_verified_fail=1710;
    public static final int error_timeout=1711;
    /**
     * Seven exo_controls_*_description strings, 1712–1718. The drawable holder has six
     * exo_controls_ images (1168–1173) and no stop image, so the two sets do not line up one to
     * one.
     */
    public static final int exo_controls_fastforward_description=1712;
    public static final int exo_controls_next_description=1713;
    public static final int exo_controls_pause_description=1714;
    public static final int exo_controls_play_description=1715;
    public static final int exo_controls_previous_description=1716;
    public static final int exo_controls_rewind_description=1717;
    public static final int exo_controls_stop_description=1718;
    /**
     * expand_button_title sorts after the exo_ strings because "exo" is below "exp".
     */
    public static final int expand_button_title=1719;
    public static final int fab_transformation_scrim_behavior=1720;
    public static final int fab_transformation_sheet_behavior=1721;
    public static final int hide_bottom_view_on_scroll_behavior=1722;
    /**
     * home_exit_message, mtrl_chip_close_icon_content_description and ok take 1723–1725, in order
     * of their first letters.
     */
    public static final int home_exit_message=1723;
    public static final int mtrl_chip_close_icon_content_description=1724;
    public static final int ok=1725;
    /**
     * Five password-related names, 1726–1730. path_password_eye precedes its two _mask_ variants
     * as their prefix, and path_password_strike_through comes last.
     */
    public static final int password_toggle_content_description=1726;
    public static final int path_password_eye=1727;
    public static final int path_password_eye_mask_strike_through=1728;
    public static final int path_password_eye_mask_visible=1729;
    public static final int path_password_strike_through=1730;
    /**
     * Eight permission_ names, 1731–1738. permission_notice_access_storage_msg precedes its _title
     * twin because 'm' is below 't'.
     */
    public static final int permission_bottom_msg=1731;
    public static final int permission_message_write_external_storage=1732;
    public static final int permission_notice_access_storage_msg=1733;
    public static final int permission_notice_access_storage_title=1734;
    public static final int permission_notice_essential_right=1735;
    public static final int permission_notice_selection_right=1736;
    public static final int permission_notice_subtitle=1737;
    public static final int permission_notice_title=1738;
    /**
     * rationale_ask precedes rationale_ask_again as its prefix, and retry follows at 1741.
     */
    public static final int rationale_ask=1739;
    public static final int rationale_ask_again=1740;
    public static final int retry=1741;
    public static final int s1=1742;
    public static final int s2=1743;
    public static final int s3=1744;
    public static final int s4=1745;
    public static final int s5=1746;
    public static final int s6=1747;
    public static final int s7=1748;
    /**
     * search_menu_title, select_all and sendmail_preference_dialog_title take 1749–1751, ordered
     * "sea", "sel", "sen".
     */
    public static final int search_menu_title=1749;
    public static final int select_all=1750;
    public static final int sendmail_preference_dialog_title=1751;
    /**
     * settings_version_title, share_app and share_app_summary run 1752–1754; share_app is a prefix
     * of share_app_summary.
     */
    public static final int settings_version_title=1752;
    public static final int share_app=1753;
    public static final int share_app_summary=1754;
    /**
     * This string key (1755) is distinct from status_bar_notification_info_maxnum in the integer
     * holder (1523).
     */
    public static final int status_bar_notification_info_overflow=1755;
    /**
     * store_picture_message precedes store_picture_title, and summary_collapsed_preference_list
     * follows at 1758.
     */
    public static final int store_picture_message=1756;
    public static final int store_picture_title=1757;
    public static final int summary_collapsed_preference_list=1758;
    /**
     * title_select_country (1759) is distinct from the layout dialog_country_select (1575).
     */
    public static final int title_select_country=1759;
    public static final int title_settings_dialog=1760;
    public static final int tutorial_start=1761;
    /**
     * The last two string keys, 1762 and 1763, with "off" before "on" because 'f' is below 'n'.
     * 1763 is the top of the string block.
     */
    public static final int v7_preference_off=1762;
    public static final int v7_preference_on=1763;
  }

  /**
   * One hundred twenty-five values, 2218–2342, sorted by full name.
   * Theme_MaterialComponents_NoActionBar_Bridge precedes TranslucentDialog because "Th" is below
   * "Tr", and every other name starts with Widget_.
   */
  public static final class style {
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=2218;
    public static final int TranslucentDialog=2219;
    /**
     * Widget_AppCompat_ActionBar heads its family; the _Solid, _TabBar, _TabText and _TabView
     * variants follow because a name sorts ahead of any longer name it prefixes.
     */
    public static final int Widget_AppCompat_ActionBar=2220;
    public static final int Widget_AppCompat_ActionBar_Solid=2221;
    public static final int Widget_AppCompat_ActionBar_TabBar=2222;
    public static final int Widget_AppCompat_ActionBar_TabText=2223;
    public static final int Widget_AppCompat_ActionBar_TabView=2224;
    public static final int Widget_AppCompat_ActionButton=2225;
    public static final int Widget_AppCompat_ActionButton_CloseMode=2226;
    public static final int Widget_AppCompat_ActionButton_Overflow=2227;
    public static final int Widget_AppCompat_ActionMode=2228;
    public static final int Widget_AppCompat_ActivityChooserView=2229;
    public static final int Widget_AppCompat_AutoCompleteTextView=2230;
    /**
     * Button is 2231, ButtonBar 2232, ButtonBar_AlertDialog 2233, then Button_Borderless 2234.
     * ButtonBar precedes Button_Borderless because 'B' (66) is below '_' (95), so names sharing a
     * prefix are not kept together.
     */
    public static final int Widget_AppCompat_Button=2231;
    public static final int Widget_AppCompat_ButtonBar=2232;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=2233;
    public static final int Widget_AppCompat_Button_Borderless=2234;
    public static final int Widget_AppCompat_Button_Borderless_Colored=2235;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=2236;
    public static final int Widget_AppCompat_Button_Colored=2237;
    public static final int Widget_AppCompat_Button_Small=2238;
    /**
     * The three CompoundButton styles, CheckBox, RadioButton and Switch, take 2239–2241 in
     * character order.
     */
    public static final int Widget_AppCompat_CompoundButton_CheckBox=2239;
    public static final int Widget_AppCompat_CompoundButton_RadioButton=2240;
    public static final int Widget_AppCompat_CompoundButton_Switch=2241;
    public static final int Widget_AppCompat_DrawerArrowToggle=2242;
    public static final int Widget_AppCompat_DropDownItem_Spinner=2243;
    public static final int Widget_AppCompat_EditText=2244;
    public static final int Widget_AppCompat_ImageButton=2245;
    /**
     * The Light variants run 2246–2267. Where a base name exists, its _Inverse form comes right
     * after it, e.g. Light_ActionBar_Solid at 2247 and Light_ActionBar_Solid_Inverse at 2248.
     */
    public static final int Widget_AppCompat_Light_ActionBar=2246;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=2247;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=2248;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=2249;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=2250;
    public static final int Widget_AppCompat_Light_ActionBar_TabText=2251;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=2252;
    public static final int Widget_AppCompat_Light_ActionBar_TabView=2253;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=2254;
    public static final int Widget_AppCompat_Light_ActionButton=2255;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=2256;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=2257;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=2258;
    public static final int Widget_AppCompat_Light_ActivityChooserView=2259;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=2260;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=2261;
    public static final int Widget_AppCompat_Light_ListPopupWindow=2262;
    public static final int Widget_AppCompat_Light_ListView_DropDown=2263;
    public static final int Widget_AppCompat_Light_PopupMenu=2264;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=2265;
    public static final int Widget_AppCompat_Light_SearchView=2266;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=2267;
    /**
     * ListMenuView precedes ListPopupWindow and the ListView styles because 'M' is below 'P' and
     * 'P' is below 'V'.
     */
    public static final int Widget_AppCompat_ListMenuView=2268;
    public static final int Widget_AppCompat_ListPopupWindow=2269;
    public static final int Widget_AppCompat_ListView=2270;
    public static final int Widget_AppCompat_ListView_DropDown=2271;
    public static final int Widget_AppCompat_ListView_Menu=2272;
    /**
     * NotificationActionContainer and NotificationActionText here (2273, 2274) have same-named
     * counterparts under Widget_Compat at 2294 and 2295.
     */
    public static final int Widget_AppCompat_NotificationActionContainer=2273;
    public static final int Widget_AppCompat_NotificationActionText=2274;
    public static final int Widget_AppCompat_PopupMenu=2275;
    public static final int Widget_AppCompat_PopupMenu_Overflow=2276;
    public static final int Widget_AppCompat_PopupWindow=2277;
    /**
     * ProgressBar precedes ProgressBar_Horizontal, and RatingBar is followed by its Indicator and
     * Small variants at 2280–2282.
     */
    public static final int Widget_AppCompat_ProgressBar=2278;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=2279;
    public static final int Widget_AppCompat_RatingBar=2280;
    public static final int Widget_AppCompat_RatingBar_Indicator=2281;
    public static final int Widget_AppCompat_RatingBar_Small=2282;
    /**
     * SearchView and SearchView_ActionBar (2283, 2284) are separate from Light_SearchView (2266).
     */
    public static final int Widget_AppCompat_SearchView=2283;
    public static final int Widget_AppCompat_SearchView_ActionBar=2284;
    public static final int Widget_AppCompat_SeekBar=2285;
    public static final int Widget_AppCompat_SeekBar_Discrete=2286;
    /**
     * The four Spinner styles, 2287–2290: Spinner, Spinner_DropDown, Spinner_DropDown_ActionBar,
     * Spinner_Underlined.
     */
    public static final int Widget_AppCompat_Spinner=2287;
    public static final int Widget_AppCompat_Spinner_DropDown=2288;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=2289;
    public static final int Widget_AppCompat_Spinner_Underlined=2290;
    public static final int Widget_AppCompat_TextView_SpinnerItem=2291;
    public static final int Widget_AppCompat_Toolbar=2292;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=2293;
    /**
     * Widget_Compat sorts after all the Widget_AppCompat names because 'A' is below 'C'.
     */
    public static final int Widget_Compat_NotificationActionContainer=2294;
    public static final int Widget_Compat_NotificationActionText=2295;
    /**
     * Ten Widget_Design_ styles, 2296–2305, come before Widget_MaterialComponents_ because 'D' is
     * below 'M'.
     */
    public static final int Widget_Design_AppBarLayout=2296;
    public static final int Widget_Design_BottomNavigationView=2297;
    public static final int Widget_Design_BottomSheet_Modal=2298;
    public static final int Widget_Design_CollapsingToolbar=2299;
    public static final int Widget_Design_FloatingActionButton=2300;
    public static final int Widget_Design_NavigationView=2301;
    public static final int Widget_Design_ScrimInsetsFrameLayout=2302;
    public static final int Widget_Design_Snackbar=2303;
    public static final int Widget_Design_TabLayout=2304;
    public static final int Widget_Design_TextInputLayout=2305;
    /**
     * The MaterialComponents styles run 2306–2341. Button_OutlinedButton precedes
     * Button_OutlinedButton_Icon and the TextButton names, and TextButton_Dialog_Icon (2317) comes
     * before TextButton_Icon (2318).
     */
    public static final int Widget_MaterialComponents_BottomAppBar=2306;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored=2307;
    public static final int Widget_MaterialComponents_BottomNavigationView=2308;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=2309;
    public static final int Widget_MaterialComponents_BottomSheet_Modal=2310;
    public static final int Widget_MaterialComponents_Button=2311;
    public static final int Widget_MaterialComponents_Button_Icon=2312;
    public static final int Widget_MaterialComponents_Button_OutlinedButton=2313;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=2314;
    public static final int Widget_MaterialComponents_Button_TextButton=2315;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=2316;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=2317;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon=2318;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton=2319;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=2320;
    public static final int Widget_MaterialComponents_CardView=2321;
    /**
     * ChipGroup (2322) precedes Chip_Action (2323) because 'G' is below '_'; the four Chip_
     * variants follow in character order.
     */
    public static final int Widget_MaterialComponents_ChipGroup=2322;
    public static final int Widget_MaterialComponents_Chip_Action=2323;
    public static final int Widget_MaterialComponents_Chip_Choice=2324;
    public static final int Widget_MaterialComponents_Chip_Entry=2325;
    public static final int Widget_MaterialComponents_Chip_Filter=2326;
    public static final int Widget_MaterialComponents_FloatingActionButton=2327;
    public static final int Widget_MaterialComponents_NavigationView=2328;
    public static final int Widget_MaterialComponents_Snackbar=2329;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth=2330;
    public static final int Widget_MaterialComponents_TabLayout=2331;
    public static final int Widget_MaterialComponents_TabLayout_Colored=2332;
    /**
     * TextInputEditText_ precedes TextInputLayout_ because 'E' is below 'L'. Within each,
     * FilledBox and FilledBox_Dense come before OutlinedBox and OutlinedBox_Dense.
     */
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=2333;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=2334;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=2335;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=2336;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=2337;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=2338;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=2339;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=2340;
    public static final int Widget_MaterialComponents_Toolbar=2341;
    /**
     * The highest style value; Widget_Support sorts after Widget_MaterialComponents because 'M' is
     * below 'S'.
     */
    public static final int Widget_Support_CoordinatorLayout=2342;
  }

  /*
   * Holder of resource identifier constants.
   */
  public static final class drawable {
    /**
     * One hundred seventy-four values, 1048–1221, the lowest block in the class, running straight
     * into id at 1222. The abc_ names take 1048–1131.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 1048;
    public static final int abc_action_bar_item_background_material = 1049;
    public static final int abc_btn_borderless_material = 1050;
    /**
     * abc_btn_check_material precedes its _to_on_mtrl_ frames because 'm' is below 't'. The frame
     * suffixes 000 and 015 compare as characters, which matches numeric order only because they
     * have equal length.
     */
    public static final int abc_btn_check_material = 1051;
    public static final int abc_btn_check_to_on_mtrl_000 = 1052;
    public static final int abc_btn_check_to_on_mtrl_015 = 1053;
    public static final int abc_btn_colored_material = 1054;
    public static final int abc_btn_default_mtrl_shape = 1055;
    public static final int abc_btn_radio_material = 1056;
    public static final int abc_btn_radio_to_on_mtrl_000 = 1057;
    public static final int abc_btn_radio_to_on_mtrl_015 = 1058;
    /**
     * The switch frames 00001 and 00012 keep numeric order for the same reason: their digit
     * strings are equal in length.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 1059;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 1060;
    public static final int abc_cab_background_internal_bg = 1061;
    public static final int abc_cab_background_top_material = 1062;
    public static final int abc_cab_background_top_mtrl_alpha = 1063;
    public static final int abc_control_background_material = 1064;
    public static final int abc_dialog_material_background = 1065;
    public static final int abc_edit_text_material = 1066;
    public static final int abc_ic_ab_back_material = 1067;
    public static final int abc_ic_arrow_drop_right_black_24dp = 1068;
    public static final int abc_ic_clear_material = 1069;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 1070;
    public static final int abc_ic_go_search_api_material = 1071;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 1072;
    public static final int abc_ic_menu_cut_mtrl_alpha = 1073;
    public static final int abc_ic_menu_overflow_material = 1074;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 1075;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 1076;
    public static final int abc_ic_menu_share_mtrl_alpha = 1077;
    public static final int abc_ic_search_api_material = 1078;
    /**
     * The star icons sort by colour word, then size suffix. The black ones precede the half_black
     * ones because 'b' is below 'h', and 16dp, 36dp and 48dp sort by leading digit.
     */
    public static final int abc_ic_star_black_16dp = 1079;
    public static final int abc_ic_star_black_36dp = 1080;
    public static final int abc_ic_star_black_48dp = 1081;
    public static final int abc_ic_star_half_black_16dp = 1082;
    public static final int abc_ic_star_half_black_36dp = 1083;
    public static final int abc_ic_star_half_black_48dp = 1084;
    public static final int abc_ic_voice_search_api_material = 1085;
    /**
     * The holo backgrounds and list selectors run 1086–1099, and each _dark name precedes its
     * _light twin.
     */
    public static final int abc_item_background_holo_dark = 1086;
    public static final int abc_item_background_holo_light = 1087;
    public static final int abc_list_divider_material = 1088;
    public static final int abc_list_divider_mtrl_alpha = 1089;
    public static final int abc_list_focused_holo = 1090;
    public static final int abc_list_longpressed_holo = 1091;
    public static final int abc_list_pressed_holo_dark = 1092;
    public static final int abc_list_pressed_holo_light = 1093;
    public static final int abc_list_selector_background_transition_holo_dark = 1094;
    public static final int abc_list_selector_background_transition_holo_light = 1095;
    public static final int abc_list_selector_disabled_holo_dark = 1096;
    public static final int abc_list_selector_disabled_holo_light = 1097;
    public static final int abc_list_selector_holo_dark = 1098;
    public static final int abc_list_selector_holo_light = 1099;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 1100;
    public static final int abc_popup_background_mtrl_mult = 1101;
    public static final int abc_ratingbar_indicator_material = 1102;
    public static final int abc_ratingbar_material = 1103;
    public static final int abc_ratingbar_small_material = 1104;
    public static final int abc_scrubber_control_off_mtrl_alpha = 1105;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 1106;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 1107;
    public static final int abc_scrubber_primary_mtrl_alpha = 1108;
    public static final int abc_scrubber_track_mtrl_alpha = 1109;
    public static final int abc_seekbar_thumb_material = 1110;
    public static final int abc_seekbar_tick_mark_material = 1111;
    public static final int abc_seekbar_track_material = 1112;
    public static final int abc_spinner_mtrl_am_alpha = 1113;
    public static final int abc_spinner_textfield_background_material = 1114;
    public static final int abc_switch_thumb_material = 1115;
    public static final int abc_switch_track_mtrl_alpha = 1116;
    public static final int abc_tab_indicator_material = 1117;
    public static final int abc_tab_indicator_mtrl_alpha = 1118;
    public static final int abc_text_cursor_material = 1119;
    public static final int abc_text_select_handle_left_mtrl_dark = 1120;
    public static final int abc_text_select_handle_left_mtrl_light = 1121;
    public static final int abc_text_select_handle_middle_mtrl_dark = 1122;
    public static final int abc_text_select_handle_middle_mtrl_light = 1123;
    public static final int abc_text_select_handle_right_mtrl_dark = 1124;
    public static final int abc_text_select_handle_right_mtrl_light = 1125;
    public static final int abc_textfield_activated_mtrl_alpha = 1126;
    public static final int abc_textfield_default_mtrl_alpha = 1127;
    public static final int abc_textfield_search_activated_mtrl_alpha = 1128;
    public static final int abc_textfield_search_default_mtrl_alpha = 1129;
    public static final int abc_textfield_search_material = 1130;
    public static final int abc_vector_test = 1131;
    /**
     * avd_hide_password and avd_show_password (1132, 1133) are distinct from the
     * design_ic_visibility images at 1164 and 1165.
     */
    public static final int avd_hide_password = 1132;
    public static final int avd_show_password = 1133;
    public static final int common_full_open_on_phone = 1134;
    /**
     * Twenty-six sign-in button images, 1135–1160: the icon_ names, then the text_ names.
     * icon_disabled (1141) falls after the icon_dark run because "da" is below "di", and before
     * icon_light.
     */
    public static final int common_google_signin_btn_icon_dark = 1135;
    public static final int common_google_signin_btn_icon_dark_disabled = 1136;
    public static final int common_google_signin_btn_icon_dark_focused = 1137;
    public static final int common_google_signin_btn_icon_dark_normal = 1138;
    public static final int common_google_signin_btn_icon_dark_normal_background = 1139;
    public static final int common_google_signin_btn_icon_dark_pressed = 1140;
    public static final int common_google_signin_btn_icon_disabled = 1141;
    public static final int common_google_signin_btn_icon_light = 1142;
    public static final int common_google_signin_btn_icon_light_disabled = 1143;
    public static final int common_google_signin_btn_icon_light_focused = 1144;
    public static final int common_google_signin_btn_icon_light_normal = 1145;
    public static final int common_google_signin_btn_icon_light_normal_background = 1146;
    public static final int common_google_signin_btn_icon_light_pressed = 1147;
    public static final int common_google_signin_btn_text_dark = 1148;
    public static final int common_google_signin_btn_text_dark_disabled = 1149;
    public static final int common_google_signin_btn_text_dark_focused = 1150;
    public static final int common_google_signin_btn_text_dark_normal = 1151;
    public static final int common_google_signin_btn_text_dark_normal_background = 1152;
    public static final int common_google_signin_btn_text_dark_pressed = 1153;
    public static final int common_google_signin_btn_text_disabled = 1154;
    public static final int common_google_signin_btn_text_light = 1155;
    public static final int common_google_signin_btn_text_light_disabled = 1156;
    public static final int common_google_signin_btn_text_light_focused = 1157;
    public static final int common_google_signin_btn_text_light_normal = 1158;
    public static final int common_google_signin_btn_text_light_normal_background = 1159;
    public static final int common_google_signin_btn_text_light_pressed = 1160;
    public static final int custom_spinner = 1161;
    public static final int design_bottom_navigation_item_background = 1162;
    public static final int design_fab_background = 1163;
    public static final int design_ic_visibility = 1164;
    public static final int design_ic_visibility_off = 1165;
    public static final int design_password_eye = 1166;
    public static final int design_snackbar_background = 1167;
    public static final int exo_controls_fastforward = 1168;
    public static final int exo_controls_next = 1169;
    public static final int exo_controls_pause = 1170;
    public static final int exo_controls_play = 1171;
    public static final int exo_controls_previous = 1172;
    public static final int exo_controls_rewind = 1173;
    public static final int googleg_disabled_color_18 = 1174;
    public static final int googleg_standard_color_18 = 1175;
    public static final int ic_alert_circle = 1176;
    public static final int ic_arrow_down_24dp = 1177;
    public static final int ic_delete = 1178;
    public static final int ic_more = 1179;
    /**
     * ic_mtrl_chip_checked_black precedes ic_mtrl_chip_checked_circle ('b' below 'c'), and both
     * precede ic_mtrl_chip_close_circle ('h' below 'l').
     */
    public static final int ic_mtrl_chip_checked_black = 1180;
    public static final int ic_mtrl_chip_checked_circle = 1181;
    public static final int ic_mtrl_chip_close_circle = 1182;
    public static final int ic_parse_error = 1183;
    public static final int ic_refresh = 1184;
    public static final int ic_security = 1185;
    public static final int ic_signal_wifi_off = 1186;
    public static final int ic_timer_off = 1187;
    public static final int mtrl_snackbar_background = 1188;
    public static final int mtrl_tabs_default_indicator = 1189;
    public static final int navigation_empty_icon = 1190;
    public static final int notification_action_background = 1191;
    /**
     * notification_bg is followed by its low, low_normal, low_pressed, normal and normal_pressed
     * variants, in character order from 1192 to 1197.
     */
    public static final int notification_bg = 1192;
    public static final int notification_bg_low = 1193;
    public static final int notification_bg_low_normal = 1194;
    public static final int notification_bg_low_pressed = 1195;
    public static final int notification_bg_normal = 1196;
    public static final int notification_bg_normal_pressed = 1197;
    public static final int notification_icon_background = 1198;
    public static final int notification_template_icon_bg = 1199;
    public static final int notification_template_icon_low_bg = 1200;
    public static final int notification_tile_bg = 1201;
    /**
     * notify_panel_notification_icon_bg (1202) sorts after every notification_ name because
     * "notifi" is below "notify".
     */
    public static final int notify_panel_notification_icon_bg = 1202;
    public static final int order_radio_button = 1203;
    public static final int preference_list_divider_material = 1204;
    /**
     * Fourteen shape_ images, 1205–1218. shape_round_border_rect precedes shape_round_rect, and
     * the round_rect_ variants go left_none, left_select, none, red, right_none, right_select,
     * select.
     */
    public static final int shape_circle_indicator = 1205;
    public static final int shape_line = 1206;
    public static final int shape_rect_middle_none = 1207;
    public static final int shape_rect_middle_select = 1208;
    public static final int shape_round_border_rect = 1209;
    public static final int shape_round_rect = 1210;
    public static final int shape_round_rect_left_none = 1211;
    public static final int shape_round_rect_left_select = 1212;
    public static final int shape_round_rect_none = 1213;
    public static final int shape_round_rect_red = 1214;
    public static final int shape_round_rect_right_none = 1215;
    public static final int shape_round_rect_right_select = 1216;
    public static final int shape_round_rect_select = 1217;
    public static final int shape_select_circle_indicator = 1218;
    public static final int tab_background = 1219;
    public static final int tooltip_frame_dark = 1220;
    /**
     * The highest drawable value; the id block begins at 1222, one above it.
     */
    public static final int tooltip_frame_light = 1221;
  }

  /**
   * Two hundred eighty-six values, 1222–1507, sorted by full name in character order, so
   * camel-case and underscore names interleave by their character codes.
   */
  public static final class id {
    /**
     * The thirty-two accessibility_custom_action_ values follow character order, not numeric
     * order: _0 is 1223 and _1 is 1224, then _10 to _19 take 1225–1234, and _2 only comes at 1235.
     * So the value minus 1223 is not the suffix number; look up each constant by name.
     */
    public static final int accessibility_action_clickable_span = 1222;
    public static final int accessibility_custom_action_0 = 1223;
    public static final int accessibility_custom_action_1 = 1224;
    public static final int accessibility_custom_action_10 = 1225;
    public static final int accessibility_custom_action_11 = 1226;
    public static final int accessibility_custom_action_12 = 1227;
    public static final int accessibility_custom_action_13 = 1228;
    public static final int accessibility_custom_action_14 = 1229;
    public static final int accessibility_custom_action_15 = 1230;
    public static final int accessibility_custom_action_16 = 1231;
    public static final int accessibility_custom_action_17 = 1232;
    public static final int accessibility_custom_action_18 = 1233;
    public static final int accessibility_custom_action_19 = 1234;
    public static final int accessibility_custom_action_2 = 1235;
    public static final int accessibility_custom_action_20 = 1236;
    public static final int accessibility_custom_action_21 = 1237;
    public static final int accessibility_custom_action_22 = 1238;
    public static final int accessibility_custom_action_23 = 1239;
    public static final int accessibility_custom_action_24 = 1240;
    public static final int accessibility_custom_action_25 = 1241;
    public static final int accessibility_custom_action_26 = 1242;
    public static final int accessibility_custom_action_27 = 1243;
    public static final int accessibility_custom_action_28 = 1244;
    public static final int accessibility_custom_action_29 = 1245;
    /**
     * _3 is 1246 because it follows _29. _30 and _31 then take 1247 and 1248 before _4 at 1249.
     */
    public static final int accessibility_custom_action_3 = 1246;
    public static final int accessibility_custom_action_30 = 1247;
    public static final int accessibility_custom_action_31 = 1248;
    public static final int accessibility_custom_action_4 = 1249;
    public static final int accessibility_custom_action_5 = 1250;
    public static final int accessibility_custom_action_6 = 1251;
    public static final int accessibility_custom_action_7 = 1252;
    public static final int accessibility_custom_action_8 = 1253;
    public static final int accessibility_custom_action_9 = 1254;
    /**
     * action0 (1255) comes ahead of action_bar because '0' (48) is below '_' (95). The action_ ids
     * then run to action_text, and actions follows at 1273 because '_' is below 's'.
     */
    public static final int action0 = 1255;
    public static final int action_bar = 1256;
    public static final int action_bar_activity_content = 1257;
    public static final int action_bar_container = 1258;
    public static final int action_bar_root = 1259;
    public static final int action_bar_spinner = 1260;
    public static final int action_bar_subtitle = 1261;
    public static final int action_bar_title = 1262;
    public static final int action_container = 1263;
    public static final int action_context_bar = 1264;
    public static final int action_divider = 1265;
    public static final int action_image = 1266;
    public static final int action_menu_divider = 1267;
    public static final int action_menu_presenter = 1268;
    public static final int action_mode_bar = 1269;
    public static final int action_mode_bar_stub = 1270;
    public static final int action_mode_close_button = 1271;
    public static final int action_text = 1272;
    public static final int actions = 1273;
    public static final int activity_chooser_view_content = 1274;
    public static final int add = 1275;
    public static final int adjust_height = 1276;
    public static final int adjust_width = 1277;
    /**
     * alertTitle (1278) sits between adjust_width and always because "ale" is below "alw".
     */
    public static final int alertTitle = 1278;
    public static final int always = 1279;
    public static final int async = 1280;
    public static final int auto = 1281;
    public static final int beginning = 1282;
    public static final int blocking = 1283;
    public static final int bottom = 1284;
    public static final int bottom_sheet_title = 1285;
    public static final int bottom_sheet_title_image = 1286;
    public static final int browser_actions_header_text = 1287;
    public static final int browser_actions_menu_item_icon = 1288;
    public static final int browser_actions_menu_item_text = 1289;
    public static final int browser_actions_menu_items = 1290;
    public static final int browser_actions_menu_view = 1291;
    /**
     * buttonPanel (1292) precedes button_more (1293) because uppercase 'P' (80) is below '_' (95).
     */
    public static final int buttonPanel = 1292;
    public static final int button_more = 1293;
    public static final int cancel_action = 1294;
    public static final int center = 1295;
    public static final int checkbox = 1296;
    public static final int chronometer = 1297;
    /**
     * content (1300) precedes contentPanel (1301) as its prefix, and custom (1304) precedes
     * customPanel (1305) in the same way.
     */
    public static final int collapseActionView = 1298;
    public static final int container = 1299;
    public static final int content = 1300;
    public static final int contentPanel = 1301;
    public static final int control = 1302;
    public static final int coordinator = 1303;
    public static final int custom = 1304;
    public static final int customPanel = 1305;
    public static final int dark = 1306;
    public static final int decor_content_parent = 1307;
    public static final int default_activity_button = 1308;
    /**
     * The three delete_button_ ids, 1309–1311, go icon, text, view.
     */
    public static final int delete_button_icon = 1309;
    public static final int delete_button_text = 1310;
    public static final int delete_button_view = 1311;
    public static final int design_bottom_sheet = 1312;
    public static final int design_menu_item_action_area = 1313;
    public static final int design_menu_item_action_area_stub = 1314;
    public static final int design_menu_item_text = 1315;
    public static final int design_navigation_view = 1316;
    public static final int dialog_button = 1317;
    public static final int disableHome = 1318;
    public static final int edit_query = 1319;
    public static final int end = 1320;
    public static final int end_padder = 1321;
    public static final int expand_activities_button = 1322;
    public static final int expanded_menu = 1323;
    /**
     * ffwd through fixed_width take 1324–1330; fill precedes filled, and fixed precedes
     * fixed_height and fixed_width, each as a prefix.
     */
    public static final int ffwd = 1324;
    public static final int fill = 1325;
    public static final int filled = 1326;
    public static final int fit = 1327;
    public static final int fixed = 1328;
    public static final int fixed_height = 1329;
    public static final int fixed_width = 1330;
    public static final int forever = 1331;
    public static final int ghost_view = 1332;
    public static final int glide_custom_view_target_tag = 1333;
    public static final int grid_menu_list = 1334;
    public static final int group_divider = 1335;
    /**
     * home precedes homeAsUp as its prefix, and horizontal follows because "hom" is below "hor".
     */
    public static final int home = 1336;
    public static final int homeAsUp = 1337;
    public static final int horizontal = 1338;
    /**
     * icon and its _frame, _group and _only variants take 1339–1342, then ifRoom comes at 1343
     * because "ic" is below "if".
     */
    public static final int icon = 1339;
    public static final int icon_frame = 1340;
    public static final int icon_group = 1341;
    public static final int icon_only = 1342;
    public static final int ifRoom = 1343;
    /**
     * image precedes image_cover_icon, image_icon and image_thumb; together they span 1344–1347.
     */
    public static final int image = 1344;
    public static final int image_cover_icon = 1345;
    public static final int image_icon = 1346;
    public static final int image_thumb = 1347;
    public static final int indicator = 1348;
    public static final int info = 1349;
    public static final int inner_footer_view = 1350;
    public static final int inner_header_view = 1351;
    public static final int italic = 1352;
    public static final int item_touch_helper_previous_elevation = 1353;
    public static final int item_view = 1354;
    public static final int labeled = 1355;
    public static final int largeLabel = 1356;
    public static final int layout_thumb = 1357;
    public static final int left = 1358;
    public static final int light = 1359;
    /**
     * line1 (1360) and line3 (1361) are consecutive values. listMode precedes list_item because
     * 'M' is below '_'.
     */
    public static final int line1 = 1360;
    public static final int line3 = 1361;
    public static final int listMode = 1362;
    public static final int list_item = 1363;
    public static final int list_view = 1364;
    public static final int masked = 1365;
    public static final int media_actions = 1366;
    public static final int mediacontroller_progress = 1367;
    public static final int menu_icon = 1368;
    public static final int menu_text = 1369;
    public static final int message = 1370;
    public static final int message_view = 1371;
    public static final int middle = 1372;
    public static final int mini = 1373;
    public static final int mtrl_child_content_container = 1374;
    public static final int mtrl_internal_children_alpha_tag = 1375;
    public static final int multiply = 1376;
    public static final int navigation_header_container = 1377;
    /**
     * never precedes next ('v' below 'x'), next precedes next_button as its prefix, and none and
     * normal follow.
     */
    public static final int never = 1378;
    public static final int next = 1379;
    public static final int next_button = 1380;
    public static final int none = 1381;
    public static final int normal = 1382;
    public static final int notification_background = 1383;
    public static final int notification_main_column = 1384;
    public static final int notification_main_column_container = 1385;
    public static final int outer_footer_view = 1386;
    public static final int outer_header_view = 1387;
    public static final int outline = 1388;
    public static final int pager = 1389;
    public static final int parallax = 1390;
    public static final int parentPanel = 1391;
    public static final int parent_matrix = 1392;
    public static final int pin = 1393;
    public static final int play = 1394;
    public static final int prev = 1395;
    /**
     * Three progress_ ids, 1396–1398: circular, horizontal, loading.
     */
    public static final int progress_circular = 1396;
    public static final int progress_horizontal = 1397;
    public static final int progress_loading = 1398;
    public static final int radio = 1399;
    /**
     * recyclerView (1400) and recycler_view (1401) are two distinct ids; the camel-case one comes
     * first because 'V' is below '_'.
     */
    public static final int recyclerView = 1400;
    public static final int recycler_view = 1401;
    public static final int relativelayout_loading = 1402;
    public static final int retry_button = 1403;
    public static final int rew = 1404;
    public static final int right = 1405;
    public static final int right_icon = 1406;
    public static final int right_side = 1407;
    public static final int save_image_matrix = 1408;
    public static final int save_non_transition_alpha = 1409;
    public static final int save_scale_type = 1410;
    public static final int screen = 1411;
    /**
     * scrollIndicatorDown precedes scrollIndicatorUp. scrollView (1414) comes before scrollable
     * (1415) because 'V' (86) is below 'a' (97).
     */
    public static final int scrollIndicatorDown = 1412;
    public static final int scrollIndicatorUp = 1413;
    public static final int scrollView = 1414;
    public static final int scrollable = 1415;
    /**
     * Ten search_ ids, 1416–1425, ordered by the word after the prefix.
     */
    public static final int search_badge = 1416;
    public static final int search_bar = 1417;
    public static final int search_button = 1418;
    public static final int search_close_btn = 1419;
    public static final int search_edit_frame = 1420;
    public static final int search_go_btn = 1421;
    public static final int search_mag_icon = 1422;
    public static final int search_plate = 1423;
    public static final int search_src_text = 1424;
    public static final int search_voice_btn = 1425;
    public static final int seekbar = 1426;
    public static final int seekbar_value = 1427;
    public static final int select_dialog_listview = 1428;
    public static final int selected = 1429;
    public static final int shortcut = 1430;
    /**
     * showCustom, showHome and showTitle (1431–1433) follow shortcut because "shor" is below
     * "show".
     */
    public static final int showCustom = 1431;
    public static final int showHome = 1432;
    public static final int showTitle = 1433;
    public static final int shutter = 1434;
    /**
     * smContentView and smMenuView (1435, 1436) precede smallLabel because uppercase 'C' and 'M'
     * are below lowercase 'a'.
     */
    public static final int smContentView = 1435;
    public static final int smMenuView = 1436;
    public static final int smallLabel = 1437;
    public static final int snackbar_action = 1438;
    public static final int snackbar_text = 1439;
    public static final int spacer = 1440;
    public static final int spinner = 1441;
    public static final int split_action_bar = 1442;
    /**
     * src_atop, src_in and src_over take 1443–1445 in character order.
     */
    public static final int src_atop = 1443;
    public static final int src_in = 1444;
    public static final int src_over = 1445;
    public static final int standard = 1446;
    public static final int start = 1447;
    public static final int status_bar_latest_event_content = 1448;
    public static final int stretch = 1449;
    public static final int submenuarrow = 1450;
    public static final int submit_area = 1451;
    public static final int subtitles = 1452;
    /**
     * The three swipe ids run 1453–1455 in the order of their uppercase letters: A, M, R.
     */
    public static final int swipeAbleRecyclerViewLayout = 1453;
    public static final int swipeMenuRecyclerView = 1454;
    public static final int swipeRefreshLayout = 1455;
    public static final int switchWidget = 1456;
    public static final int tabLayout = 1457;
    public static final int tabMode = 1458;
    /**
     * Eight tag_ ids, 1459–1466. The four tag_accessibility_ names come first, then
     * screen_reader_focusable, transition_group and the two unhandled_key_ names.
     */
    public static final int tag_accessibility_actions = 1459;
    public static final int tag_accessibility_clickable_spans = 1460;
    public static final int tag_accessibility_heading = 1461;
    public static final int tag_accessibility_pane_title = 1462;
    public static final int tag_screen_reader_focusable = 1463;
    public static final int tag_transition_group = 1464;
    public static final int tag_unhandled_key_event_manager = 1465;
    public static final int tag_unhandled_key_listeners = 1466;
    /**
     * text (1467), text2 (1468), textSpacerNoButtons, textSpacerNoTitle, textView (1471), then
     * text_badge (1472): digits and uppercase letters both sort below '_'.
     */
    public static final int text = 1467;
    public static final int text2 = 1468;
    public static final int textSpacerNoButtons = 1469;
    public static final int textSpacerNoTitle = 1470;
    public static final int textView = 1471;
    public static final int text_badge = 1472;
    public static final int text_detail = 1473;
    public static final int text_input_password_toggle = 1474;
    public static final int text_loading = 1475;
    public static final int text_main_title = 1476;
    public static final int text_sub_title = 1477;
    /**
     * textinput_counter (1478) follows text_sub_title because '_' (95) is below 'i' (105); the
     * three textinput_ ids run to 1480.
     */
    public static final int textinput_counter = 1478;
    public static final int textinput_error = 1479;
    public static final int textinput_helper_text = 1480;
    public static final int time = 1481;
    public static final int time_current = 1482;
    /**
     * title precedes titleDividerNoCustom and title_template because 'D' is below '_'; toolbar,
     * top and topPanel follow.
     */
    public static final int title = 1483;
    public static final int titleDividerNoCustom = 1484;
    public static final int title_template = 1485;
    public static final int toolbar = 1486;
    public static final int top = 1487;
    public static final int topPanel = 1488;
    public static final int touch_outside = 1489;
    /**
     * Five transition_ ids, 1490–1494: current_scene, layout_save, position, scene_layoutid_cache,
     * transform.
     */
    public static final int transition_current_scene = 1490;
    public static final int transition_layout_save = 1491;
    public static final int transition_position = 1492;
    public static final int transition_scene_layoutid_cache = 1493;
    public static final int transition_transform = 1494;
    public static final int uniform = 1495;
    public static final int unlabeled = 1496;
    public static final int up = 1497;
    public static final int useLogo = 1498;
    public static final int vertical = 1499;
    public static final int video_frame = 1500;
    public static final int view_contents = 1501;
    public static final int view_offset_helper = 1502;
    public static final int viewpager = 1503;
    public static final int visible = 1504;
    public static final int wide = 1505;
    public static final int withText = 1506;
    /**
     * The highest id; the integer block starts at the very next number, 1508.
     */
    public static final int wrap_content = 1507;
  }
}
