/*
 * Fetches a list of posts, each with its user, from the server and keeps it for
 * DynamicNotifyAdapter, which reads the same list. load replaces the whole list and then tells the
 * view whether it is empty. openDynamic turns a row into its post id and opens that post through
 * the router. There is no paging: every load starts over.
 */
package app.dynamic.notify;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.Dynamic;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The likes on the current user's posts: each is the post, with the user who liked it.
 */
public class DynamicNotifyPresenter extends BasePresenter {

    /** The page that lists them. */
    public interface DynamicNotifyView extends BaseView {
        void showNotifies(boolean empty);
    }

    private final DynamicNotifyView view;
    private final List<Dynamic> notifies = new ArrayList<>();

    public DynamicNotifyPresenter(DynamicNotifyView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<Dynamic> getNotifies() {
        return notifies;
    }

    /**
     * Each successful answer clears the old list first, so calling load again never duplicates
     * rows. A null or failed answer leaves both the list and the view unchanged.
     */
    public void load() {
        DataManager.getInstance().getDynamicNotify(new RequestDataCallback<DynamicListP>(false, true, this) {
            @Override
            public void dataCallback(DynamicListP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    notifies.clear();
                    // A success that carries no feeds still clears the list and reports it as
                    // empty.
                    if (data.getFeeds() != null) {
                        notifies.addAll(data.getFeeds());
                    }
                    view.showNotifies(notifies.isEmpty());
                }
            }
        });
    }

    public void openDynamic(int position) {
        // Positions outside the list are ignored, including the -1 from a tap on a row that is no
        // longer bound.
        if (position >= 0 && position < notifies.size()) {
            // The router takes the id as a string, so the post's numeric id is converted here.
            getRouter().openDynamicDetailById(String.valueOf(notifies.get(position).getId()));
        }
    }
}
