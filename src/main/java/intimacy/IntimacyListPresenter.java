/*
 * Fetches, through the user API, the intimacy info for one user and the full level list, and keeps
 * both for IntimacyAdapter to read. Each successful answer replaces the stored data and asks the
 * view to refresh. Failed or empty answers leave the earlier data and the view untouched.
 */
package intimacy;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.IntimacyInfoP;
import com.app.model.protocol.IntimacyLevelListP;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Loads the intimacy between the current user and another, and the intimacy levels.
 */
public class IntimacyListPresenter extends BasePresenter {

    private final IntimacyListView view;
    /**
     * Starts as an empty object, so rows bound before loadData answers still have one to read.
     */
    private IntimacyInfoP intimacyInfo = new IntimacyInfoP();
    /**
     * Final list handed out by reference through getLevels, so it is refilled in place rather than
     * replaced.
     */
    private final List<IntimacyLevelListP.Level> levels = new ArrayList<>();

    public IntimacyListPresenter(IntimacyListView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return null;
    }

    public void loadData(String uid) {
        DataManager.getUserApi().getIntimacy(uid, new RequestDataCallback<IntimacyInfoP>() {
            @Override
            public void dataCallback(IntimacyInfoP p) {
                if (p != null && p.isErrorNone()) {
                    intimacyInfo = p;
                    // Passes true to ask for a scroll to the level reached; loadList passes false.
                    view.updateIntimacy(true);
                }
            }
        });
    }

    public void loadList() {
        DataManager.getUserApi().getIntimacyLevels(new RequestDataCallback<IntimacyLevelListP>() {
            @Override
            public void dataCallback(IntimacyLevelListP p) {
                if (p != null && p.isErrorNone() && p.getLevels() != null) {
                    levels.clear();
                    levels.addAll(p.getLevels());
                    view.updateIntimacy(false);
                }
            }
        });
    }

    public IntimacyInfoP getIntimacyInfo() {
        return intimacyInfo;
    }

    public List<IntimacyLevelListP.Level> getLevels() {
        return levels;
    }
}
