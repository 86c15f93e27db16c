/*
 * Calls getPresenter from its constructor, so an override runs before the subclass's own fields
 * are set; the result is discarded.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import mvp.Presenter;

/**
 * A dialog that may own a presenter: getPresenter runs while the dialog is built, before the
 * subclass's constructor body.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        getPresenter();
    }

    public Presenter getPresenter() {
        return null;
    }
}
