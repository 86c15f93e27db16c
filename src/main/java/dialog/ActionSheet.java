/*
 * Builds its rows in code from the items, one centred text row per item in a white vertical list,
 * and pins the window to the bottom at full width. Each row's tap dismisses the sheet first and
 * then reports that row's index and item to whatever listener is set at that moment.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sheet.SheetItem;

/**
 * A list of choices at the bottom of the screen; a tap closes it and tells the listener which row.
 */
public class ActionSheet extends Dialog {

    public interface ItemClickListener {
        void onItemClick(int index, SheetItem item);
    }

    private ItemClickListener itemClickListener;

    public ActionSheet(Context context, List<SheetItem> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // Rows are 50 dp high: on a screen of density 3 that is 150 pixels.
        int height = Math.round(50 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final SheetItem item = items.get(i);
            TextView row = new TextView(context);
            // Every row gets the same id, so ids cannot tell rows apart; the index captured above
            // does that.
            row.setId(android.R.id.text1);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            // The sub text is appended directly after the title, with no space between.
            row.setText(item.getSub() == null ? item.getTitle() : item.getTitle() + item.getSub());
            // A colour resource of 0 or less keeps the default text colour.
            if (item.getColorRes() > 0) {
                row.setTextColor(context.getResources().getColor(item.getColorRes()));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The listener is read at tap time, so one set after construction still
                    // applies; with none, a tap only closes the sheet.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, item);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
