/*
 * Holds fixed integer ids for drawable resources, mostly notification backgrounds, as public
 * static final ints that other code reads.
 */
package app.drawable;

public final class DrawableIds {
    /**
     * Assigned in the static block rather than at the declaration, so it is not a compile-time
     * constant. Other classes read it from this class at run time instead of having the number
     * fixed into their own code.
     */
    public static final int abc_vector_test;
    public static final int notification_action_background = 2131230989;
    public static final int notification_bg = 2131230990;
    public static final int notification_bg_low = 2131230991;
    public static final int notification_bg_low_normal = 2131230992;
    public static final int notification_bg_low_pressed = 2131230993;
    public static final int notification_bg_normal = 2131230994;
    public static final int notification_bg_normal_pressed = 2131230995;
    public static final int notification_icon_background = 2131230996;
    public static final int notification_template_icon_bg = 2131230997;
    public static final int notification_template_icon_low_bg = 2131230998;
    public static final int notification_tile_bg = 2131230999;
    public static final int notify_panel_notification_icon_bg = 2131231000;

    static {
        abc_vector_test = 2131230808;
    }
}
