/*
 * Declares only int constants in a final class with no methods, so callers read them through
 * static references. Each is a compile-time constant that javac copies into every class using it,
 * so changing a value means recompiling those classes.
 */
package app.resource.ids;

public final class ColorIds {
    public static final int color_hint = 2131099845;
    /**
     * From color_style_1 at 2131099849 the values rise by exactly one per line through color_white
     * at 2131099865. color_style_5 is 2131099852, only one above color_style_3, so a value can't
     * be derived from a suffix.
     */
    public static final int color_style_1 = 2131099849;
    public static final int color_style_2 = 2131099850;
    public static final int color_style_3 = 2131099851;
    public static final int color_style_5 = 2131099852;
    public static final int color_style_6 = 2131099853;
    public static final int color_style_7 = 2131099854;
    public static final int color_style_8 = 2131099855;
    public static final int color_style_9 = 2131099856;
    public static final int color_style_a = 2131099857;
    public static final int color_style_b = 2131099858;
    public static final int color_style_f = 2131099859;
    public static final int color_style_g = 2131099860;
    public static final int color_style_h = 2131099861;
    public static final int color_style_i = 2131099862;
    public static final int color_style_j = 2131099863;
    public static final int color_style_k = 2131099864;
    public static final int color_white = 2131099865;
    public static final int notification_action_color_filter = 2131100105;
    public static final int notification_icon_bg_color = 2131100106;
    public static final int notification_material_background_media_default_color = 2131100107;
    public static final int primary_text_default_material_dark = 2131100128;
    public static final int ripple_material_light = 2131100139;
    public static final int secondary_text_default_material_dark = 2131100147;
    public static final int secondary_text_default_material_light = 2131100148;
    public static final int transparent_half = 2131100181;
}
