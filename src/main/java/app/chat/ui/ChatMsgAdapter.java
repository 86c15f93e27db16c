package app.chat.ui;

import com.app.model.dao.bean.ChatMsgDM;
import com.cyretor.bjtayh.R;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * Each view type is the layout resource id used for that row.
 */
public abstract class ChatMsgAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public ChatPresenter messages;

    @Override
    public int getItemViewType(int position) {
        ChatMsgDM dm = messages.getMessage(position);
        // A missing message gets type 0, which matches no layout.
        if (dm == null) {
            return 0;
        }
        if (dm.isTip()) {
            return R.layout.item_auth_msg_tip;
        }
        // Text gifts share the text layouts; the sender picks the right or left variant.
        if (dm.isText() || dm.isTextGift()) {
            return dm.isSelfSend() ? R.layout.item_auth_msg_text_right : R.layout.item_auth_msg_text_left;
        }
        if (dm.isImage()) {
            return dm.isSelfSend() ? R.layout.item_auth_msg_img_right : R.layout.item_auth_msg_img_left;
        }
        if (dm.isAudio()) {
            return dm.isSelfSend() ? R.layout.item_auth_msg_audio_right : R.layout.item_auth_msg_audio_left;
        }
        if (dm.isGift()) {
            return dm.isSelfSend() ? R.layout.item_auth_msg_gift_right : R.layout.item_auth_msg_gift_left;
        }
        if (dm.isDynamic()) {
            return R.layout.item_auth_msg_dynamic;
        }
        // Calls always use the left banner, whichever side sent them.
        if (dm.isCall()) {
            return R.layout.item_msg_dialog_banner_left;
        }

        if (dm.isDialogVideo() || dm.isDialogAudio()) {
            return dm.isSelfSend() ? R.layout.item_auth_msg_dialog_right : R.layout.item_auth_msg_dialog_left;
        }
        // Any other kind falls back to the tip layout.
        return R.layout.item_auth_msg_tip;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }


    /**
     * Ids follow position, so they shift when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
