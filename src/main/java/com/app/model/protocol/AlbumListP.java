/*
 * Gson fills both fields from JSON keys of the same names; albums stays null when the answer lacks
 * that key.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.Album;

import java.util.List;

/**
 * A user's album as the server answers it, with the most photos one album may hold.
 */
public class AlbumListP extends BaseProtocol {

    private int max_album_num;
    private List<Album> albums;

    public int getMax_album_num() {
        return max_album_num;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
