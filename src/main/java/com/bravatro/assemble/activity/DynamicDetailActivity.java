/*
 * Shows one post in a list driven by DynamicAuthAdapter. getPresenter builds the presenter from
 * the post id in the screen's form, and onAfterCreate binds the adapter and asks for a refresh.
 * The presenter then calls back through showDynamics, showDynamic and showMoreMenu. Leaving the
 * screen pauses any audio the adapter is playing.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.UserForm;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import app.dynamic.auth.DynamicAuthAdapter;
import app.dynamic.auth.DynamicDataSource;
import app.dynamic.auth.DynamicDetailPresenter;
import listener.ViewClickListener;
import mvp.Presenter;

/**
 * 动态详情: one post, by the id in the UserForm, shown and acted on as a feed row.
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDataSource.DynamicListView {

    private DynamicDetailPresenter presenter;
    private DynamicAuthAdapter adapter;

    @Override
    public Presenter getPresenter() {
        // The presenter is built once, on the first request, and reused after that.
        if (presenter == null) {
            UserForm form = (UserForm) getParam();
            int id = -1;
            // A null form or a non-numeric id throws a NullPointerException or
            // NumberFormatException. Both are swallowed and the id stays -1, so a form.id of "abc"
            // yields a presenter for post -1.
            try {
                id = Integer.parseInt(form.id);
            } catch (RuntimeException e) {
                // no post: the server answers that it does not exist
            }
            presenter = new DynamicDetailPresenter(this, id);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic_detail);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_dynamic_detail);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This reads the presenter field directly, so getPresenter must already have run before
        // onAfterCreate. The adapter gets that same presenter for its row actions.
        recyclerView.setAdapter(adapter = new DynamicAuthAdapter(this, presenter));
        presenter.refresh();
    }

    @Override
    public void showDynamics(boolean lastPage) {
        // An empty list leaves nothing to show, so the screen closes rather than staying blank.
        if (presenter.getDynamics().isEmpty()) {
            finish(); // deleted
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDynamic(int position) {
        // A negative position is dropped, since notifyItemChanged needs an index within the
        // adapter.
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMoreMenu(final int position, final boolean own) {
        // The dialog holds a single entry, delete for one's own post or report otherwise. So which
        // is always 0, and own alone picks the action.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(own ? R.string.dynamic_more_delete : R.string.dynamic_more_report)}, (dialog, which) -> {
                    if (own) {
                        presenter.deleteDynamic(position);
                    } else {
                        presenter.reportAuthor(position);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.pauseAudio();
    }
}
