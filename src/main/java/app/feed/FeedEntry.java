/*
 * Declares five String getters; FeedState's static listeners list holds instances.
 */
package app.feed;

public interface FeedEntry {
    String getTitle();
    String getSubtitle();
    String getImageUrl();
    String getLinkUrl();
    String getLabel();
}
