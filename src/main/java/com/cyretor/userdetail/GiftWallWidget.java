/*
 * Shows a three-column grid of the gifts received by the User passed as the screen's param, with
 * an empty-state text when there are none. The presenter loads the gifts and the adapter reads
 * them from the presenter; onGiftsLoaded refreshes both the grid and the empty text.
 */
package com.cyretor.userdetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import mvp.Presenter;

/**
 * 礼物墙: the gifts the user given as the screen's form has received, from the server.
 */
public class GiftWallWidget extends BaseWidget implements GiftWallView {

    public GiftWallPresenter presenter;
    public GiftWallAdapter adapter;

    public GiftWallWidget(Context context) {
        super(context);
    }

    public GiftWallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new GiftWallPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_gift_wall);
        RecyclerView list = findViewById(R.id.rv_gifts);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The grid has three cells a row, and the adapter keeps this presenter reference, so the
        // field must already hold the presenter at this point.
        list.setAdapter(adapter = new GiftWallAdapter(presenter));
    }

    @Override
    public void onAfterCreate() {
        Object user = getParam();
        // Without a User param there is no one to load gifts for, so the screen closes.
        if (!(user instanceof User)) {
            finish();
            return;
        }
        presenter.loadGifts(((User) user).getId());
    }

    @Override
    public void onGiftsLoaded(boolean empty) {
        // The empty text follows the latest answer, and the whole grid is redrawn because the list
        // was replaced.
        setVisibility(R.id.tv_empty, empty ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }
}
