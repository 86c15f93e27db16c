/*
 * A frame that records control views for a list video, together with a loading setting and a
 * gesture setting. Components are kept in the order they were first added.
 */
package com.app.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The views shown over a list video: its cover and the settings of the controls.
 */
public class StandardVideoController extends FrameLayout {

    private final List<View> controlComponents = new ArrayList<>();
    /**
     * Both settings start enabled and change only through their setters.
     */
    private boolean showLoading = true;
    private boolean gestureEnabled = true;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    /**
     * @param isPrivate a component that lives in its row rather than in this controller
     */
    public void addControlComponent(View component, boolean isPrivate) {
        // A component already in the list is not added again, so adding the same view twice keeps
        // one entry at its first position. The check relies on the view's equals.
        if (!controlComponents.contains(component)) {
            controlComponents.add(component);
        }
    }
}
