/*
 * Shows the "fortune" ranking in a RecyclerView, with the data loaded by a RankPresenter.
 * getPresenter creates the presenter with this widget as its RankView, and onCreateContent finds
 * the list. onAfterCreate attaches a layout manager and a RankAdapter and starts the load. When
 * the presenter reports data through onDataLoaded, the adapter redraws the list.
 */
package com.cyretor.level;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.BaseRuntimeData;
import com.app.views.WLinearLayoutManager;
import com.cyretor.userdetail.R;

import mvp.Presenter;

import rank.RankAdapter;
import rank.RankPresenter;
import rank.RankView;

public class FortuneWidget extends BaseWidget implements RankView {


    public RecyclerView recyclerView;
    public RankPresenter presenter;
    public RankAdapter adapter;
    public WLinearLayoutManager layoutManager;

    public FortuneWidget(Context context) {
        super(context);
    }

    public FortuneWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FortuneWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        // The presenter is created once and then reused, so onAfterCreate and the adapter share
        // the same instance.
        if (presenter == null) {
            presenter = new RankPresenter(this);

        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        layoutManager = new WLinearLayoutManager(BaseRuntimeData.getInstance().getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The presenter must already exist here, set by an earlier getPresenter call; the adapter
        // reads rows from the same presenter that loads them.
        adapter = new RankAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadRank("fortune");
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_fortune);
        this.recyclerView = findViewById(R.id.recyclerview);

    }

    @Override
    public void onDataLoaded(boolean isNext) {
        // This guards against a callback that arrives before onAfterCreate has built the adapter;
        // isNext is ignored and every row is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
