/*
 * Base class for screens that list the user's messages of one kind. The presenter owns the list
 * and the adapter reads it directly, so after each load or delete the presenter calls
 * onMessagesLoaded and this widget only refreshes the adapter and toggles the empty text. Loading
 * everything (id 0) on every resume picks up phrases added or edited on other screens.
 */
package com.cyretor.respond_chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;

import java.util.List;

import mvp.Presenter;

/**
 * A screen listing the user's messages of one kind (rv_list, tv_empty in its layout); the list is
 * reloaded each time the screen shows.
 */
public abstract class MessageListWidget extends BaseWidget implements ReplyMessageView, ReplyMessageAdapter.OnItemClickListener {

    protected ReplyMessagePresenter presenter;
    private ReplyMessageAdapter adapter;

    public MessageListWidget(Context context) {
        super(context);
    }

    public MessageListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** say, reply, common or respond */
    protected abstract String getKind();

    protected abstract int getLayoutId();

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new ReplyMessagePresenter(this, getKind());
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(getLayoutId());
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the presenter, so the presenter must exist before the content is
        // created.
        adapter = new ReplyMessageAdapter(presenter, this);
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        presenter.load(0);
    }

    @Override
    public void onMessagesLoaded(List<ReplyMessage> messages) {
        adapter.notifyDataSetChanged();
        // The empty text shows only when the list has no messages.
        setVisibility(R.id.tv_empty, messages.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    public void onItemClick(ReplyMessage message) {
    }
}
