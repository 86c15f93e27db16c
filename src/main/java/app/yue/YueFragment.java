/*
 * Screen that shows the user list as a single-column list with pull-to-refresh and load-more. The
 * presenter, created lazily by getPresenter, holds the users and drives the view. The fragment
 * asks it to refresh on first load and on pull, and to load more at the bottom. When the presenter
 * reports back through showEmpty, the fragment toggles the empty text, ends the refresh or load
 * with whether the last page was reached, and redraws the adapter.
 */
package app.yue;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.activity.BaseFragment;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.cyretor.bjtayh.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.yuanfen.UserListPresenter;
import app.yuanfen.UserListView;

public class YueFragment extends BaseFragment implements UserListView {

    public YueAdapter adapter;
    public UserListPresenter presenter;
    public SwipeRecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    @Override
    public void addViewAction() {
        super.addViewAction();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public final void refreshAdapter() {
        // Covers calls that arrive before onCreateContent has built the list.
        if (adapter == null || recyclerView == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_auth_yue);
        super.onCreateContent(savedInstanceState);
        smartRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // With no animator, notifyDataSetChanged redraws rows in place without change animations.
        recyclerView.setItemAnimator(null);
        layoutManager = new WGridLayoutManager(getActivity(), 1);
        MLog.e("\u8c94\u8c85");
        recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(Util.dip2px(1.0F), 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter keeps the presenter field as it stands here, so the presenter must exist
        // before the content is created.
        adapter = new YueAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        className = "AuthYueFragment";
        super.onFirstLoad();
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        super.onLoadMore(event);
        presenter.loadMore(2);
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        super.onRefresh(event);
        loadData();
    }

    @Override
    public UserListPresenter getPresenter() {
        if (presenter == null) {
            presenter = new UserListPresenter(this);
        }
        return presenter;
    }

    public void loadData() {
        showProgress();
        presenter.refresh(2);
    }

    @Override
    public void showEmpty(boolean showEmptyText) {
        setVisibility(R.id.tv_empty, showEmptyText);
        // isLastPaged tells the refresh layout whether more pages can be loaded.
        requestDataFinish(presenter.getUserListP().getSub_list().isLastPaged());
        refreshAdapter();
    }
}
