/*
 * Lists notices through DynamicNotifyAdapter. The presenter is made lazily in getPresenter and
 * must exist before onAfterCreate, which hands it to the adapter and calls load(). The presenter
 * then calls showNotifies, saying whether anything came back.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import app.dynamic.notify.DynamicNotifyAdapter;
import app.dynamic.notify.DynamicNotifyPresenter;
import listener.ViewClickListener;
import mvp.Presenter;

/**
 * 动态通知: the likes on my posts, from the server.
 */
public class DynamicNotifyActivity extends BaseActivity implements DynamicNotifyPresenter.DynamicNotifyView {

    private DynamicNotifyPresenter presenter;
    private DynamicNotifyAdapter adapter;

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            // The presenter is created once and kept, so the adapter and every later call share
            // the same instance.
            presenter = new DynamicNotifyPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic_notify);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_dynamic_notify);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new DynamicNotifyAdapter(presenter));
        // Loading starts only after the adapter is attached, so the first showNotifies has a list
        // to refresh.
        presenter.load();
    }

    @Override
    public void showNotifies(boolean empty) {
        // The empty hint shows only when the presenter reports no entries. The whole list is
        // redrawn either way, so rows from an earlier load do not stay on screen.
        findViewById(R.id.tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
