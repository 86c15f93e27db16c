/*
 * A base page that mirrors BaseActivity for fragments: onCreateView runs getPresenter,
 * onCreateContent and addViewAction, then returns rootView, which setContentView fills. BaseView
 * calls pass to the host BaseActivity taken in onAttach, so before attach they do nothing. A
 * subclass that sets smartRefreshLayout gets its refresh and load-more ended by requestDataFinish.
 * The presenter is destroyed in onDestroy.
 */
package com.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import mvp.Presenter;
import ui.BaseView;

/**
 * A page: getPresenter runs first, onCreateContent sets the layout (setContentView), then
 * addViewAction. onFirstLoad runs the first time the page resumes; onFragmentVisibleChange tells
 * when it is shown or hidden.
 */
public class BaseFragment extends Fragment implements BaseView, OnRefreshLoadMoreListener {

    public String className = getClass().getSimpleName();
    public View rootView;
    public SmartRefreshLayout smartRefreshLayout;
    public BaseActivity activity;
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws if the host activity is not a BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getPresenter();
        onCreateContent(savedInstanceState);
        addViewAction();
        // Null when onCreateContent did not call setContentView.
        return rootView;
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void addViewAction() {
    }

    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag belongs to this fragment instance, so onFirstLoad runs on the first resume
        // only, not on later ones.
        if (!loaded) {
            loaded = true;
            onFirstLoad();
        }
    }

    public void onFirstLoad() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The platform reports hidden, so the flag is inverted to report visible.
        onFragmentVisibleChange(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is passed only to super, so early hints never reach
        // onFragmentVisibleChange.
        if (rootView != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    public void onFragmentVisibleChange(boolean visible) {
    }

    @Override
    public void onDestroy() {
        // Destroys whatever getPresenter returns at this point; null means there is nothing to
        // destroy.
        Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    public void setContentView(int layoutId) {
        // Inflated with no parent, so no container's layout params apply to the root at this
        // stage.
        rootView = LayoutInflater.from(getContext()).inflate(layoutId, null, false);
    }

    public View findViewById(int id) {
        // Null before setContentView, and for ids the layout does not have.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void setVisibility(int id, boolean visible) {
        // false gives GONE, not INVISIBLE, so the view also gives up its space.
        setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setText(int id, String text) {
        View view = findViewById(id);
        // Ids that are missing or not a TextView are ignored.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setViewClickListener(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setNeedStatistical(boolean needStatistical) {
    }

    // ---- BaseView, through the activity ----

    @Override
    public void showToast(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showProgress() {
        if (activity != null) {
            activity.showProgress();
        }
    }

    @Override
    public void showProgress(int textRes, boolean cancelable, boolean outsideCancelable) {
        if (activity != null) {
            activity.showProgress(textRes, cancelable, outsideCancelable);
        }
    }

    @Override
    public void hideProgress() {
        if (activity != null) {
            activity.hideProgress();
        }
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
        // Both are ended, because either a refresh or a load-more may be the request that just
        // finished.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends the refresh; after the last page, load-more stops.
     */
    public void requestDataFinish(boolean lastPage) {
        requestDataFinish();
        if (smartRefreshLayout != null) {
            // Passing false turns load-more back on, for example after a refresh that returned a
            // full page.
            smartRefreshLayout.setNoMoreData(lastPage);
        }
    }
}
