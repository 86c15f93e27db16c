/*
 * Shows the daily sign-in rewards as a grid whose data and state live in a SignInPresenter. The
 * item count and each item's SignIn come from the presenter. bindSignInItem sets the badge, icon
 * and highlight from the presenter's completion flag and the item's status. Every item shares one
 * click listener, which either toasts a device notice or opens one of three dialogs. Closing
 * either sign-in dialog makes the presenter reload the list and the user.
 */
package app.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.SignIn;
import com.cyretor.person.R;
import com.bravatro.cyretor.dialog.SignInDialog;
import com.bravatro.cyretor.dialog.SignInRewardDialog;
import com.bravatro.cyretor.dialog.SignInVipDialog;

import image.ImageLoader;

import listener.ViewClickListener;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

public class SignInAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public Context context;
    public SignInPresenter presenter;
    public ImageLoader imageLoader;

    public SignInAdapter(Context context, SignInPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.imageLoader = new ImageLoader(-1);
    }

    public static SignInPresenter getPresenter(SignInAdapter adapter) {
        return adapter.presenter;
    }

    public static Context getContext(SignInAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_person_sign;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own item type. getLayoutId ignores the type, so all items
        // share one layout.
        return position;
    }

    public int getHeaderCount() {
        return 0;
    }

    @Override
    public void bindItem(BaseViewHolder helper, final int position) {
        // getSignIn returns null for a position outside the list, so such a position binds
        // nothing.
        final SignIn signIn = presenter.getSignIn(position);
        if (signIn == null)
            return;
        bindSignInItem(signIn, position, helper);
    }

    public final void bindSignInItem(SignIn signIn, final int position, BaseViewHolder helper) {
        helper.setText(R.id.tv_name, signIn.getAmount_text());
        helper.setText(R.id.tv_state, signIn.getDay_text());
        helper.setClickListener(clickListener, position);
        // Once today's sign-in is complete, the badge marks the item flagged as tomorrow (明日可领);
        // before that it marks the item flagged as today (今日可领). All other items use INVISIBLE, so
        // the badge keeps its space.
        if (presenter.isSignInComplete()) {
            if (signIn.isIs_tomorrow()) {
                helper.setVisibility(R.id.rl_state, View.VISIBLE);
                helper.setText(R.id.tv_sign_state, "明日可领");
            } else {
                helper.setVisibility(R.id.rl_state, View.INVISIBLE);
            }
        } else {
            if (signIn.isIs_today()) {
                helper.setVisibility(R.id.rl_state, View.VISIBLE);
                helper.setText(R.id.tv_sign_state, "今日可领");
            } else {
                helper.setVisibility(R.id.rl_state, View.INVISIBLE);
            }
        }
        // Status 0 and 1 load the active icon, while 2 and any other value load the plain icon;
        // only 1 shows the signed mark and hides the amount. Each branch sets every view it
        // changes, so rebinding with a new status keeps nothing from the old one.
        switch (signIn.getStatus()) {
            case 0:
                imageLoader
                        .load(signIn.getActive_icon_url(), helper.getImageView(R.id.iv_img));
                helper.setVisibility(R.id.iv_signed, View.GONE);
                helper.setVisibility(R.id.tv_name, View.VISIBLE);
                helper.setSelected(R.id.tv_state, false);
                helper.setSelected(R.id.tv_name, false);
                helper.setSelected(R.id.acl_container, false);
                break;
            case 1:
                imageLoader
                        .load(signIn.getActive_icon_url(), helper.getImageView(R.id.iv_img));
                helper.setSelected(R.id.tv_state, true);
                helper.setSelected(R.id.tv_name, true);
                helper.setSelected(R.id.acl_container, true);
                helper.setVisible(R.id.iv_signed, true);
                helper.setVisible(R.id.tv_name, false);
                break;
            case 2:
                // For status 2 the highlight follows completion: selected once the day's sign-in
                // is complete, unselected before.
                if (presenter.isSignInComplete()) {
                    helper.setVisibility(R.id.iv_signed, View.GONE);
                    helper.setVisibility(R.id.tv_name, View.VISIBLE);
                    helper.setSelected(R.id.tv_state, true);
                    helper.setSelected(R.id.tv_name, true);
                    helper.setSelected(R.id.acl_container, true);
                } else {
                    helper.setVisibility(R.id.iv_signed, View.GONE);
                    helper.setVisibility(R.id.tv_name, View.VISIBLE);
                    helper.setSelected(R.id.tv_state, false);
                    helper.setSelected(R.id.tv_name, false);
                    helper.setSelected(R.id.acl_container, false);
                }
                imageLoader
                        .load(signIn.getIcon_url(), helper.getImageView(R.id.iv_img));
                break;
            default:
                imageLoader
                        .load(signIn.getIcon_url(), helper.getImageView(R.id.iv_img));
                helper.setVisibility(R.id.iv_signed, View.GONE);
                helper.setVisibility(R.id.tv_name, View.VISIBLE);
                helper.setSelected(R.id.tv_state, false);
                helper.setSelected(R.id.tv_name, false);
                helper.setSelected(R.id.acl_container, false);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Comes straight from the presenter, which reports 0 for a null list.
        return presenter.getSignInCount();
    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // The position is read from the tag stored under the view's own id; which dialog opens
            // does not depend on the clicked item.
            int position = (int) v.getTag(v.getId());
            // A non-empty device_title blocks signing in: its text is shown as a toast and no
            // dialog opens.
            if (TextUtils.isEmpty
                    (getPresenter(SignInAdapter.this).getSignInListResponse().getDevice_title())) {
                // When already complete, today's bonus from the last response is marked with
                // setFr_person(true) and shown in the reward dialog.
                if (getPresenter(SignInAdapter.this).isSignInComplete()) {
                    SignIn signIn = getPresenter(SignInAdapter.this).getTodayBonus();
                    signIn.setFr_person(true);
                    new SignInRewardDialog(getContext(SignInAdapter.this), signIn).show();
                } else if (getPresenter(SignInAdapter.this).getCurrentUser().isVip()) {
                    SignInVipDialog sign_dialog = new SignInVipDialog(getContext(SignInAdapter.this));
                    sign_dialog.setListener(new SignInVipDialog.Listener() {
                        @Override
                        public void close() {
                            getPresenter(SignInAdapter.this).loadSignInList();
                            getPresenter(SignInAdapter.this).loadUser();
                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                    sign_dialog.show();
                } else {
                    SignInDialog sign_dialog = new SignInDialog(getContext(SignInAdapter.this));
                    sign_dialog.setListener(new SignInDialog.Listener() {
                        @Override
                        public void close() {
                            getPresenter(SignInAdapter.this).loadSignInList();
                            getPresenter(SignInAdapter.this).loadUser();
                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                    sign_dialog.show();
                }
            } else {
                getPresenter(SignInAdapter.this).getAppController().showToast(getPresenter(SignInAdapter.this)
                        .getSignInListResponse().getDevice_title());
            }
        }
    };
}
