/*
 * Shows the presenter's message list without keeping a copy, so the count and rows always follow
 * presenter.getMessages(). Click handlers are attached once per holder and look up the row's
 * current position when clicked.
 */
package com.cyretor.respond_chat;

import com.app.model.protocol.ReplyMessage;
import com.bravatro.assemble.R;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * A row per message: its type and text (or its file), and a delete button. A tap on the row goes
 * to the listener.
 */
public class ReplyMessageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ReplyMessage message);
    }

    private final ReplyMessagePresenter presenter;
    private final OnItemClickListener listener;

    public ReplyMessageAdapter(ReplyMessagePresenter presenter, OnItemClickListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reply_message;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        // Deletion goes through the presenter, which removes the row only after the server
        // accepts, and ignores out-of-range positions such as -1.
        holder.setClickListener(R.id.tv_delete, v -> presenter.delete(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(presenter.getMessages().get(holder.getAdapterPosition())));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ReplyMessage message = presenter.getMessages().get(position);
        String type = message.getType();
        // Types other than voice, image and transfer fall back to the text label.
        int label = "voice".equals(type) ? R.string.reply_type_voice : "image".equals(type) ? R.string.reply_type_image
                : "transfer".equals(type) ? R.string.reply_type_transfer : R.string.reply_type_text;
        holder.setText(R.id.tv_type, getString(label));
        // Voice rows show the duration followed by a double-quote mark (12 shows as 12"), image
        // rows show the file URL, and all others show the content.
        holder.setText(R.id.tv_content, "voice".equals(type) ? message.getDuration() + "\"" : "image".equals(type)
                ? message.getFile_url() : message.getContent());
    }

    @Override
    public int getItemCount() {
        return presenter.getMessages().size();
    }
}
