package app.profile;

import ui.BaseView;

/**
 * Adds nothing to BaseView; it only types the host that ChatListState returns as its view.
 */
public interface ChatStateHost extends BaseView {
}
