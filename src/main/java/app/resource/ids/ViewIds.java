/*
 * Declares view-named int constants in strictly ascending order from 2131296257 to 2131297471, so
 * no two are equal. The range of each id class here overlaps no other: colors span 2131099845 to
 * 2131100181, drawables end at 2131231178 and layouts start at 2131492895. A value met at run time
 * therefore belongs to exactly one class. As compile-time constants these are inlined into callers
 * and can serve as switch case labels.
 */
package app.resource.ids;

public final class ViewIds {
    /**
     * The four Anchor constants are the only capitalised names here and occupy the consecutive
     * values 2131296257 to 2131296260.
     */
    public static final int AnchorLeftBottom = 2131296257;
    public static final int AnchorLeftTop = 2131296258;
    public static final int AnchorRightBottom = 2131296259;
    public static final int AnchorRightTop = 2131296260;
    public static final int action0 = 2131296380;
    public static final int action_container = 2131296388;
    public static final int action_divider = 2131296390;
    public static final int action_image = 2131296391;
    public static final int action_text = 2131296397;
    public static final int actions = 2131296398;
    public static final int async = 2131296415;
    public static final int blocking = 2131296423;
    public static final int bottom = 2131296425;
    public static final int btn_cancel = 2131296440;
    /**
     * btn_delete (2131296443) and btn_ok (2131296449) reuse names from DrawableIds with different
     * values, so code that static-imports both classes must qualify them.
     */
    public static final int btn_delete = 2131296443;
    public static final int btn_negative = 2131296448;
    public static final int btn_ok = 2131296449;
    public static final int btn_positive = 2131296450;
    public static final int cancel_action = 2131296461;
    public static final int center = 2131296578;
    public static final int chronometer = 2131296589;
    public static final int clear_icon = 2131296591;
    public static final int complex_title_container = 2131296610;
    public static final int content = 2131296618;
    public static final int content_dialog = 2131296621;
    public static final int content_message = 2131296623;
    public static final int custom_keyboard = 2131296640;
    /**
     * dialog_cancel, dialog_list, dialog_title and dialog_title_divider take the unbroken run
     * 2131296671 to 2131296674.
     */
    public static final int dialog_cancel = 2131296671;
    public static final int dialog_list = 2131296672;
    public static final int dialog_title = 2131296673;
    public static final int dialog_title_divider = 2131296674;
    public static final int divider = 2131296682;
    public static final int end = 2131296702;
    public static final int end_padder = 2131296703;
    public static final int forever = 2131296751;
    public static final int horizontal = 2131296801;
    public static final int horizontal_line = 2131296802;
    public static final int icon = 2131296806;
    public static final int icon_group = 2131296808;
    public static final int icon_refresh = 2131296809;
    public static final int info = 2131296818;
    public static final int input_content = 2131296916;
    public static final int italic = 2131296923;
    public static final int item_touch_helper_previous_elevation = 2131296936;
    public static final int label = 2131296953;
    public static final int left = 2131296961;
    /**
     * line1 and line3 are consecutive, at 2131296965 and 2131296966, and text and text2 further
     * down are likewise adjacent. A numeric suffix therefore can't be used to compute a value.
     */
    public static final int line1 = 2131296965;
    public static final int line3 = 2131296966;
    public static final int list_view = 2131296972;
    public static final int main = 2131296989;
    public static final int main_layout = 2131296990;
    public static final int mainheading = 2131296991;
    public static final int media_actions = 2131297008;
    public static final int mid_seprate_line = 2131297018;
    /**
     * none through notification_main_column_container form a run of five consecutive values,
     * 2131297081 to 2131297085.
     */
    public static final int none = 2131297081;
    public static final int normal = 2131297082;
    public static final int notification_background = 2131297083;
    public static final int notification_main_column = 2131297084;
    public static final int notification_main_column_container = 2131297085;
    public static final int prompt_text = 2131297167;
    public static final int right = 2131297228;
    public static final int right_icon = 2131297229;
    public static final int right_side = 2131297231;
    public static final int root_keys = 2131297234;
    public static final int root_layout = 2131297235;
    public static final int selected_text = 2131297275;
    public static final int start = 2131297311;
    public static final int status_bar_latest_event_content = 2131297320;
    public static final int subheading = 2131297328;
    /**
     * The three tag_ constants are consecutive, 2131297345 to 2131297347.
     */
    public static final int tag_transition_group = 2131297345;
    public static final int tag_unhandled_key_event_manager = 2131297346;
    public static final int tag_unhandled_key_listeners = 2131297347;
    public static final int text = 2131297366;
    public static final int text2 = 2131297367;
    public static final int text_view_option_value = 2131297379;
    public static final int time = 2131297387;
    /**
     * The title_ values between 2131297391 and 2131297404 ascend but are not contiguous;
     * title_left_root is three above title_left. New entries can't be placed by arithmetic.
     */
    public static final int title = 2131297391;
    public static final int title_iv_back = 2131297394;
    public static final int title_left = 2131297395;
    public static final int title_left_root = 2131297398;
    public static final int title_middle = 2131297399;
    public static final int title_right = 2131297401;
    public static final int title_right_sub = 2131297404;
    public static final int top = 2131297414;
    public static final int tv_preview = 2131297440;
    /**
     * vertical is the largest value in the class, 31 above tv_preview.
     */
    public static final int vertical = 2131297471;
}
