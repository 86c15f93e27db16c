/*
 * Shows a single post in a feed-style list. refresh fetches the post by its id and replaces the
 * inherited list with that post alone. loadMore only ends the view's loading state, because one
 * post is the whole list.
 */
package app.dynamic.auth;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicP;

import data.DataManager;

/**
 * One post, by its id, with what a feed row does with it.
 */
public class DynamicDetailPresenter extends DynamicDataSource {

    private final DynamicListView view;
    private final int id;

    public DynamicDetailPresenter(DynamicListView view, int id) {
        super(view, null);
        this.view = view;
        this.id = id;
    }

    @Override
    public void refresh() {
        DataManager.getInstance().getDynamic(id, new RequestDataCallback<DynamicP>(false, true, this) {
            @Override
            public void dataCallback(DynamicP data) {
                super.dataCallback(data);
                // Only a successful answer that carries a post replaces the list, so on failure
                // the old row stays. showDynamics gets true as lastPage, since there is nothing
                // more to page.
                if (data != null && data.isErrorNone() && data.getFeed() != null) {
                    getDynamics().clear();
                    getDynamics().add(data.getFeed());
                    view.showDynamics(true);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        view.requestDataFinish();
    }
}
