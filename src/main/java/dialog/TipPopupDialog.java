package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.TipPopup;
import com.bravatro.assemble.R;

import callback.ResultCallback;

/**
 * A popup the server asks for: its title, its text and its buttons; a tap on a button closes it
 * and hands the button's client url to the callback.
 */
public class TipPopupDialog extends Dialog {

    private final TipPopup tipPopup;
    private ResultCallback callback;

    public TipPopupDialog(Context context, TipPopup tipPopup) {
        super(context);
        this.tipPopup = tipPopup;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_popup);
        ((TextView) findViewById(R.id.tv_title)).setText(tipPopup.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(tipPopup.getContent());
        LinearLayout buttons = findViewById(R.id.ll_buttons);
        if (tipPopup.getButtons() == null) {
            return;
        }
        for (Button button : tipPopup.getButtons()) {
            TextView view = new TextView(getContext());
            view.setText(button.getContent());
            view.setPadding(24, 24, 24, 24);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callback != null) {
                        callback.onResult(button.getClient_url());
                    }
                }
            });
            buttons.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
