package com.library.metis.ui;

/*
 * Holder of resource identifier constants.
 */
public final class R2 {
  /**
   * Drawable identifiers occupy the closed range 1048 to 1221, which is 174 values, each one
   * greater than the one before. The names are in character-code order and the values follow that
   * order. Any code that stores these numbers gets a different drawable if one entry moves.
   */
  public static final class drawable {
    /**
     * The first value of the whole file. Every later constant in both nested classes is counted up
     * from here. Changing it shifts all 460 identifiers unless each is edited by hand.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 1048;
    public static final int abc_action_bar_item_background_material = 1049;
    public static final int abc_btn_borderless_material = 1050;
    public static final int abc_btn_check_material = 1051;
    /**
     * Names ending in digit runs such as _000 and _015 sort as text, not as numbers. They keep
     * their neighbours' order only because the digit runs have equal width.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 1052;
    public static final int abc_btn_check_to_on_mtrl_015 = 1053;
    public static final int abc_btn_colored_material = 1054;
    public static final int abc_btn_default_mtrl_shape = 1055;
    public static final int abc_btn_radio_material = 1056;
    public static final int abc_btn_radio_to_on_mtrl_000 = 1057;
    public static final int abc_btn_radio_to_on_mtrl_015 = 1058;
    /**
     * Same width-dependent ordering as above: 00001 comes before 00012 because both runs are five
     * characters long.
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
    public static final int abc_ic_star_black_16dp = 1079;
    public static final int abc_ic_star_black_36dp = 1080;
    public static final int abc_ic_star_black_48dp = 1081;
    public static final int abc_ic_star_half_black_16dp = 1082;
    public static final int abc_ic_star_half_black_36dp = 1083;
    public static final int abc_ic_star_half_black_48dp = 1084;
    public static final int abc_ic_voice_search_api_material = 1085;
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
    /**
     * Underscore sorts before lowercase letters. That is why every abc_text_ entry, here and on
     * the next six lines, precedes abc_textfield_ (1126 onward).
     */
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
    public static final int avd_hide_password = 1132;
    public static final int avd_show_password = 1133;
    public static final int common_full_open_on_phone = 1134;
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
    public static final int ic_mtrl_chip_checked_black = 1180;
    public static final int ic_mtrl_chip_checked_circle = 1181;
    public static final int ic_mtrl_chip_close_circle = 1182;
    public static final int ic_parse_error = 1183;
    public static final int ic_refresh = 1184;
    public static final int ic_security = 1185;
    public static final int ic_signal_wifi_off = 1186;
    public static final int ic_timer_off = 1187;
    /**
     * From here on no prefix groups the names. Values still rise by one per line in plain
     * character-code order, with nothing else separating one library's names from another's.
     */
    public static final int mtrl_snackbar_background = 1188;
    public static final int mtrl_tabs_default_indicator = 1189;
    public static final int navigation_empty_icon = 1190;
    public static final int notification_action_background = 1191;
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
    public static final int notify_panel_notification_icon_bg = 1202;
    public static final int order_radio_button = 1203;
    public static final int preference_list_divider_material = 1204;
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
     * The last drawable value, 1221. The id block starts at 1222, so the two classes never share a
     * number. Adding a drawable without renumbering the ids would collide with
     * accessibility_action_clickable_span.
     */
    public static final int tooltip_frame_light = 1221;
  }

  /**
   * View identifiers occupy the closed range 1222 to 1507, which is 286 values, again one apart
   * and in character-code order of their names. Because these are compile-time constants, other
   * classes copy the numbers in when they are built. After any renumbering, every user must be
   * rebuilt, or it keeps the old values.
   */
  public static final class id {
    /**
     * Continues directly from the last drawable, 1221 + 1 = 1222. The id numbering therefore
     * depends on how many drawables exist.
     */
    public static final int accessibility_action_clickable_span = 1222;
    /**
     * The numbered accessibility actions run from _0 to _31, which is 32 names on 1223 to 1254.
     * Their values do not equal their suffixes, so the number must never be derived from the
     * suffix.
     */
    public static final int accessibility_custom_action_0 = 1223;
    public static final int accessibility_custom_action_1 = 1224;
    /**
     * Text order puts _10 through _19 between _1 and _2. So _10 is 1225, not 1233, and _2 lands at
     * 1235.
     */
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
    /**
     * _2 is 1235, eleven places after _1 at 1224, because ten two-digit suffixes sort ahead of it.
     */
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
     * _3 is 1246 for the same reason: _20 to _29 sort before it. Only _4 to _9 (1249 to 1254) fall
     * back into a plain single-step run.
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
     * action0 sorts after every accessibility_ name because "acc" precedes "act". Its value is the
     * first after the 33-entry accessibility block.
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
     * Uppercase letters sort before the underscore, which sorts before lowercase. So buttonPanel
     * (1292) comes before button_more (1293) even though the two names read alike.
     */
    public static final int buttonPanel = 1292;
    public static final int button_more = 1293;
    public static final int cancel_action = 1294;
    public static final int center = 1295;
    public static final int checkbox = 1296;
    public static final int chronometer = 1297;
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
    public static final int home = 1336;
    /**
     * A name that is a prefix of another sorts first: home (1336) precedes homeAsUp (1337).
     */
    public static final int homeAsUp = 1337;
    public static final int horizontal = 1338;
    public static final int icon = 1339;
    public static final int icon_frame = 1340;
    public static final int icon_group = 1341;
    public static final int icon_only = 1342;
    public static final int ifRoom = 1343;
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
     * line2 is absent, so line1 and line3 are adjacent values, 1360 and 1361. A value cannot be
     * computed from the digit in the name.
     */
    public static final int line1 = 1360;
    public static final int line3 = 1361;
    /**
     * Under the same uppercase-first rule, listMode (1362) precedes list_item (1363) and list_view
     * (1364).
     */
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
    public static final int progress_circular = 1396;
    public static final int progress_horizontal = 1397;
    public static final int progress_loading = 1398;
    public static final int radio = 1399;
    /**
     * recyclerView (1400) and recycler_view (1401) are distinct identifiers that differ only in
     * one character. Using the wrong one refers to a different view.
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
    public static final int scrollIndicatorDown = 1412;
    public static final int scrollIndicatorUp = 1413;
    /**
     * Capital V sorts before lowercase a, so scrollView (1414) precedes scrollable (1415).
     */
    public static final int scrollView = 1414;
    public static final int scrollable = 1415;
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
    public static final int showCustom = 1431;
    public static final int showHome = 1432;
    public static final int showTitle = 1433;
    public static final int shutter = 1434;
    /**
     * smContentView and smMenuView precede smallLabel because C and M sort before a.
     */
    public static final int smContentView = 1435;
    public static final int smMenuView = 1436;
    public static final int smallLabel = 1437;
    public static final int snackbar_action = 1438;
    public static final int snackbar_text = 1439;
    public static final int spacer = 1440;
    public static final int spinner = 1441;
    public static final int split_action_bar = 1442;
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
    public static final int swipeAbleRecyclerViewLayout = 1453;
    public static final int swipeMenuRecyclerView = 1454;
    public static final int swipeRefreshLayout = 1455;
    public static final int switchWidget = 1456;
    public static final int tabLayout = 1457;
    public static final int tabMode = 1458;
    public static final int tag_accessibility_actions = 1459;
    public static final int tag_accessibility_clickable_spans = 1460;
    public static final int tag_accessibility_heading = 1461;
    public static final int tag_accessibility_pane_title = 1462;
    public static final int tag_screen_reader_focusable = 1463;
    public static final int tag_transition_group = 1464;
    public static final int tag_unhandled_key_event_manager = 1465;
    public static final int tag_unhandled_key_listeners = 1466;
    /**
     * Worked order for the text group: text 1467, text2 1468 (digit before letters), textSpacer…
     * 1469 and 1470, textView 1471 (uppercase), then text_… from 1472 (underscore).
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
     * textinput_ follows text_sub_title because underscore sorts before lowercase i. The
     * textinput_ names therefore take 1478 to 1480, after every text_ name.
     */
    public static final int textinput_counter = 1478;
    public static final int textinput_error = 1479;
    public static final int textinput_helper_text = 1480;
    public static final int time = 1481;
    public static final int time_current = 1482;
    /**
     * title (1483) is a prefix of the next two names and so comes first. titleDividerNoCustom
     * (1484) then precedes title_template (1485) under the uppercase-before-underscore rule.
     */
    public static final int title = 1483;
    public static final int titleDividerNoCustom = 1484;
    public static final int title_template = 1485;
    public static final int toolbar = 1486;
    public static final int top = 1487;
    public static final int topPanel = 1488;
    public static final int touch_outside = 1489;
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
     * The highest value in the file. No constant anywhere in it exceeds 1507, and none is zero or
     * negative.
     */
    public static final int wrap_content = 1507;
  }
}
