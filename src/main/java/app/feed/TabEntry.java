/*
 * Tab contract that TabItem implements; FeedState stores tabList and currentTab as it.
 */
package app.feed;

public interface TabEntry {
    String getName();
    void setDisplayText(String text);
    String getIcon();
    int getLevel();
    int getType();
    String getDisplayLabel();
}
