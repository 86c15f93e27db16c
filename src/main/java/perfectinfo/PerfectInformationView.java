/*
 * Shows a suggested nickname and leaves for the main screen once the profile is saved.
 */
package perfectinfo;

import ui.BaseView;

/**
 * The registration profile form.
 */
public interface PerfectInformationView extends BaseView {

    void setNickname(String nickname);

    void gotoMain();
}
