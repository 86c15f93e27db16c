/*
 * Shows a pull-to-refresh list of Dynamic items with inline video playback, driven by an
 * AuthMinePresenter. getPresenter creates the presenter lazily, setupRecyclerView gives it to the
 * adapter, and the refresh layout, onResume and the create button all call into it. The presenter
 * then calls back updateList, requestDataFinish, updateLike and playAt. When a scroll comes to
 * rest, or on playAt, playVideoAt moves the one shared videoView into the chosen row's holder. The
 * fields holder and playingPosition record that row, so the next swap can restore its thumbnail
 * and skip a repeat. onCreateContent registers with EventBus and onDestroy unregisters.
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
import com.cyretor.bjtayh.R;
import com.cyretor.dynamic.RecyclerViewVideoWidget;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.dynamictab.RoundedOutlineProvider;

import app.user.dynamic.AuthMinePresenter;
import app.user.dynamic.DynamicListView;
import app.user.dynamic.DynamicAuthAdapter;

import mvp.Presenter;

import listener.ViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import recycler.BaseViewHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 认证个人中心
 *
 */
public class AuthAuthMineDynamicWidget extends RecyclerViewVideoWidget implements
        DynamicListView {

    /**
     * Built in setupRecyclerView and null before that, which is why updateList, onEventMainThread,
     * onDestroy and onPause all check it first.
     */
    public DynamicAuthAdapter adapter;
    public ImageView createButton;

    public Group emptyGroup;
    /**
     * Created only by getPresenter; refreshData calls getPresenter first if the field is still
     * null.
     */
    public AuthMinePresenter presenter;
    /**
     * Row holder that currently owns the video view; its iv_video thumbnail stays GONE while that
     * row plays and is made VISIBLE again when another row takes over or playback stops.
     */
    public BaseViewHolder holder;

    public AuthAuthMineDynamicWidget(Context context) {
        super(context);
    }

    public AuthAuthMineDynamicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthAuthMineDynamicWidget(Context context, AttributeSet attrs, int defStyle) {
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
        // The empty-state group follows the flag even when the adapter does not exist yet.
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
            // Acts only once scrolling settles, so the video is not switched repeatedly during a
            // drag or fling.
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                autoPlayVisibleVideo(recyclerView);
            }
        }

        public final void autoPlayVisibleVideo(RecyclerView recyclerView) {
            if (recyclerView == null) {
                return;
            }

            // The cast relies on the LinearLayoutManager set in setupRecyclerView. Example: rows 3
            // to 6 visible, 3 is text and 4 and 6 are videos, so row 4 plays and the loop stops;
            // if none is a video, current playback is left alone.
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
        // The layout is inflated before the findViewById calls below, which need its views to
        // exist.
        loadLayout(R.layout.wiget_mine_dynamic_auth);
        super.onCreateContent();
        createButton = findViewById(R.id.iv_create_dynamic);
        emptyGroup = findViewById(R.id.g_empty);
        smartRefreshLayout = findViewById(R.id.refreshLayout);

        // Paired with the unregister in onDestroy, so each registration here needs that call to
        // follow.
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
            // Every event is tried as an int; a non-Integer event throws during the cast, is
            // caught, and leaves 0, which matches no handled code.
            int eventCode = 0;
            try {
                eventCode = (int) event;
            } catch (Exception e) {
            }
            // 事件码 18：清空缓存并刷新列表
            if (eventCode == 18) {
                // Both steps are skipped when the list was never set up; otherwise the presenter's
                // cache is cleared before the full redraw.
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
        // Audio is stopped only when the adapter reports it playing.
        if (adapter != null && adapter.isAudioPlaying()){
            adapter.stopAudio();
        }
    }

    @Override
    public void setupRecyclerView() {
        recyclerView = findViewById(R.id.recyclerview);
        // With no item animator, notifyItemChanged from updateList rebinds a row in place without
        // a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives whatever presenter instance the field holds at this moment.
        adapter = new DynamicAuthAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
    }




    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            // Only the create button is handled; this widget routes it to the auth create screen.
            if (R.id.iv_create_dynamic == v.getId()) {

                presenter.getRouter().openAuthCreateDynamic();
            }
        }
    };


    //-------VideoDynamic----------start------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list, then asks the presenter to restore a position when its
        // cached position is not -1, which marks no cached value.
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
            // Only a row that is currently laid out is patched; an off-screen position returns
            // null and is skipped.
            View holderV =
                    recyclerView.getLayoutManager().findViewByPosition(position);
            if (holderV != null) {
                AnsenImageView iv_like = holderV.findViewById(R.id.iv_like);
                AnsenTextView tv_like = holderV.findViewById(R.id.tv_like);
                // The count shown is read back from the presenter's item, so the presenter must
                // already hold the updated like_num.
                tv_like.setText(presenter.getDynamic(position).getLike_num());
                iv_like.setSelected(needLike);
                iv_like.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void refreshData() {
        if (null == presenter) {
            getPresenter();
        }
        presenter.refresh();
    }



    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Hands the pagination's last-page flag to the base class's boolean overload after the
        // base handling.
        requestDataFinish(
                presenter.getPagination().isLastPaged()
        );
    }

    //-------列表播放-------

    public final void playVideoAt(RecyclerView recyclerView, Dynamic dynamic, int position) {
        // Guards against restarting the video already playing, e.g. when the scroll settles twice
        // on the same row.
        if (playingPosition == position) return;
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) return;

        // The row's BaseViewHolder is read from the item view's tag; a row with no tag cannot host
        // the player.
        BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
        if (viewHolder == null) return;

        // The swap is queued on the view's message queue instead of running inside the scroll
        // callback or playAt.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Shows the previous row's thumbnail again before the player leaves it.
                if (holder != null) {
                    holder.setVisibility(R.id.iv_video, VISIBLE);
                }

                // The old playback is released before the shared videoView is pointed at a new
                // URL.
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
                // Android throws if a view that still has a parent is added elsewhere, so the
                // video view is detached from its old row first; index 0 puts it beneath the
                // prepare view's other children.
                detachVideoView(videoView);
                prepareView.addView(videoView, 0);

                // Registers the shared player with the library's manager under the "list" tag.
                VideoViewManager.instance().add(videoView, "list");
                RelativeLayout container = holder.getView(R.id.player_container);
                container.setOutlineProvider(new RoundedOutlineProvider(DisplayHelper.dp2px(5)));
                container.setClipToOutline(true);
                videoView.setPlayerContainer(container, false);
                videoView.setStateChangedCallback(
                        new IjkVideoView.StateChangedCallback() {

                            @Override
                            public void onPlayStop() {
                                // Reads the holder field when the callback fires, so it shows the
                                // thumbnail of whichever row holds the player at that time.
                                holder.getView(R.id.iv_video).setVisibility(VISIBLE);
                            }

                            @Override
                            public void onStateChanged(IjkVideoView videoView, int newState) {

                            }

                            @Override
                            public void onProgressChanged(IjkVideoView videoView, int percent) {

                            }
                        }
                );

                videoView.start();
                // Set only after start, so the guard at the top of playVideoAt compares against a
                // row that really began playing.
                playingPosition = position;
            }
        });

    }
}
