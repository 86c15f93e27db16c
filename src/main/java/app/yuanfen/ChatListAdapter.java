/*
 * Binds a list of stored conversations to rows and reports a tap by the conversation's user id.
 * The list is the caller's own and is never changed here, so the caller fills it and notifies the
 * adapter.
 */
package app.yuanfen;

import android.text.TextUtils;
import android.view.View;

import com.app.model.dao.bean.ChatListDM;
import com.app.util.BaseUtil;
import com.cyretor.yuanfen.R;

import java.util.List;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The rows of the messages tab: avatar, name, last message, time and unread count.
 */
public class ChatListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public interface OnChatClickListener {
        void onChatClick(int userId);
    }

    /**
     * Shared with MessageFragment, which refills it before calling notifyDataSetChanged.
     */
    private final List<ChatListDM> chats;
    private final OnChatClickListener listener;

    public ChatListAdapter(List<ChatListDM> chats, OnChatClickListener listener) {
        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_list;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        final ChatListDM chat = chats.get(position);
        holder.displayImage(R.id.iv_avatar, chat.getAvatar_url(), BaseUtil.getDefaultAvatar(chat.getSex()));
        // The name falls back from remark to nickname, and then to the user id as text, so the
        // name never shows blank.
        String name = TextUtils.isEmpty(chat.getRemark()) ? chat.getNickname() : chat.getRemark();
        holder.setText(R.id.tv_nickname, TextUtils.isEmpty(name) ? String.valueOf(chat.getUserId()) : name);
        holder.setText(R.id.tv_content, chat.getLastContent());
        // A time of zero or less shows nothing instead of a formatted time.
        holder.setText(R.id.tv_time, chat.getUpdatedAt() > 0 ? BaseUtil.getP2PChatTime(chat.getUpdatedAt(), context) : "");
        // The count text is capped: 150 shows as 99+, and 7 shows as 7. A zero count hides the
        // badge on the next line.
        holder.setText(R.id.tv_unread, chat.getUnReadCount() > 99 ? "99+" : String.valueOf(chat.getUnReadCount()));
        holder.setVisibility(R.id.tv_unread, chat.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind with this row's chat, so a recycled view opens
        // the conversation it now shows.
        holder.itemView.setOnClickListener(v -> listener.onChatClick(chat.getUserId()));
    }
}
