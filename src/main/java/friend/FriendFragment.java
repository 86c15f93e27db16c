/*
 * Shows one relation list of users in a pull-to-refresh list; subclasses change only the list
 * type. getPresenter creates the FriendPresenter once with getListType, and onCreateContent wires
 * the refresh layout to this fragment and the adapter to that presenter. The presenter fills its
 * data and then calls showUsers to redraw the list.
 */
package friend;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.bravatro.assemble.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.friend.FriendAdapter;
import app.friend.FriendPresenter;
import app.friend.FriendView;
import mvp.Presenter;

/**
 * 我的好友: the users who follow the current user and whom the user follows. The other lists of
 * users (likes, followers, guardians, calls) are this page with another list type.
 */
public class FriendFragment extends BaseFragment implements FriendView {

    public FriendPresenter presenter;
    public FriendAdapter adapter;

    /**
     * The list the page shows, as UserApi.getRelationUsers names it.
     */
    public String getListType() {
        // Subclasses override this with their own type, and it is read only once, when the
        // presenter is created.
        return "friends";
    }

    @Override
    public Presenter getPresenter() {
        // The presenter is created on the first call only, so later calls share it and its list.
        if (presenter == null) {
            presenter = new FriendPresenter(this, getListType());
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.layout_user_list);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes the presenter field as it stands, so getPresenter must have run before
        // onCreateContent.
        adapter = new FriendAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        // The first showing and a pull-down both reload the list from the start; only load-more
        // asks for the next page.
        presenter.refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void showUsers(boolean empty) {
        adapter.notifyDataSetChanged();
        // The empty label shows exactly when the list has no users.
        setVisibility(R.id.tv_empty, empty);
    }
}
