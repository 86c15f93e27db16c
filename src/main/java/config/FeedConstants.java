/*
 * Holds two shared style numbers for the feed; the private constructor keeps the class from being
 * instantiated.
 */
package config;

/**
 * The feed's style numbers: the tab style and the plain one (as FeedState.getTabStyle names them).
 */
public final class FeedConstants {

    public static int TAB_STYLE = 2;
    public static int DEFAULT_STYLE = 1;

    private FeedConstants() {
    }
}
