/*
 * Pages one feed tab's posts from the server at path into a single list, which the view reads
 * through getDynamics and getDynamic. refresh loads page 1 and replaces the list, and loadMore
 * asks for the page after the one the server last reported and appends it. Likes, chat-ups and
 * deletes change the kept Dynamic objects only after the server accepts. Each of them then asks
 * the view to redraw one row or the whole list.
 */
package app.dynamic.auth;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.DynamicP;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.Dynamic;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The posts of one feed tab, paged from the server, and what a row does with its post.
 */
public class DynamicDataSource extends BasePresenter {

    /** The page that shows the posts. */
    public interface DynamicListView extends BaseView {
        void showDynamics(boolean lastPage);

        void showDynamic(int position);

        void showMoreMenu(int position, boolean own);
    }

    private final DynamicListView view;
    private final String path;
    private final List<Dynamic> dynamics = new ArrayList<>();
    /**
     * The page the server last reported, 0 before any load.
     */
    private int page;
    /**
     * Passed to the view on every redraw of the list.
     */
    private boolean lastPage;

    public DynamicDataSource(DynamicListView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public Dynamic getDynamic(int position) {
        return position >= 0 && position < dynamics.size() ? dynamics.get(position) : null;
    }

    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    private void load(final int nextPage) {
        DataManager.getInstance().getDynamics(path, nextPage, new RequestDataCallback<DynamicListP>(false, true, this) {
            @Override
            public void dataCallback(DynamicListP data) {
                super.dataCallback(data);
                // On failure the list and page stay as they were, and the view only ends its
                // loading.
                if (data == null || !data.isErrorNone()) {
                    view.requestDataFinish();
                    return;
                }
                // Page 1 replaces the list and any other page appends; after page 2, for example,
                // loadMore asks for 3 and adds its posts after the first two pages.
                if (nextPage == 1) {
                    dynamics.clear();
                }
                if (data.getFeeds() != null) {
                    dynamics.addAll(data.getFeeds());
                }
                // The server's page number is kept, not nextPage.
                page = data.getCurrent_page();
                lastPage = data.isLastPaged();
                view.showDynamics(lastPage);
            }
        });
    }

    /** Likes the post, or takes the like back; the row shows the server's count. */
    public void likeDynamic(final int position) {
        final Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        DataManager.getInstance().likeDynamic(dynamic.getId(), new RequestDataCallback<DynamicP>(false, true, this) {
            @Override
            public void dataCallback(DynamicP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    dynamic.setIs_like(data.isIs_like());
                    dynamic.setLike_num(data.getLike_num());
                    // The row is found again by indexOf, since a refresh or delete may have moved
                    // the post while the request ran.
                    view.showDynamic(dynamics.indexOf(dynamic));
                }
            }
        });
    }

    /** Chats the post's author up; every post of that author then shows it. */
    public void chatUp(int position) {
        final Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        final int userId = dynamic.getUser().getId();
        DataManager.getAlbumService().giftChatUp("dynamic", userId, new RequestDataCallback<GiftChatup>(false, true, this) {
            @Override
            public void dataCallback(GiftChatup data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // Every post by the same author is marked, not only the clicked one, so the
                    // whole list is redrawn.
                    for (Dynamic d : dynamics) {
                        if (d.getUser() != null && d.getUser().getId() == userId) {
                            d.getUser().setRing_status(1);
                        }
                    }
                    view.showDynamics(lastPage);
                }
            }
        });
    }

    public void showMoreMenu(int position) {
        Dynamic dynamic = getDynamic(position);
        if (dynamic != null && getCurrentUser() != null) {
            // own is true when the post's author is the logged-in user; with nobody logged in no
            // menu shows.
            view.showMoreMenu(position, dynamic.getUser().getId() == getCurrentUser().getId());
        }
    }

    public void reportAuthor(int position) {
        Dynamic dynamic = getDynamic(position);
        if (dynamic != null) {
            getRouter().reportUserById(dynamic.getUser().getId());
        }
    }

    public void deleteDynamic(int position) {
        final Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        DataManager.getInstance().deleteDynamic(dynamic.getId(), new RequestDataCallback<DynamicP>(false, true, this) {
            @Override
            public void dataCallback(DynamicP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // Removed by object, not by position, since the list may have changed during
                    // the request.
                    dynamics.remove(dynamic);
                    view.showDynamics(lastPage);
                }
            }
        });
    }

    public void recordDynamicClick(Dynamic dynamic) {
        // Counts the click under the post's id.
        RuntimeData.getInstance().addStatisticalEvent("dynamic_image", String.valueOf(dynamic.getId()));
    }
}
