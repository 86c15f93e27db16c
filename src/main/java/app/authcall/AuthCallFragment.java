/*
 * Lists users in a single column with pull-to-refresh and load-more, backed by a lazily created
 * UserListPresenter that reports results back through showEmpty. The first load and each refresh
 * show progress and request the first page, while load-more asks for the next page. The adapter is
 * built from the presenter field in onCreateContent, so getPresenter must have run before that.
 */
package app.authcall;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import app.yuanfen.UserListPresenter;
import app.yuanfen.UserListView;

import com.app.activity.BaseFragment;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.cyretor.bjtayh.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AuthCallFragment extends BaseFragment implements UserListView {

    public UserListPresenter presenter;
    public SwipeRecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public AuthCallAdapter adapter;

    @Override
    public void addViewAction() {
        super.addViewAction();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    public final void notifyAdapter() {
        // Guards against results arriving before onCreateContent has created the list.
        if (adapter != null && recyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_auth_call);
        super.onCreateContent(savedInstanceState);
        smartRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // Without an item animator, full data-set changes redraw the rows with no change
        // animations.
        recyclerView.setItemAnimator(null);
        // A span count of 1 makes the grid a single column.
        layoutManager = new WGridLayoutManager(getActivity(), 1);
        MLog.e("貔貅");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1.0F), 0, 0));
        adapter = new AuthCallAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        className = "AuthCallFragment";
        super.onFirstLoad();
        requestFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout e) {
        super.onLoadMore(e);
        // Load-more passes the same argument that a refresh does.
        presenter.loadMore(3);
    }

    @Override
    public void onRefresh(RefreshLayout e) {
        super.onRefresh(e);
        requestFirstPage();
    }

    @Override
    public UserListPresenter getPresenter() {
        if (presenter == null) {
            presenter = new UserListPresenter(this);
        }
        return presenter;
    }

    public void requestFirstPage() {
        showProgress();
        presenter.refresh(3);
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        setVisibility(R.id.tv_empty, isEmpty);
        // Tells the refresh layout whether the last page was reached, so load-more stops once the
        // presenter has nothing more.
        requestDataFinish(presenter.getUserListP()
                .isLastPaged());
        notifyAdapter();
    }
}
