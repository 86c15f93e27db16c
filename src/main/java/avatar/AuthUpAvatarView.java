/*
 * The screen the avatar presenter drives; navigateNext is its cue after a non-empty avatar URL was
 * saved.
 */
package avatar;

import ui.BaseView;

/**
 * The avatar step of completing the profile.
 */
public interface AuthUpAvatarView extends BaseView {

    void navigateNext();
}
