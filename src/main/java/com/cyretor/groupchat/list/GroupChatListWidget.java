/*
 * Lists the user's group chats. The adapter is built with the widget and reads
 * GroupChatListPresenter's list for its count and rows, showing name, member count and poster. A
 * tap passes the row position to the presenter, which opens that group. onAfterCreate starts the
 * load, and onGroupChatsLoaded redraws the list and shows the empty label only when no groups came
 * back.
 */
package com.cyretor.groupchat.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.GroupChat;
import com.bravatro.assemble.R;

import image.ImageLoader;
import mvp.Presenter;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The user's group chats, each with its poster, name and member count; a tap opens the group.
 */
public class GroupChatListWidget extends BaseWidget implements GroupChatListView {

    private GroupChatListPresenter presenter;
    private final ImageLoader imageLoader = new ImageLoader(-1);
    private final BaseRecyclerAdapter<BaseViewHolder> adapter = new BaseRecyclerAdapter<BaseViewHolder>() {
        @Override
        public int getLayoutId() {
            return R.layout.item_group_chat;
        }

        @Override
        public void onViewHolderCreated(BaseViewHolder holder) {
            // The position is read when clicked; the presenter ignores invalid ones.
            holder.itemView.setOnClickListener(v -> presenter.openGroupChat(holder.getAdapterPosition()));
        }

        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            GroupChat groupChat = presenter.getGroupChats().get(position);
            holder.setText(R.id.tv_nickname, groupChat.getName());
            // The count gets a 人 suffix; for example, 12 members shows "12人".
            holder.setText(R.id.tv_content, groupChat.getMember_count() + "人");
            imageLoader.load(groupChat.getPoster_url(), holder.getImageView(R.id.iv_avatar));
        }

        @Override
        public int getItemCount() {
            return presenter.getGroupChats().size();
        }
    };

    public GroupChatListWidget(Context context) {
        super(context);
    }

    public GroupChatListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupChatListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new GroupChatListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_group_list);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Only the label's text is set here; its visibility is decided after the first successful
        // load.
        setText(R.id.tv_empty, getString(R.string.group_no_groups));
    }

    @Override
    public void onAfterCreate() {
        presenter.loadGroupChats();
    }

    @Override
    public void onGroupChatsLoaded() {
        adapter.notifyDataSetChanged();
        // This runs only after a successful load, so a failed load leaves the label as it was.
        setVisibility(R.id.tv_empty, presenter.getGroupChats().isEmpty() ? VISIBLE : GONE);
    }
}
