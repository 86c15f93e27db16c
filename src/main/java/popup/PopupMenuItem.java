/*
 * Immutable pair of an action key and the title shown for it.
 */
package popup;

/**
 * An entry of a long-press menu.
 */
public class PopupMenuItem {

    public final String action;
    public final String title;

    public PopupMenuItem(String action, String title) {
        this.action = action;
        this.title = title;
    }
}
