/*
 * The black-list screen. It creates the presenter on demand, builds the list with an adapter that
 * reads the presenter's users, and asks the presenter to load once the screen is created. Each
 * onBlackListChanged redraws all rows and shows the empty text when no user is left.
 */
package com.cyretor.blacklist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;

import mvp.Presenter;

/**
 * The black list: the blocked users, each with a button that unblocks it.
 */
public class BlackListWidget extends BaseWidget implements BlackListView {

    private BlackListPresenter presenter;
    private BlackListAdapter adapter;

    public BlackListWidget(Context context) {
        super(context);
    }

    public BlackListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        // Created once and reused on later calls.
        if (presenter == null) {
            presenter = new BlackListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_blacklist);
        RecyclerView list = findViewById(R.id.rv_blacklist);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this presenter reference for its whole life, so getPresenter must
        // already have set presenter when this runs.
        adapter = new BlackListAdapter(presenter);
        list.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        presenter.loadBlackList();
    }

    @Override
    public void onBlackListChanged() {
        adapter.notifyDataSetChanged();
        // The empty text shows whenever the list is empty, including after the last unblock.
        setVisibility(R.id.tv_empty, presenter.getUsers().isEmpty() ? VISIBLE : GONE);
    }
}
