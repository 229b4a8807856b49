package com.library.metis.ui;

// Nested resource-id holder classes style, string, layout and integer, each with constant values.
public final class R2 {
  /**
   * Each field is a static final int set from a literal, so it is a compile-time constant. javac
   * copies the number into every class that uses it, and those classes keep the old number until
   * they are rebuilt. Because the fields are constants, they can also serve as switch case labels
   * and annotation arguments.
   */
  public static final class integer {
    /**
     * Every field here is an id, not the value its name suggests. For example,
     * abc_config_activityShortDur is 1509, not a duration, and status_bar_notification_info_maxnum
     * is 1523, not a limit. The ids run from 1508 to 1523, one per name, 16 in all.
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
     * This field holds the id 1516, not a version number, so code that reads
     * google_play_services_version as the version itself gets 1516.
     */
    public static final int google_play_services_version=1516;
    public static final int hide_password_duration=1517;
    public static final int mtrl_btn_anim_delay_ms=1518;
    public static final int mtrl_btn_anim_duration_ms=1519;
    public static final int mtrl_chip_anim_duration=1520;
    public static final int mtrl_tab_indicator_anim_duration_ms=1521;
    public static final int show_password_duration=1522;
    /**
     * 1523 is the last integer id, and layout ids start right after it at 1524. A new integer name
     * therefore needs a number the layout block does not already use.
     */
    public static final int status_bar_notification_info_maxnum=1523;
  }

  /**
   * No value repeats across the four nested classes. Two equal ids used as case labels in one
   * switch would not compile, and a lookup by id could not tell the two names apart.
   */
  public static final class layout {
    /**
     * Layout ids run from 1524 to 1628, 105 names in all. The names are in ASCII order and the ids
     * rise by one. A name added in the middle either breaks that order or shifts every id after
     * it.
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
    public static final int abc_search_dropdown_item_icons_2line=1549;
    public static final int abc_search_view=1550;
    public static final int abc_select_dialog_material=1551;
    public static final int abc_tooltip=1552;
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
    public static final int dialog_country_select=1575;
    public static final int dialog_loading=1576;
    public static final int dialog_tutorial=1577;
    public static final int exo_playback_control_view=1578;
    public static final int exo_simple_player_view=1579;
    public static final int expand_button=1580;
    public static final int fragment_tab_layout_viewpager=1581;
    public static final int horizontal_recycler_view=1582;
    public static final int list_grid_item_default=1583;
    public static final int list_item_default=1584;
    public static final int list_item_default_horizontal=1585;
    public static final int list_item_default_oval=1586;
    public static final int list_item_default_swipe=1587;
    public static final int list_item_swipe_menu=1588;
    public static final int mtrl_layout_snackbar=1589;
    public static final int mtrl_layout_snackbar_include=1590;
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
     * A name that is a prefix of another sorts first, so preference (1606) comes before
     * preference_category (1607).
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
    public static final int recycler_fragment=1622;
    public static final int recycler_view_swipeable_layout=1623;
    public static final int select_dialog_item_material=1624;
    public static final int select_dialog_multichoice_material=1625;
    public static final int select_dialog_singlechoice_material=1626;
    public static final int support_simple_spinner_dropdown_item=1627;
    /**
     * 1628 is the last layout id, and string ids begin at 1629. Giving a new layout name 1629
     * would collide with abc_action_bar_home_description.
     */
    public static final int view_message=1628;
  }

  public static final class string {
    /**
     * String ids run from 1629 to 1763, 135 names in all, continuing one past the last layout id.
     */
    public static final int abc_action_bar_home_description=1629;
    public static final int abc_action_bar_home_description_format=1630;
    public static final int abc_action_bar_home_subtitle_description_format=1631;
    public static final int abc_action_bar_up_description=1632;
    public static final int abc_action_menu_overflow_description=1633;
    public static final int abc_action_mode_done=1634;
    public static final int abc_activity_chooser_view_see_all=1635;
    public static final int abc_activitychooserview_choose_application=1636;
    public static final int abc_capital_off=1637;
    public static final int abc_capital_on=1638;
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
    public static final int abc_search_hint=1661;
    public static final int abc_searchview_description_clear=1662;
    public static final int abc_searchview_description_query=1663;
    public static final int abc_searchview_description_search=1664;
    public static final int abc_searchview_description_submit=1665;
    public static final int abc_searchview_description_voice=1666;
    public static final int abc_shareactionprovider_share_with=1667;
    public static final int abc_shareactionprovider_share_with_application=1668;
    public static final int abc_toolbar_collapse_description=1669;
    public static final int accept=1670;
    public static final int alert=1671;
    public static final int alert_permission_popup=1672;
    public static final int appbar_scrolling_view_behavior=1673;
    public static final int bottom_sheet_behavior=1674;
    public static final int cancel=1675;
    public static final int character_counter_content_description=1676;
    public static final int character_counter_pattern=1677;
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
    public static final int common_open_on_phone=1693;
    public static final int common_signin_button_text=1694;
    public static final int common_signin_button_text_long=1695;
    public static final int confirm=1696;
    public static final int create_calendar_message=1697;
    public static final int create_calendar_title=1698;
    public static final int debug_menu_ad_information=1699;
    public static final int debug_menu_creative_preview=1700;
    public static final int debug_menu_title=1701;
    public static final int debug_menu_troubleshooting=1702;
    public static final int decline=1703;
    public static final int delete=1704;
    public static final int error_auth=1705;
    public static final int error_invalid_url=1706;
    public static final int error_network=1707;
    public static final int error_server=1708;
    public static final int error_server_with_error_message=1709;
    public static final int error_ssl_verified_fail=1710;
    public static final int error_timeout=1711;
    public static final int exo_controls_fastforward_description=1712;
    public static final int exo_controls_next_description=1713;
    public static final int exo_controls_pause_description=1714;
    public static final int exo_controls_play_description=1715;
    public static final int exo_controls_previous_description=1716;
    public static final int exo_controls_rewind_description=1717;
    public static final int exo_controls_stop_description=1718;
    public static final int expand_button_title=1719;
    public static final int fab_transformation_scrim_behavior=1720;
    public static final int fab_transformation_sheet_behavior=1721;
    public static final int hide_bottom_view_on_scroll_behavior=1722;
    public static final int home_exit_message=1723;
    public static final int mtrl_chip_close_icon_content_description=1724;
    public static final int ok=1725;
    public static final int password_toggle_content_description=1726;
    public static final int path_password_eye=1727;
    public static final int path_password_eye_mask_strike_through=1728;
    public static final int path_password_eye_mask_visible=1729;
    public static final int path_password_strike_through=1730;
    public static final int permission_bottom_msg=1731;
    public static final int permission_message_write_external_storage=1732;
    public static final int permission_notice_access_storage_msg=1733;
    public static final int permission_notice_access_storage_title=1734;
    public static final int permission_notice_essential_right=1735;
    public static final int permission_notice_selection_right=1736;
    public static final int permission_notice_subtitle=1737;
    public static final int permission_notice_title=1738;
    public static final int rationale_ask=1739;
    public static final int rationale_ask_again=1740;
    public static final int retry=1741;
    /**
     * s1 to s7 hold 1742 to 1748. Digits sort below letters, so they fall between retry (1741) and
     * search_menu_title (1749).
     */
    public static final int s1=1742;
    public static final int s2=1743;
    public static final int s3=1744;
    public static final int s4=1745;
    public static final int s5=1746;
    public static final int s6=1747;
    public static final int s7=1748;
    public static final int search_menu_title=1749;
    public static final int select_all=1750;
    public static final int sendmail_preference_dialog_title=1751;
    public static final int settings_version_title=1752;
    public static final int share_app=1753;
    public static final int share_app_summary=1754;
    public static final int status_bar_notification_info_overflow=1755;
    public static final int store_picture_message=1756;
    public static final int store_picture_title=1757;
    public static final int summary_collapsed_preference_list=1758;
    public static final int title_select_country=1759;
    public static final int title_settings_dialog=1760;
    public static final int tutorial_start=1761;
    public static final int v7_preference_off=1762;
    public static final int v7_preference_on=1763;
  }

  public static final class style {
    /**
     * Style ids run from 2218 to 2342, 125 names in all. Underscores stand where Android style
     * names carry dots, so a field such as Widget_AppCompat_Button_Small names a style whose parts
     * are written with dots. Uppercase letters sort below lowercase, which is why Theme_ and
     * TranslucentDialog come before the Widget_ names.
     */
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=2218;
    public static final int TranslucentDialog=2219;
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
     * In ASCII order 'B' sorts below '_'. That puts ButtonBar (2232) and ButtonBar_AlertDialog
     * (2233) before Button_Borderless (2234), even though the Button_ names look like one group.
     */
    public static final int Widget_AppCompat_Button=2231;
    public static final int Widget_AppCompat_ButtonBar=2232;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=2233;
    public static final int Widget_AppCompat_Button_Borderless=2234;
    public static final int Widget_AppCompat_Button_Borderless_Colored=2235;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=2236;
    public static final int Widget_AppCompat_Button_Colored=2237;
    public static final int Widget_AppCompat_Button_Small=2238;
    public static final int Widget_AppCompat_CompoundButton_CheckBox=2239;
    public static final int Widget_AppCompat_CompoundButton_RadioButton=2240;
    public static final int Widget_AppCompat_CompoundButton_Switch=2241;
    public static final int Widget_AppCompat_DrawerArrowToggle=2242;
    public static final int Widget_AppCompat_DropDownItem_Spinner=2243;
    public static final int Widget_AppCompat_EditText=2244;
    public static final int Widget_AppCompat_ImageButton=2245;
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
    public static final int Widget_AppCompat_ListMenuView=2268;
    public static final int Widget_AppCompat_ListPopupWindow=2269;
    public static final int Widget_AppCompat_ListView=2270;
    public static final int Widget_AppCompat_ListView_DropDown=2271;
    public static final int Widget_AppCompat_ListView_Menu=2272;
    public static final int Widget_AppCompat_NotificationActionContainer=2273;
    public static final int Widget_AppCompat_NotificationActionText=2274;
    public static final int Widget_AppCompat_PopupMenu=2275;
    public static final int Widget_AppCompat_PopupMenu_Overflow=2276;
    public static final int Widget_AppCompat_PopupWindow=2277;
    public static final int Widget_AppCompat_ProgressBar=2278;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=2279;
    public static final int Widget_AppCompat_RatingBar=2280;
    public static final int Widget_AppCompat_RatingBar_Indicator=2281;
    public static final int Widget_AppCompat_RatingBar_Small=2282;
    public static final int Widget_AppCompat_SearchView=2283;
    public static final int Widget_AppCompat_SearchView_ActionBar=2284;
    public static final int Widget_AppCompat_SeekBar=2285;
    public static final int Widget_AppCompat_SeekBar_Discrete=2286;
    public static final int Widget_AppCompat_Spinner=2287;
    public static final int Widget_AppCompat_Spinner_DropDown=2288;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=2289;
    public static final int Widget_AppCompat_Spinner_Underlined=2290;
    public static final int Widget_AppCompat_TextView_SpinnerItem=2291;
    public static final int Widget_AppCompat_Toolbar=2292;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=2293;
    public static final int Widget_Compat_NotificationActionContainer=2294;
    public static final int Widget_Compat_NotificationActionText=2295;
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
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=2333;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=2334;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=2335;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=2336;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=2337;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=2338;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=2339;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=2340;
    public static final int Widget_MaterialComponents_Toolbar=2341;
    public static final int Widget_Support_CoordinatorLayout=2342;
  }
}
