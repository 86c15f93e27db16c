/*
 * Maps layout names to fixed int resource identifiers, so callers pass a field such as
 * abc_alert_dialog_material to an Android inflation or lookup call instead of a raw number. The
 * class holds only static final constants and no behaviour. Each field is a compile-time constant
 * expression, so classes that read it embed the value itself, and a changed number reaches them
 * only when they are rebuilt.
 */
package androidx.appcompat;

public final class R$layout {
    /**
     * Every identifier here is a positive int just over two billion and still below
     * Integer.MAX_VALUE, so it fits the int type without overflow.
     */
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int custom_dialog = 2131492999;
    public static final int notification_action = 2131493450;
    public static final int notification_action_tombstone = 2131493451;
    public static final int notification_template_custom_big = 2131493459;
    public static final int notification_template_icon_group = 2131493460;
    public static final int notification_template_part_chronometer = 2131493464;
    public static final int notification_template_part_time = 2131493465;
    public static final int select_dialog_item_material = 2131493498;
    public static final int select_dialog_multichoice_material = 2131493499;
    public static final int select_dialog_singlechoice_material = 2131493500;
    /**
     * Declaration order does not follow numeric order: this value is lower than the first field
     * above, so code must pick layouts by field name, never by position or by adding an offset to
     * another identifier.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_close_item_material = 2131492869;
    public static final int abc_activity_chooser_view = 2131492870;
    public static final int abc_activity_chooser_view_list_item = 2131492871;
    public static final int abc_cascading_menu_item_layout = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_tooltip = 2131492891;
    public static final int support_simple_spinner_dropdown_item = 2131493504;

    /**
     * Private and empty so no instance can be created; all access goes through the static fields.
     */
    private R$layout() {
    }
}
