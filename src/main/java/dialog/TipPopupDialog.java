package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.TipPopup;

import callback.ResultCallback;

/**
 * A tip popup: its title, its text and its buttons; a tap hands the button's client_url to the
 * callback.
 */
public class TipPopupDialog extends Dialog {

    private ResultCallback callback;

    public TipPopupDialog(Context context, TipPopup popup) {
        super(context);
        LinearLayout layout = SimpleDialogs.column(context);
        SimpleDialogs.line(layout, popup.getTitle());
        SimpleDialogs.line(layout, popup.getContent());
        if (popup.getButtons() != null) {
            for (final Button button : popup.getButtons()) {
                SimpleDialogs.button(layout, button.getContent(), v -> {
                    dismiss();
                    if (callback != null) {
                        callback.onResult(button.getClient_url());
                    }
                });
            }
        }
        setContentView(layout);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
