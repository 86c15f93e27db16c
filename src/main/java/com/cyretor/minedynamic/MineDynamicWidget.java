/*
 * Lists Dynamic entries in a refreshable RecyclerView backed by an AuthMinePresenter, and
 * auto-plays one video row at a time. The presenter is created on demand by getPresenter and
 * handed to the DynamicAuthAdapter in setupRecyclerView. Refresh and load-more gestures, onResume
 * and the create button all call into it. It calls back through updateList, updateLike,
 * requestDataFinish and playAt. playVideoAt shares holder and playingPosition with the scroll
 * listener, which picks the first visible video row once scrolling stops. EventBus registration
 * begins in onCreateContent and ends in onDestroy.
 */
package com.cyretor.minedynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.Dynamic;
import com.app.player.PrepareView;
import com.app.player.ijk.IjkVideoView;
import com.app.util.DisplayHelper;
import com.cyretor.dynamic.RecyclerViewVideoWidget;
import com.cyretor.dynamiclist.R;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.user.dynamic.DynamicListView;
import app.user.dynamic.AuthMinePresenter;
import app.user.dynamic.DynamicAuthAdapter;

import app.dynamictab.RoundedOutlineProvider;

import mvp.Presenter;

import listener.ViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import recycler.BaseViewHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MineDynamicWidget extends RecyclerViewVideoWidget implements DynamicListView {

    /**
     * Null until setupRecyclerView runs; every use outside that method checks for null first.
     */
    public DynamicAuthAdapter adapter;
    public ImageView createButton;
    public Group emptyGroup;
    /**
     * Filled only through getPresenter, which refreshData calls if the field is still empty.
     */
    public AuthMinePresenter presenter;
    /**
     * Holder of the row the shared video view is currently attached to; playVideoAt replaces it
     * and restores the old row's iv_video thumbnail.
     */
    public BaseViewHolder holder;

    public MineDynamicWidget(Context context) {
        super(context);
    }

    public MineDynamicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineDynamicWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(createButton, clickListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void finish() {
        presenter.destroy();
        super.finish();
    }

    @Override
    public Presenter getPresenter() {
        if (null == presenter) {
            presenter = new AuthMinePresenter(this);
        }
        return presenter;
    }

    @Override
    public void updateList(boolean visible, int index) {
        // Empty-state visibility is applied before the adapter check, so it works before the list
        // exists.
        setVisibility(emptyGroup, visible);

        if (null == adapter) {
            return;
        }
        // -1 redraws every row. Any other value redraws that one row.
        if (index == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    // 滚动自动播放
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Waits for the idle state so intermediate positions during a fling never start
            // playback.
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                autoPlayVisibleVideo(recyclerView);
            }
        }

        public final void autoPlayVisibleVideo(RecyclerView recyclerView) {
            if (recyclerView == null) {
                return;
            }

            // Depends on the LinearLayoutManager installed in setupRecyclerView. Example: visible
            // rows 0 to 2 where only row 2 is a video, so rows 0 and 1 are skipped and row 2
            // plays.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                Dynamic dynamic = presenter.getDynamic(i);
                if (dynamic != null && dynamic.isVideo()) {
                    playVideoAt(recyclerView, dynamic, i);
                    break;
                }
            }
        }
    };

    @Override
    public void onCreateContent() {
        // The layout has to be inflated before the view lookups that follow.
        loadLayout(R.layout.wiget_mine_dynamic);
        super.onCreateContent();
        createButton = findViewById(R.id.iv_create_dynamic);
        emptyGroup = findViewById(R.id.g_empty);
        smartRefreshLayout = findViewById(R.id.refreshLayout);

        // Must be balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null){
            adapter.releaseAudio();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Object event) {
            // Events that are not Integers fail the cast, are swallowed, and leave the code at 0,
            // so they are ignored.
            int eventCode = 0;
            try {
                eventCode = (int) event;
            } catch (Exception e) {
            }
            // 事件码 18：清空缓存并刷新列表
            if (eventCode == 18) {
                // Nothing happens before the list is set up; otherwise the cache is cleared first
                // so the redraw reflects it.
                if (adapter != null) {
                    presenter.clearCache();
                    adapter.notifyDataSetChanged();
                }
            }

    }

    @Override
    public void onRefresh(RefreshLayout event) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        presenter.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio only if the adapter says something is playing.
        if (adapter != null && adapter.isAudioPlaying()){
            adapter.stopAudio();
        }
    }

    @Override
    public void setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerview);
        // Removing the animator makes notifyItemChanged rebinds immediate, with no change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the presenter to read its items.
        adapter = new DynamicAuthAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.iv_create_dynamic == v.getId()) {
                // This widget opens the regular create screen for the create button.
                presenter.getRouter().openCreateDynamic();
            }
        }
    };

    //-------VideoDynamic----------start------------------------

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume; a cached position other than -1 is then restored
        // through the presenter.
        refreshData();
        if (presenter.getCachedPosition() != -1) {
            presenter.restorePosition();
        }
    }

    @Override
    public void playAt(int position) {
        Dynamic dynamic = presenter.getDynamic(position);
        if (dynamic != null && dynamic.isVideo()) {
            playVideoAt(recyclerView, dynamic, position);
        }
    }

    @Override
    public void updateLike(boolean needLike, int position) {
        if (recyclerView != null) {
            // findViewByPosition returns null for rows not laid out, which leaves them untouched.
            View holderV = recyclerView.getLayoutManager().findViewByPosition(position);
            if (holderV != null) {
                AnsenImageView iv_like = holderV.findViewById(R.id.iv_like);
                AnsenTextView tv_like = holderV.findViewById(R.id.tv_like);
                // The text comes from the presenter's item, so that item must be updated before
                // this call.
                tv_like.setText(presenter.getDynamic(position).getLike_num());
                iv_like.setSelected(needLike);
                iv_like.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void refreshData() {
        if (presenter == null) {
            getPresenter();
        }
        presenter.refresh();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Passes the presenter's last-page state on to the base class once its own finish handling
        // has run.
        requestDataFinish(presenter.getPagination().isLastPaged());
    }

    //-------列表播放-------

    public final void playVideoAt(final RecyclerView recyclerView, Dynamic dynamic, int position) {
        // Skips the work when this position is already the one playing.
        if (playingPosition == position) return;

        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) return;

        // Rows must carry their BaseViewHolder as the view tag to be playable.
        final BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
        if (viewHolder == null) return;

        // Deferred through the view's message queue so the holder swap runs after the current
        // callback returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (holder != null) {
                    holder.setVisibility(R.id.iv_video, VISIBLE);
                }

                // Releasing first stops the previous URL before the view is reused.
                releaseVideo();
                holder = viewHolder;

                if (holder != null) {
                    holder.setVisibility(R.id.iv_video, GONE);
                }

                videoView.setUrl(dynamic.getVideoForm().url);

                PrepareView prepareView = holder.getView(R.id.prepare_view);
                prepareView.setOutlineProvider(new RoundedOutlineProvider(DisplayHelper.dp2px(5)));
                prepareView.setClipToOutline(true);
                videoController.addControlComponent(prepareView, true);
                // A view can have only one parent in Android, so it is detached before going into
                // the new prepare view at index 0, below that view's other children.
                detachVideoView(videoView);
                prepareView.addView(videoView, 0);

                // Adds the player to the library's manager under the "list" tag.
                VideoViewManager.instance().add(videoView, "list");

                RelativeLayout container = holder.getView(R.id.player_container);
                container.setOutlineProvider(new RoundedOutlineProvider(DisplayHelper.dp2px(5)));
                container.setClipToOutline(true);
                videoView.setPlayerContainer(container, false);
                videoView.setStateChangedCallback(new IjkVideoView.StateChangedCallback() {
                    @Override
                    public void onPlayStop() {
                        // Uses the holder field as it stands when playback stops, i.e. the row
                        // currently owning the player.
                        holder.getView(R.id.iv_video).setVisibility(VISIBLE);
                    }

                    @Override
                    public void onStateChanged(IjkVideoView videoView, int newState) {}

                    @Override
                    public void onProgressChanged(IjkVideoView videoView, int percent) {}
                });

                videoView.start();
                // Recorded only after start so later calls can tell this row is already playing.
                playingPosition = position;
            }
        });
    }
}
