/*
 * Declares string-named int constants in ascending order from 2131755082 to 2131755958. As
 * compile-time constants they are copied into callers when those are compiled.
 */
package app.resource.ids;

public final class StringIds {

    public static final int cancel = 2131755082;

    public static final int complete = 2131755181;

    public static final int confirm = 2131755183;

    public static final int hour_formatter = 2131755400;

    public static final int label_hint_car = 2131755463;

    public static final int label_no_data = 2131755465;

    /**
     * The three label_top_prompt_ values are consecutive, 2131755474 to 2131755476. The _formatter
     * values are spread across the range rather than grouped.
     */
    public static final int label_top_prompt_data_has_updated = 2131755474;

    public static final int label_top_prompt_loading_data = 2131755475;

    public static final int label_top_prompt_net_error = 2131755476;

    public static final int minute_formatter = 2131755501;

    public static final int month_formatter = 2131755510;

    public static final int second_formatter = 2131755787;

    public static final int status_bar_notification_info_overflow = 2131755807;

    public static final int year_formatter = 2131755957;

    public static final int year_month_formatter = 2131755958;

}
