/*
 * Screen side of audio matching; the presenter calls one method on a match and the other after
 * exit.
 */
package speeddating;

import com.app.model.protocol.bean.SpeedDating;

import ui.BaseView;

public interface SpeedDatingView extends BaseView {

    /** The server paired the user with someone. */
    void onSpeedDatingMatched(SpeedDating speedDating);

    /** The user stopped waiting. */
    void onSpeedDatingFinished();
}
