/*
 * Callbacks through which the album presenter updates its screen and routes clicks.
 */
package app.album;

import ui.BaseView;

public interface AlbumView extends BaseView {
    public void showAlbums();

    public void onAlbumClick(int position);

    public void showEmptyState(boolean isEmpty);
}
