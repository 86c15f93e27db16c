package sheet;

/**
 * One row of an action sheet: its title, the colour of the title, and a note after it.
 */
public class SheetItem {

    private final String title;
    private final int colorRes;
    private final String sub;

    public SheetItem(String title, int colorRes) {
        this(title, colorRes, null);
    }

    public SheetItem(String title, int colorRes, String sub) {
        this.title = title;
        this.colorRes = colorRes;
        this.sub = sub;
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
}
