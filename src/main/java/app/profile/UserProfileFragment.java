/*
 * Shows the signed-in user's profile page: nickname, monologue, avatar, age, constellation,
 * profile completion and diamond count, plus a seven-column sign-in grid. getPresenter lazily
 * builds the image loader and both presenters, and onFirstLoad calls it before any load, so
 * presenter and signInPresenter must exist before any later load call. The account presenter
 * reports back through onUserLoaded, which fills the views, and the sign-in presenter through
 * onSignInListLoaded, which only redraws the grid. Taps on the registered views all go to one
 * listener that picks a router action by view id.
 */
package app.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenImageView;
import com.app.activity.BaseFragment;
import com.app.model.protocol.SignInListP;
import com.app.model.protocol.bean.User;
import com.app.util.StatusBarHelper;
import com.cyretor.bjtayh.R;

import image.ImageLoader;
import listener.ViewClickListener;

/**
 * Acts as the view for both presenters, which are created with this fragment as their target.
 */
public class UserProfileFragment extends BaseFragment implements PersonInfoView, SignInView {

    public ImageLoader imageLoader;
    public AnsenImageView avatarView;
    public AccountPresenter presenter;
    public ProgressBar progressBar;
    public SignInPresenter signInPresenter;
    public SignInAdapter signInAdapter;

    /**
     * One shared handler for every id registered in addViewAction; an id not matched below does
     * nothing.
     */
    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_avatar) {
                presenter.getRouter().openAuthEditInfo("open_avatar");
            } else if (id == R.id.rl_userdetail) {
                presenter.getRouter().showUserDetailById(presenter.getUser().getId());//查看自己的信息
            } else if (id == R.id.iv_setting || id == R.id.rl_setting) {
                presenter.getRouter().openAuthSetting();//系统设置
            } else if (id == R.id.rl_zuanshi) {
                presenter.getRouter().openWeb("url://m/products/diamond");//钻石充值
            } else if (id == R.id.rl_friend) {
                presenter.getRouter().openWeb("url://m/invite");//邀请好友
            } else if (id == R.id.rl_help) {
                presenter.getRouter().openWeb("url://m/help");//帮助中心
            } else if (id == R.id.rl_system) {
                presenter.getRouter().openAuthChatById(2);//系统信息列表
            } else if (id == R.id.iv_userdetail) {
                presenter.getRouter().openAuthEditInfo("");
            } else if (id == R.id.rl_vip) {
                presenter.getRouter().openWeb("url://m/products/vip");//VIP会员
            } else if (id == R.id.rl_feed) {
                presenter.getRouter().openFeedBack();//反馈中心
            }

        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewClickListener(R.id.iv_avatar, clickListener);
        setViewClickListener(R.id.iv_userdetail, clickListener);
        setViewClickListener(R.id.iv_setting, clickListener);
        setViewClickListener(R.id.rl_userdetail, clickListener);
        setViewClickListener(R.id.rl_zuanshi, clickListener);
        setViewClickListener(R.id.rl_friend, clickListener);
        setViewClickListener(R.id.rl_help, clickListener);
        setViewClickListener(R.id.rl_system, clickListener);
        setViewClickListener(R.id.rl_setting, clickListener);
        setViewClickListener(R.id.rl_vip, clickListener);
        setViewClickListener(R.id.rl_feed, clickListener);
    }


    @Override
    public void onUserLoaded(User user) {
        if (null == user) {
            return;
        }
        setText(R.id.tv_nickname, user.getNickname());
        setText(R.id.tv_content, user.getMonologue());
        imageLoader.load(user.getAvatar_url(), avatarView);
        // The age number is concatenated with an empty string to pass it as text.
        setText(R.id.tv_age, user.getAge() + "");
        // An empty or null constellation hides its label and clears its text; otherwise the label
        // is shown with the value.
        setVisibility(R.id.tv_constellation,
                TextUtils.isEmpty(user.getConstellation()) ? View.GONE : View.VISIBLE);
        setText(R.id.tv_constellation,
                TextUtils.isEmpty(user.getConstellation()) ? "" : user.getConstellation() + "");
        // A completion rate of 80 shows "资料完成度80%" and sets the bar to 80, so the rate is used as
        // the bar's progress directly.
        setText(R.id.tv_complete, "资料完成度" + user.getComplete_rate() + "%");
        progressBar.setProgress(user.getComplete_rate());
        setText(R.id.tv_zuanshi_number, user.getDiamond() + "");
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before the base setup and before the findViewById calls below, which
        // look up views in it.
        setContentView(R.layout.fragment_auth_person);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper
                .setStatusBarColor(getActivity(), R.color.picture_color_transparent, true);
        setNeedStatistical(false);
        avatarView = (AnsenImageView) findViewById(R.id.iv_avatar);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The sign-in week, seven days in one row.
        RecyclerView signInView = (RecyclerView) findViewById(R.id.rv_sign_in);
        signInView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // The adapter is given signInPresenter here, so it is built with whatever that field holds
        // at this point.
        signInAdapter = new SignInAdapter(getContext(), signInPresenter);
        signInView.setAdapter(signInAdapter);

    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Called for its side effect of creating the loader and presenters before they are used on
        // the next lines.
        getPresenter();
        showProgress();
        presenter.loadUser();
        signInPresenter.loadSignInList();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, both lists are reloaded and the transparent
        // status bar is set again; hiding does nothing.
        if (isVisible) {
            presenter.loadUser();
            signInPresenter.loadSignInList();
            StatusBarHelper
                    .setStatusBarColor(getActivity(), R.color.picture_color_transparent, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume only the user is reloaded; the sign-in list is not.
        presenter.loadUser();
    }

    @Override
    public AccountPresenter getPresenter() {
        // Each object is created at most once and reused on later calls.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        if (presenter == null) {
            presenter = new AccountPresenter(this);
            signInPresenter = new SignInPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onSignInListLoaded(SignInListP signInListResponse) {
        // The response is not handed to the adapter; it is only told to redraw.
        signInAdapter.notifyDataSetChanged();
    }
}
