/*
 * Keeps one user's posts in a list that the view shares, together with the paging data of the last
 * page, and runs the actions a row offers. refresh and loadMore fetch pages for the user set by
 * setUserTa, or else for the logged-in user. Liking and chatting up change posts in place and ask
 * the view to redraw. setCurrentDynamic, getCachedPosition and restorePosition remember one row
 * across a visit to the picture preview and redraw it afterwards.
 */
package app.user.dynamic;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.DynamicP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.UserTa;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;

/**
 * One user's posts, the current user's unless another user is given, paged from the server.
 */
public class AuthMinePresenter extends BasePresenter {

    private final DynamicListView view;
    private final List<Dynamic> dynamics = new ArrayList<>();
    /**
     * Never null: it starts empty and is replaced by each successful page, or by clearCache.
     */
    private DynamicListP pagination = new DynamicListP();
    private UserTa userTa;
    /**
     * The index in dynamics of the post being previewed, or -1 when there is none.
     */
    private int cachedPosition = -1;

    public AuthMinePresenter(DynamicListView view) {
        this.view = view;
    }

    @Override
    public DynamicListView getBaseView() {
        return view;
    }

    /** Lists this user's posts instead of the current user's. */
    public void setUserTa(UserTa userTa) {
        this.userTa = userTa;
    }

    private int userId() {
        // userTa is read on every load, so setting it after a load changes whose posts the next
        // page comes from.
        return userTa != null ? userTa.getUser_id() : getCurrentUser().getId();
    }

    public Dynamic getDynamic(int position) {
        return position >= 0 && position < dynamics.size() ? dynamics.get(position) : null;
    }

    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    /** The paging of the last page loaded. */
    public DynamicListP getPagination() {
        return pagination;
    }

    public void clearCache() {
        dynamics.clear();
        // Resets the paging too, so the next loadMore starts over instead of continuing the old
        // page count.
        pagination = new DynamicListP();
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // Asks for the page after the one last returned; for example, current_page 3 asks for page
        // 4.
        load(pagination.getCurrent_page() + 1);
    }

    private void load(final int page) {
        DataManager.getInstance().getUserDynamics(userId(), page, new RequestDataCallback<DynamicListP>(false, true, this) {
            @Override
            public void dataCallback(DynamicListP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // The requested page, not the server's page number, decides whether the list
                    // is replaced: page 1 replaces it and later pages append.
                    if (page == 1) {
                        dynamics.clear();
                    }
                    if (data.getFeeds() != null) {
                        dynamics.addAll(data.getFeeds());
                    }
                    // Replaced only on success, so a failed loadMore asks for the same next page
                    // again.
                    pagination = data;
                    // -1 redraws every row.
                    view.updateList(dynamics.isEmpty(), -1);
                }
                // Runs on success and on failure alike, so the view always leaves its loading
                // state.
                view.requestDataFinish();
            }
        });
    }

    /** Likes the post, or takes the like back; the row shows the server's answer. */
    public void likeDynamic(int position) {
        // An out-of-range position gives null, and then nothing is sent.
        final Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        DataManager.getInstance().likeDynamic(dynamic.getId(), new RequestDataCallback<DynamicP>(false, true, this) {
            @Override
            public void dataCallback(DynamicP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // The post takes the server's like state and count instead of flipping them
                    // locally.
                    dynamic.setIs_like(data.isIs_like());
                    dynamic.setLike_num(data.getLike_num());
                    // The row is found again with indexOf, because a refresh while the request was
                    // waiting may have replaced the list. In that case -1 is passed.
                    view.updateLike(data.isIs_like(), dynamics.indexOf(dynamic));
                }
            }
        });
    }

    /** Chats the posts' author up; every row of the list then shows it. */
    public void chatUp(int position) {
        final Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        // Sends the chat-up for the post author's id, with "dynamic" as the first argument.
        DataManager.getAlbumService().giftChatUp("dynamic", dynamic.getUser().getId(), new RequestDataCallback<GiftChatup>(false, true, this) {
            @Override
            public void dataCallback(GiftChatup data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // Every post's user is marked, not only the one tapped, and then the whole
                    // list is redrawn.
                    for (Dynamic d : dynamics) {
                        d.getUser().setRing_status(1);
                    }
                    view.updateList(dynamics.isEmpty(), -1);
                }
            }
        });
    }

    /** The post whose pictures are being looked at; its row is redrawn on return. */
    public void setCurrentDynamic(Dynamic dynamic) {
        // indexOf gives -1 for a post that is not in the list, and restorePosition then redraws
        // all rows.
        cachedPosition = dynamics.indexOf(dynamic);
    }

    public int getCachedPosition() {
        return cachedPosition;
    }

    public void restorePosition() {
        // Redraws the remembered row, or all rows for -1, then forgets it, so a second call
        // redraws all rows.
        view.updateList(dynamics.isEmpty(), cachedPosition);
        cachedPosition = -1;
    }
}
