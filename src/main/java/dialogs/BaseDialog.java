package dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the app's own dialogs, drawn in the given theme.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
