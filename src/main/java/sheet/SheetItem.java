package sheet;

/**
 * One line of an action sheet: its text and the key that tells the listener which it was.
 */
public class SheetItem {

    private final String text;
    private final String key;
    private final int icon;

    public SheetItem(String text) {
        this(text, text, -1);
    }

    /**
     * @param icon an image resource, or -1 for none
     */
    public SheetItem(String text, String key, int icon) {
        this.text = text;
        this.key = key;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public String getKey() {
        return key;
    }
}
