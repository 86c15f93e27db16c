/*
 * Runs the audio matching loop. match asks the server once, and each unmatched answer posts
 * another match two seconds later on the main thread, until an answer says matched and the view is
 * told. The matching flag and the handler are the shared state. destroy clears both, so neither a
 * queued retry nor an answer still on its way does anything, and exit also tells the server and
 * the view.
 */
package speeddating;

import android.os.Handler;
import android.os.Looper;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.User;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Audio speed matching: asks the server for a match every two seconds until it pairs the user.
 */
public class SpeedDatingPresenter extends BasePresenter {

    static final long POLL_MS = 2000;

    private final SpeedDatingView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean matching;

    public SpeedDatingPresenter(SpeedDatingView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public User getUserInfo() {
        return getCurrentUser();
    }

    public void match() {
        matching = true;
        DataManager.getAccostApi().speedMatch("audio", new RequestDataCallback<SpeedDating>(false, true, this) {
            @Override
            public void dataCallback(SpeedDating data) {
                super.dataCallback(data);
                // Answers arriving after destroy, empty answers and answers with an error all end
                // the loop without a retry or a view call.
                if (!matching || data == null || !data.isErrorNone()) {
                    return;
                }
                if (data.isMatched()) {
                    matching = false;
                    view.onSpeedDatingMatched(data);
                } else {
                    handler.postDelayed(SpeedDatingPresenter.this::match, POLL_MS);
                }
            }
        });
    }

    /** Stops waiting, here and on the server. */
    public void exit(String reason) {
        destroy();
        DataManager.getAccostApi().speedClose("audio", reason, null);
        view.onSpeedDatingFinished();
    }

    @Override
    public void destroy() {
        matching = false;
        handler.removeCallbacksAndMessages(null);
    }
}
