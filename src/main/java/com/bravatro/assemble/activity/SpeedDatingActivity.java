/*
 * Hosts the speed-dating widget and acts as the SpeedDatingView for a lazily created
 * SpeedDatingPresenter. Back leads to a quit dialog. Confirming only closes the dialog, while
 * cancelling tells the presenter to exit with "close", posts event 6 and finishes. The dialog
 * reads the user's sex from the presenter field, so the presenter must exist before back is
 * pressed.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.BaseActivity;
import com.app.dialog.SpeedDatingDialog;
import com.app.model.protocol.bean.SpeedDating;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.speeddating.SpeedDatingWidget;
import com.bravatro.assemble.R;

import org.greenrobot.eventbus.EventBus;

import speeddating.SpeedDatingPresenter;
import speeddating.SpeedDatingView;

public class SpeedDatingActivity extends BaseActivity implements SpeedDatingView {

    public SpeedDatingWidget widget;
    public SpeedDatingPresenter presenter;

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_speed_dating);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent, true);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public SpeedDatingPresenter getPresenter() {
        // Created on the first call and reused after that; showQuitDialog reads this field
        // directly rather than going through getPresenter.
        if (presenter == null) {
            presenter = new SpeedDatingPresenter(this);
        }
        return presenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Event 6 is posted before the dialog opens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(6);
            showQuitDialog();
        }
        // Every key, back included, returns false without calling super, so the key is reported as
        // unhandled; keys other than back do nothing here.
        return false;
    }

    public void showQuitDialog() {
        SpeedDatingDialog dialog = new SpeedDatingDialog(getActivity());
        // Sex 0 gets its own content and confirm text; other values keep the dialog defaults.
        if (presenter.getUserInfo().getSex() == 0) {
            dialog.setContent("确定要放弃语音聊天赚钱吗？");
            dialog.setConfirmText("继续赚钱");
        }
        dialog.setOnActionListener(new SpeedDatingDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                // Confirm only dismisses the dialog and keeps the user on this screen.
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                // The exit request and the second event 6 are sent before finish, while the
                // activity is still alive.
                presenter.exit("close");
                EventBus.getDefault().post(6);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onSpeedDatingMatched(SpeedDating speedDating) {

    }

    @Override
    public void onSpeedDatingFinished() {

    }
}
