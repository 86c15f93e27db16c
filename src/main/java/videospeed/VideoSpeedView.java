/*
 * Screen side of video matching, called on each wait, on a match and after reportClose.
 */
package videospeed;

import ui.BaseView;

public interface VideoSpeedView extends BaseView {

    /** Still waiting for a match. */
    void onMatchUpdate();

    /** Matched: the partner is the presenter's getMatch(). */
    void onMatchStart();

    /** Stopped waiting. */
    void onMatchEnd();
}
