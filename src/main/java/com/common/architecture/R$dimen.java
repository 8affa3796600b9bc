/*
 * Maps names to integer identifiers for Android dimension resources, one public static final int
 * field per name, in a class that cannot be instantiated. There is no method, no mutable state and
 * no required call order: other code reads a field and passes the number to a resource lookup,
 * which returns the measurement for the current configuration. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it. A changed number here
 * reaches a caller only after that caller is recompiled.
 */
package com.common.architecture;

/** @noinspection ALL*/
public final class R$dimen {
    /**
     * Fields are grouped by name prefix, not by value, and the value alone identifies the
     * resource. Renaming a field breaks only Java references to it. Editing a number makes every
     * lookup through that field resolve to whichever entry owns the new number, or to none. An id
     * from this class can be passed to a Resources lookup such as getDimension, which returns a
     * float, or getDimensionPixelSize, which rounds to whole pixels.
     */
    public static final int abc_config_prefDialogWidth = 2131165211;
    public static final int abc_control_corner_material = 2131165212;
    public static final int abc_control_inset_material = 2131165213;
    public static final int abc_control_padding_material = 2131165214;
    public static final int abc_dialog_corner_radius_material = 2131165215;
    /**
     * The previous field holds 2131165215 and this one holds 2131165227. The values between them
     * belong to abc_dialog_* fields declared further down, for example
     * abc_dialog_fixed_height_major at 2131165216. Neighbours in the file are therefore not
     * neighbours in value, and nothing may rely on declaration order.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165227;
    public static final int abc_disabled_alpha_material_light = 2131165228;
    public static final int abc_floating_window_z = 2131165235;
    public static final int abc_progress_bar_height_material = 2131165241;
    public static final int abc_select_dialog_padding_start_material = 2131165246;
    public static final int abc_switch_padding = 2131165250;
    /**
     * This body_2 field is 2131165252 and is declared before body_1, which is 2131165251. Within
     * the abc_text_size_* run, alphabetical name order, declaration order and numeric order all
     * differ, so each id has to be read from its own field.
     */
    public static final int abc_text_size_body_2_material = 2131165252;
    public static final int abc_text_size_body_1_material = 2131165251;
    public static final int abc_text_size_button_material = 2131165253;
    public static final int abc_text_size_caption_material = 2131165254;
    public static final int abc_text_size_display_1_material = 2131165255;
    public static final int abc_text_size_display_2_material = 2131165256;
    public static final int abc_text_size_display_3_material = 2131165257;
    public static final int abc_text_size_display_4_material = 2131165258;
    public static final int abc_text_size_headline_material = 2131165259;
    public static final int abc_text_size_menu_material = 2131165263;
    public static final int abc_text_size_subhead_material = 2131165265;
    /**
     * The small text size (2131165264) is declared after the subhead size (2131165265), another
     * spot where a lower value follows a higher one.
     */
    public static final int abc_text_size_small_material = 2131165264;
    public static final int abc_text_size_title_material = 2131165267;
    public static final int abc_text_size_large_material = 2131165260;
    public static final int abc_text_size_medium_material = 2131165261;
    public static final int abc_text_size_menu_header_material = 2131165262;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
    public static final int abc_text_size_title_material_toolbar = 2131165268;
    /**
     * From here through abc_cascading_menus_min_smallest_width the values run from 2131165188 to
     * 2131165210 with no gap. Every one of them is lower than every abc_ value declared above, so
     * the lowest-numbered abc_ entries sit in the middle of the list.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;
    public static final int abc_action_bar_default_height_material = 2131165190;
    public static final int abc_action_bar_default_padding_end_material = 2131165191;
    public static final int abc_action_bar_default_padding_start_material = 2131165192;
    public static final int abc_action_bar_elevation_material = 2131165193;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
    public static final int abc_action_bar_stacked_max_height = 2131165197;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
    public static final int abc_action_button_min_height_material = 2131165201;
    public static final int abc_action_button_min_width_material = 2131165202;
    public static final int abc_action_button_min_width_overflow_material = 2131165203;
    public static final int abc_alert_dialog_button_bar_height = 2131165204;
    public static final int abc_alert_dialog_button_dimen = 2131165205;
    public static final int abc_button_inset_horizontal_material = 2131165206;
    public static final int abc_button_inset_vertical_material = 2131165207;
    public static final int abc_button_padding_horizontal_material = 2131165208;
    public static final int abc_button_padding_vertical_material = 2131165209;
    public static final int abc_cascading_menus_min_smallest_width = 2131165210;
    /**
     * Each minor/major pair below is declared minor first, yet minor has the higher number. For
     * example, height_minor is 2131165217 and height_major is 2131165216, and the width pair is
     * 2131165219 against 2131165218. The two fields of a pair are not interchangeable: swapping
     * them would make dialog code read the other axis.
     */
    public static final int abc_dialog_fixed_height_minor = 2131165217;
    public static final int abc_dialog_fixed_height_major = 2131165216;
    public static final int abc_dialog_fixed_width_minor = 2131165219;
    public static final int abc_dialog_fixed_width_major = 2131165218;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
    public static final int abc_dialog_list_padding_top_no_title = 2131165221;
    public static final int abc_dialog_min_width_minor = 2131165223;
    public static final int abc_dialog_min_width_major = 2131165222;
    public static final int abc_dialog_padding_material = 2131165224;
    public static final int abc_dialog_padding_top_material = 2131165225;
    public static final int abc_dialog_title_divider_material = 2131165226;
    public static final int abc_dropdownitem_icon_width = 2131165229;
    public static final int abc_dropdownitem_text_padding_left = 2131165230;
    public static final int abc_dropdownitem_text_padding_right = 2131165231;
    public static final int abc_edit_text_inset_bottom_material = 2131165232;
    public static final int abc_edit_text_inset_horizontal_material = 2131165233;
    public static final int abc_edit_text_inset_top_material = 2131165234;
    public static final int abc_list_item_height_large_material = 2131165236;
    public static final int abc_list_item_height_material = 2131165237;
    public static final int abc_list_item_height_small_material = 2131165238;
    public static final int abc_list_item_padding_horizontal_material = 2131165239;
    public static final int abc_panel_menu_list_width = 2131165240;
    /**
     * The preferred width (2131165243) is declared before the preferred height (2131165242), again
     * with descending values.
     */
    public static final int abc_search_view_preferred_width = 2131165243;
    public static final int abc_search_view_preferred_height = 2131165242;
    /**
     * The three star sizes are consecutive (2131165247 to 2131165249), and the two seekbar fields
     * after them hold the lower values 2131165244 and 2131165245.
     */
    public static final int abc_star_big = 2131165247;
    public static final int abc_star_medium = 2131165248;
    public static final int abc_star_small = 2131165249;
    public static final int abc_seekbar_track_background_height_material = 2131165244;
    public static final int abc_seekbar_track_progress_height_material = 2131165245;
    /**
     * This field has no abc_ prefix and holds 2131165272, above every abc_ value in the file.
     */
    public static final int action_bar_size = 2131165272;
    /**
     * The three cardview_ fields are consecutive, 2131165323 to 2131165325, in declaration order.
     */
    public static final int cardview_compat_inset_shadow = 2131165323;
    public static final int cardview_default_elevation = 2131165324;
    public static final int cardview_default_radius = 2131165325;
    /**
     * The fifteen notification_ fields together use every value from 2131165654 to 2131165668
     * once, but they are declared out of order. For example, this one is 2131165659 and the next
     * is 2131165666.
     */
    public static final int notification_large_icon_width = 2131165659;
    public static final int notification_subtext_size = 2131165666;
    public static final int notification_small_icon_background_padding = 2131165664;
    public static final int notification_small_icon_size_as_large = 2131165665;
    public static final int notification_right_icon_size = 2131165662;
    public static final int notification_main_column_padding_top = 2131165660;
    public static final int notification_right_side_padding_top = 2131165663;
    /**
     * These two compat_notification_ fields sit inside the notification_ run but hold much lower
     * values. max_width (2131165348) is declared before max_height (2131165347).
     */
    public static final int compat_notification_large_icon_max_width = 2131165348;
    public static final int compat_notification_large_icon_max_height = 2131165347;
    public static final int notification_large_icon_height = 2131165658;
    public static final int notification_big_circle_margin = 2131165656;
    public static final int notification_content_margin_start = 2131165657;
    public static final int notification_media_narrow_margin = 2131165661;
    public static final int notification_top_pad = 2131165667;
    public static final int notification_top_pad_large_text = 2131165668;
    public static final int notification_action_text_size = 2131165655;
    public static final int notification_action_icon_size = 2131165654;
    /**
     * Each light/dark pair below is declared light first, while light holds the value one higher.
     * For example, highlight light is 2131165419 and dark is 2131165418. Code choosing between the
     * pair must use the field name, not an offset from the other field.
     */
    public static final int highlight_alpha_material_light = 2131165419;
    public static final int highlight_alpha_material_dark = 2131165418;
    public static final int hint_pressed_alpha_material_light = 2131165423;
    public static final int hint_pressed_alpha_material_dark = 2131165422;
    public static final int hint_alpha_material_light = 2131165421;
    public static final int hint_alpha_material_dark = 2131165420;
    /**
     * The design_ fields from here through design_tab_text_size_2line run from 2131165355 to
     * 2131165399 without a gap, forty-five fields in ascending declaration order.
     */
    public static final int design_appbar_elevation = 2131165355;
    public static final int design_bottom_navigation_active_item_max_width = 2131165356;
    public static final int design_bottom_navigation_active_item_min_width = 2131165357;
    public static final int design_bottom_navigation_active_text_size = 2131165358;
    public static final int design_bottom_navigation_elevation = 2131165359;
    public static final int design_bottom_navigation_height = 2131165360;
    public static final int design_bottom_navigation_icon_size = 2131165361;
    public static final int design_bottom_navigation_item_max_width = 2131165362;
    public static final int design_bottom_navigation_item_min_width = 2131165363;
    public static final int design_bottom_navigation_margin = 2131165364;
    public static final int design_bottom_navigation_shadow_height = 2131165365;
    public static final int design_bottom_navigation_text_size = 2131165366;
    public static final int design_bottom_sheet_elevation = 2131165367;
    public static final int design_bottom_sheet_modal_elevation = 2131165368;
    public static final int design_bottom_sheet_peek_height_min = 2131165369;
    public static final int design_fab_border_width = 2131165370;
    public static final int design_fab_elevation = 2131165371;
    public static final int design_fab_image_size = 2131165372;
    public static final int design_fab_size_mini = 2131165373;
    public static final int design_fab_size_normal = 2131165374;
    public static final int design_fab_translation_z_hovered_focused = 2131165375;
    public static final int design_fab_translation_z_pressed = 2131165376;
    public static final int design_navigation_elevation = 2131165377;
    public static final int design_navigation_icon_padding = 2131165378;
    public static final int design_navigation_icon_size = 2131165379;
    public static final int design_navigation_item_horizontal_padding = 2131165380;
    public static final int design_navigation_item_icon_padding = 2131165381;
    public static final int design_navigation_max_width = 2131165382;
    public static final int design_navigation_padding_bottom = 2131165383;
    public static final int design_navigation_separator_vertical_padding = 2131165384;
    public static final int design_snackbar_action_inline_max_width = 2131165385;
    public static final int design_snackbar_action_text_color_alpha = 2131165386;
    public static final int design_snackbar_background_corner_radius = 2131165387;
    public static final int design_snackbar_elevation = 2131165388;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165389;
    public static final int design_snackbar_max_width = 2131165390;
    public static final int design_snackbar_min_width = 2131165391;
    public static final int design_snackbar_padding_horizontal = 2131165392;
    public static final int design_snackbar_padding_vertical = 2131165393;
    public static final int design_snackbar_padding_vertical_2lines = 2131165394;
    public static final int design_snackbar_text_size = 2131165395;
    public static final int design_tab_max_width = 2131165396;
    public static final int design_tab_scrollable_min_width = 2131165397;
    public static final int design_tab_text_size = 2131165398;
    public static final int design_tab_text_size_2line = 2131165399;
    /**
     * The two disabled_alpha_ fields hold 2131165401 and 2131165402. The highlight field after
     * them jumps to 2131165417, just below the highlight light/dark pair declared earlier.
     */
    public static final int disabled_alpha_material_dark = 2131165401;
    public static final int disabled_alpha_material_light = 2131165402;
    public static final int highlight_alpha_material_colored = 2131165417;
    /**
     * This design_ field is separated from the design_ block above but continues its numbering. At
     * 2131165400 it comes right after design_tab_text_size_2line's 2131165399.
     */
    public static final int design_textinput_caption_translate_y = 2131165400;
    /**
     * The tooltip_ fields cover 2131165687 to 2131165694. The last two are swapped relative to
     * value: y_offset_touch holds 2131165694 and y_offset_non_touch holds 2131165693.
     */
    public static final int tooltip_corner_radius = 2131165687;
    public static final int tooltip_horizontal_padding = 2131165688;
    public static final int tooltip_margin = 2131165689;
    public static final int tooltip_precise_anchor_extra_offset = 2131165690;
    public static final int tooltip_precise_anchor_threshold = 2131165691;
    public static final int tooltip_vertical_padding = 2131165692;
    public static final int tooltip_y_offset_touch = 2131165694;
    public static final int tooltip_y_offset_non_touch = 2131165693;
    /**
     * The five compat_ button and control fields are consecutive, 2131165342 to 2131165346,
     * directly below the compat_notification_ values 2131165347 and 2131165348 declared earlier.
     */
    public static final int compat_button_inset_horizontal_material = 2131165342;
    public static final int compat_button_inset_vertical_material = 2131165343;
    public static final int compat_button_padding_horizontal_material = 2131165344;
    public static final int compat_button_padding_vertical_material = 2131165345;
    public static final int compat_control_corner_material = 2131165346;
    /**
     * The three item_touch_helper_ fields are consecutive, 2131165468 to 2131165470.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165468;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165469;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165470;
    /**
     * This field's name carries no group prefix. Its value, 2131165353, falls between the
     * compat_notification_ values and the first design_ value.
     */
    public static final int default_dimension = 2131165353;
    /**
     * The three fastscroll_ fields are consecutive, 2131165405 to 2131165407, in declaration
     * order.
     */
    public static final int fastscroll_default_thickness = 2131165405;
    public static final int fastscroll_margin = 2131165406;
    public static final int fastscroll_minimum_range = 2131165407;
    /**
     * This single appcompat_ field, 2131165309, is the lowest value outside the abc_ group.
     */
    public static final int appcompat_dialog_background_inset = 2131165309;
    /**
     * The five material_ fields are consecutive, 2131165473 to 2131165477. Two of them carry a
     * test_ part in their names.
     */
    public static final int material_emphasis_disabled = 2131165473;
    public static final int material_emphasis_high_type = 2131165474;
    public static final int material_emphasis_medium = 2131165475;
    public static final int material_text_view_test_line_height = 2131165476;
    public static final int material_text_view_test_line_height_override = 2131165477;
    /**
     * The 163 mtrl_ fields from here through mtrl_transition_shared_axis_slide_distance use every
     * value from 2131165491 to 2131165653 once. They are mostly ascending, with two adjacent pairs
     * swapped, so the position of a field in this block still says nothing reliable about its
     * number.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165491;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165492;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165493;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165494;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165495;
    /**
     * The badge ids are not in declaration order. text_horizontal_edge_offset is 2131165499 but is
     * declared before long_text_horizontal_padding (2131165497) and radius (2131165498).
     */
    public static final int mtrl_badge_horizontal_edge_offset = 2131165496;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165499;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131165497;
    public static final int mtrl_badge_radius = 2131165498;
    public static final int mtrl_badge_text_size = 2131165500;
    public static final int mtrl_badge_with_text_radius = 2131165501;
    /**
     * From here the mtrl_ values rise by one per field through the button, calendar, card, chip
     * and fab groups. For example, mtrl_btn_z at 2131165529 is followed by
     * mtrl_calendar_action_height at 2131165530.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165502;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165503;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165504;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165505;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165506;
    public static final int mtrl_bottomappbar_height = 2131165507;
    public static final int mtrl_btn_corner_radius = 2131165508;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165509;
    public static final int mtrl_btn_disabled_elevation = 2131165510;
    public static final int mtrl_btn_disabled_z = 2131165511;
    public static final int mtrl_btn_elevation = 2131165512;
    public static final int mtrl_btn_focused_z = 2131165513;
    public static final int mtrl_btn_hovered_z = 2131165514;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165515;
    public static final int mtrl_btn_icon_padding = 2131165516;
    public static final int mtrl_btn_inset = 2131165517;
    public static final int mtrl_btn_letter_spacing = 2131165518;
    public static final int mtrl_btn_padding_bottom = 2131165519;
    public static final int mtrl_btn_padding_left = 2131165520;
    public static final int mtrl_btn_padding_right = 2131165521;
    public static final int mtrl_btn_padding_top = 2131165522;
    public static final int mtrl_btn_pressed_z = 2131165523;
    public static final int mtrl_btn_stroke_size = 2131165524;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165525;
    public static final int mtrl_btn_text_btn_padding_left = 2131165526;
    public static final int mtrl_btn_text_btn_padding_right = 2131165527;
    public static final int mtrl_btn_text_size = 2131165528;
    public static final int mtrl_btn_z = 2131165529;
    /**
     * The forty-one mtrl_calendar_ fields run consecutively from 2131165530 to 2131165570. Adding
     * a calendar entry in the middle would not shift these numbers, because each field holds its
     * own literal.
     */
    public static final int mtrl_calendar_action_height = 2131165530;
    public static final int mtrl_calendar_action_padding = 2131165531;
    public static final int mtrl_calendar_bottom_padding = 2131165532;
    public static final int mtrl_calendar_content_padding = 2131165533;
    public static final int mtrl_calendar_day_corner = 2131165534;
    public static final int mtrl_calendar_day_height = 2131165535;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165536;
    public static final int mtrl_calendar_day_today_stroke = 2131165537;
    public static final int mtrl_calendar_day_vertical_padding = 2131165538;
    public static final int mtrl_calendar_day_width = 2131165539;
    public static final int mtrl_calendar_days_of_week_height = 2131165540;
    public static final int mtrl_calendar_dialog_background_inset = 2131165541;
    public static final int mtrl_calendar_header_content_padding = 2131165542;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165543;
    public static final int mtrl_calendar_header_divider_thickness = 2131165544;
    public static final int mtrl_calendar_header_height = 2131165545;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165546;
    public static final int mtrl_calendar_header_selection_line_height = 2131165547;
    public static final int mtrl_calendar_header_text_padding = 2131165548;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165549;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165550;
    public static final int mtrl_calendar_landscape_header_width = 2131165551;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165552;
    public static final int mtrl_calendar_month_horizontal_padding = 2131165553;
    public static final int mtrl_calendar_month_vertical_padding = 2131165554;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131165555;
    public static final int mtrl_calendar_navigation_height = 2131165556;
    public static final int mtrl_calendar_navigation_top_padding = 2131165557;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165558;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165559;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165560;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165561;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165562;
    public static final int mtrl_calendar_text_input_padding_top = 2131165563;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165564;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165565;
    public static final int mtrl_calendar_year_corner = 2131165566;
    public static final int mtrl_calendar_year_height = 2131165567;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165568;
    public static final int mtrl_calendar_year_vertical_padding = 2131165569;
    public static final int mtrl_calendar_year_width = 2131165570;
    public static final int mtrl_card_checked_icon_margin = 2131165571;
    public static final int mtrl_card_checked_icon_size = 2131165572;
    public static final int mtrl_card_corner_radius = 2131165573;
    public static final int mtrl_card_dragged_z = 2131165574;
    public static final int mtrl_card_elevation = 2131165575;
    public static final int mtrl_card_spacing = 2131165576;
    public static final int mtrl_chip_pressed_translation_z = 2131165577;
    public static final int mtrl_chip_text_size = 2131165578;
    public static final int mtrl_edittext_rectangle_top_offset = 2131165579;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165580;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165581;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165582;
    public static final int mtrl_extended_fab_bottom_padding = 2131165583;
    public static final int mtrl_extended_fab_corner_radius = 2131165584;
    public static final int mtrl_extended_fab_disabled_elevation = 2131165585;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165586;
    public static final int mtrl_extended_fab_elevation = 2131165587;
    public static final int mtrl_extended_fab_end_padding = 2131165588;
    public static final int mtrl_extended_fab_end_padding_icon = 2131165589;
    public static final int mtrl_extended_fab_icon_size = 2131165590;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165591;
    public static final int mtrl_extended_fab_min_height = 2131165592;
    public static final int mtrl_extended_fab_min_width = 2131165593;
    public static final int mtrl_extended_fab_start_padding = 2131165594;
    public static final int mtrl_extended_fab_start_padding_icon = 2131165595;
    public static final int mtrl_extended_fab_top_padding = 2131165596;
    public static final int mtrl_extended_fab_translation_z_base = 2131165597;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165598;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165599;
    public static final int mtrl_fab_elevation = 2131165600;
    public static final int mtrl_fab_min_touch_target = 2131165601;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165602;
    public static final int mtrl_fab_translation_z_pressed = 2131165603;
    /**
     * The high and low ripple groups each hold four consecutive values, 2131165604 to 2131165607
     * and 2131165609 to 2131165612. The large touch target at 2131165608 sits between them.
     */
    public static final int mtrl_high_ripple_default_alpha = 2131165604;
    public static final int mtrl_high_ripple_focused_alpha = 2131165605;
    public static final int mtrl_high_ripple_hovered_alpha = 2131165606;
    public static final int mtrl_high_ripple_pressed_alpha = 2131165607;
    public static final int mtrl_large_touch_target = 2131165608;
    public static final int mtrl_low_ripple_default_alpha = 2131165609;
    public static final int mtrl_low_ripple_focused_alpha = 2131165610;
    public static final int mtrl_low_ripple_hovered_alpha = 2131165611;
    public static final int mtrl_low_ripple_pressed_alpha = 2131165612;
    public static final int mtrl_min_touch_target_size = 2131165613;
    public static final int mtrl_navigation_elevation = 2131165614;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165615;
    public static final int mtrl_navigation_item_icon_padding = 2131165616;
    public static final int mtrl_navigation_item_icon_size = 2131165617;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165618;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165619;
    public static final int mtrl_shape_corner_size_large_component = 2131165620;
    public static final int mtrl_shape_corner_size_medium_component = 2131165621;
    public static final int mtrl_shape_corner_size_small_component = 2131165622;
    /**
     * The ten mtrl_slider_ fields are consecutive, 2131165623 to 2131165632, in declaration order.
     */
    public static final int mtrl_slider_halo_radius = 2131165623;
    public static final int mtrl_slider_label_padding = 2131165624;
    public static final int mtrl_slider_label_radius = 2131165625;
    public static final int mtrl_slider_label_square_side = 2131165626;
    public static final int mtrl_slider_thumb_elevation = 2131165627;
    public static final int mtrl_slider_thumb_radius = 2131165628;
    public static final int mtrl_slider_track_height = 2131165629;
    public static final int mtrl_slider_track_side_padding = 2131165630;
    public static final int mtrl_slider_track_top = 2131165631;
    public static final int mtrl_slider_widget_height = 2131165632;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165633;
    public static final int mtrl_snackbar_background_corner_radius = 2131165634;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165635;
    public static final int mtrl_snackbar_margin = 2131165636;
    public static final int mtrl_switch_thumb_elevation = 2131165637;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165638;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165639;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165640;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165641;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165642;
    /**
     * end_icon_margin_start (2131165644) is declared before counter_margin_start (2131165643).
     * This is the second swapped pair in the mtrl_ block.
     */
    public static final int mtrl_textinput_end_icon_margin_start = 2131165644;
    public static final int mtrl_textinput_counter_margin_start = 2131165643;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165645;
    public static final int mtrl_textinput_start_icon_margin_end = 2131165646;
    public static final int mtrl_toolbar_default_height = 2131165647;
    /**
     * The five mtrl_tooltip_ fields use mixed-case suffixes as they stand and hold consecutive
     * values, 2131165648 to 2131165652.
     */
    public static final int mtrl_tooltip_arrowSize = 2131165648;
    public static final int mtrl_tooltip_cornerSize = 2131165649;
    public static final int mtrl_tooltip_minHeight = 2131165650;
    public static final int mtrl_tooltip_minWidth = 2131165651;
    public static final int mtrl_tooltip_padding = 2131165652;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131165653;
    /**
     * This field holds 2131165673, the only value in the file between the notification_ block
     * ending at 2131165668 and the tooltip_ block starting at 2131165687.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131165673;

    /**
     * The constructor is private and empty, so the class cannot be instantiated from outside. The
     * static fields are read directly through the class and need no instance.
     */
    private R$dimen() {}
}
