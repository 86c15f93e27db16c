/*
 * Callback contract that receives a loaded list of card entries.
 */
package app.briberix;

import app.feed.TabEntry;

import java.util.ArrayList;

/**
 * 卡片列表回调
 */
public interface CardListListener {

    void onCardsLoaded(ArrayList<TabEntry> cards);
}
