/*
 * Lists past speed matches with a single request. onCreateContent builds the list and its adapter,
 * and onAfterCreate asks the accost API for the history and refills the shared matches list. The
 * anonymous presenter gives the request callback and the row clicks a BasePresenter bound to this
 * widget. Each row shows the partner's nickname, avatar and match type, and tapping a row opens
 * that partner's profile.
 */
package com.cyretor.speeddating.history;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.SpeedDatingListP;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import image.ImageLoader;
import mvp.Presenter;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import ui.BaseView;

/**
 * The user's past speed matches (with the user of the param only, when given); a row opens the
 * partner's page.
 */
public class SpeedDatingHistoryWidget extends BaseWidget {

    /**
     * The adapter's backing list. Only a successful load fills it, and both bind and click read
     * it.
     */
    private final List<SpeedDating> matches = new ArrayList<>();
    private final ImageLoader imageLoader = new ImageLoader(-1);
    /**
     * Created lazily as a plain BasePresenter whose view is this widget. onAfterCreate casts it
     * back to BasePresenter for the request callback.
     */
    private Presenter presenter;
    private BaseRecyclerAdapter<BaseViewHolder> adapter;

    public SpeedDatingHistoryWidget(Context context) {
        super(context);
    }

    public SpeedDatingHistoryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedDatingHistoryWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new BasePresenter() {
                @Override
                public BaseView getBaseView() {
                    return SpeedDatingHistoryWidget.this;
                }
            };
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_list);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<BaseViewHolder>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_user_row;
            }

            @Override
            public void onViewHolderCreated(BaseViewHolder holder) {
                holder.itemView.setOnClickListener(v -> presenter.getRouter().showUserDetailById(
                        matches.get(holder.getAdapterPosition()).getUser().getId()));
                // The layout's action view is hidden once per holder, since these rows have no
                // action.
                holder.setVisible(R.id.tv_action, false);
            }

            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                User user = matches.get(position).getUser();
                holder.setText(R.id.tv_nickname, user.getNickname());
                // Only the exact type "video" shows the video label; any other value, null
                // included, shows the audio label.
                holder.setText(R.id.tv_info, getString("video".equals(matches.get(position).getType())
                        ? R.string.speed_video : R.string.speed_audio));
                imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
            }

            @Override
            public int getItemCount() {
                return matches.size();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        String id = getParamStr();
        // A missing param is sent as an empty id, so the API always gets a string.
        DataManager.getAccostApi().getSpeedHistory(id == null ? "" : id,
                new RequestDataCallback<SpeedDatingListP>(false, true, (BasePresenter) presenter) {
                    @Override
                    public void dataCallback(SpeedDatingListP data) {
                        super.dataCallback(data);
                        if (data != null && data.isErrorNone() && data.getSpeed_datings() != null) {
                            matches.clear();
                            matches.addAll(data.getSpeed_datings());
                            adapter.notifyDataSetChanged();
                            // The empty view is set only after a good answer; a failed load leaves
                            // it as the layout has it.
                            setVisibility(R.id.tv_empty, matches.isEmpty() ? VISIBLE : GONE);
                        }
                    }
                });
    }
}
