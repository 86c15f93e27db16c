/*
 * Sets the profile's cover video in two steps. A tap on the cover opens the video picker; the
 * result arrives in onActivityResult and is kept as videoPath. uploadVideo then sends that file
 * and writes the returned URL to the profile. Progress stays shown across both requests and is
 * hidden by whichever step ends the chain. Only full success stores the new user, shows the done
 * message and closes the page with a result.
 */
package com.cyretor.subinfo.covervideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.BaseWidget;
import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.bean.User;
import com.app.util.PictureSelectUtil;
import com.bravatro.assemble.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import account.AccountManager;
import data.DataManager;
import listener.ViewClickListener;

/**
 * Picks the cover video of one's profile and uploads it.
 */
public class CoverVideoWidget extends BaseWidget {

    /** Where PictureSelectUtil.selectVideo hands the video back. */
    private static final int REQUEST_VIDEO = 15;
    /**
     * The shortest and longest clip lengths in seconds handed to the picker; the longest is passed
     * twice.
     */
    private static final int MIN_SECONDS = 3;
    private static final int MAX_SECONDS = 15;

    /**
     * Null until a pick succeeds, and uploadVideo refuses to run while it is null.
     */
    private String videoPath;

    public CoverVideoWidget(Context context) {
        super(context);
    }

    public CoverVideoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverVideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_cover_video);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.iv_cover, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                PictureSelectUtil.selectVideo(1, false, MIN_SECONDS, MAX_SECONDS, MAX_SECONDS);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests, and cancelled picks, keep any earlier choice.
        if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> medias = PictureSelectUtil.getSelectResult(data);
        // An empty pick also keeps the earlier video. The label shows the file name and the
        // duration in whole seconds: 12400 becomes 12".
        if (!medias.isEmpty()) {
            videoPath = medias.get(0).getPath();
            setText(R.id.tv_video, new File(videoPath).getName() + "  " + medias.get(0).getDuration() / 1000 + "\"");
        }
    }

    /** Uploads the picked video, then makes it the profile's cover video. */
    public void uploadVideo() {
        if (videoPath == null) {
            showToast(R.string.cover_video_pick);
            return;
        }
        showProgress();
        DataManager.getUserApi().uploadFile(videoPath, "video", new RequestDataCallback<UploadP>() {
            @Override
            public void dataCallback(UploadP result) {
                // A failed upload ends the chain here and never touches the profile.
                if (result == null || !result.isErrorNone()) {
                    hideProgress();
                    showToast(result == null ? "网络连接失败，请稍后重试" : result.getError_reason());
                    return;
                }
                // The second request runs only with the URL the upload returned, sent under the
                // key cover_video_url.
                DataManager.getUserApi().updateProfile(new RequestDataCallback<User>() {
                    @Override
                    public void dataCallback(User user) {
                        hideProgress();
                        if (user == null || !user.isErrorNone()) {
                            showToast(user == null ? "网络连接失败，请稍后重试" : user.getError_reason());
                            return;
                        }
                        BaseRuntimeData.getInstance().setUser(user);
                        AccountManager.getInstance().onLogin();
                        showToast(R.string.cover_video_done);
                        mActivity.setResult();
                        finish();
                    }
                }, "cover_video_url", result.getUrl());
            }
        });
    }
}
