/*
 * Subclasses override onViewClick; its default body is empty, so a plain instance ignores every
 * click.
 */
package listener;

import android.view.View;

/**
 * A click listener: onClick hands the view to onViewClick, which subclasses may override instead.
 */
public class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
