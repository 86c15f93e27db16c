/*
 * Runs the video matching loop. startMatch asks the server once, and each unmatched answer tells
 * the view it is still waiting and schedules another call two seconds later on the main thread. A
 * matched answer stops the loop, is kept for getMatch and is then announced with onMatchStart.
 * destroy clears the flag and any queued retry, and reportClose also tells the server and the
 * view.
 */
package videospeed;

import android.os.Handler;
import android.os.Looper;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.User;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Video speed matching: asks the server for a match every two seconds until it pairs the user.
 */
public class VideoSpeedPresenter extends BasePresenter {

    private final VideoSpeedView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean matching;
    private SpeedDating match;

    public VideoSpeedPresenter(VideoSpeedView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public User getSelfUser() {
        return getCurrentUser();
    }

    public SpeedDating getMatch() {
        return match;
    }

    public void startMatch() {
        matching = true;
        DataManager.getAccostApi().speedMatch("video", new RequestDataCallback<SpeedDating>(false, true, this) {
            @Override
            public void dataCallback(SpeedDating data) {
                super.dataCallback(data);
                // Answers after destroy, empty answers and errors end the loop with no retry and
                // no view call.
                if (!matching || data == null || !data.isErrorNone()) {
                    return;
                }
                if (data.isMatched()) {
                    matching = false;
                    // Stored before the view call, so onMatchStart can already read it through
                    // getMatch.
                    match = data;
                    view.onMatchStart();
                } else {
                    view.onMatchUpdate();
                    handler.postDelayed(VideoSpeedPresenter.this::startMatch, 2000);
                }
            }
        });
    }

    /** Stops waiting, here and on the server. */
    public void reportClose(String reason) {
        destroy();
        DataManager.getAccostApi().speedClose("video", reason, null);
        view.onMatchEnd();
    }

    @Override
    public void destroy() {
        matching = false;
        handler.removeCallbacksAndMessages(null);
    }
}
