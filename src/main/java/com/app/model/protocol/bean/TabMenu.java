/*
 * Describes a feed tab read from the server, with a title and the path that lists its posts. The
 * fragment built for the tab is attached later, and because the field is transient it is left out
 * whenever the object is serialized.
 */
package com.app.model.protocol.bean;

import androidx.fragment.app.Fragment;

/**
 * A tab of the post feed: its title and the server path that lists its posts.
 */
public class TabMenu {

    private String title;
    private String url;
    private transient Fragment fragment;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
