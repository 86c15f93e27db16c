/*
 * Asks the server for one post by id and passes its video form to VideoPlayWidget to play. A
 * failed request, or a post that is not a video, closes the widget instead, so the screen never
 * stays open with nothing to play.
 */
package com.cyretor.videoplay;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicP;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Finds the video of a post on the server.
 */
public class VideoPlayPresenter extends BasePresenter {

    private final VideoPlayWidget view;

    public VideoPlayPresenter(VideoPlayWidget view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public void loadDynamic(int id) {
        DataManager.getInstance().getDynamic(id, new RequestDataCallback<DynamicP>(false, true, this) {
            @Override
            public void dataCallback(DynamicP data) {
                super.dataCallback(data);
                // Every condition must hold before the widget plays: an answer, no error, a post,
                // and a video post.
                if (data != null && data.isErrorNone() && data.getFeed() != null && data.getFeed().isVideo()) {
                    view.play(data.getFeed().getVideoForm());
                } else {
                    view.finish();
                }
            }
        });
    }
}
