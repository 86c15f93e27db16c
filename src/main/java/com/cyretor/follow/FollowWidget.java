/*
 * A pull-to-refresh list of related users built on FriendPresenter, with the list type from
 * getListType. The presenter is created with this widget as its FriendView. Refresh and load-more
 * gestures call the presenter, which answers through showUsers: the adapter is redrawn and the
 * empty label shown or hidden. onCreateContent passes the presenter field into FriendAdapter when
 * the layout is built.
 */
package com.cyretor.follow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.friend.FriendAdapter;
import app.friend.FriendPresenter;
import app.friend.FriendView;
import mvp.Presenter;

/**
 * The users the current user follows; a row opens the profile.
 */
public class FollowWidget extends BaseWidget implements FriendView {

    public FriendPresenter presenter;
    public FriendAdapter adapter;

    public FollowWidget(Context context) {
        super(context);
    }

    public FollowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list the widget shows, as UserApi.getRelationUsers names it.
     */
    public String getListType() {
        // Read once, when the presenter is created; overriding it changes which relation list the
        // screen loads.
        return "following";
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new FriendPresenter(this, getListType());
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.layout_user_list);
        // smartRefreshLayout is declared outside this class; this widget registers itself as the
        // listener for both refresh and load-more gestures.
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        // The first page is requested after the base setup has run.
        super.onAfterCreate();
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
        // empty comes from the presenter after it has updated its data.
        setVisibility(findViewById(R.id.tv_empty), empty);
    }
}
