/*
 * Renders a chat conversation in a RecyclerView whose message list lives in the presenter. The
 * adapter looks up each message by position, picks a layout from the message kind and sender side,
 * fills that row, and routes its clicks and long presses back to the presenter. One shared
 * AudioPlayer and the playingPosition field carry voice playback state across rows, so a row
 * scrolled back into view can resume its play animation. Long presses build a recall/copy menu
 * from the message and hand the chosen action to presenter.onMenuClick. The refresh methods only
 * forward to RecyclerView notify calls after the presenter's data has changed.
 */
package app.chat.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.ChatSimpleDialog;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.UserDynamic;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DownloadUtil;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.PopupTipList;
import com.app.views.HtmlTextView;
import com.cyretor.bjtayh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import audio.AudioViewUtil;
import data.DataManager;
import emoji.Emoticon;
import emoticon.EmoticonUtil;
import listener.ViewClickListener;
import audio.AudioPlayer;
import popup.PopupMenuItem;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * 功能描述：聊天对话适配器
 * Each view type is the layout resource id used for that row.
 */
public class ChatMsgAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Source of every message, position and user lookup. getItemCount and getMessage both read
     * from it, so its list has to stay in step with the notify calls below.
     */
    public ChatPresenter presenter;

    public Context context;// 当前引用的VIEW对象的运行环境的引用
    public Map<String, Emoticon> emoticonMap;// 表情数据
    /**
     * Supplies the other side's avatar and sex. It may be null when no record exists for the
     * presenter's user id, and bindView then keeps an empty avatar URL and sex 1.
     */
    public ChatListDM chatListDM;// 聊天列表信息
    public AudioPlayer audioPlayer;// 音频播放类
    /**
     * -1 means no row is playing; onViewAttached compares this value against each reattached
     * holder's position.
     */
    public int playingPosition = -1;// 正在播放语音的条目位置
    /**
     * Row whose play icon updateAudioIcon resets; while it is null that method does nothing.
     */
    public BaseViewHolder holder;// 视图

    public ChatMsgAdapter(Context context, ChatPresenter presenter) {
        this.presenter = presenter;
        this.context = context;
        this.emoticonMap = EmoticonUtil.getEmoticonMap(context);// 初始化表情符号
        // Read once here; later changes of user need refreshChatListDM.
        this.chatListDM = ChatListDM.findByUserId(presenter.getUserId());
        audioPlayer = new AudioPlayer();
    }

    public void refreshChatListDM() {
        // Reloads only when nothing is cached or the cache belongs to another user. For example, a
        // record cached for user 5 while the presenter now reports 7 triggers a new lookup;
        // otherwise the cached object is kept.
        if (chatListDM == null || chatListDM.getUserId() != presenter.getUserId()) {
            this.chatListDM = ChatListDM.findByUserId(presenter.getUserId());
        }
    }

    // 显示长按后的菜单
    public void showMessagePopup(View view, ChatMsgDM msg) {
        // Filled with the view's absolute screen x and y, which anchor the popup.
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        final PopupTipList popupTipList = new PopupTipList(context);
        final List<PopupMenuItem> menuList = buildMenuList(msg);
        // A message with no applicable actions opens no popup at all.
        if (menuList == null || menuList.isEmpty()) {
            return;
        }
        // Centres the popup horizontally on the view's top edge; a view at x=100 with width 200
        // gives wX=200.
        int wX = location[0] + view.getWidth() / 2;// 重定位弹出菜单显示位置的X坐标
        int wY = location[1];// 重定位弹出菜单显示位置的Y坐标
        popupTipList.showPopupListWindow(view, wX, wY, new PopupTipList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                // Always allows the popup to show once the menu list is non-empty.
                return true;
            }

            @Override
            public List<PopupMenuItem> getTipMenuList() {
                return menuList;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position, String action) {
                // The message is the one captured when the popup opened, not one looked up again
                // by position.
                presenter.onMenuClick(action, msg);// 弹出菜单的点击处理
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned only when the presenter has no message at that position.
        ChatMsgDM dm = presenter.getMessage(position);
        if (dm == null) {
            return 0;
        }
        if (dm.isTip()) {
            return R.layout.item_auth_msg_tip;
        }
        // Text gifts share the text layout; bindView tells them apart by showing the ring icon.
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
        // Checked before the dialog video/audio case, so a message that is both a call and a
        // dialog gets the banner layout.
        if (dm.isCall()) {
            return R.layout.item_msg_dialog_banner_left;
        }

        if (dm.isDialogVideo() || dm.isDialogAudio()) {
            return dm.isSelfSend() ? R.layout.item_auth_msg_dialog_right : R.layout.item_auth_msg_dialog_left;
        }
        // Any unrecognised kind falls back to the tip layout and is bound by the tip branch.
        return R.layout.item_auth_msg_tip;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever messages are inserted or removed
        // above it.
        return position;
    }

    @Override
    public int getItemCount() {
        return presenter.getMessages().size();
    }

    public HtmlTextView.LinkCallback htmlCallback = new HtmlTextView.LinkCallback() {
        @Override
        public void onLinkClick(String link) {
            if (!TextUtils.isEmpty(link) && link.startsWith("app://gifts")) {
                presenter.showGifts();
            } else {
                DataManager.getInstance().handleUrl(link);
            }
        }
    };

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        ChatMsgDM msg = presenter.getMessage(position);
        // 设置时间
        if (presenter.isShowTime(position)) {
            holder.setVisibility(R.id.tv_time, View.VISIBLE);
            holder.setText(R.id.tv_time, BaseUtil.getP2PChatTime(msg.getCreated_at(), context));
        } else {
            holder.setVisibility(R.id.tv_time, View.GONE);
        }
        // 设置头像
        String avatarUrl = "";
        // Default used when the peer record is missing; it selects the fallback avatar.
        int sex = 1;
        if (msg.isSelfSend()) {
            avatarUrl = presenter.getUser().getAvatar_url();
            sex = presenter.getUser().getSex();
        } else {
            if (chatListDM != null) {
                avatarUrl = chatListDM.getAvatar_url();
                sex = chatListDM.getSex();
            }
        }
        holder.displayImage(R.id.iv_avatar, avatarUrl, BaseUtil.getDefaultAvatar(sex));

        // 发送失败时显示重传图标
        if (msg.getStatus() == -1) {
            // Status -1 also keeps the recall entry out of buildMenuList.
            holder.setVisibility(R.id.iv_resend, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_resend, View.GONE);
        }
        // 设置为已读图标
        if (!(msg.isSelfSend() && position == presenter.getLastReadPosition())) {
            // The badge appears only on a self-sent message at the presenter's last read position,
            // so at most one row shows it.
            holder.setVisibility(R.id.tv_already_read, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_already_read, View.VISIBLE);
        }
        // Applies to every row type, before the type-specific branches.
        if (TextUtils.isEmpty(msg.getDescription())) {
            holder.setVisibility(R.id.tv_gold_text, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_gold_text, View.VISIBLE);
            holder.setText(R.id.tv_gold_text, msg.getDescription());
        }
        // The type is recomputed from the message rather than read from the holder.
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            return;
        } else if (itemType == R.layout.item_auth_msg_tip) {
            HtmlTextView tv_tip = holder.getView(R.id.tv_tip);
            tv_tip.setCallback(htmlCallback);
            tv_tip.setEmoticonMap(emoticonMap);
            // Recalled messages show plain recall text; other tips are rendered as HTML with
            // emoticons and can carry links handled by htmlCallback.
            if (msg.isRecall()) {
                tv_tip.setText(msg.getRecall().getContent());
            } else {
                tv_tip.setHtmlText(msg.getTextContent());
                // Posts a redraw to run after the current layout pass, once the HTML spans have
                // been set.
                tv_tip.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_tip.invalidate();
                    }
                });
            }
        } else if (itemType == R.layout.item_auth_msg_img_right || itemType == R.layout.item_auth_msg_img_left) {// 图片
            Image image = msg.getImage();
            // The container is sized from the image's own dimensions, fitted by ImageUtil before
            // loading, so the row keeps its size while the image is still loading.
            int[] picSize = BaseUtil.getSize(image);
            View flImage = holder.getView(R.id.fl_image);
            ViewGroup.LayoutParams params = flImage.getLayoutParams();
            int sizes[] = ImageUtil.getPicFixWidthAndHeight(picSize[0], picSize[1]);
            params.width = sizes[0];
            params.height = sizes[1];
            flImage.setLayoutParams(params);
            // A local path is preferred; the preview URL is used only when no local copy is
            // recorded.
            if (!TextUtils.isEmpty(image.getLocal_url())) {
                holder.getImagePresenter().loadImage(image.getLocal_url(), holder.getImageView(R.id.imageview), new ImageLoadCallback(this, holder, image));
            } else {
                holder.getImagePresenter().loadImage(image.getPreview_url(), holder.getImageView(R.id.imageview), new RequestDataCallback<Boolean>() {
                    @Override
                    public void dataCallback(Boolean ok) {
                        // The progress indicator is hidden only when loading reports true; on
                        // false or null it stays visible.
                        if (ok != null && ok)
                            holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
                    }
                });
            }

        } else if (itemType == R.layout.item_auth_msg_text_right || itemType == R.layout.item_auth_msg_text_left) {
            HtmlTextView tv_content = holder.getView(R.id.tv_content);
            if (msg.isTextGift()) {
                // The ring icon's selected state tracks status 10, the same value the audio branch
                // treats as listened.
                holder.setSelected(R.id.iv_ring_gift, msg.getStatus() == 10);
                holder.setVisibility(R.id.iv_ring_gift, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_ring_gift, View.GONE);
            }
            if (tv_content != null && !TextUtils.isEmpty(msg.getTextContent())) {
                tv_content.setEmoticonMap(emoticonMap);
                MLog.i("chat_dev", "content:" + msg.getTextContent().trim());
                // Content is trimmed before display; empty content leaves the view's text
                // unchanged.
                tv_content.setHtmlText(msg.getTextContent().trim());
            }
        } else if (itemType == R.layout.item_auth_msg_audio_right || itemType == R.layout.item_auth_msg_audio_left) {
            Audio audio = msg.getAudio();
            FrameLayout layout = holder.getView(R.id.layout_audio_msg);
            // Bubble width grows with the clip duration.
            AudioViewUtil.setAudioLayoutWidth(layout, audio.getDuration());
            // The unread dot stays visible until the status becomes 10, which the audio click
            // handler sets.
            holder.setVisibility(R.id.iv_readed, msg.getStatus() == 10 ? View.INVISIBLE : View.VISIBLE);
            // A 12-second clip shows as 12".
            holder.setText(R.id.tv_audio_time, audio.getDuration() + "\"");
        } else if (itemType == R.layout.item_auth_msg_gift_right || itemType == R.layout.item_auth_msg_gift_left) {
            View giftShow = holder.getView(R.id.rl_gift_show);
            // The background follows the sender side, because gift rows use separate left and
            // right layouts.
            giftShow.setBackgroundResource(msg.isSelfSend() ? R.mipmap.icon_auth_gift_right : R.mipmap.icon_auth_gift_left);
            Gift gift = msg.getGift();
            holder.displayImage(R.id.iv_gift_image, gift.getImage_url(), R.mipmap.icon_gift_default);
            holder.setText(R.id.tv_title, gift.getTitle());
            holder.setText(R.id.tv_content, gift.getContent());
        } else if (itemType == R.layout.item_auth_msg_dynamic) {
            UserDynamic dynamic = msg.getDynamic();
            holder.setText(R.id.tv_content, dynamic.getContent());
            holder.displayImage(R.id.iv_image, dynamic.getImage_url(), R.mipmap.icon_default_avatar);
            holder.setText(R.id.tv_create_time, dynamic.getCreated_at_text());
            // The image view is removed when the dynamic has no image URL, and the video badge
            // appears only for video dynamics.
            holder.setVisibility(R.id.iv_image, TextUtils.isEmpty(dynamic.getImage_url()) ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.iv_video, dynamic.isVideo() ? View.VISIBLE : View.GONE);
        } else if (itemType == R.layout.item_msg_dialog_banner_left) {
            holder.setText(R.id.tv_content, msg.getTextContent());
            // The selected state is true for audio and false for video, giving each call kind its
            // own styling; the background picks the matching banner.
            holder.setSelected(R.id.tv_content, msg.isDialogAudio());
            holder.setSelected(R.id.tv_call_now, msg.isDialogAudio());
            holder.setBackgroundResource(R.id.rl_banner_dialog, msg.isDialogVideo() ? R.mipmap.bg_chat_video_left_banner : R.mipmap.bg_chat_audio_left_banner);
        } else if (itemType == R.layout.item_auth_msg_dialog_left || itemType == R.layout.item_auth_msg_dialog_right) {
            ChatSimpleDialog simpleDialog = msg.getSimpleDialog();
            holder.setSelected(R.id.tv_content, msg.isDialogAudio());
            holder.setText(R.id.tv_content, simpleDialog.getContent());
            holder.setVisibility(R.id.tv_dialog_from, View.GONE);

            // Tapping anywhere on the row starts a call of the same kind as the dialog message.
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (msg.isDialogAudio()) {
                        presenter.dial("audio", null);
                    } else {
                        presenter.dial("video", null);
                    }
                }
            });
        }
        // Listeners are attached for every row type; bindLongClick skips views that the current
        // layout lacks.
        bindLongClick(holder.getView(R.id.tv_content), msg);
        bindLongClick(holder.getView(R.id.layout_audio_msg), msg);
        // Each listener captures the position at bind time, so rows must be rebound through
        // refresh or refreshItem after messages shift.
        holder.setOnClickListener(R.id.layout_audio_msg, new MsgItemClickListener(position, holder));
        holder.setOnClickListener(R.id.fl_image, new MsgItemClickListener(position, holder));
        bindLongClick(holder.getView(R.id.fl_image), msg);
        holder.setOnClickListener(R.id.iv_avatar, new MsgItemClickListener(position, holder));
        holder.setOnClickListener(R.id.rl_dynamic, new MsgItemClickListener(position, holder));
        holder.setOnClickListener(R.id.iv_resend, new MsgItemClickListener(position, holder));
        holder.setOnClickListener(R.id.rl_banner_dialog, new MsgItemClickListener(position, holder));
        //点击微信交换
        holder.setOnClickListener(R.id.tv_exchange_wechat, new MsgItemClickListener(position, holder));
        //点击定位交换
        holder.setOnClickListener(R.id.tv_exchange_location, new MsgItemClickListener(position, holder));
        //复制微信号码
        holder.setOnClickListener(R.id.rl_copy, new MsgItemClickListener(position, holder));
        holder.setOnClickListener(R.id.rl_mongue, new MsgItemClickListener(position, holder));
        holder.setOnClickListener(R.id.iv_avatar_user, new MsgItemClickListener(position, holder));
    }

    /**
     * Holds the position and holder from bindView and dispatches on the clicked view's id; it
     * looks the message up again through the presenter at click time.
     */
    public class MsgItemClickListener extends ViewClickListener {
        public int position;
        public BaseViewHolder holder;

        public MsgItemClickListener(int position, BaseViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.layout_audio_msg) {// 点击音频播放
                ChatMsgDM msg = presenter.getMessage(position);
                // Playback goes through loadAudio, which downloads the clip first.
                loadAudio(msg.getAudio().getAudio_url(), audioPlayer, holder, msg.isSelfSend());
                // Only the first play marks the message listened: it stores the change through the
                // presenter and hides the dot immediately without waiting for a rebind.
                if (msg.getStatus() != 10) {
                    // 更新已读状态并隐藏未读图标
                    msg.setStatus(10);
                    presenter.updateMessage(position);
                    holder.setVisibility(R.id.iv_readed, View.GONE);
                }
            } else if (v.getId() == R.id.iv_resend) {
                presenter.resend(position);
            } else if (v.getId() == R.id.iv_avatar) {
                presenter.onAvatarClick(position);
            } else if (v.getId() == R.id.fl_image) {
                presenter.onItemClick(holder.itemView, position);
            } else if (v.getId() == R.id.tv_content) {
                presenter.onItemClick(holder.itemView, position);
            } else if (v.getId() == R.id.rl_dynamic) {
                ChatMsgDM msg = presenter.getMessage(position);
                UserDynamic dynamic = msg.getDynamic();
                presenter.openUrl(dynamic.getClick_url());
            } else if (v.getId() == R.id.rl_banner_dialog) {
                // Passes the clicked banner view, unlike the image branch, which passes the whole
                // row.
                presenter.onItemClick(v, position);
            } else if (v.getId() == R.id.rl_copy) {
                // The adapter's context is used here to reach the system clipboard service.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ChatMsgDM msg = presenter.getMessage(position);
                // Copies the weixin_no field of the message's exchange info, then confirms with a
                // toast from the presenter's view.
                cm.setText(msg.getExchangeInfo().getWeixin_no());//将文本内容放到系统剪贴板里
                presenter.getBaseView().showToast(context.getString(R.string.copy_success));
            }
        }
    }

    /**
     * Shared by the text, audio and image views; a null view, meaning the layout lacks it, is
     * skipped.
     */
    public void bindLongClick(View tv_content, ChatMsgDM msg) {
        if (tv_content == null) {
            return;
        }
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Needs a receiver on the message and long clicks enabled by the presenter.
                // Returning false leaves the event unconsumed, so normal click handling still
                // applies.
                if (msg.getReceiver() != null && !presenter.isLongClickDisabled()) {
                    showMessagePopup(v, msg);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Recall is offered only for the user's own messages that did not fail to send and that
     * canRecall accepts; for example, a failed own text yields only "copy".
     */
    public List<PopupMenuItem> buildMenuList(ChatMsgDM msg) {
        List<PopupMenuItem> menuItemList = new ArrayList<PopupMenuItem>();
        if (msg.getStatus() != -1 &&
                msg.getSender_id() == presenter.getUser().getId()) {
            if (msg.canRecall()) {
                menuItemList.add(new PopupMenuItem("recall", context.getResources().getString(R.string.recall)));
            }
        }
        // Only text messages get a "copy" entry, so another type that the user cannot recall yields
        // an empty list and no popup.
        if (msg.isText()) {
            menuItemList.add(new PopupMenuItem("copy", context.getResources().getString(R.string.copy)));
        }
        return menuItemList;
    }


    // 停止音频播放
    public void stopAudio() {
        // Reads the field into a local once, so the null check and the stop call act on the same
        // player.
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * 更改左右图标状态
     */
    public void updateAudioIcon(boolean isOwner) {
        // Stops the play animation and puts back the static icon for the sender side.
        if (holder != null) {
            SVGAImageView svgaImageView = holder.getView(R.id.svga_audio_play);
            if (svgaImageView != null) {
                svgaImageView.stopAnimation(true);
                svgaImageView.setImageResource(isOwner ? R.mipmap.icon_audio_right : R.mipmap.icon_audio_left);
            }
        }
    }


    // 下载成功后播放
    public final void loadAudio(final String url, final AudioPlayer audioPlayer, final BaseViewHolder holder, final boolean isOwner) {
        // The caller supplies the player; the click handler passes the adapter's shared one.
        DownloadUtil.load(url, new AudioDownloadCallback(this, holder, isOwner, audioPlayer));
    }

    @Override
    public void onViewAttached(BaseViewHolder holder) {
        super.onViewAttached(holder);
        // Resumes the animation only for the playing row, and only while the player reports
        // playing. The view's tag must hold the animation source as a String; a null tag skips
        // resuming.
        if (holder.getItemPosition() == playingPosition) {
            AudioPlayer audioPlayer = this.audioPlayer;
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                SVGAImageView playView = holder.getView(R.id.svga_audio_play);
                if (playView != null && playView.getTag() != null) {
                    playView.startAnimation((String) playView.getTag());
                }
            }
        }
    }

    //文本信息点击
    public void onTextClick(String content) {

    }

    public String address;// 当前定位地址

    public void setAddress(String address) {
        this.address = address;
    }

    // 刷新列表
    public void refresh() {
        // Rebinds every row, which also refreshes the positions captured by the click listeners.
        notifyDataSetChanged();
    }

    // 刷新一条
    public void refreshItem(int position) {
        // Rebinds a single row, for example after its status changes.
        notifyItemChanged(position);
    }

    public void updateItem(int position, int count) {
        // Rebinds count rows starting at position.
        notifyItemRangeChanged(position, count);
    }
}
