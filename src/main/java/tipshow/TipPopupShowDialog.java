/*
 * Builds a padded text view in onCreate from the TipPopup given at construction, which must not be
 * null, and pins the dialog's window to the top of the screen.
 */
package tipshow;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.app.model.protocol.bean.TipPopup;

/**
 * A popup at the top of the screen with the text the server sent.
 */
public class TipPopupShowDialog extends Dialog {

    private final TipPopup tipPopup;

    public TipPopupShowDialog(Activity activity, TipPopup tipPopup) {
        super(activity);
        this.tipPopup = tipPopup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(getContext());
        content.setPadding(32, 32, 32, 32);
        content.setText(tipPopup.getContent());
        setContentView(content);
        // Only gravity places the window; no x or y offset is set.
        getWindow().setGravity(Gravity.TOP);
    }
}
