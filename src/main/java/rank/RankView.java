/*
 * Told by RankPresenter when its user list has been replaced.
 */
package rank;

import ui.BaseView;

/**
 * A rank list that RankPresenter fills.
 */
public interface RankView extends BaseView {

    void onDataLoaded(boolean isNext);
}
