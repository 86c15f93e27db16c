/*
 * Shows a focusable popup holding a horizontal row of text entries, one per menu item that the
 * listener supplies, at a given point over the anchor's window. The listener is asked three things
 * in order: first whether to show at all, then for the items, and finally, when an entry is
 * tapped, to handle it. The window closes before the click is passed on. In every call the context
 * view is the anchor and the context position is 0.
 */
package com.app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import popup.PopupMenuItem;

/**
 * A row of menu entries shown over a long-pressed view.
 */
public class PopupTipList {

    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        List<PopupMenuItem> getTipMenuList();

        void onPopupListClick(View contextView, int contextPosition, int position, String action);
    }

    private final Context context;

    public PopupTipList(Context context) {
        this.context = context;
    }

    public void showPopupListWindow(final View anchor, int x, int y, final PopupListListener listener) {
        // A false answer stops here before any view or window is built, so nothing is shown.
        if (!listener.showPopupList(anchor, anchor, 0)) {
            return;
        }
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(0xFF333333);
        // Passing true makes the window focusable, so it takes touches and key events while it is
        // open.
        final PopupWindow window = new PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        List<PopupMenuItem> items = listener.getTipMenuList();
        // An empty list still shows the window, holding only the empty coloured row.
        for (int i = 0; i < items.size(); i++) {
            final PopupMenuItem item = items.get(i);
            final int position = i;
            TextView entry = new TextView(context);
            // Every entry gets the same id, so looking an entry up by this id finds only one of
            // them.
            entry.setId(android.R.id.text1);
            entry.setText(item.title);
            entry.setTextColor(0xFFFFFFFF);
            entry.setPadding(24, 16, 24, 16);
            // The window is dismissed before the listener runs. The listener gets the tapped
            // item's index in the list and its action string.
            entry.setOnClickListener(v -> {
                window.dismiss();
                listener.onPopupListClick(anchor, 0, position, item.action);
            });
            row.addView(entry);
        }
        // The x and y values are offsets from the top-start corner of the anchor's window.
        window.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }
}
