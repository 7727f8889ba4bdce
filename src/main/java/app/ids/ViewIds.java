/*
 * Maps names of views, tags and styles to fixed integer ids, one public static final int per name.
 * The class has no methods, so other code only reads these fields. Most fields are constant
 * expressions, which fixes their uses elsewhere when that code is built. Three are blank finals
 * set in the static block and read from this class at run time. Each field has a different value,
 * and the listed values rise from top to bottom.
 */
package app.ids;

/**
 * Holds only static fields, so no instance is needed.
 */
public final class ViewIds {
    public static final int accessibility_action_clickable_span = 2131361801;
    /**
     * The accessibility_custom_action fields run from 0 to 31, thirty-two in all, listed in string
     * order. _0 is 2131361802, _1 is 2131361803, and the next one, _10, is 2131361804, so no fixed
     * base plus the index gives an id.
     */
    public static final int accessibility_custom_action_0 = 2131361802;
    public static final int accessibility_custom_action_1 = 2131361803;
    public static final int accessibility_custom_action_10 = 2131361804;
    public static final int accessibility_custom_action_11 = 2131361805;
    public static final int accessibility_custom_action_12 = 2131361806;
    public static final int accessibility_custom_action_13 = 2131361807;
    public static final int accessibility_custom_action_14 = 2131361808;
    public static final int accessibility_custom_action_15 = 2131361809;
    public static final int accessibility_custom_action_16 = 2131361810;
    public static final int accessibility_custom_action_17 = 2131361811;
    public static final int accessibility_custom_action_18 = 2131361812;
    public static final int accessibility_custom_action_19 = 2131361813;
    /**
     * _2 follows _19 in this listing. Its value, 2131361814, is twelve past _0's 2131361802
     * because _1 and the ten ids from _10 to _19 sit between them.
     */
    public static final int accessibility_custom_action_2 = 2131361814;
    public static final int accessibility_custom_action_20 = 2131361815;
    public static final int accessibility_custom_action_21 = 2131361816;
    public static final int accessibility_custom_action_22 = 2131361817;
    public static final int accessibility_custom_action_23 = 2131361818;
    public static final int accessibility_custom_action_24 = 2131361819;
    public static final int accessibility_custom_action_25 = 2131361820;
    public static final int accessibility_custom_action_26 = 2131361821;
    public static final int accessibility_custom_action_27 = 2131361822;
    public static final int accessibility_custom_action_28 = 2131361823;
    public static final int accessibility_custom_action_29 = 2131361824;
    public static final int accessibility_custom_action_3 = 2131361825;
    public static final int accessibility_custom_action_30 = 2131361826;
    public static final int accessibility_custom_action_31 = 2131361827;
    public static final int accessibility_custom_action_4 = 2131361828;
    public static final int accessibility_custom_action_5 = 2131361829;
    public static final int accessibility_custom_action_6 = 2131361830;
    public static final int accessibility_custom_action_7 = 2131361831;
    public static final int accessibility_custom_action_8 = 2131361832;
    public static final int accessibility_custom_action_9 = 2131361833;
    /**
     * Values stop being contiguous here: the last custom action is 2131361833 and this one is
     * 2131361842. Code must not derive one id from another by arithmetic.
     */
    public static final int action_container = 2131361842;
    public static final int action_divider = 2131361844;
    public static final int action_image = 2131361845;
    public static final int action_text = 2131361852;
    public static final int actions = 2131361853;
    public static final int async = 2131361926;
    public static final int blocking = 2131361935;
    public static final int chronometer = 2131361965;
    public static final int dialog_button = 2131361979;
    public static final int forever = 2131362001;
    /**
     * A blank final assigned in the static block, so reads of it go through this class rather than
     * being fixed into the calling code.
     */
    public static final int fragment_container_view_tag;
    public static final int icon = 2131362007;
    public static final int icon_group = 2131362008;
    public static final int info = 2131362016;
    public static final int italic = 2131362020;
    public static final int line1 = 2131362040;
    public static final int line3 = 2131362041;
    public static final int normal = 2131362064;
    public static final int notification_background = 2131362065;
    public static final int notification_main_column = 2131362066;
    public static final int notification_main_column_container = 2131362067;
    public static final int right_icon = 2131362094;
    public static final int right_side = 2131362095;
    /**
     * Also a blank final. The static block sets it to 2131362122, which falls between right_side
     * and tag_accessibility_actions.
     */
    public static final int special_effects_controller_view_tag;
    public static final int tag_accessibility_actions = 2131362136;
    public static final int tag_accessibility_clickable_spans = 2131362137;
    public static final int tag_accessibility_heading = 2131362138;
    public static final int tag_accessibility_pane_title = 2131362139;
    /**
     * Gaps occur inside the tag_ group as well: 2131362139 is followed by 2131362143, then
     * 2131362145.
     */
    public static final int tag_screen_reader_focusable = 2131362143;
    public static final int tag_transition_group = 2131362145;
    public static final int tag_unhandled_key_event_manager = 2131362146;
    public static final int tag_unhandled_key_listeners = 2131362147;
    public static final int text = 2131362150;
    public static final int text2 = 2131362151;
    public static final int time = 2131362157;
    public static final int title = 2131362159;
    public static final int view_tree_lifecycle_owner = 2131362466;
    public static final int view_tree_saved_state_registry_owner = 2131362467;
    public static final int view_tree_view_model_store_owner = 2131362468;
    /**
     * The third blank final. The static block sets it to 2131362469, one past
     * view_tree_view_model_store_owner.
     */
    public static final int visible_removing_fragment_view_tag;

    static {
        fragment_container_view_tag = 2131362002;
        special_effects_controller_view_tag = 2131362122;
        visible_removing_fragment_view_tag = 2131362469;
    }
}
