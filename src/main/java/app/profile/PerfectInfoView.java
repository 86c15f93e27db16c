package app.profile;

import ui.BaseView;

/**
 * Adds nothing to BaseView; it only types the host that PerfectInfoPresenter returns as its view.
 */
public interface PerfectInfoView extends BaseView {
}
