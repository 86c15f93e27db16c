package camera;

import ui.BaseView;

/**
 * The live-photo screen as its presenter sees it.
 */
public interface LivingCameraView extends BaseView {
}
