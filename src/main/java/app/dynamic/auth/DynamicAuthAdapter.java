/*
 * Binds each post from a DynamicDataSource into a list row showing the author's avatar, nickname,
 * profile line, like state, chat-up button and text, plus either a video cover or an image grid
 * with an optional voice clip. onBindViewHolder calls bindVideo before bindImages. For a video
 * post bindVideo hides the audio and image parts and bindImages returns at once. Each holder gets
 * one DynamicClickListener, which looks up the post by the row's current adapter position and
 * passes the action to the data source or its navigator. Voice clips are downloaded and then
 * played on the single AudioPlayer, while holder and playingPosition record the playing row so the
 * next clip or a recycle can undo it.
 */
package app.dynamic.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import audio.AudioPlayer;
import app.dynamictab.AlbumAdapter;
import image.ImageLoader;
import config.AppConfig2;
import listener.ViewClickListener;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import download.DownloadCallback;
import form.ChatInviteRequest;
import format.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class DynamicAuthAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Used to build each image grid's layout manager and passed to the player when a clip starts.
     */
    public Context context;

    /**
     * Supplies posts by position, the current user and the navigator, and receives the like,
     * chat-up, menu and click-record actions.
     */
    public DynamicDataSource dataProvider;

    /**
     * One loader serves avatars, noble icons and video thumbnails for every row.
     */
    public ImageLoader imageLoader;

    /**
     * Shared by every row: each play call passes that row's own animation view and icon.
     */
    public AudioPlayer audioPlayer;

    //动态语音播放
    public int playingPosition = -1;

    public DynamicAuthAdapter(Context context, DynamicDataSource dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;

        imageLoader = new ImageLoader(-1);

        audioPlayer = new AudioPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_all_auth;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // The listener is created once per holder and reads the adapter position at click time, so
        // it follows the row after items are inserted or removed.
        ViewClickListener listener = new DynamicClickListener(holder);
        holder.setClickListener(R.id.rl_like, listener);
        holder.setClickListener(R.id.tv_goto_chat, listener);
        holder.setClickListener(R.id.view_video_cover, listener);
        holder.setClickListener(R.id.rl_chatup, listener);
        holder.setClickListener(R.id.iv_avatar, listener);
        holder.setClickListener(R.id.tv_audio_container, listener);
        holder.setClickListener(R.id.iv_dynamic_more, listener);
        holder.setClickListener(R.id.tv_content, listener);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // A null post or author returns before any view is touched, so the row keeps whatever the
        // holder showed before.
        Dynamic dynamic = dataProvider.getDynamic(position);

        if (dynamic == null) {
            return;
        }
        final User user = dataProvider.getDynamic(position).getUser();

        if (user == null) {
            return;
        }

        // The profile line's selected state follows sex == 1.
        holder.setSelected(R.id.tv_age, dynamic.getUser().getSex() == 1);
        imageLoader.load(dynamic.getUser().getAvatar_url(), holder.getImageView(R.id.iv_avatar), R.mipmap.icon_default_avatar);
        holder.setText(R.id.tv_nickname, dynamic.getUser().getNickname());
        // These four combinations have their own branch. Others, such as city and age without
        // height, show the parts they have in the same order.
        holder.setVisibility(R.id.tv_age, View.VISIBLE);
        // With city, height and age all present the text reads city, height, age, e.g. "X | 170cm
        // | 25", although the condition tests age before height.
        if (!TextUtils.isEmpty(dynamic.getUser().getCity_name()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text()) && !TextUtils.isEmpty(dynamic.getUser().getHeight_text())) {
            holder.setText(R.id.tv_age, dynamic.getUser().getCity_name() + " | " + dynamic.getUser().getHeight_text() + " | " + dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && !TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            holder.setText(R.id.tv_age, dynamic.getUser().getHeight_text() + " | " + dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            holder.setText(R.id.tv_age, dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            holder.setVisibility(R.id.tv_age, View.GONE);
        } else {
            // Reached by any mix the branches above don't match, for example city and age with no
            // height.
            holder.setText(R.id.tv_age, dynamic.getUser().getCityHeightAge());
        }


        holder.setText(R.id.tv_create_time_auth, dynamic.getShow_at_text());
        holder.setText(R.id.tv_like, dynamic.getLike_num());
        holder.setSelected(R.id.iv_like, dynamic.isIs_like());
        // The verified badge shows only for real_person_status 1.
        holder.setVisibility(R.id.iv_auth, dynamic.getUser().getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
        holder.setContentText(R.id.tv_location, dynamic.getCity_name());
        // The divider between time and location needs both texts to be non-empty.
        holder.setVisible(R.id.v_time_line_location, !TextUtils.isEmpty(dynamic.getCity_name()) && !TextUtils.isEmpty(dynamic.getShow_at_text()));


        // Authors of the same sex as the current user never get the chat-up button. Otherwise
        // ring_status 0 shows it, 1 or 2 hides it, and any other value leaves it as it was.
        if (dataProvider.getCurrentUser().getSex() == user.getSex()) {//同性
            holder.setVisibility(R.id.rl_chatup, View.GONE);
        } else {
            if (user.getRing_status() == 0) {
                holder.setVisible(R.id.rl_chatup, true);
            } else if (user.getRing_status() == 1) {
                holder.setVisible(R.id.rl_chatup, false);
            } else if (user.getRing_status() == 2) {
                holder.setVisible(R.id.rl_chatup, false);
            }
        }

        if(TextUtils.isEmpty(user.getNoble_icon_url())){
            holder.setVisibility(R.id.iv_noble,View.GONE);
        }else{
            holder.setVisibility(R.id.iv_noble,View.VISIBLE);
            imageLoader.load(user.getNoble_icon_url(), holder.getImageView(R.id.iv_noble));
        }

        if (!TextUtils.isEmpty(dynamic.getContent())) {
            holder.setContentText(R.id.tv_content, dynamic.getContent());
        } else {
            holder.setVisibility(R.id.tv_content, View.GONE);
        }

        // Video is bound first because a video post's bindVideo hides the audio and image views
        // that bindImages then skips.
        bindVideo(holder, position, dynamic);

        bindImages(holder, position, dynamic);

        // The holder is stored as the row view's tag so code holding only the view can get back to
        // it.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the data source's list, so that list must be non-null.
        return dataProvider.getDynamics().size();
    }

    //正在播放语音的条目
    public BaseViewHolder holder;
    /**
     * Resets the icon and animation of the row recorded as playing, without stopping the player.
     * With no recorded row it does nothing.
     */
    public void stopAudioAnimation() {
        if (holder != null) {
            SVGAImageView iv_audio_anim = holder.getView(R.id.svga_audio_play);
            AnsenImageView iv_audio = holder.getView(R.id.iv_audio);
            if (iv_audio_anim != null) {
                iv_audio_anim.stopAnimation(true);
                iv_audio_anim.setImageResource(R.mipmap.audio_play_placeholder);
            }
            if (iv_audio != null) {
                iv_audio.setSelected(false);
            }
        }
    }

    /**
     * Downloads the clip, then plays the local file. An empty path from the download ends the call
     * with nothing changed.
     */
    public final void downloadAndPlay(String url, final AudioPlayer player, final BaseViewHolder viewHolder) {

        DownloadUtil.load(url, new DownloadCallback() {
            @Override
            public void weexCallback(final String path, Object result) {
                if (TextUtils.isEmpty(path))
                    return;

                final SVGAImageView svgaView = viewHolder.getView(R.id.svga_audio_play);
                final AnsenImageView audioView = viewHolder.getView(R.id.iv_audio);

                // Posting to the animation view puts the view and player work on that view's
                // thread.
                svgaView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The old row's animation is stopped before holder is replaced; in the
                        // other order that row would keep its playing look.
                        stopAudioAnimation();
                        holder = viewHolder;
                        // The position is taken when playback starts, not when the clip was
                        // tapped.
                        playingPosition = viewHolder.getAdapterPosition();
                        player.play(context, "file://" + path, svgaView, audioView, "dynamic_audio_play.svga");
                    }
                });
            }
        });
    }

    /**
     * Sets up the voice-clip bar and the image grid for a non-video post.
     */
    public final void bindImages(BaseViewHolder holder, final int position, final Dynamic dynamic) {
        if (dynamic.isVideo()) {
            return;
        }
        final User user = dynamic.getUser();
        String audio_url = dynamic.getAudio_url();
        // The audio bar needs both a URL and a duration. The duration is parsed as an integer
        // before formatting.
        if (!TextUtils.isEmpty(audio_url) && !TextUtils.isEmpty(dynamic.getDuration())) {
            holder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
            holder.setText(R.id.tv_audio, TimeFormatter.formatDuration(Integer.parseInt(dynamic.getDuration())));
        } else {
            holder.setVisibility(R.id.tv_audio_container, View.GONE);
        }
        String[] preview_urls = dynamic.getPreview_urls();
        // No preview array hides the grid. An empty array still shows it with no cells.
        if (preview_urls == null) {
            holder.setVisibility(R.id.rv_image, View.GONE);
            return;
        }

        holder.setVisibility(R.id.rv_image, View.VISIBLE);
        RecyclerView rv_image = holder.getView(R.id.rv_image);

        List<Album> data = new ArrayList<>();
        for (String str : preview_urls) {
            data.add(new Album(str));
        }

        final int count = data.size();

        // Six spans per row: 2 or 4 images take 3 spans each, so two fit per row. Any other count
        // takes 2 spans, three per row, so 5 images lay out as 3 then 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (count == 4 || count == 2) {
                    return 3;
                }
                return 2;
            }
        });

        ViewGroup.LayoutParams layoutParams = rv_image.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // One or two images fix the grid at half the screen less 5dp. On a 1080px screen where 5dp
        // is 15px that gives (1080 - 15) / 2 = 532px.
        if (count == 1 || count == 2) {
            layoutParams.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(5)) / 2;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        rv_image.setLayoutParams(layoutParams);

        rv_image.setNestedScrollingEnabled(false);
        rv_image.setLayoutManager(gridLayoutManager);
        // A new adapter and layout manager are made on every bind, so no grid state carries over
        // from the row's previous post.
        AlbumAdapter adapter = new AlbumAdapter(data);
        rv_image.setAdapter(adapter);
        // The click handler keeps the bound post, its author and the bind-time position.
        adapter.setItemClickListener(new AlbumAdapter.AlbumClickListener() {
            @Override
            public void onAlbumClick(int index) {
                // The full-size images are the bound post's own, whatever place it has now.
                String[] file_urls = dynamic.getFile_urls();
                // A tap on an index with no full-size URL does nothing.
                if (file_urls == null || index > file_urls.length - 1)
                    return;

                // The click is recorded before the preview screen opens.
                dataProvider.recordDynamicClick(dynamic);
                dataProvider.getNavigator().openPicturePreview(new ChatInviteRequest(user.getId(),
                        dynamic.getId(),
                        "from_dynamic",
                        dynamic.isIs_like(),
                        position,
                        user.getRing_status(),
                        user.getSex(),
                        dynamic.getLike_num(), index, file_urls));
            }
        });
    }

    /**
     * Sizes the player, placeholder and cover for a video post, or hides the player and cover
     * otherwise.
     */
    public final void bindVideo(BaseViewHolder holder, int position, Dynamic dynamic) {
        if (!dynamic.isVideo()) {
            holder.setVisibility(R.id.player_container, View.GONE);
            holder.setVisibility(R.id.view_video_cover, View.GONE);
            return;
        }

        // These are hidden here because bindImages returns early for video posts and would not
        // hide them.
        holder.setVisibility(R.id.tv_audio_container, View.GONE);
        holder.setVisibility(R.id.rv_image, View.GONE);
        holder.setVisibility(R.id.player_container, View.VISIBLE);
        holder.setVisibility(R.id.view_video_cover, View.VISIBLE);

        RelativeLayout container = holder.getView(R.id.player_container);
        ViewGroup.LayoutParams linearParams = container.getLayoutParams();

        // The width is 2/5 of the screen and the height is 2·W·207/790. For W = 1080 that gives
        // 432 by 447120 / 790 = 565 px after integer division; multiplying first keeps the
        // fraction from being lost.
        linearParams.width = 2 * DisplayHelper.getWidthPixels() / 5;
        linearParams.height = 2 * DisplayHelper.getWidthPixels() * 207 / 790;

        container.setLayoutParams(linearParams);

        // The placeholder and the cover get the same size as the container so they overlap it
        // exactly.
        PrepareView prepareView = holder.getView(R.id.prepare_view);

        ViewGroup.LayoutParams pr = prepareView.getLayoutParams();
        pr.width = 2 * DisplayHelper.getWidthPixels() / 5;
        pr.height = 2 * DisplayHelper.getWidthPixels() * 207 / 790;
        prepareView.setLayoutParams(pr);


        View coverView = holder.getView(R.id.view_video_cover);
        ViewGroup.LayoutParams cover = coverView.getLayoutParams();
        cover.width = 2 * DisplayHelper.getWidthPixels() / 5;
        cover.height = 2 * DisplayHelper.getWidthPixels() * 207 / 790;
        coverView.setLayoutParams(cover);

        imageLoader.load(dynamic.getVideoPreviewUrl(), prepareView.getThumbView(), R.mipmap.icon_video_empty);
    }

    /***
     * 停止语音播放
     */
    public void stopAudio() {
        // Stops the player only. The animation, holder and playingPosition stay as they were.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

        // Playback stops only when the recycled row is the one that started it, which then is no
        // longer the playing row. Other rows scrolling away leave the clip running.
        if (holder.getAdapterPosition() == playingPosition) {
            // The player is stopped and then reset, but only if it is actually playing.
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stop();
                audioPlayer.reset();
            }
            // Clearing the record keeps a later stopAudioAnimation from touching a view now bound
            // to another post.
            this.holder = null;
            playingPosition = -1;
        }
    }

    public boolean isAudioPlaying() {

        return audioPlayer != null && audioPlayer.isPlaying();
    }

    /**
     * Calls stop() on the player, the same call stopAudio makes.
     */
    public void pauseAudio() {

        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Sends each click on a row part to the matching action for the post currently at that row.
     */
    public class DynamicClickListener extends ViewClickListener {

        public BaseViewHolder holder;

        public DynamicClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onViewClick(View view) {
            int vid = view.getId();
            // The position is read when the click happens, so the lookup finds the post the row
            // shows now.
            int position = holder.getAdapterPosition();
            Dynamic dynamic = dataProvider.getDynamic(position);

            if (dynamic == null) {
                return;
            }
            User user = dynamic.getUser();

            MLog.i("hxw", "viewHolder.getAdapterPosition(): " + position);
            if (vid == R.id.rl_like) {
                //点赞
                dataProvider.likeDynamic(position);
            } else if (vid == R.id.tv_goto_chat) {

                // ring_status 1 only shows a toast and 2 opens the chat. Any other value does
                // nothing.
                if (user.getRing_status() == 1) {
                    dataProvider.getNavigator().showToast(getString(R.string.old_chatup));
                } else if (user.getRing_status() == 2) {
                    dataProvider.getNavigator().openAuthChatById(user.getId());
                    RuntimeData.getInstance().addStatisticalEvent("tochat", "动态");
                }
            } else if (vid == R.id.view_video_cover) {//播放视频
                dataProvider.getNavigator().openFullScreenPlay(dynamic.getVideoForm());
            } else if (vid == R.id.rl_chatup) {//主动搭讪
                RuntimeData.getInstance().addStatisticalEvent("accost", "动态");
                // Reads the adapter position again here. It is the same value as position within
                // this call.
                dataProvider.chatUp(holder.getAdapterPosition());
            } else if (vid == R.id.iv_avatar) {
                // Tapping the avatar opens the profile only when the author's sex differs from the
                // current user's.
                if (dataProvider.getCurrentUser().getSex() != dynamic.getUser().getSex()) {
                    dataProvider.getNavigator().showUserDetailById(user.getId());
                }
            } else if (vid == R.id.iv_dynamic_more) {//更多
                dataProvider.showMoreMenu(position);
            } else if (vid == R.id.tv_audio_container) {
                // No audio is downloaded or played while a call is active.
                if (AppConfig2.getInstance().isCalling()) {
                    return;
                }
                // Passes this row's holder, so the playing-row record points to the row that was
                // tapped.
                downloadAndPlay(dynamic.getAudio_url(), audioPlayer, holder);
            }
        }
    }
}
