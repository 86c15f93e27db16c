/*
 * Immutable value for one action sheet row; the constructors fill the fields differently, and
 * every one that takes no key uses the title as the key.
 */
package sheet;

/**
 * One row of an action sheet: its title, its colour, an optional line under it, and the key the
 * listener tells it by.
 */
public class SheetItem {

    private final String title;
    private final int colorRes;
    private final String sub;
    private final String key;

    public SheetItem(String title) {
        this(title, title, -1);
    }

    /**
     * @param icon an image resource, or -1 for none
     */
    public SheetItem(String title, String key, int icon) {
        this.title = title;
        this.key = key;
        // Rows built with an explicit key always carry colour 0 and no sub line.
        this.colorRes = 0;
        this.sub = null;
    }

    public SheetItem(String title, int colorRes) {
        this(title, colorRes, null);
    }

    public SheetItem(String title, int colorRes, String sub) {
        this.title = title;
        this.colorRes = colorRes;
        this.sub = sub;
        // Rows built with a colour get no separate key, so two such rows with the same title share
        // a key.
        this.key = title;
    }

    public String getTitle() {
        return title;
    }

    public int getColorRes() {
        return colorRes;
    }

    public String getSub() {
        return sub;
    }

    public String getKey() {
        return key;
    }
}
