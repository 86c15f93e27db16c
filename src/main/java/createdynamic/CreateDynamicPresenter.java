/*
 * Keeps the media picked for a new post and the post config loaded from the server, and publishes
 * the post. Pictures reach the server as one comma-joined string of URLs, while a video post sends
 * only the first URL, as its video. The view is told when the config loads, when publishing fails
 * and when the post is created. MediaAdapter reads the selection through getMedia and canAddMore.
 */
package createdynamic;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicConfigP;
import com.app.model.protocol.DynamicP;
import com.app.model.protocol.UploadP;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;

/**
 * The media picked for a new post, the server's limits, and publishing: each picked file is
 * uploaded in turn, then the post is created with their URLs.
 */
public class CreateDynamicPresenter extends BasePresenter {

    private final CreateDynamicView view;
    /**
     * Shared with MediaAdapter. Publishing works on a copy, so edits to the selection during an
     * upload do not change the files that are sent.
     */
    private final List<LocalMedia> selectedMedias = new ArrayList<>();
    private DynamicConfigP videoConfig;
    private int selectType;

    public CreateDynamicPresenter(CreateDynamicView view) {
        this.view = view;
    }

    @Override
    public CreateDynamicView getBaseView() {
        return view;
    }

    public void loadConfig() {
        DataManager.getInstance().getDynamicConfig(new RequestDataCallback<DynamicConfigP>(false, true, this) {
            @Override
            public void dataCallback(DynamicConfigP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    videoConfig = data;
                    view.onLoadComplete();
                }
            }
        });
    }

    /** The server's limits; null until they have loaded. */
    public DynamicConfigP getVideoConfig() {
        return videoConfig;
    }

    public int getMaxSelectCount() {
        // Zero while the config has not loaded, and likewise for getMaxVideoDuration.
        return videoConfig == null ? 0 : videoConfig.getMax_select_count();
    }

    public int getMaxVideoDuration() {
        return videoConfig == null ? 0 : videoConfig.getMax_video_duration();
    }

    public List<LocalMedia> getSelectedMedias() {
        return selectedMedias;
    }

    public LocalMedia getMedia(int position) {
        // Returns null for any position past the last pick, which MediaAdapter treats as the add
        // tile.
        return position >= 0 && position < selectedMedias.size() ? selectedMedias.get(position) : null;
    }

    /** 1 after pictures were picked from the album. */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getSelectType() {
        return selectType;
    }

    public boolean hasImages() {
        for (LocalMedia media : selectedMedias) {
            if (!isVideo(media)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasVideo() {
        for (LocalMedia media : selectedMedias) {
            if (isVideo(media)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isVideo(LocalMedia media) {
        // A media counts as a video only when its MIME type starts with video; a missing type
        // counts as a picture.
        return media.getMimeType() != null && media.getMimeType().startsWith("video");
    }

    /** Whether the grid offers the tile that adds more: one video, or pictures up to the limit. */
    public boolean canAddMore() {
        // Before the config loads, the limit is taken as 1. For example, with a limit of 9 and 3
        // pictures picked, 3 < 9, so the add tile shows; any picked video hides it.
        return !hasVideo() && selectedMedias.size() < Math.max(1, getMaxSelectCount());
    }

    public void createDynamic(String content) {
        view.showProgress();
        // Starts from a copy of the selection and an empty URL list, which upload fills in order.
        upload(content, new ArrayList<>(selectedMedias), new ArrayList<>());
    }

    private void upload(final String content, final List<LocalMedia> left, final List<String> urls) {
        if (left.isEmpty()) {
            create(content, urls);
            return;
        }
        // Taking the head of the list each time keeps the URLs in the order the media were picked.
        final LocalMedia media = left.remove(0);
        // A compressed copy is uploaded when there is one; otherwise the original file is.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        DataManager.getUserApi().uploadFile(path, isVideo(media) ? "video" : "image", new RequestDataCallback<UploadP>() {
            @Override
            public void dataCallback(UploadP data) {
                // Any failed upload stops the whole chain: the earlier uploads are not used, and
                // no post is created.
                if (data == null || !data.isErrorNone() || TextUtils.isEmpty(data.getUrl())) {
                    view.hideProgress();
                    view.onPublishError();
                    return;
                }
                urls.add(data.getUrl());
                // The next upload starts only from inside this answer, so uploads never overlap.
                upload(content, left, urls);
            }
        });
    }

    private void create(String content, List<String> urls) {
        // Decided from the current selection, not from the copy that was uploaded.
        boolean video = hasVideo();
        // For example, two pictures uploaded to URLs a and b send a,b as the pictures and no
        // video, while a video sends its single URL as the video and no pictures.
        DataManager.getInstance().createDynamic(content, video ? null : TextUtils.join(",", urls),
                video ? urls.get(0) : null, new RequestDataCallback<DynamicP>() {
                    @Override
                    public void dataCallback(DynamicP data) {
                        view.hideProgress();
                        // No answer at all counts as a publish error, while an answer carrying a
                        // server error shows its reason text instead.
                        if (data == null) {
                            view.onPublishError();
                        } else if (!data.isErrorNone()) {
                            view.showToast(data.getError_reason());
                        } else {
                            view.onDynamicCreated(data.getFeed());
                        }
                    }
                });
    }
}
