/*
 * Marker interface with no members; FeedCache implements it.
 */
package app.feed;

public interface CacheMarker {}
