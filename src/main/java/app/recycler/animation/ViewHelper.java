/*
 * A static reset for item views. Every transform goes back to identity and the pivot goes to the
 * view's centre.
 */
package app.recycler.animation;

import android.view.View;

/**
 * Puts an item view back to its resting state, so a rebound item shows without its entry animation.
 */
final class ViewHelper {

    private ViewHelper() {
    }

    static void clear(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        // The pivot is half the measured size, so a view that has not been measured yet gets a
        // pivot of 0,0. For example, a width of 200 gives a pivot x of 100.
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
        // Clears any interpolator and start delay that an earlier animation left on the view's
        // animator.
        view.animate().setInterpolator(null).setStartDelay(0);
    }
}
