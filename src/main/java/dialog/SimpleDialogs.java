/*
 * Each helper creates a view and adds it to the given column, so the order of calls sets the order
 * on screen.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain bodies of the app's small dialogs: a column of lines and buttons.
 */
final class SimpleDialogs {

    private SimpleDialogs() {
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // 16 dp of padding on every side; at density 2.5 that is 40 pixels, with any fraction cut
        // off by the int cast.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        return layout;
    }

    static TextView line(LinearLayout parent, CharSequence text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // These paddings are raw pixels and are not scaled by density.
        view.setPadding(0, 12, 0, 12);
        parent.addView(view);
        return view;
    }

    static TextView button(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        TextView view = line(parent, text);
        view.setTextColor(0xFFF83193);
        // Every button gets the same id, so ids cannot tell buttons apart within one column.
        view.setId(android.R.id.button1);
        view.setOnClickListener(listener);
        return view;
    }
}
