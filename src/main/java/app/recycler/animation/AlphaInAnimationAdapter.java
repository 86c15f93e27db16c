/*
 * Animation adapter that fades each newly bound row in, running one ObjectAnimator on the view's
 * alpha from initialAlpha up to 1; AnimationAdapter decides when it runs.
 */
package app.recycler.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlphaInAnimationAdapter extends AnimationAdapter {
    public final float initialAlpha;

    /**
     * Starts from alpha 0, so rows fade in from invisible.
     */
    public AlphaInAnimationAdapter(RecyclerView.Adapter wrapped) {
        this(wrapped, 0f);
    }

    public AlphaInAnimationAdapter(RecyclerView.Adapter wrapped, float initialAlpha) {
        super(wrapped);
        this.initialAlpha = initialAlpha;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", initialAlpha, 1f)};
    }
}
