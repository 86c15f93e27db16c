/*
 * One type serves two answers: the tab list fills tabs, and a page fetch fills feeds and the page
 * numbers; a list that an answer leaves out stays null.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.TabMenu;

import java.util.List;

/**
 * The feed's tabs, or one page of a tab's posts.
 */
public class DynamicListP extends BaseProtocol {

    private List<TabMenu> tabs;
    private List<Dynamic> feeds;
    private int current_page;
    private int total_page;

    public List<TabMenu> getTabs() {
        return tabs;
    }

    public List<Dynamic> getFeeds() {
        return feeds;
    }

    public int getCurrent_page() {
        return current_page;
    }

    /**
     * True once current_page reaches total_page, so page 3 of 3 is the last one. With both left at
     * 0 it is also true, so an answer without paging reads as the last page.
     */
    public boolean isLastPaged() {
        return current_page >= total_page;
    }
}
