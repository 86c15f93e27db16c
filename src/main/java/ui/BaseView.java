/*
 * Screen methods a presenter calls: two toast forms, a progress indicator shown plainly or with
 * text and cancel options, and requestDataFinish.
 */
package ui;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {

    void showToast(String message);

    void showToast(int resId);

    void showProgress();

    void showProgress(int textRes, boolean cancelable, boolean outsideCancelable);

    void hideProgress();

    void requestDataFinish();
}
