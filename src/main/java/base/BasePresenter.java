/*
 * The base for presenters tied to one view through getBaseView. It gives access to the runtime
 * data, the current user and the UserController singleton. checkCallbackData is the shared null
 * test for request answers, and it can toast a network error through the view.
 */
package base;

import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.User;

import mvp.Presenter;
import ui.BaseView;

/**
 * A presenter bound to one view.
 */
public abstract class BasePresenter extends Presenter {

    public abstract BaseView getBaseView();

    public RuntimeData getRuntimeData() {
        return RuntimeData.getInstance();
    }

    public User getCurrentUser() {
        return BaseRuntimeData.getInstance().getUser();
    }

    /**
     * True when an answer came back; with showToast, a missing answer is told to the view.
     */
    public boolean checkCallbackData(Object data, boolean showToast) {
        // Only null counts as a failure; a non-null answer that carries a server error still
        // returns true.
        if (data != null) {
            return true;
        }
        // With no view, no toast is shown, but false is still returned.
        if (showToast && getBaseView() != null) {
            getBaseView().showToast("网络连接失败，请稍后重试");
        }
        return false;
    }

    /**
     * Called with the item a request is about, before it is sent.
     */
    public void beforeRequest(Object item) {
    }


    public UserController getUserController() {
        return UserController.getInstance();
    }
}
