/*
 * Binds users held by UserListPresenter into rows showing avatar, nickname, a combined age line
 * and monologue text. Each holder gets one click listener when it is created. A tap on the call
 * icon asks for permission through PermissionDialogHelper and, once granted, starts an audio call
 * via the presenter. A tap elsewhere on the row opens that user's profile through the presenter's
 * router.
 */
package app.authcall;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import permission.DeniedPermission;
import permission.PermissionCallback;
import permission.PermissionDialogHelper;

import image.ImageLoader;

import java.util.List;

import listener.ViewClickListener;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

import app.yuanfen.UserListPresenter;

public class AuthCallAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public ImageLoader imageLoader;
    public UserListPresenter presenter;

    public AuthCallAdapter(UserListPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_call;
    }

    @Override
    public int getItemCount() {
        // The count is read live from the presenter's list, so the adapter must be notified
        // whenever the presenter changes its users.
        return presenter.getUsers().size();
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener per holder serves both the call icon and the whole row, telling them apart
        // by view id.
        CallClickListener viewClickListener = new CallClickListener(holder);
        holder.setClickListener(R.id.iv_call, viewClickListener);
        holder.itemView.setOnClickListener(viewClickListener);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final User user = presenter.getUser(position);
        // A position the presenter has no user for leaves the row unbound.
        if (user == null) return;

        imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickname, user.getNickname());

        // Height and occupation are appended only when non-empty. With age "25", height "170cm"
        // and occupation "Teacher" the text becomes "25| 170cm | Teacher"; without a height it is
        // "25| Teacher".
        String ageText = user.getAge_text();
        if (!TextUtils.isEmpty(user.getHeight_text())) {
            ageText = ageText + "| " + user.getHeight_text() + " ";
        }
        if (!TextUtils.isEmpty(user.getOccupation())) {
            ageText = ageText + "| " + user.getOccupation();
        }
        holder.setText(R.id.tv_age, ageText);
        holder.setContentText(R.id.tv_content, user.getMonologue());
        holder.itemView.setTag(holder);
    }

    public final void requestCallPermission(final int position) {
        PermissionCallback callback = new PermissionCallback() {

            @Override
            public void onPermissionsGranted(int type) {
                // Only a granted request starts the call, as an audio call for this row's
                // position; the two denial callbacks leave everything unchanged.
                presenterOf(AuthCallAdapter.this).startCall("audio", position, null);
            }

            @Override
            public void onPermissionsDenied(int type, List<DeniedPermission> forever) {

            }

            @Override
            public void onForceDenied(int type) {

            }
        };
        PermissionDialogHelper.getInstance().requestPermission(callback);
    }

    public class CallClickListener extends ViewClickListener {
        public BaseViewHolder holder;

        public CallClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onViewClick(View v) {
            // The position is read at click time rather than captured when the listener was made,
            // because the holder is rebound to other rows as the list scrolls.
            final int position = holder.getAdapterPosition();
            final User user = presenterOf(AuthCallAdapter.this).getUser(position);
            if (user == null) return;

            // The call icon requests permission and then calls. Any other click on the row opens
            // the user's profile.
            if (v.getId() == R.id.iv_call) {
                startCall(AuthCallAdapter.this, position);
            } else {
                presenterOf(AuthCallAdapter.this).getRouter().showUserDetailById(user.getId());
            }
        }
    }

    public static UserListPresenter presenterOf(AuthCallAdapter adapter) {
        return adapter.presenter;
    }

    public static void startCall(AuthCallAdapter adapter, int position) {
        adapter.requestCallPermission(position);
    }
}
