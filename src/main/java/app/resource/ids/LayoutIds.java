/*
 * Declares layout-named int constants as compile-time constants. Unlike the other id classes here,
 * declaration order does not follow numeric order, so a constant must be found by name rather than
 * by position.
 */
package app.resource.ids;

public final class LayoutIds {

    /**
     * base_dialog_layout at 2131492982 is declared first, yet it is larger than
     * action_bar_title_item_layout at 2131492895, the smallest value in the class.
     */
    public static final int base_dialog_layout = 2131492982;

    public static final int action_bar_title_item_layout = 2131492895;

    public static final int custom_search_view = 2131493011;

    public static final int def_hint_view = 2131493012;

    /**
     * keyborad_item_layout (2131493099) and layout_car_number (2131493100) are adjacent values. So
     * are list_select_item and list_select_pop_layout at 2131493116 and 2131493117.
     */
    public static final int keyborad_item_layout = 2131493099;

    public static final int layout_car_number = 2131493100;

    public static final int layout_top_loading_prompt = 2131493114;
    public static final int list_select_item = 2131493116;

    public static final int list_select_pop_layout = 2131493117;

    /**
     * The fifteen notification_ constants are consecutive, 2131493153 through 2131493167.
     */
    public static final int notification_action = 2131493153;
    public static final int notification_action_tombstone = 2131493154;
    public static final int notification_media_action = 2131493155;
    public static final int notification_media_cancel_action = 2131493156;
    public static final int notification_template_big_media = 2131493157;
    public static final int notification_template_big_media_custom = 2131493158;
    public static final int notification_template_big_media_narrow = 2131493159;
    public static final int notification_template_big_media_narrow_custom = 2131493160;
    public static final int notification_template_custom_big = 2131493161;
    public static final int notification_template_icon_group = 2131493162;
    public static final int notification_template_lines_media = 2131493163;
    public static final int notification_template_media = 2131493164;
    public static final int notification_template_media_custom = 2131493165;
    public static final int notification_template_part_chronometer = 2131493166;
    public static final int notification_template_part_time = 2131493167;
    public static final int option_list_item = 2131493173;
    /**
     * The final four entries run consecutively from 2131493187 to 2131493190.
     */
    public static final int simple_keyboard_layout = 2131493187;
    public static final int simple_message_dialog_layout = 2131493188;
    public static final int single_select_dialog_item = 2131493189;
    public static final int single_select_dialog_layout = 2131493190;

}
