/*
 * Holds public static final int constants named after drawables, for code that refers to these
 * values by name rather than by number.
 */
package app.resources;

public final class DrawableResources {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant.
     * Readers load it at run time, and it cannot serve as a switch case label.
     */
    public static final int common_full_open_on_phone;
    /**
     * Fields with inline literal values are constant variables. Code that uses them gets the value
     * copied in when it is compiled and must be rebuilt if a value changes.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230951;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230952;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230953;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230954;
    public static final int common_google_signin_btn_icon_disabled = 2131230955;
    public static final int common_google_signin_btn_icon_light = 2131230956;
    public static final int common_google_signin_btn_icon_light_focused = 2131230957;
    public static final int common_google_signin_btn_icon_light_normal = 2131230958;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230959;
    public static final int common_google_signin_btn_text_dark = 2131230960;
    public static final int common_google_signin_btn_text_dark_focused = 2131230961;
    public static final int common_google_signin_btn_text_dark_normal = 2131230962;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230963;
    public static final int common_google_signin_btn_text_disabled = 2131230964;
    public static final int common_google_signin_btn_text_light = 2131230965;
    public static final int common_google_signin_btn_text_light_focused = 2131230966;
    public static final int common_google_signin_btn_text_light_normal = 2131230967;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230968;
    public static final int googleg_disabled_color_18 = 2131230974;
    public static final int googleg_standard_color_18 = 2131230975;

    static {
        common_full_open_on_phone = 2131230950;
    }
}
