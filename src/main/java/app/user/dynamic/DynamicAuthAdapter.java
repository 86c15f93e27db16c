/*
 * Shows a list of user posts taken from the presenter, one row each. A row has the poster's
 * details, a like count, a chat-up button and text, then either a video block or an audio clip
 * with an image grid. Each row holder gets one ClickListener. At tap time it finds the row's
 * current position and passes the action to the presenter or its base view. Tapping audio
 * downloads the file; a task posted to the row's animation view then resets the row that played
 * last, records this row in viewHolder and playingPosition, and starts the one AudioPlayer that
 * all rows share. onViewRecycled stops playback when the playing row is recycled, and releaseAudio
 * frees the player at teardown.
 */
package app.user.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dynamictab.AlbumAdapter;
import audio.AudioPlayer;
import form.ChatInviteRequest;
import com.ansen.shape.AnsenImageView;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;
import com.app.player.PrepareView;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.DownloadUtil;
import com.app.util.MLog;
import com.cyretor.bjtayh.R;
import config.AppConfig2;
import download.DownloadCallback;
import image.ImageLoader;
import listener.ViewClickListener;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import format.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class DynamicAuthAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    private AuthMinePresenter dataProvider;
    private Context mContext;
    private ImageLoader imageLoader;
    private AudioPlayer audioPlayer;
    /**
     * Holder of the row whose audio last started. Only AudioPlayTask sets it, and resetAudioView
     * reads it to put that row's icons back before the next clip plays.
     */
    private BaseViewHolder viewHolder;
    /**
     * Adapter position of the row recorded in viewHolder. It stays -1 until the first play starts,
     * and onViewRecycled compares against it.
     */
    private int playingPosition = -1;

    public DynamicAuthAdapter(Context context, AuthMinePresenter dataProvider) {
        mContext = context;
        this.dataProvider = dataProvider;
        imageLoader = new ImageLoader(-1);
        // A single player serves every row, so starting a clip in one row takes the player from
        // whatever row used it before.
        audioPlayer = new AudioPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_detail_dynamic_auth;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // The listener keeps the holder, not a post. Each click looks up the row's position at
        // that moment, so a recycled holder acts on the post it now shows.
        ClickListener listener = new ClickListener(viewHolder);
        viewHolder.setClickListener(R.id.rl_like, listener);
        viewHolder.setClickListener(R.id.tv_goto_chat, listener);
        viewHolder.setClickListener(R.id.view_video_cover, listener);
        viewHolder.setClickListener(R.id.rl_chatup, listener);
        viewHolder.setClickListener(R.id.iv_avatar, listener);
        viewHolder.setClickListener(R.id.tv_audio_container, listener);
        viewHolder.setClickListener(R.id.iv_dynamic_more, listener);
        viewHolder.setClickListener(R.id.tv_content, listener);
        viewHolder.itemView.setOnClickListener(listener);
    }

    /**
     * Does nothing before the first play. Otherwise it stops the animation and restores the
     * placeholder and unselected icon on the recorded holder, which by now may be showing a
     * different post.
     */
    public void resetAudioView() {
        if (null == viewHolder) {
            return;
        }
        SVGAImageView svgaView = viewHolder.getView(R.id.svga_audio_play);
        AnsenImageView audioView = viewHolder.getView(R.id.iv_audio);
        //恢复初起状态
        if (svgaView != null) {
            svgaView.stopAnimation(true);
            svgaView.setImageResource(R.mipmap.audio_play_placeholder);
        }
        if (audioView != null) {
            audioView.setSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        final Dynamic dynamic = dataProvider.getDynamic(position);
        if (dynamic == null) {
            return;
        }
        // The user is read again from the presenter. Binding stops here if the post has no user,
        // before any view is written.
        final User user = dataProvider.getDynamic(position).getUser();
        if (user == null) {
            return;
        }
        // The age label's selected state follows sex code 1; the label's drawable state decides
        // how that looks.
        viewHolder.setSelected(R.id.tv_age, dynamic.getUser().getSex() == 1);
        //头像
        imageLoader.load(dynamic.getUser().getAvatar_url(), viewHolder.getImageView(R.id.iv_avatar), R.mipmap.icon_default_avatar);
        viewHolder.setText(R.id.tv_nickname, dynamic.getUser().getNickname());
        // The four listed combinations of city, height and age have their own branch; any other
        // combination shows the parts it has in the same order.
        viewHolder.setVisibility(R.id.tv_age, View.VISIBLE);
        // For example, city "A", height "170cm" and age "25" give "A | 170cm | 25". With no city
        // the text is "170cm | 25", with only the age it is "25", and with none of the three the
        // label is hidden. City with age but no height falls to getCityHeightAge. The label is
        // made visible before these checks so that a recycled row hidden here earlier shows again.
        if (!TextUtils.isEmpty(dynamic.getUser().getCity_name()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text()) && !TextUtils.isEmpty(dynamic.getUser().getHeight_text())) {
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getCity_name() + " | " + dynamic.getUser().getHeight_text() + " | " + dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && !TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getHeight_text() + " | " + dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            viewHolder.setVisibility(R.id.tv_age, View.GONE);
        } else {
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getCityHeightAge());
        }
        //动态发布时间
        viewHolder.setText(R.id.tv_create_time_auth, dynamic.getShow_at_text());
        viewHolder.setText(R.id.tv_like, dynamic.getLike_num());
        viewHolder.setSelected(R.id.iv_like, dynamic.isIs_like());//是否点赞
        // The real-person badge shows only when the status equals 1.
        viewHolder.setVisibility(R.id.iv_auth, dynamic.getUser().getReal_person_status() == 1 ? View.VISIBLE : View.GONE);//是否真人认证
        viewHolder.setContentText(R.id.tv_location, dynamic.getCity_name());//发布地点
        // The separator between place and time shows only when both texts are non-empty.
        viewHolder.setVisible(R.id.v_time_line_location, !TextUtils.isEmpty(dynamic.getCity_name()) && !TextUtils.isEmpty(dynamic.getShow_at_text()));
        // 同性隐藏
        if (dataProvider.getCurrentUser().getSex() == user.getSex()) {
            viewHolder.setVisibility(R.id.rl_chatup, View.GONE);
        } else {
            if (user.getRing_status() == 0) {
                viewHolder.setVisible(R.id.rl_chatup, true);
            } else if (user.getRing_status() == 1) {
                viewHolder.setVisible(R.id.rl_chatup, false);
            } else if (user.getRing_status() == 2) {
                viewHolder.setVisible(R.id.rl_chatup, false);
            }
        }
        //贵族图标
        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            viewHolder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.iv_noble, View.VISIBLE);
            imageLoader.load(user.getNoble_icon_url(), viewHolder.getImageView(R.id.iv_noble));
        }

        // An empty text hides the content view.
        if (TextUtils.isEmpty(dynamic.getContent())) {
            viewHolder.setVisibility(R.id.tv_content, View.GONE);
        } else {
            viewHolder.setContentText(R.id.tv_content, dynamic.getContent());
        }
        // bindVideo runs first and bindImages returns at once for video posts, so a row shows
        // either the video block or the audio and image block.
        bindVideo(viewHolder, position, dynamic);
        bindImages(viewHolder, position, dynamic);
        viewHolder.itemView.setTag(viewHolder);
    }

    /**
     * 动态视频类型显示
     *
     * @param viewHolder 控件
     * @param position   位置索引
     * @param dynamic    对象
     */
    private void bindVideo(BaseViewHolder viewHolder, int position, Dynamic dynamic) {
        if (dynamic.isVideo()) {
            viewHolder.setVisibility(R.id.tv_audio_container, View.GONE);
            viewHolder.setVisibility(R.id.rv_image, View.GONE);
            viewHolder.setVisibility(R.id.player_container, View.VISIBLE);
            viewHolder.setVisibility(R.id.view_video_cover, View.VISIBLE);
            RelativeLayout container = viewHolder.getView(R.id.player_container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // The container, the prepare view and the cover all get the same size. On a
            // 1080-pixel-wide screen that is 1080*2/5 = 432 wide and 2160*207/790 = 565 high,
            // because integer division drops the fraction.
            params.width = DisplayHelper.getWidthPixels() * 2 / 5;
            params.height = DisplayHelper.getWidthPixels() * 2 * 207 / 790;
            container.setLayoutParams(params);
            //改变控件大小
            PrepareView view = viewHolder.getView(R.id.prepare_view);
            ViewGroup.LayoutParams paramsCover = view.getLayoutParams();
            paramsCover.width = DisplayHelper.getWidthPixels() * 2 / 5;
            paramsCover.height = DisplayHelper.getWidthPixels() * 2 * 207 / 790;
            view.setLayoutParams(paramsCover);
            View videoCover = viewHolder.getView(R.id.view_video_cover);
            ViewGroup.LayoutParams paramsContainer = videoCover.getLayoutParams();
            paramsContainer.width = DisplayHelper.getWidthPixels() * 2 / 5;
            paramsContainer.height = DisplayHelper.getWidthPixels() * 2 * 207 / 790;
            videoCover.setLayoutParams(paramsContainer);

        } else {
            // Non-video rows hide only the player views here; bindImages decides whether audio and
            // images show.
            viewHolder.setVisibility(R.id.player_container, View.GONE);
            viewHolder.setVisibility(R.id.view_video_cover, View.GONE);
        }
    }

    /**
     * 设置动态图片显示
     *
     * @param viewHolder holder
     * @param rowPosition 索引值
     * @param dynamic    动态
     */
    private void bindImages(BaseViewHolder viewHolder, final int rowPosition, final Dynamic dynamic) {
        if (dynamic.isVideo()) {
            return;
        }
        final User user = dynamic.getUser();
        // Audio shows only when both the URL and the duration are non-empty. The duration must be
        // a decimal integer string, or Integer.parseInt throws NumberFormatException during
        // binding.
        if (!TextUtils.isEmpty(dynamic.getAudio_url()) && !TextUtils.isEmpty(dynamic.getDuration())) {
            viewHolder.setVisibility(R.id.tv_audio_container, View.VISIBLE);//显示音频
            //获取语音的时长
            viewHolder.setText(R.id.tv_audio, TimeFormatter.formatDuration(Integer.parseInt(dynamic.getDuration())));
        } else {
            viewHolder.setVisibility(R.id.tv_audio_container, View.GONE);//隐藏音频
        }
        //动态图片
        final String[] urls = dynamic.getPreview_urls();
        // A null array hides the grid. An empty array leaves the grid visible with no cells.
        if (urls == null) {
            viewHolder.setVisibility(R.id.rv_image, View.GONE);
            return;
        }
        viewHolder.setVisibility(R.id.rv_image, View.VISIBLE);
        RecyclerView recyclerView = viewHolder.getView(R.id.rv_image);
        List<Album> album_urls = new ArrayList<Album>();
        for (String url : urls) {
            album_urls.add(new Album(url));
        }
        final int albumCount = album_urls.size();
        //动态多张图片显示
        GridLayoutManager manager = new GridLayoutManager(mContext, 6, LinearLayoutManager.VERTICAL, false);
        //根据图片数量设置列宽
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return albumCount == 4 || albumCount == 2 ? 3 : 2;
            }
        });
        //改变控件大小
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With 1 or 2 images the grid is half the screen less 5dp. On a 1080-pixel screen where
        // 5dp is 15px, that is (1080-15)/2 = 532 pixels. Larger counts wrap their content.
        if (albumCount == 1 || albumCount == 2) {
            params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(5)) / 2;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
        // Nested scrolling is turned off so the inner grid does not take scroll gestures from the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // Each binding builds a new layout manager and a new AlbumAdapter for this row's images.
        AlbumAdapter adapter = new AlbumAdapter(album_urls);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new AlbumAdapter.AlbumClickListener() {
            @Override
            public void onAlbumClick(int position) {
                // Reads file_urls, not preview_urls, from the bound post, whatever place it has
                // now. The bounds check drops taps on a preview that has no matching file.
                String[] urls = dynamic.getFile_urls();
                if (null == urls || position > urls.length - 1) {
                    return;
                }
                // The tapped post is stored in the presenter before the preview opens. rowPosition
                // is the position captured when the row was bound, not the position at the time of
                // the tap.
                dataProvider.setCurrentDynamic(dynamic);
                dataProvider.getBaseView().showImagePreview(new ChatInviteRequest(user.getId(), dynamic.getId(), "from_dynamic", dynamic.isIs_like(), rowPosition, user.getRing_status(), user.getSex(), dynamic.getLike_num(), position, urls));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count and getDynamic both read the presenter's list, so the list must not change
        // without the adapter being notified.
        return dataProvider.getDynamics().size();
    }

    /**
     * 点击View事件实现
     */
    public class ClickListener extends ViewClickListener {

        private BaseViewHolder viewHolder;

        public ClickListener(BaseViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // This position can be RecyclerView.NO_POSITION while a change is pending. The null
            // check on the looked-up post is the only guard before it is used.
            int position = viewHolder.getAdapterPosition();
            Dynamic item = dataProvider.getDynamic(position);
            if (item == null) {
                return;
            }
            User user = item.getUser();
            MLog.i("dynamic", "viewHolder.getAdapterPosition(): " + position);
            if (id == R.id.rl_like) {
                dataProvider.likeDynamic(position);
            } else if (id == R.id.tv_goto_chat) {// 去聊天
                // Opening a chat depends on ring_status: 1 shows a toast, 2 opens the chat and
                // records a statistics event, and any other value does nothing.
                if (user.getRing_status() == 1) {
                    dataProvider.getBaseView().showToast(getString(R.string.old_chatup));
                } else if (user.getRing_status() == 2) {
                    dataProvider.getBaseView().toChat(user.getId());
                    RuntimeData.getInstance().addStatisticalEvent("tochat", "动态");
                }
            } else if (id == R.id.rl_chatup) {//主动搭讪
                RuntimeData.getInstance().addStatisticalEvent("accost", "动态");
                dataProvider.chatUp(position);
            } else if (id == R.id.view_video_cover) {//视频播放
                dataProvider.getBaseView().playVideo(item.getVideoForm());
            } else if (id == R.id.iv_avatar) {//点击头像
                // The profile opens only for a poster of the opposite sex to the current user.
                if (dataProvider.getCurrentUser().getSex() != item.getUser().getSex()) {
                    dataProvider.getBaseView().toUserDetail(user.getId());
                }
            } else if (id == R.id.tv_audio_container) {//语音
                // Audio is not downloaded or started while a call is active.
                if (AppConfig2.getInstance().isCalling()) {
                    return;
                }
                downloadAudio(item.getAudio_url(), audioPlayer, viewHolder);
            }
        }
    }

    /**
     * 下载音频文件
     */
    private void downloadAudio(String audioUrl, AudioPlayer audioPlayer, BaseViewHolder viewHolder) {
        // Each tap makes a new callback bound to this holder and the shared player. Taps on
        // several rows can each start a download, and whichever finishes last ends up playing.
        DownloadUtil.load(audioUrl, new AudioDownloadCallback(this, viewHolder, audioPlayer));
    }

    private static class AudioDownloadCallback implements DownloadCallback {

        private final DynamicAuthAdapter adapter;
        private final BaseViewHolder viewHolder;
        private final AudioPlayer audioPlayer;

        public AudioDownloadCallback(DynamicAuthAdapter adapter, BaseViewHolder viewHolder, AudioPlayer audioPlayer) {
            this.adapter = adapter;
            this.viewHolder = viewHolder;
            this.audioPlayer = audioPlayer;
        }

        @Override
        public void weexCallback(String audioUrl, Object result) {
            if (TextUtils.isEmpty(audioUrl)) {
                return;
            }
            final SVGAImageView svgaView = viewHolder.getView(R.id.svga_audio_play);
            final AnsenImageView audioView = viewHolder.getView(R.id.iv_audio);
            // Posting to the animation view runs the reset and play on the UI thread, where the
            // views can be changed.
            svgaView.post(new AudioPlayTask(this, audioUrl, svgaView, audioView));
        }

        private static class AudioPlayTask implements Runnable {

            private final AudioDownloadCallback callback;
            private final String audioUrl;
            private final SVGAImageView svgaView;
            private final AnsenImageView audioView;

            public AudioPlayTask(AudioDownloadCallback callback, String audioUrl, SVGAImageView svgaView, AnsenImageView audioView) {
                this.callback = callback;
                this.audioUrl = audioUrl;
                this.svgaView = svgaView;
                this.audioView = audioView;
            }

            @Override
            public void run() {
                // Order matters here: the old row's icons must be reset before viewHolder is
                // overwritten, or that row would keep showing its playing state.
                callback.adapter.resetAudioView();
                callback.adapter.viewHolder = callback.viewHolder;
                // The position is read when the task runs, so it matches the row's place at the
                // moment playback begins.
                callback.adapter.playingPosition = callback.viewHolder.getAdapterPosition();
                callback.audioPlayer.play(callback.adapter.mContext, "file://" + audioUrl, svgaView, audioView, "dynamic_audio_play.svga");
            }
        }
    }


    /**
     * Stops playback without releasing the player; releaseAudio releases it at teardown.
     */
    public void stopAudio() {
        if (null != audioPlayer) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Playback stops and the player resets only when the recycled holder sits at the recorded
        // playing position and the player is actually playing.
        if (holder.getAdapterPosition() == playingPosition && null != audioPlayer && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            audioPlayer.reset();
        }
    }

    public boolean isAudioPlaying() {
        // Returns false when no player exists.
        return null != audioPlayer && audioPlayer.isPlaying();
    }

    /**
     * At teardown the player is stopped and then released. stopAudio, by contrast, keeps the
     * player for later use.
     */
    public void releaseAudio() {
        if (null != audioPlayer) {
            audioPlayer.stop();
            audioPlayer.release();
        }
    }
}
