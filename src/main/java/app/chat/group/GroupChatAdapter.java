/*
 * Picks a row layout for each chat in a group conversation. getViewType reads the chat at a
 * position from chatList and returns a layout resource id, and getLayoutId hands that id straight
 * back for inflation. Sent-by-self chats get right-hand layouts and the rest get left-hand ones.
 */
package app.chat.group;

import com.app.model.protocol.bean.Chat;
import com.cyretor.bjtayh.R;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

public abstract class GroupChatAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * Must be assigned before the list asks for view types; getViewType reads it with no null
     * check.
     */
    public ChatSource chatList;

    @Override
    public int getHeaderCount() {
        return 0;
    }

    public GroupChatAdapter() {
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType;
    }

    // The layout resource id doubles as the view type.
    @Override
    public int getViewType(int position) {
        Chat chat = this.chatList.getChat(position);
        if (chat != null) {
            // Tip is tested first, so a chat flagged as both tip and another kind shows as a tip.
            if (chat.isTip()) {
                return R.layout.item_auth_group_msg_tip;
            }
            // Plain text and mention text share one layout pair; finger and dice games below also
            // share one pair.
            if (chat.isText() || chat.isTextMention()) {
                return chat.isSelfSend() ? R.layout.item_auth_group_msg_text_right : R.layout.item_auth_group_msg_text_left;
            }
            if (chat.isImage()) {
                return chat.isSelfSend() ? R.layout.item_auth_group_msg_img_right : R.layout.item_auth_group_msg_img_left;
            }
            if (chat.isAudio()) {
                return chat.isSelfSend() ? R.layout.item_auth_group_msg_audio_right : R.layout.item_auth_group_msg_audio_left;
            }
            if (chat.isGift()) {
                return chat.isSelfSend() ? R.layout.item_auth_group_msg_gift_right : R.layout.item_auth_group_msg_gift_left;
            }
            if (chat.isGameFinger() || chat.isGameDice()) {
                return chat.isSelfSend() ? R.layout.item_auth_group_msg_game_right : R.layout.item_auth_group_msg_game_left;
            }
            if (chat.isRedBao()) {
                return chat.isSelfSend() ? R.layout.item_auth_group_msg_red_right : R.layout.item_auth_group_msg_red_left;
            }
            // A non-null chat of no known kind falls back to the undefined layout.
            return R.layout.item_auth_group_msg_undefined;
        }
        // A position with no chat gets the tip layout.
        return R.layout.item_auth_group_msg_tip;
    }
}
