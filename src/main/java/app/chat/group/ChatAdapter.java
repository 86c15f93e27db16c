/*
 * Binds each row from the ChatSource it was given, reading that source's live message list by
 * position, and sends taps back through the source's view. release drops the source; the count
 * then becomes 0, and the click handlers, which check for a source, do nothing. clearAll empties
 * the source's own list, so the messages are gone from the ChatSource as well.
 */
package app.chat.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import image.ImageLoader;
import recycler.BaseViewHolder;

/**
 * The rows of a group chat: the sender's avatar and name, then the text, picture or voice; a tap on
 * the avatar opens the member's sheet, a long press mentions the member, a tap on a picture or a
 * voice opens or plays it.
 */
public class ChatAdapter extends GroupChatAdapter {

    private final ImageLoader imageLoader = new ImageLoader();

    public ChatAdapter(Context context, ChatSource chatSource) {
        this.context = context;
        this.chatList = chatSource;
    }

    @Override
    public int getItemCount() {
        return chatList == null ? 0 : chatList.getChats().size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Empties the list. */
    public void clearAll() {
        chatList.getChats().clear();
        notifyDataSetChanged();
    }

    /** The rows stop following the chat. */
    public void release() {
        chatList = null;
    }

    @Override
    public void bindView(final BaseViewHolder holder, int position) {
        // getChat answers null outside the list, and such a row is left as it is.
        Chat chat = chatList.getChat(position);
        if (chat == null) {
            return;
        }
        // A tip row has only the tip text, and nothing else is bound.
        if (chat.isTip()) {
            holder.setText(R.id.tv_tip, chat.getContent());
            return;
        }
        final User sender = chat.getSender();
        holder.setText(R.id.tv_nickname, sender == null ? "" : sender.getNickname());
        if (holder.getImageView(R.id.iv_avatar) != null) {
            imageLoader.load(sender == null ? null : sender.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
            holder.setClickListener(R.id.iv_avatar, v -> {
                if (chatList != null) {
                    chatList.getView().onUserClick(sender);
                }
            });
            holder.getView(R.id.iv_avatar).setOnLongClickListener(v -> {
                // Acts only for others' messages; returning true consumes the long press either
                // way, so no click follows.
                if (chatList != null && sender != null && !chat.isSelfSend()) {
                    chatList.getView().onUserLongClick(sender);
                }
                return true;
            });
        }
        View.OnClickListener open = v -> {
            if (chatList != null) {
                // The position is read at click time, so a row that moved since binding still
                // reports where it is now.
                chatList.getView().onItemClick(holder.getAdapterPosition(), holder.itemView);
            }
        };
        if (chat.isImage()) {
            Image image = chat.getImage();
            // Uses the big URL when it is set, and otherwise the local file, which is what a
            // picture still being uploaded has.
            String url = image == null ? null : !TextUtils.isEmpty(image.getBig_url()) ? image.getBig_url() : image.getLocal_url();
            imageLoader.load(url, holder.getImageView(R.id.imageview));
            holder.setClickListener(R.id.imageview, open);
        } else if (chat.isAudio()) {
            holder.setText(R.id.tv_audio_time, (chat.getAudio() == null ? 0 : chat.getAudio().getDuration()) + "''");
            // Status 2 is what ChatSource gives others' voices as they arrive, so a voice the user
            // sent never shows the mark.
            holder.setVisible(R.id.iv_readed, chat.getStatus() == 2 && !chat.isSelfSend());
            holder.setClickListener(R.id.layout_audio_msg, open);
        } else {
            holder.setText(R.id.tv_content, chat.getContent());
        }
    }
}
