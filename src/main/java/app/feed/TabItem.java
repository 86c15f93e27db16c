/*
 * Holds one tab's level, name, URL, icon and type, plus a display text that can be set after
 * construction. getDisplayLabel uses the level to choose between the raw URL and the display text
 * wrapped in a red font tag.
 */
package app.feed;

public final class TabItem implements TabEntry {

    private int level;
    private String name;
    private String url;
    private String icon;
    private int type;

    private String selectedText;

    /**
     * Matches the defaults of the three-argument constructor: level 0 and type 2.
     */
    public TabItem() {
        this.type = 2;
        this.level = 0;
        this.name = null;
        this.url = null;
        this.icon = null;
    }

    public TabItem(int level, String name, String url, String icon, int type) {
        this.level = level;
        this.type = type;
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public TabItem(String name, String url, String icon) {
        this(0, name, url, icon, 2);
    }

    // The last argument is ignored.
    public TabItem(String name, String url, String icon, byte flag) {
        this(name, url, icon);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void setDisplayText(String text) {
        this.selectedText = text;
    }

    @Override
    public final String getIcon() {
        return this.icon;
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        // Produces name,url,icon; a missing field appears as null, for example Hot,null,null.
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append(",");
        sb.append(this.url);
        sb.append(",");
        sb.append(this.icon);
        return sb.toString();
    }

    @Override
    public final String getDisplayLabel() {
        // Level 0 returns the URL. Any other level wraps the display text, so
        // setDisplayText("Hot") gives <font color="#FF0000">Hot</font>, and an unset text formats
        // as null inside the tag.
        return this.level == 0
                ? this.url
                : String.format("<font color=\"#FF0000\">%s</font>", this.selectedText);
    }
}
