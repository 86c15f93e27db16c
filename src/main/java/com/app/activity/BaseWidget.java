/*
 * Base for a screen's content view, which borrows its host activity for toasts, progress,
 * parameters and finishing. Subclasses override the empty hooks that start calls. The activity
 * must call start before any member that reads mActivity: until then mActivity is null, and
 * showToast, showProgress, getParam and getParamStr would throw NullPointerException. onDestroy
 * destroys whatever getPresenter returns at that moment, not necessarily an object made during
 * start. The view helpers look ids up inside this view and skip views that are missing or of the
 * wrong type.
 */
package com.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.widget.CoreWidget;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import mvp.Presenter;
import ui.BaseView;

/**
 * The content of a screen: a view that its activity finds at R.id.widget and starts. start runs
 * getPresenter, onCreateContent (which loads the layout), addViewAction and onAfterCreate; a
 * smartRefreshLayout set by onCreateContent reports pulls to onRefresh and onLoadMore.
 */
public abstract class BaseWidget extends FrameLayout implements CoreWidget, BaseView, OnRefreshLoadMoreListener {

    public BaseActivity mActivity;
    public SmartRefreshLayout smartRefreshLayout;

    public BaseWidget(Context context) {
        super(context);
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start(Activity activity) {
        // The cast throws ClassCastException unless the host activity extends BaseActivity.
        mActivity = (BaseActivity) activity;
        // The result is discarded here; the call only gives a subclass the chance to create its
        // presenter before the layout hooks run.
        getPresenter();
        onCreateContent();
        // The listener is attached only if onCreateContent assigned smartRefreshLayout; assigning
        // it later leaves pulls unreported.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
        addViewAction();
        onAfterCreate();
    }

    public Presenter getPresenter() {
        return null;
    }

    public void onCreateContent() {
    }

    public void addViewAction() {
    }

    public void onAfterCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    public void finish() {
        // Does nothing before start has set mActivity.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public void loadLayout(int layoutId) {
        // attachToRoot is true with this view as parent, so the layout's root becomes a child of
        // this FrameLayout.
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public Object getParam() {
        // mActivity is dereferenced without a check, so this requires start to have run.
        return mActivity.getParam();
    }

    public String getParamStr() {
        return mActivity.getParamStr();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public void setViewOnClick(int id, View.OnClickListener listener) {
        setViewOnClick(findViewById(id), listener);
    }

    public void setViewOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setText(int id, CharSequence text) {
        View view = findViewById(id);
        // A missing id or a view that is not a TextView is ignored.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setVisibility(int id, int visibility) {
        setVisibility(findViewById(id), visibility);
    }

    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setVisibility(View view, boolean visible) {
        // false maps to GONE, not INVISIBLE, so the hidden view also stops taking up space.
        setVisibility(view, visible ? VISIBLE : GONE);
    }

    public void setSelected(int id, boolean selected) {
        setSelected(findViewById(id), selected);
    }

    public void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setImageResource(int id, int resId) {
        View view = findViewById(id);
        // Unlike the ImageView overload below, this one tolerates a missing id or a view of
        // another type.
        if (view instanceof ImageView) {
            setImageResource((ImageView) view, resId);
        }
    }

    public void setImageResource(ImageView view, int resId) {
        // view must not be null here.
        view.setImageResource(resId);
    }

    // ---- BaseView, through the activity ----

    @Override
    public void showToast(String message) {
        mActivity.showToast(message);
    }

    @Override
    public void showToast(int resId) {
        mActivity.showToast(resId);
    }

    @Override
    public void showProgress() {
        mActivity.showProgress();
    }

    @Override
    public void showProgress(int textRes, boolean cancelable, boolean outsideCancelable) {
        mActivity.showProgress(textRes, cancelable, outsideCancelable);
    }

    @Override
    public void hideProgress() {
        mActivity.hideProgress();
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
        if (smartRefreshLayout != null) {
            // Both ends are finished because the caller does not say whether a refresh or a
            // load-more started the request.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends the refresh; after the last page, load-more stops.
     */
    public void requestDataFinish(boolean lastPage) {
        // not through requestDataFinish(): a widget may override that to call this one
        hideProgress();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // Passing false re-enables load-more, so the flag always follows the latest page; for
            // example, a refresh that returns a full page after an earlier last page turns
            // load-more back on.
            smartRefreshLayout.setNoMoreData(lastPage);
        }
    }
}
