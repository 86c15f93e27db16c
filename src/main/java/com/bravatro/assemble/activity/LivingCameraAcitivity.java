/*
 * Finds the camera widget in its layout and starts it with this activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * The live photo for real-person verification, full screen on the front camera. The photo's path
 * goes back through the temp data under "living_photo", with RESULT_OK.
 */
public class LivingCameraAcitivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_living_camera);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        BaseWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    /** The photo is saved: the screen closes with it. */
    @Override
    public void setResult() {
        // The base result is recorded first and then the screen closes, so a caller of setResult()
        // here never has to finish the activity as well.
        super.setResult();
        finish();
    }
}
