/*
 * Declares style-named int constants in ascending numeric order, each a compile-time constant
 * inlined into any class that reads it.
 */
package app.resource.ids;

public final class StyleIds {

    public static final int BaseDialog = 2131820763;
    public static final int DividerStyle = 2131820775;

    /**
     * The ten TextAppearance_Compat_Notification constants run without gaps from 2131820907 to
     * 2131820916. Most _Media variants sit one above their base style, but
     * TextAppearance_Compat_Notification_Media (2131820912) is five above its base.
     */
    public static final int TextAppearance_Compat_Notification = 2131820907;
    public static final int TextAppearance_Compat_Notification_Info = 2131820908;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820909;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820910;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820911;
    public static final int TextAppearance_Compat_Notification_Media = 2131820912;
    public static final int TextAppearance_Compat_Notification_Time = 2131820913;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820914;
    public static final int TextAppearance_Compat_Notification_Title = 2131820915;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820916;
    public static final int Widget_Compat_NotificationActionContainer = 2131821139;
    public static final int Widget_Compat_NotificationActionText = 2131821140;
    public static final int Widget_Support_CoordinatorLayout = 2131821243;
    /**
     * popwin_anim_style and single_anim_dialog_style are adjacent at 2131821252 and 2131821253,
     * the largest values in the class.
     */
    public static final int popwin_anim_style = 2131821252;

    public static final int single_anim_dialog_style = 2131821253;

}
