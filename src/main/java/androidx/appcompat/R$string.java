/*
 * Maps the names of appcompat's user-facing text entries (action bar, menus, search view, share
 * provider, toolbar) to int identifiers; the class keeps no state and needs no call order.
 */
package androidx.appcompat;

public final class R$string {
    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it; changing a number here leaves already-compiled callers on the old value until they are
     * rebuilt. From here to the toolbar entry the values rise by one per field.
     */
    public static final int abc_action_bar_home_description = 2132017281;
    public static final int abc_action_bar_up_description = 2132017282;
    public static final int abc_action_menu_overflow_description = 2132017283;
    public static final int abc_action_mode_done = 2132017284;
    public static final int abc_activity_chooser_view_see_all = 2132017285;
    public static final int abc_activitychooserview_choose_application = 2132017286;
    public static final int abc_capital_off = 2132017287;
    public static final int abc_capital_on = 2132017288;
    public static final int abc_menu_alt_shortcut_label = 2132017289;
    public static final int abc_menu_ctrl_shortcut_label = 2132017290;
    public static final int abc_menu_delete_shortcut_label = 2132017291;
    public static final int abc_menu_enter_shortcut_label = 2132017292;
    public static final int abc_menu_function_shortcut_label = 2132017293;
    public static final int abc_menu_meta_shortcut_label = 2132017294;
    public static final int abc_menu_shift_shortcut_label = 2132017295;
    public static final int abc_menu_space_shortcut_label = 2132017296;
    public static final int abc_menu_sym_shortcut_label = 2132017297;
    public static final int abc_prepend_shortcut_label = 2132017298;
    public static final int abc_search_hint = 2132017299;
    public static final int abc_searchview_description_clear = 2132017300;
    public static final int abc_searchview_description_query = 2132017301;
    public static final int abc_searchview_description_search = 2132017302;
    public static final int abc_searchview_description_submit = 2132017303;
    public static final int abc_searchview_description_voice = 2132017304;
    public static final int abc_shareactionprovider_share_with = 2132017305;
    public static final int abc_shareactionprovider_share_with_application = 2132017306;
    public static final int abc_toolbar_collapse_description = 2132017307;
    /**
     * This value lies outside the run above, so code must not treat the constants as one
     * contiguous range.
     */
    public static final int search_menu_title = 2132017719;

    /**
     * The private constructor blocks instantiation, because the class only holds static fields.
     */
    private R$string() {
    }
}
