/*
 * Runs the real-person check screen. The start button asks the router to open the live camera.
 * When that screen returns OK, the widget reads the photo path from the app controller's temporary
 * data, shows the photo and hands the path to the presenter. Once the presenter reports the
 * submission, the widget opens the success screen and closes itself. The shown bitmap is kept in a
 * field so it can be released when it is replaced and when the widget is destroyed.
 */
package com.cyretor.peopleauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.util.ImageUtil;
import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.RealSucceedActivity;

import listener.ViewClickListener;
import mvp.Presenter;

/**
 * Real-person verification: the user takes a live photo with the front camera, which is uploaded
 * and submitted.
 */
public class PeopleAuthWidget extends BaseWidget implements PeopleAuthView {

    /** The request code of the live-photo screen. */
    public static final int REQUEST_LIVING_CAMERA = 21;

    /**
     * Created lazily by getPresenter. The click and result handlers read this field directly, so
     * they depend on getPresenter having run first.
     */
    public PeopleAuthPresenter presenter;
    public ImageView photoView;
    /**
     * The bitmap currently set on photoView, kept so it can be released later.
     */
    public Bitmap photo;

    public PeopleAuthWidget(Context context) {
        super(context);
    }

    public PeopleAuthWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeopleAuthWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new PeopleAuthPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_people_auth);
        photoView = findViewById(R.id.iv_photo);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_start_auth, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                presenter.getRouter().openLivingCamera();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_LIVING_CAMERA || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The photo path comes from the app controller's temp data under "living_photo", not from
        // the result intent. A missing entry ends here and leaves the shown photo unchanged.
        String path = (String) presenter.getAppController().getTempData("living_photo", true);
        if (path == null) {
            return;
        }
        // Releases the previously shown bitmap before the new one replaces it.
        ImageUtil.releaseBitmap(photo);
        photo = ImageUtil.getRightBitmap(path);
        photoView.setImageBitmap(photo);
        presenter.submit(path);
    }

    @Override
    public void onAuthSubmitted(RealPersonAuth auth) {
        presenter.getRouter().startActivity(RealSucceedActivity.class);
        // Finishing after starting the success screen means going back from it does not land on
        // this screen again.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the bitmap from the view before releasing it, so the view never holds a
        // released bitmap.
        photoView.setImageBitmap(null);
        ImageUtil.releaseBitmap(photo);
        photo = null;
    }
}
