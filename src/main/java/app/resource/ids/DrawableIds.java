/*
 * Declares drawable-named int constants in ascending numeric order from 2131230819 to 2131231178,
 * so every value is distinct and any of them can share one switch without duplicate case labels.
 * As compile-time constants they are inlined into the classes that read them.
 */
package app.resource.ids;

public final class DrawableIds {
    public static final int bg_badge = 2131230819;
    public static final int bg_base_dialog = 2131230820;
    public static final int bg_c1_shape = 2131230826;
    public static final int bg_cursor_shape = 2131230830;
    public static final int bg_default_dialog_button = 2131230831;
    /**
     * The three bg_default_dialog_button constants occupy the consecutive values 2131230831 to
     * 2131230833.
     */
    public static final int bg_default_dialog_button_focused = 2131230832;
    public static final int bg_default_dialog_button_pressed = 2131230833;

    /**
     * The six bg_keyboard_ constants run consecutively from 2131230839 to 2131230844, with no gap
     * between the complete group and the item group.
     */
    public static final int bg_keyboard_complete_normal_shape = 2131230839;
    public static final int bg_keyboard_complete_pressed = 2131230840;
    public static final int bg_keyboard_complete_selector = 2131230841;
    public static final int bg_keyboard_item_normal = 2131230842;
    public static final int bg_keyboard_item_pressed_shape = 2131230843;
    public static final int bg_keyboard_item_selector = 2131230844;


    public static final int bg_single_select_item = 2131230864;

    public static final int bg_white_circle_without_stroke = 2131230870;
    public static final int btn_back = 2131230874;
    public static final int btn_close = 2131230884;

    /**
     * btn_delete and btn_ok share simple names with ViewIds.btn_delete and ViewIds.btn_ok but hold
     * different values (2131230885 against 2131296443 for btn_delete). Static-importing both
     * classes makes the bare name ambiguous, so it must be qualified.
     */
    public static final int btn_delete = 2131230885;
    /**
     * btn_key, btn_key_nor and btn_key_pressed run from 2131230886 to 2131230888, followed
     * directly by the three btn_ok values ending at 2131230891.
     */
    public static final int btn_key = 2131230886;
    public static final int btn_key_nor = 2131230887;
    public static final int btn_key_pressed = 2131230888;
    public static final int btn_ok = 2131230889;
    public static final int btn_ok_disable = 2131230890;
    public static final int btn_ok_nor = 2131230891;
    public static final int circle_check_box_off = 2131230909;
    public static final int circle_check_box_on = 2131230910;
    public static final int gray_line = 2131231021;
    public static final int ic_key_delete = 2131231039;
    public static final int ic_list_item_selected = 2131231047;
    public static final int ic_nav_back_normal = 2131231055;
    public static final int ic_nav_back_pressed = 2131231056;

    public static final int ic_refresh = 2131231061;
    public static final int ic_refresh_successed = 2131231062;
    public static final int ic_search = 2131231065;
    public static final int ic_search_clear = 2131231066;
    public static final int ic_selected = 2131231067;
    public static final int info_known = 2131231080;
    public static final int list_item_select_style = 2131231081;
    /**
     * The twelve notification and notify_panel constants form one unbroken run from 2131231096 to
     * 2131231107.
     */
    public static final int notification_action_background = 2131231096;
    public static final int notification_bg = 2131231097;
    public static final int notification_bg_low = 2131231098;
    public static final int notification_bg_low_normal = 2131231099;
    public static final int notification_bg_low_pressed = 2131231100;
    public static final int notification_bg_normal = 2131231101;
    public static final int notification_bg_normal_pressed = 2131231102;
    public static final int notification_icon_background = 2131231103;
    public static final int notification_template_icon_bg = 2131231104;
    public static final int notification_template_icon_low_bg = 2131231105;
    public static final int notification_tile_bg = 2131231106;
    public static final int notify_panel_notification_icon_bg = 2131231107;

    /**
     * These last two entries sit 65 and then 6 above notify_panel_notification_icon_bg, so values
     * here are not dense and must be copied, not computed by offset.
     */
    public static final int top_loading_bg_round_rectangle = 2131231172;
    public static final int white_shape_corner = 2131231178;
}
