/*
 * Presenter for the live-photo screen; it only binds the view, so BasePresenter's helpers can
 * reach it.
 */
package camera;

import base.BasePresenter;
import ui.BaseView;

/**
 * The live-photo screen's presenter: the photo's path goes to the next screen through the temp data.
 */
public class LivingCameraPresenter extends BasePresenter {

    private final LivingCameraView view;

    public LivingCameraPresenter(LivingCameraView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }
}
