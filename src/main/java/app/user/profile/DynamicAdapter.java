/*
 * Binds a user's feed posts into list rows and routes their taps to the presenter, which supplies
 * the posts and handles likes, chats and previews. Each row shows either a video slot or an audio
 * clip plus an image grid, with sizes derived from the screen width. One player serves the whole
 * list: a tap downloads the clip, and AudioDownloadCallback and AudioPlayRunnable then reset the
 * last playing row and store the new holder and position in currentHolder and playingPosition.
 * onViewRecycled checks these to stop playback when that row leaves.
 */
package app.user.profile;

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
import form.ChatInviteRequest;
import format.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public ImageLoader imageLoader;
    public Context context;
    public UserDataPresenter presenter;
    /**
     * Every row shares this one player, so starting a clip in one row first goes through
     * resetAudioView for the previous one.
     */
    public AudioPlayer audioPlayer;
    /**
     * Holder whose audio views show playback, and which resetAudioView restores before another row
     * takes over. It is null until the first clip plays.
     */
    public BaseViewHolder currentHolder;
    /**
     * Adapter position of the row that last started audio, and -1 until then. onViewRecycled
     * compares against it to decide whether to stop the player.
     */
    public int playingPosition = -1;

    public DynamicAdapter(Context context, UserDataPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        imageLoader = new ImageLoader(-1);
        audioPlayer = new AudioPlayer();
    }

    /**
     * These static accessors let AudioPlayRunnable read and change this adapter's playback state.
     * The two setters return the value they just stored.
     */
    public static Context getContext(DynamicAdapter adapter) {
        return adapter.context;
    }

    public static BaseViewHolder setCurrentHolder(DynamicAdapter adapter, BaseViewHolder holder) {
        adapter.currentHolder = holder;
        return holder;
    }

    public static int setPlayingPosition(DynamicAdapter adapter, int position) {
        adapter.playingPosition = position;
        return position;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // Each holder gets its own listener, which reads the position at click time, so it stays
        // correct after the holder is rebound to another post.
        DynamicAdapter.DynamicClickListener clickListener = new DynamicAdapter.DynamicClickListener(viewHolder);
        viewHolder.setClickListener(R.id.rl_like, clickListener);
        viewHolder.setClickListener(R.id.tv_goto_chat, clickListener);
        viewHolder.setClickListener(R.id.view_video_cover, clickListener);
        viewHolder.setClickListener(R.id.rl_chatup, clickListener);
        viewHolder.setClickListener(R.id.iv_avatar, clickListener);
        viewHolder.setClickListener(R.id.tv_audio_container, clickListener);
        viewHolder.setClickListener(R.id.iv_dynamic_more, clickListener);
        viewHolder.setClickListener(R.id.tv_content, clickListener);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        // If the post or its author is missing, the method returns before touching any view, and
        // the row keeps whatever it last showed.
        Dynamic dynamic = presenter.getDynamic(position);
        if (dynamic == null) {
            return;
        }
        User user = presenter.getDynamic(position).getUser();
        if (user == null) {
            return;
        }
        viewHolder.setSelected(R.id.tv_age, dynamic.getUser().getSex() == 1);
        imageLoader.load(dynamic.getUser().getAvatar_url(), viewHolder.getImageView(R.id.iv_avatar), R.mipmap.icon_default_avatar);
        viewHolder.setText(R.id.tv_nickname, dynamic.getUser().getNickname());
        // With all three of city, height and age present tv_age reads "city | height | age"; any
        // other mix shows the ones present, in that order. The view is hidden only when all three
        // are empty, and shown again for a row that has one.
        viewHolder.setVisibility(R.id.tv_age, View.VISIBLE);
        if (!TextUtils.isEmpty(dynamic.getUser().getCity_name()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text()) && !TextUtils.isEmpty(dynamic.getUser().getHeight_text())) {
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getCity_name() + " | " + dynamic.getUser().getHeight_text() + " | " + dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && !TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getHeight_text() + " | " + dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && !TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getAge_text());
        } else if (TextUtils.isEmpty(dynamic.getUser().getCity_name()) && TextUtils.isEmpty(dynamic.getUser().getHeight_text()) && TextUtils.isEmpty(dynamic.getUser().getAge_text())) {
            viewHolder.setVisibility(R.id.tv_age, View.GONE);
        } else {
            // This branch is reached when the city is set but height or age is missing, or when
            // only the height is set. The text then comes from getCityHeightAge instead of being
            // built here.
            viewHolder.setText(R.id.tv_age, dynamic.getUser().getCityHeightAge());
        }
        viewHolder.setText(R.id.tv_create_time_auth, dynamic.getShow_at_text());
        viewHolder.setText(R.id.tv_like, dynamic.getLike_num());
        viewHolder.setSelected(R.id.iv_like, dynamic.isIs_like());
        // The verified badge shows only when real_person_status is 1.
        viewHolder.setVisibility(R.id.iv_auth, dynamic.getUser().getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.setContentText(R.id.tv_location, dynamic.getCity_name());
        // The separator between time and location appears only when both texts are non-empty.
        viewHolder.setVisible(R.id.v_time_line_location, !TextUtils.isEmpty(dynamic.getCity_name()) && !TextUtils.isEmpty(dynamic.getShow_at_text()));
        // The chat-up button is hidden for authors of the viewer's own sex. Otherwise ring status
        // 0 shows it, 1 and 2 hide it, and any other value leaves the visibility it had before.
        if (presenter.getCurrentUser().getSex() == user.getSex()) {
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
        // The noble icon is shown and loaded only when its URL is non-empty.
        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            viewHolder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.iv_noble, View.VISIBLE);
            viewHolder.loadImage(R.id.iv_noble, user.getNoble_icon_url());
        }
        if (!TextUtils.isEmpty(dynamic.getContent())) {
            viewHolder.setContentText(R.id.tv_content, dynamic.getContent());
        } else {
            viewHolder.setVisibility(R.id.tv_content, View.GONE);
        }
        // Video and audio/images never show together: bindVideoLayout hides the audio and image
        // views for videos, and bindAudioAndImages returns early for them.
        bindVideoLayout(viewHolder, position, dynamic);
        bindAudioAndImages(viewHolder, position, dynamic);
        // Storing the holder as the item view's tag lets anything that holds only the view recover
        // its holder through getTag.
        viewHolder.itemView.setTag(viewHolder);
    }

    @Override
    public int getItemCount() {
        // The list has zero rows until both the profile user and its feed list exist, and one row
        // per feed entry after that.
        if (presenter.getUser() == null) {
            return 0;
        }
        if (presenter.getUser().getFeeds() == null) {
            return 0;
        }
        return presenter.getUser().getFeeds().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_detail_dynamic_auth;
    }

    /**
     * 绑定视频布局
     */
    public final void bindVideoLayout(BaseViewHolder holder, int position, Dynamic dynamic) {
        // For non-video posts this method only hides the video views; bindAudioAndImages sets
        // their audio and image views.
        if (!dynamic.isVideo()) {
            holder.setVisibility(R.id.player_container, View.GONE);
            holder.setVisibility(R.id.view_video_cover, View.GONE);
            return;
        }
        holder.setVisibility(R.id.tv_audio_container, View.GONE);
        holder.setVisibility(R.id.rv_image, View.GONE);
        holder.setVisibility(R.id.player_container, View.VISIBLE);
        holder.setVisibility(R.id.view_video_cover, View.VISIBLE);
        RelativeLayout playerContainer = holder.getView(R.id.player_container);
        ViewGroup.LayoutParams containerLayoutParams = playerContainer.getLayoutParams();
        // The player container, prepare view and cover all get the same size, in integer math:
        // width is 2/5 of the screen width, height is width*2*207/790. On a 1080-pixel screen that
        // gives 432 by 565 (447120/790, truncated).
        containerLayoutParams.width = DisplayHelper.getWidthPixels() * 2 / 5;
        containerLayoutParams.height = DisplayHelper.getWidthPixels() * 2 * 207 / 790;
        playerContainer.setLayoutParams(containerLayoutParams);
        PrepareView prepareView = holder.getView(R.id.prepare_view);
        ViewGroup.LayoutParams prepareViewLayoutParams = prepareView.getLayoutParams();
        prepareViewLayoutParams.width = DisplayHelper.getWidthPixels() * 2 / 5;
        prepareViewLayoutParams.height = DisplayHelper.getWidthPixels() * 2 * 207 / 790;
        prepareView.setLayoutParams(prepareViewLayoutParams);
        View viewCover = holder.getView(R.id.view_video_cover);
        ViewGroup.LayoutParams viewCoverLayoutParams = viewCover.getLayoutParams();
        viewCoverLayoutParams.width = DisplayHelper.getWidthPixels() * 2 / 5;
        viewCoverLayoutParams.height = DisplayHelper.getWidthPixels() * 2 * 207 / 790;
        viewCover.setLayoutParams(viewCoverLayoutParams);
    }

    public final void bindAudioAndImages(BaseViewHolder holder, int position, Dynamic dynamic) {
        if (dynamic.isVideo()) {
            return;
        }
        User user = dynamic.getUser();
        // The audio row needs both a URL and a duration, and the duration must be a decimal
        // integer string, since Integer.parseInt throws otherwise.
        if (!TextUtils.isEmpty(dynamic.getAudio_url()) && !TextUtils.isEmpty(dynamic.getDuration())) {
            holder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
            holder.setText(R.id.tv_audio, TimeFormatter.formatDuration(Integer.parseInt(dynamic.getDuration())));
        } else {
            holder.setVisibility(R.id.tv_audio_container, View.GONE);
        }
        // A null preview array hides the grid. An empty array still shows it, with no cells and
        // wrap-content width.
        String[] images = dynamic.getPreview_urls();
        if (images == null) {
            holder.setVisibility(R.id.rv_image, View.GONE);
        } else {
            holder.setVisibility(R.id.rv_image, View.VISIBLE);
            RecyclerView rvImages = holder.getView(R.id.rv_image);
            List<Album> albumList = new ArrayList<>();
            for (String image : images) {
                albumList.add(new Album(image));
            }
            final int count = albumList.size();
            // The grid has six spans per row. With 2 or 4 images each takes 3 spans, two per row,
            // so 4 images make a 2 by 2 block. Any other count uses 2 spans each, three per row,
            // so 5 images fill a row of three and a row of two.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (count == 4 || count == 2) {
                        return 3;
                    }
                    return 2;
                }
            });
            ViewGroup.LayoutParams layoutParams = rvImages.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // One or two images shrink the grid to half of the screen width minus 5dp; other
            // counts wrap their content.
            if (count == 1 || count == 2) {
                layoutParams.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(5)) / 2;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rvImages.setLayoutParams(layoutParams);
            rvImages.setNestedScrollingEnabled(false);
            rvImages.setLayoutManager(layoutManager);
            // Each bind creates a new AlbumAdapter and layout manager, so a recycled row never
            // keeps the previous post's images.
            AlbumAdapter albumAdapter = new AlbumAdapter(albumList);
            rvImages.setAdapter(albumAdapter);
            albumAdapter.setItemClickListener(new AlbumAdapter.AlbumClickListener() {
                @Override
                public void onAlbumClick(int index) {
                    // The preview opens the post's full file_urls list, not the preview_urls shown
                    // in the grid, looked up with the position captured at bind time. A tap whose
                    // index falls outside that list does nothing.
                    String[] images = presenter.getDynamic(position).getFile_urls();
                    if (images != null) {
                        if (index <= images.length - 1) {
                            presenter.setSelectedDynamic(dynamic);
                            presenter.getBaseView().openImagePreview(new ChatInviteRequest(user.getId(), dynamic.getId(), "from_dynamic", dynamic.isIs_like(), position, user.getRing_status(), user.getSex(), dynamic.getLike_num(), index, images));
                        }
                    }
                }
            });
        }
    }

    /**
     * 播放音频
     */
    public final void downloadAndPlay(String url, AudioPlayer audioPlayer, BaseViewHolder holder) {
        // The download result arrives in AudioDownloadCallback, which posts AudioPlayRunnable to
        // play the local file with this same player and holder.
        DownloadUtil.load(url, new AudioDownloadCallback(this, holder, audioPlayer));
    }


    /**
     * One click handler per row. Its holder is fixed when it is created, and each tap looks up the
     * post from the holder's current adapter position.
     */
    public class DynamicClickListener extends ViewClickListener {

        public BaseViewHolder holder;

        public DynamicClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onViewClick(View view) {
            int viewId = view.getId();
            int position = holder.getAdapterPosition();
            Dynamic dynamic = presenter.getDynamic(position);
            if (dynamic == null) {
                return;
            }
            User user = dynamic.getUser();
            MLog.i("dev", "viewHolder.getAdapterPosition(): " + position);
            if (viewId == R.id.rl_like) {
                presenter.onLikeClick(position);
            } else if (viewId == R.id.tv_goto_chat) {
                // Ring status 1 only shows a toast, 2 opens the chat and logs a "tochat" event,
                // and any other status does nothing.
                if (user.getRing_status() == 1) {
                    presenter.getBaseView().showToast(getString(R.string.old_chatup));
                } else {
                    if (user.getRing_status() == 2) {
                        presenter.getBaseView().toChat(user.getId());
                        // 打点
                        RuntimeData.getInstance().addStatisticalEvent("tochat", "动态");
                    }
                }

            } else if (viewId == R.id.view_video_cover) {
                presenter.getBaseView().openVideo(dynamic.getVideoForm());
            } else if (viewId == R.id.iv_avatar) {
                // Tapping the avatar opens the author's detail page only when the author's sex
                // differs from the viewer's.
                if (presenter.getCurrentUser().getSex() != dynamic.getUser().getSex()) {
                    presenter.getBaseView().openUserDetail(user.getId());
                }
            } else if (viewId == R.id.tv_audio_container) {
                // While isCalling reports true the tap returns here, so no download or playback
                // starts.
                if (AppConfig2.getInstance().isCalling()) {
                    return;
                }
                downloadAndPlay(dynamic.getAudio_url(), audioPlayer, holder);
            }
        }
    }

    /**
     * Returns the last playing row's views to idle: it stops its SVGA animation, shows the
     * placeholder and deselects the audio icon. It does nothing before any clip has played.
     */
    public void resetAudioView() {
        if (currentHolder != null) {
            SVGAImageView svgaImageView = currentHolder.getView(R.id.svga_audio_play);
            AnsenImageView audioImageView = currentHolder.getView(R.id.iv_audio);
            if (svgaImageView != null) {
                svgaImageView.stopAnimation(true);
                svgaImageView.setImageResource(R.mipmap.audio_play_placeholder);
            }
            if (audioImageView != null) {
                audioImageView.setSelected(false);
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Only the row recorded as playing stops and resets the shared player when recycled. Other
        // rows leave it running, and currentHolder and playingPosition are not cleared here.
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stop();
                audioPlayer.reset();
            }
        }
    }
}
