/*
 * A base screen that ties its lifecycle to an optional CoreWidget, a reused progress dialog and a
 * shared title bar. onCreate runs onBeforeCreate before the platform call, then getPresenter,
 * onCreateContent and onAfterCreate. Subclasses set their layout in onCreateContent before calling
 * super, which creates the widget. Resume, pause, destroy, new intents, results and key presses
 * are forwarded to the widget when there is one. Params come from BaseRouter's extras: getParamStr
 * reads PARAM, and getParam reads the held form.
 */
package com.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.widget.CoreWidget;

import base.BaseRouter;
import mvp.Presenter;
import ui.BaseView;

/**
 * A screen: onCreateContent sets the layout and creates the widget (onCreateWidget), then
 * onAfterCreate runs. The title bar, where the layout has one, is driven by setTitle, setLeftPic
 * and setRightText.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * The simple name of the running subclass, not of BaseActivity.
     */
    public String className = getClass().getSimpleName();
    public boolean isLazyRuntimeData;
    protected TextView btnRight;
    protected CoreWidget coreWidget;
    private ProgressDialog progressDialog;
    private boolean needStatistical = true;
    private boolean showAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so work that must precede it, such as setting a theme, goes
        // here.
        onBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The result is not kept; the subclass's override runs here, before any layout exists.
        getPresenter();
        onCreateContent(savedInstanceState);
        onAfterCreate(savedInstanceState);
    }

    public void onBeforeCreate(Bundle savedInstanceState) {
    }

    /**
     * Subclasses set their layout first; this creates the widget and binds the actions.
     */
    public void onCreateContent(Bundle savedInstanceState) {
        // The widget is created after the subclass set its layout, so onCreateWidget can find
        // views in it.
        coreWidget = onCreateWidget();
        addViewAction();
    }

    public CoreWidget onCreateWidget() {
        return null;
    }

    public void addViewAction() {
    }

    public void onAfterCreate(Bundle savedInstanceState) {
    }

    public Presenter getPresenter() {
        return null;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (coreWidget != null) {
            coreWidget.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (coreWidget != null) {
            coreWidget.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog first, so a showing dialog does not outlive its window.
        hideProgress();
        if (coreWidget != null) {
            coreWidget.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent, getParamStr and getParam return the new one.
        setIntent(intent);
        if (coreWidget != null) {
            coreWidget.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (coreWidget != null) {
            coreWidget.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permission.PermissionDialogHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The widget gets first claim on keys only when it is a View; returning true skips the
        // activity's default handling, such as back.
        if (coreWidget instanceof View && ((View) coreWidget).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Acts only on ACTION_DOWN outside a focused EditText, and the event still goes on to
        // super in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && hideKeyboard(focus, ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // focus is not null here, because hideKeyboard is true only for an EditText.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when a touch lands outside the text field that has the focus.
     */
    public boolean hideKeyboard(View focus, MotionEvent event) {
        if (!(focus instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        focus.getLocationInWindow(location);
        // Touches exactly on an edge count as inside. For example, a field at (100,200) sized
        // 300x50 gives true for x=450, because 450 is beyond 400.
        return event.getX() < location[0] || event.getX() > location[0] + focus.getWidth()
                || event.getY() < location[1] || event.getY() > location[1] + focus.getHeight();
    }

    // ---- title bar ----

    /** Whether the screen set a title; until then the bar keeps what its widget put there. */
    private boolean titleSet;

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView titleView = findViewById(com.bravatro.assemble.R.id.txt_top_center);
        // Until setTitle is called, the layout's title view keeps its own text, even when the
        // platform reports the activity label here.
        if (titleView != null && titleSet) {
            titleView.setText(title);
        }
    }

    public void setTitle(String title) {
        // Each setTitle path sets the flag before super, because super triggers onTitleChanged,
        // which checks it.
        titleSet = true;
        super.setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleSet = true;
        super.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleSet = true;
        super.setTitle(titleId);
    }

    public void setLeftPic(int imageRes, View.OnClickListener listener) {
        ImageView left = findViewById(com.bravatro.assemble.R.id.iv_top_left);
        if (left != null) {
            left.setImageResource(imageRes);
            left.setVisibility(View.VISIBLE);
        }
        // The listener goes on the wider view_top_left area, not on the icon; views missing from
        // the layout are skipped.
        setViewOnClick(com.bravatro.assemble.R.id.view_top_left, listener);
    }

    public void loadRightButton() {
        btnRight = findViewById(com.bravatro.assemble.R.id.btn_top_right);
    }

    public TextView getBtnRight() {
        // Looks the button up lazily and keeps it. If the layout has none, it stays null and is
        // searched for again on the next call.
        if (btnRight == null) {
            loadRightButton();
        }
        return btnRight;
    }

    public void setRightText(String text, View.OnClickListener listener) {
        // getBtnRight also fills btnRight, so the field is set for the lines below.
        if (getBtnRight() != null) {
            btnRight.setText(text);
            btnRight.setVisibility(View.VISIBLE);
        }
        setViewOnClick(com.bravatro.assemble.R.id.view_top_right, listener);
    }

    public void setRightText(int textRes, View.OnClickListener listener) {
        setRightText(getString(textRes), listener);
    }

    public void setRightTextColor(int color, float size) {
        if (getBtnRight() != null) {
            btnRight.setTextColor(color);
            btnRight.setTextSize(size);
        }
    }

    public void setViewOnClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    // ---- params, results and navigation ----

    public String getParamStr() {
        // Null when the screen was started without a PARAM extra.
        return getIntent().getStringExtra(BaseRouter.PARAM);
    }

    public Object getParam() {
        // The object parked by BaseRouter.formIntent; null without a FORM_KEY.
        return BaseRouter.getForm(getIntent());
    }

    public void goTo(Class<?> cls, String param) {
        startActivity(new Intent(this, cls).putExtra(BaseRouter.PARAM, param));
    }

    /**
     * @param target an Intent, or the Class of the screen to open
     */
    public void goTo(Object target, int flags) {
        // Anything that is not an Intent is cast to Class, so any other type throws
        // ClassCastException.
        Intent intent = target instanceof Intent ? (Intent) target : new Intent(this, (Class<?>) target);
        startActivity(intent.addFlags(flags));
    }

    public void setResult() {
        setResult(RESULT_OK);
    }

    public void setResult(String str) {
        // Returns RESULT_OK with the text under the extra "str".
        setResult(RESULT_OK, new Intent().putExtra("str", str));
    }

    public void setNeedStatistical(boolean needStatistical) {
        this.needStatistical = needStatistical;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    // ---- BaseView ----

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped, so callers can pass a server reason unchecked.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showProgress() {
        // No text (0), cancellable with back, not with an outside touch.
        showProgress(0, true, false);
    }

    @Override
    public void showProgress(int textRes, boolean cancelable, boolean outsideCancelable) {
        // Nothing is shown while the activity is finishing, because its window is going away.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused, so repeated calls show it again with the new settings instead of
        // stacking dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // 0 means an empty message; any other value must be a string resource.
        progressDialog.setMessage(textRes == 0 ? "" : getString(textRes));
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(outsideCancelable);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog exists or it is already hidden, so it can run on every
        // answer.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
    }
}
