package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sheet.SheetItem;

/**
 * A list of choices from the bottom of the screen; a tap tells the listener and closes it.
 */
public class ActionSheet extends Dialog {

    public interface ItemClickListener {
        void onItemClick(int position, SheetItem item);
    }

    private ItemClickListener itemClickListener;

    public ActionSheet(Context context, List<SheetItem> items) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final SheetItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.getText());
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 36, 0, 36);
            row.setOnClickListener(v -> {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
