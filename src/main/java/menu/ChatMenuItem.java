/*
 * Immutable pair of an action type and a display name.
 */
package menu;

/**
 * An item of the chat input's menu: its type names what a tap does.
 */
public class ChatMenuItem {

    private final String type;
    private final String name;

    public ChatMenuItem(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name, so adapters that show toString, such as ArrayAdapter, display it.
     */
    @Override
    public String toString() {
        return name;
    }
}
