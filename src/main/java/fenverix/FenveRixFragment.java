/*
 * Shows nearby users in a one-column list with pull-to-refresh and load-more, gated on location
 * permission. First load and refresh both go through refreshLocation. Without location permission
 * it ends the refresh and shows a dialog. With permission it starts a location fetch into
 * RuntimeData, shows progress and calls presenter.refresh(1). getPresenter creates the presenter
 * lazily, and the adapter reads its user list from it. showEmpty toggles the empty view, ends
 * loading using the presenter's last-page flag and redraws the list. Permission can be asked for
 * from the dialog's confirm button or from the no-permission banner's start-location button.
 */
package fenverix;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.activity.BaseFragment;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.cyretor.bjtayh.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import dialog.CallbackHelper;
import dialog.ConfirmDialog;

import listener.ViewClickListener;

import data.LocalCache;

import permission.DeniedPermission;
import permission.PermissionCallback;
import permission.PermissionDialogHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.yuanfen.UserListPresenter;
import app.yuanfen.UserListView;

import java.util.List;

public class FenveRixFragment extends BaseFragment implements UserListView {
    public FenveRixAdapter adapter;
    public View headerView;
    public GridLayoutManager layoutManager;
    public UserListPresenter presenter;
    public SwipeRecyclerView recyclerView;
    /**
     * hasPermissions checks both entries in refreshLocation; a missing permission takes the dialog
     * path.
     */
    public String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The id check means this listener acts only for the start-location button, whatever view it
     * is attached to.
     */
    public ViewClickListener locationClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.tv_start_location) {
                FenveRixFragment.this.requestPermission();
            }
        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        // The fragment itself listens for refresh and load-more, so the layout drives onRefresh
        // and onLoadMore below.
        this.smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setViewClickListener(R.id.tv_start_location, this.locationClickListener);
    }

    /**
     * Hides the no-permission banner before requesting a location. A null result
     * keeps the previously stored location.
     */
    public void fetchLocation() {
        RequestDataCallback callback = new RequestDataCallback<Location>() {
            @Override
            public void dataCallback(Location location) {
                if (location != null) {
                    RuntimeData.getInstance().updateLocation(location);
                }
            }
        };
        setVisibility(R.id.ll_location_no_permission, View.GONE);
        // The location comes back through the callback; this method does not wait for it.
        LocalCache.getInstance().getLocation(callback);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_auth_tong);
        super.onCreateContent(savedInstanceState);
        this.smartRefreshLayout = this.rootView.findViewById(R.id.refreshLayout);
        this.smartRefreshLayout.setEnableRefresh(true);
        this.smartRefreshLayout.setEnableLoadMore(true);
        this.recyclerView = this.rootView.findViewById(R.id.recyclerview);
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rl_root);
        this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_fragment_tong_auth, rootView, false);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        this.recyclerView.setItemAnimator(null);
        this.layoutManager = new WGridLayoutManager(getActivity(), 1);
        MLog.e("貔貅");
        this.recyclerView.setLayoutManager(this.layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(Util.dip2px(1.0f), 0, 0);
        this.recyclerView.addItemDecoration(itemDecoration);
        // The adapter keeps this presenter reference and reads the user list through it, so the
        // presenter must already exist here.
        this.adapter = new FenveRixAdapter(this.presenter);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addHeaderView(this.headerView);
    }

    @Override
    public void onFirstLoad() {
        this.className = "FenveRixFragment";
        super.onFirstLoad();
        // The first load runs the same permission check and fetch as a pull-to-refresh.
        refreshLocation();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshEvent) {
        super.onLoadMore(refreshEvent);
        this.presenter.loadMore(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshEvent) {
        super.onRefresh(refreshEvent);
        refreshLocation();
    }

    public final void requestPermission() {
        // A grant hides the banner and restarts the refresh. Denial and forced denial do nothing,
        // so the screen stays as it was.
        PermissionDialogHelper.getInstance().requestLocationPermission(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                FenveRixFragment.this.setVisibility(R.id.ll_location_no_permission, View.GONE);
                FenveRixFragment.this.refreshLocation();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions) {
            }

            @Override
            public void onForceDenied(int requestCode) {
            }
        }, false);
    }

    public void refreshLocation() {
        if (!PermissionDialogHelper.getInstance().hasPermissions(this.permissions)) {
            // No request is made on this path to end the refresh, so the spinner is stopped here.
            this.smartRefreshLayout.finishRefresh();
            showLocationDialog("请在手机设置中开启定位服务来使用附近功能");
            return;
        }
        // The fetch is started but not awaited, so presenter.refresh may run before the new
        // location is stored.
        fetchLocation();
        showProgress();
        this.presenter.refresh(1);
    }

    public final void notifyAdapter() {
        // The null checks cover calls that arrive before onCreateContent has built the adapter and
        // list.
        if (this.adapter != null && this.recyclerView != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public UserListPresenter getPresenter() {
        // Created once and reused, so the fragment and the adapter share one presenter and one
        // user list.
        if (this.presenter == null) {
            this.presenter = new UserListPresenter(this);
        }
        return this.presenter;
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        setVisibility(R.id.tv_empty, isEmpty);
        // The last-page flag from the presenter's list data is passed on, which decides whether
        // load-more stays available.
        requestDataFinish(this.presenter.getUserListP().isLastPaged());
        notifyAdapter();
    }

    public void showLocationDialog(String message) {
        ConfirmDialog.ConfirmCallback callback = new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String type, String content) {
                // Only the "open_location" type, the one passed when building this dialog, leads
                // to a permission request.
                if ("open_location".equals(type)) {
                    FenveRixFragment.this.requestPermission();
                }
            }

            @Override
            public void onCancel(String type) {
                // Cancelling shows the no-permission banner, which offers the retry button.
                FenveRixFragment.this.setVisibility(R.id.ll_location_no_permission, View.VISIBLE);
            }

            @Override
            public void onDismiss(String type) {
                // Dismissal is handed to CallbackHelper along with this callback and the dialog
                // type.
                CallbackHelper.onDismiss(this, type);
            }
        };
        ConfirmDialog dialog = new ConfirmDialog(this.activity, "定位未开启", message, "开启定位", "确定", "open_location", callback);
        dialog.setSecondaryColor(-1300926261);
        dialog.setPrimaryColor(-9080629);
        dialog.show();
    }
}
