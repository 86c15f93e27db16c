/*
 * Lists the users from WantChatPresenter in a vertical RecyclerView. Each row shows an avatar,
 * nickname and age, plus a chat-up button whose text and selected state show whether that user was
 * already chatted up. The button calls presenter.chatUp, and a tap on the row opens the user's
 * detail page. Subclasses change only the list type, through getListType, which the presenter
 * receives once when it is created.
 */
package com.cyretor.want_chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import image.ImageLoader;
import mvp.Presenter;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * 想去聊天: the users who want to chat, each with a chat-up button; a row opens the user's page.
 */
public class WantChatWidget extends BaseWidget implements WantChatView {

    /**
     * Protected so that subclasses can reach the presenter; the adapter reads the presenter's user
     * list directly.
     */
    protected WantChatPresenter presenter;
    private final ImageLoader imageLoader = new ImageLoader(-1);
    private BaseRecyclerAdapter<BaseViewHolder> adapter;

    public WantChatWidget(Context context) {
        super(context);
    }

    public WantChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WantChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The list the server gives: "" for everyone. */
    protected String getListType() {
        return "";
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new WantChatPresenter(this, getListType());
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
                // Positions are read when the click happens rather than at bind time, so clicks
                // stay matched to the right user after a reload.
                holder.setClickListener(R.id.tv_action, v -> presenter.chatUp(holder.getAdapterPosition()));
                holder.itemView.setOnClickListener(v -> presenter.getRouter().showUserDetailById(
                        presenter.getUsers().get(holder.getAdapterPosition()).getId()));
            }

            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                User user = presenter.getUsers().get(position);
                holder.setText(R.id.tv_nickname, user.getNickname());
                holder.setText(R.id.tv_info, user.getAge() + "岁");
                // A ring status of 1 marks a user who was already chatted up; any other value
                // offers the chat-up text and leaves the button unselected.
                boolean chatted = user.getRing_status() == 1;
                holder.setText(R.id.tv_action, getString(chatted ? R.string.want_chat_chatted_up : R.string.want_chat_chat_up));
                holder.setSelected(R.id.tv_action, chatted);
                imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
            }

            @Override
            public int getItemCount() {
                return presenter.getUsers().size();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        // The list loads once after creation and stays empty until the answer arrives.
        presenter.loadUsers();
    }

    @Override
    public void onUsersChanged() {
        adapter.notifyDataSetChanged();
        // The empty text shows only when the shared list is empty after a change.
        setVisibility(R.id.tv_empty, presenter.getUsers().isEmpty() ? VISIBLE : GONE);
    }
}
