/*
 * Declares ten picker-named int constants ascending from 2130903041 to 2130903055 with gaps;
 * day_picker is two above cascading_date_picker_type_array. Every value is below all values in the
 * other id classes.
 */
package app.resource.ids;

public final class PickerIds {

    public static final int cascading_date_picker_type_array = 2130903041;

    public static final int day_picker = 2130903043;

    public static final int first_season_picker = 2130903045;

    public static final int fourth_season_picker = 2130903046;

    public static final int month_picker = 2130903047;

    public static final int seasons_picker = 2130903049;

    public static final int second_season_picker = 2130903050;

    public static final int third_season_picker = 2130903051;

    public static final int twenty_four_hour_minute_picker = 2130903053;

    public static final int whole_year = 2130903055;
}
