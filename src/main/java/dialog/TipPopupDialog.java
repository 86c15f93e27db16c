/*
 * Builds the whole view in the constructor from the popup's fields, hiding the title when it is
 * empty and the icon when it has no address. The show_close flag decides both whether the close
 * icon shows and whether back presses and outside taps close the dialog. Every button dismisses
 * the popup first, then gives its client url to the callback when one is set, or otherwise opens
 * the url through the router.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.TipPopup;
import com.bravatro.assemble.R;

import base.AppController;
import callback.ResultCallback;
import image.ImageLoader;

/**
 * A popup with the server's title, message, icon and buttons; a button closes it and opens its link.
 */
public class TipPopupDialog extends Dialog {

    private ResultCallback callback;

    public TipPopupDialog(Context context, TipPopup tipPopup) {
        super(context);
        setContentView(R.layout.dialog_tip_popup);
        // Without show_close the close icon is hidden as well, so only one of the buttons can
        // close the popup.
        setCancelable(tipPopup.isShow_close());
        TextView title = findViewById(R.id.tv_title);
        title.setText(tipPopup.getTitle());
        title.setVisibility(TextUtils.isEmpty(tipPopup.getTitle()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_content)).setText(tipPopup.getContent());
        ImageView icon = findViewById(R.id.iv_icon);
        if (TextUtils.isEmpty(tipPopup.getIcon())) {
            icon.setVisibility(View.GONE);
        } else {
            new ImageLoader().load(tipPopup.getIcon(), icon);
        }
        View close = findViewById(R.id.iv_close);
        close.setVisibility(tipPopup.isShow_close() ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> dismiss());
        LinearLayout buttons = findViewById(R.id.ll_buttons);
        // A null button list leaves the button row empty.
        if (tipPopup.getButtons() != null) {
            for (Button button : tipPopup.getButtons()) {
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_tip_popup_button, buttons, false);
                view.setText(button.getContent());
                view.setOnClickListener(v -> {
                    dismiss();
                    // A set callback receives the url even when it is empty, and the router is
                    // then not used.
                    if (callback != null) {
                        callback.onResult(button.getClient_url());
                    } else if (!TextUtils.isEmpty(button.getClient_url())) {
                        AppController.getInstance().getRouter().openUrl(button.getClient_url(), true);
                    }
                });
                buttons.addView(view);
            }
        }
    }

    /**
     * Hands a tapped button's client url to the callback instead of opening it.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
