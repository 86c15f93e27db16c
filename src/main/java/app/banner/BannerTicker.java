/*
 * Attaches a View, finds views by position, reports repeat and interval.
 */
package app.banner;

import android.view.View;

public interface BannerTicker {

    public void attachView(View view);

    public View findViewAt(int position);

    public int getRepeat();

    public long getInterval();
}
