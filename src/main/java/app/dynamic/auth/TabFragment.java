/*
 * A pull-to-refresh list of posts for one tab, whose data come from a DynamicDataSource built
 * lazily with the tab's path. Pull and load-more are passed to that presenter, which answers
 * through showDynamics, showDynamic or showMoreMenu. Those methods redraw the adapter, which reads
 * the presenter's own list. The path must be set, by a constructor or newInstance, before
 * getPresenter first runs, because it is captured then. Any audio playing in a row is stopped when
 * the tab is hidden.
 */
package app.dynamic.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.TabMenu;
import com.cyretor.bjtayh.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dynamictab.DynamicTabFragment;
import mvp.Presenter;

/**
 * One tab of the post feed: the posts that the tab's server path lists, refreshed on pull and
 * paged on load-more.
 */
public class TabFragment extends BaseFragment implements DynamicDataSource.DynamicListView {

    /**
     * The tab's server path; it is read once, when the presenter is created.
     */
    private String path;
    private DynamicDataSource presenter;
    private DynamicAuthAdapter adapter;

    public TabFragment() {
    }

    public TabFragment(TabMenu menu, DynamicTabFragment parent, String title) {
        path = menu.getUrl();
    }

    /**
     * Uses the no-argument constructor and sets the field directly, so the path is in place before
     * getPresenter runs.
     */
    public static TabFragment newInstance(String apiPath) {
        TabFragment fragment = new TabFragment();
        fragment.path = apiPath;
        return fragment;
    }

    @Override
    public Presenter getPresenter() {
        // Created once and then reused, so later calls and the adapter all share one list of
        // posts.
        if (presenter == null) {
            presenter = new DynamicDataSource(this, path);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before super.onCreateContent and before the lookups below, which find
        // their views in it.
        setContentView(R.layout.fragment_tab_dynamic_list);
        super.onCreateContent(savedInstanceState);
        smartRefreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // This fragment receives both pull and load-more events, which arrive at onRefresh and
        // onLoadMore.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the presenter itself, so it reads rows straight from the presenter's
        // list; nothing is copied here.
        adapter = new DynamicAuthAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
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
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // adapter is null until onCreateContent has run, so a visibility change before that does
        // nothing. Leaving the tab stops both the animation and the playback.
        if (!visible && adapter != null) {
            adapter.stopAudioAnimation();
            adapter.pauseAudio();
        }
    }

    @Override
    public void showDynamics(boolean lastPage) {
        // Ends the refresh or load-more state first. The empty text shows only when the
        // presenter's list holds no posts.
        requestDataFinish(lastPage);
        setVisibility(R.id.tv_empty, presenter.getDynamics().isEmpty());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDynamic(int position) {
        // A negative position means the post is no longer found, so no row is redrawn.
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showMoreMenu(final int position, final boolean own) {
        // The menu has one item: delete for the user's own post, report for anyone else's. Because
        // there is a single item, which is not checked. Cancel just closes the menu.
        new AlertDialog.Builder(getContext())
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
}
