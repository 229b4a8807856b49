package com.library.metis.ui;

/**
 * Holds only static final int fields, which Java treats as compile-time constants. Each value is
 * copied into any class that reads it, so a changed number takes effect there only after that
 * class is recompiled too.
 */
public final class R2 {
  /**
   * Constants are grouped by a shared name prefix. Because every field is a constant, it can be
   * used in annotation arguments and switch case labels, where a non-final field is not allowed.
   */
  public static final class styleable {

    /**
     * Across this class each value is distinct and the values run without gaps. Lookups by number
     * only stay unambiguous if a new entry takes an unused value rather than repeating one.
     */
    public static final int CompoundButton_android_button = 2677;
    public static final int CompoundButton_buttonTint = 2678;
    public static final int CompoundButton_buttonTintMode = 2679;
    public static final int CoordinatorLayout_keylines = 2680;
    public static final int CoordinatorLayout_statusBarBackground = 2681;
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 2682;
    public static final int CoordinatorLayout_Layout_layout_anchor = 2683;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2684;
    public static final int CoordinatorLayout_Layout_layout_behavior = 2685;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 2686;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 2687;
    public static final int CoordinatorLayout_Layout_layout_keyline = 2688;
    public static final int DesignTheme_bottomSheetDialogTheme = 2689;
    public static final int DesignTheme_bottomSheetStyle = 2690;
    /**
     * Each attribute appears twice, once with an android_ prefix and once without, and each copy
     * has its own number. For example, dialogIcon is 2691 in one form and 2697 in the other. The
     * two forms are not interchangeable.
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
    public static final int DrawerArrowToggle_arrowHeadLength = 2703;
    public static final int DrawerArrowToggle_arrowShaftLength = 2704;
    public static final int DrawerArrowToggle_barLength = 2705;
    public static final int DrawerArrowToggle_color = 2706;
    public static final int DrawerArrowToggle_drawableSize = 2707;
    public static final int DrawerArrowToggle_gapBetweenBars = 2708;
    public static final int DrawerArrowToggle_spinBars = 2709;
    public static final int DrawerArrowToggle_thickness = 2710;
    public static final int ElasticDragDismissFrameLayout_dragDismissDistance = 2711;
    public static final int ElasticDragDismissFrameLayout_dragDismissFraction = 2712;
    public static final int ElasticDragDismissFrameLayout_dragDismissScale = 2713;
    public static final int ElasticDragDismissFrameLayout_dragElasticity = 2714;
    /**
     * The same attribute suffix under different prefixes is a separate constant. For example,
     * backgroundTint is 2715 here and 2803 under MaterialButton. Only the full name identifies the
     * value.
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
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 2728;
    public static final int FlowLayout_itemSpacing = 2729;
    public static final int FlowLayout_lineSpacing = 2730;
    public static final int FontFamily_fontProviderAuthority = 2731;
    public static final int FontFamily_fontProviderCerts = 2732;
    public static final int FontFamily_fontProviderFetchStrategy = 2733;
    public static final int FontFamily_fontProviderFetchTimeout = 2734;
    public static final int FontFamily_fontProviderPackage = 2735;
    public static final int FontFamily_fontProviderQuery = 2736;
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
    public static final int ForegroundLinearLayout_android_foreground = 2747;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 2748;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 2749;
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
    public static final int GradientColorItem_android_color = 2762;
    public static final int GradientColorItem_android_offset = 2763;
    public static final int HorizontalSeekBar_horizontal_baseColor = 2764;
    public static final int HorizontalSeekBar_horizontal_progress = 2765;
    public static final int HorizontalSeekBar_horizontal_progressColor = 2766;
    public static final int HorizontalSeekBar_horizontal_progressMax = 2767;
    public static final int HorizontalSeekBar_horizontal_progressMin = 2768;
    public static final int HorizontalSeekBar_horizontal_progressStatus = 2769;
    public static final int HorizontalSeekBar_horizontal_textColor = 2770;
    public static final int HorizontalSeekBar_horizontal_textTitleColor = 2771;
    public static final int InkPageIndicator_animationDuration = 2772;
    public static final int InkPageIndicator_currentPageIndicatorColor = 2773;
    public static final int InkPageIndicator_dotDiameter = 2774;
    public static final int InkPageIndicator_dotGap = 2775;
    public static final int InkPageIndicator_pageIndicatorColor = 2776;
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
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2790;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 2791;
    public static final int ListPreference_android_entries = 2792;
    public static final int ListPreference_android_entryValues = 2793;
    public static final int ListPreference_entries = 2794;
    public static final int ListPreference_entryValues = 2795;
    public static final int LoadingImageView_circleCrop = 2796;
    public static final int LoadingImageView_imageAspectRatio = 2797;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2798;
    /**
     * The four inset constants are the one place in this group where the numbers are out of step
     * with the declarations. Left, Right and Top take 2800 to 2802, and Bottom takes 2799.
     */
    public static final int MaterialButton_android_insetLeft = 2800;
    public static final int MaterialButton_android_insetRight = 2801;
    public static final int MaterialButton_android_insetTop = 2802;
    /**
     * Declared after insetLeft, insetRight and insetTop but numbered below them: 2799 against 2800
     * to 2802. Readers must go by the value, not the line position. Re-sorting these lines changes
     * nothing, and renumbering them to match the order would shift what each name resolves to.
     */
    public static final int MaterialButton_android_insetBottom = 2799;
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
    public static final int MaterialCardView_strokeColor = 2815;
    public static final int MaterialCardView_strokeWidth = 2816;
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 2817;
    public static final int MaterialComponentsTheme_bottomSheetStyle = 2818;
    public static final int MaterialComponentsTheme_chipGroupStyle = 2819;
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 2820;
    public static final int MaterialComponentsTheme_chipStyle = 2821;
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
    public static final int MaterialComponentsTheme_textInputStyle = 2848;
    public static final int MenuGroup_android_checkableBehavior = 2849;
    public static final int MenuGroup_android_enabled = 2850;
    public static final int MenuGroup_android_id = 2851;
    public static final int MenuGroup_android_menuCategory = 2852;
    public static final int MenuGroup_android_orderInCategory = 2853;
    public static final int MenuGroup_android_visible = 2854;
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
    public static final int MenuView_android_headerBackground = 2878;
    public static final int MenuView_android_horizontalDivider = 2879;
    public static final int MenuView_android_itemBackground = 2880;
    public static final int MenuView_android_itemIconDisabledAlpha = 2881;
    public static final int MenuView_android_itemTextAppearance = 2882;
    public static final int MenuView_android_verticalDivider = 2883;
    public static final int MenuView_android_windowAnimationStyle = 2884;
    public static final int MenuView_preserveIconSpacing = 2885;
    public static final int MenuView_subMenuArrow = 2886;
    public static final int MultiSelectListPreference_android_entries = 2887;
    public static final int MultiSelectListPreference_android_entryValues = 2888;
    public static final int MultiSelectListPreference_entries = 2889;
    public static final int MultiSelectListPreference_entryValues = 2890;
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
    public static final int PlaybackControlView_fastforward_increment = 2903;
    public static final int PlaybackControlView_rewind_increment = 2904;
    public static final int PlaybackControlView_show_timeout = 2905;
    public static final int PopupWindow_android_popupAnimationStyle = 2906;
    public static final int PopupWindow_android_popupBackground = 2907;
    public static final int PopupWindow_overlapAnchor = 2908;
    public static final int PopupWindowBackgroundState_state_above_anchor = 2909;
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
    public static final int PreferenceFragment_allowDividerAfterLastItem = 2945;
    public static final int PreferenceFragment_android_divider = 2946;
    public static final int PreferenceFragment_android_dividerHeight = 2947;
    public static final int PreferenceFragment_android_layout = 2948;
    /**
     * The three android_ entries come first in the declarations but hold 2950 to 2952. The
     * unprefixed entry after them holds 2949.
     */
    public static final int PreferenceFragmentCompat_android_divider = 2950;
    public static final int PreferenceFragmentCompat_android_dividerHeight = 2951;
    public static final int PreferenceFragmentCompat_android_layout = 2952;
    /**
     * Numbered 2949, one below android_divider at 2950, although it is declared last in its group.
     * Keep the number as it stands when moving or reordering these lines.
     */
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 2949;
    public static final int PreferenceGroup_android_orderingFromXml = 2953;
    public static final int PreferenceGroup_initialExpandedChildrenCount = 2954;
    public static final int PreferenceGroup_orderingFromXml = 2955;
    public static final int PreferenceImageView_android_maxHeight = 2956;
    public static final int PreferenceImageView_android_maxWidth = 2957;
    public static final int PreferenceImageView_maxHeight = 2958;
    public static final int PreferenceImageView_maxWidth = 2959;
    /**
     * Declared first in its group, but its value 2977 falls between preferenceStyle at 2976 and
     * ringtonePreferenceStyle at 2978. The group still spans 2960 to 2982 with each number used
     * once.
     */
    public static final int PreferenceTheme_preferenceTheme = 2977;
    public static final int PreferenceTheme_checkBoxPreferenceStyle = 2960;
    public static final int PreferenceTheme_dialogPreferenceStyle = 2961;
    public static final int PreferenceTheme_dropdownPreferenceStyle = 2962;
    public static final int PreferenceTheme_editTextPreferenceStyle = 2963;
    public static final int PreferenceTheme_preferenceActivityStyle = 2964;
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
    public static final int PreferenceTheme_ringtonePreferenceStyle = 2978;
    public static final int PreferenceTheme_seekBarPreferenceStyle = 2979;
    public static final int PreferenceTheme_switchPreferenceCompatStyle = 2980;
    public static final int PreferenceTheme_switchPreferenceStyle = 2981;
    public static final int PreferenceTheme_yesNoPreferenceStyle = 2982;
    public static final int RatioFrameLayout_item_margin = 2983;
    public static final int RatioFrameLayout_parent_margin_left = 2984;
    public static final int RatioFrameLayout_parent_margin_right = 2985;
    public static final int RatioFrameLayout_ratio_height = 2986;
    public static final int RatioFrameLayout_ratio_width = 2987;
    public static final int RatioFrameLayout_view_column_count = 2988;
    public static final int RecycleListView_paddingBottomNoButtons = 2989;
    public static final int RecycleListView_paddingTopNoTitle = 2990;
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
    public static final int ScrimInsetsFrameLayout_insetForeground = 3002;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 3003;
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
    public static final int SeekBarPreference_adjustable = 3021;
    /**
     * The declaration order here is adjustable, min, seekBarIncrement, showSeekBarValue,
     * android_layout, android_max. The values, however, run adjustable 3021, android_layout 3022,
     * android_max 3023, min 3024. Any code that walks these by number sees the value order, not
     * the line order.
     */
    public static final int SeekBarPreference_min = 3024;
    public static final int SeekBarPreference_seekBarIncrement = 3025;
    public static final int SeekBarPreference_showSeekBarValue = 3026;
    /**
     * These two are declared last but hold 3022 and 3023, between adjustable and min. Adding an
     * entry to this group must take a number above 3028, since 3021 to 3028 are all in use here.
     */
    public static final int SeekBarPreference_android_layout = 3022;
    public static final int SeekBarPreference_android_max = 3023;
    /**
     * This group holds the highest values in the class, 3027 and 3028. A new constant placed after
     * it needs a number not already used anywhere above.
     */
    public static final int SignInButton_buttonSize = 3027;
    public static final int SignInButton_colorScheme = 3028;
  }
}
