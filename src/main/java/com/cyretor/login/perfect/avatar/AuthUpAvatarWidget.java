/*
 * Lets the user pick an avatar image, shows a preview, and hands it to the presenter for the User
 * it holds before moving on. onAfterCreate binds the User passed as the widget parameter to the
 * presenter; a tap on the avatar opens the picture selector, and onActivityResult stores the
 * chosen local path on that User and draws it. On submit, a local path goes to uploadAvatar, a
 * remote http or https url goes straight to saveProfile, and an empty one saves and leaves at
 * once. navigateNext opens the next screen in a fresh task and closes this one.
 */
package com.cyretor.login.perfect.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import avatar.AuthUpAvatarPresenter;
import avatar.AuthUpAvatarView;

import data.LocalCache;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.cyretor.bjtayh.R;
import com.luck.picture.lib.entity.LocalMedia;

import image.ImageLoader;
import mvp.Presenter;

import java.util.List;

import listener.ViewClickListener;

/**
 * 描述: 上加上头像页面
 */
public class AuthUpAvatarWidget extends BaseWidget implements AuthUpAvatarView {

    public AuthUpAvatarPresenter presenter;
    /**
     * Created together with the presenter in getPresenter and used by onActivityResult to draw the
     * preview into avatarView.
     */
    public ImageLoader imageLoader;
    public AnsenImageView avatarView;

    public AuthUpAvatarWidget(Context context) {
        super(context);
    }

    public AuthUpAvatarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthUpAvatarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.view_bottom, clickListener);
        setViewOnClick(R.id.iv_avatar, clickListener);
        setViewOnClick(R.id.tv_submit, clickListener);
    }

    /**
     * view_bottom is registered but matches no branch, so its clicks do nothing.
     */
    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.iv_avatar){
                pickAvatar();
            } else if (v.getId()==R.id.tv_submit){
                submitAvatar();
            }
        }
    };

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new AuthUpAvatarPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The parameter is expected to be a User; if it is null the presenter is left unbound and
        // the method returns early.
        User user = (User) getParam();
        if (user == null) {
            return;
        }
        presenter.bindUser(user);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_auth_upavatar);
        avatarView = findViewById(R.id.iv_avatar);
        AnsenTextView nextTV = findViewById(R.id.tv_submit);
    }


    /**
     * 选择头像
     */
    public void pickAvatar(){
        PictureSelectUtil.selectAvatar();
    }
    // 处理选择头像    处理选择图片回来后的路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless they succeeded and answer the avatar request started by
        // pickAvatar.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != PictureSelectUtil.REQUEST_AVATAR) {
            return;
        }
        // Every returned item overwrites the preview and the stored url, so with several items the
        // last one wins. getCompressPath() is used when it is non-empty, otherwise getPath().
        List<LocalMedia> localMedias = PictureSelectUtil.getSelectResult(data);
        for (LocalMedia localMedia : localMedias) {
            String path = localMedia.getPath();
            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                path = localMedia.getCompressPath();
            }
            MLog.i("ansen", "图片路径:" + path);
            imageLoader.load(path, avatarView);
            presenter.getUser().setAvatar_url(path);
        }
    }


    public final void submitAvatar() {
        MLog.i("presenter",presenter.getUser().getAvatar_url());
        if (!TextUtils.isEmpty(presenter.getUser().getAvatar_url())){
            if (presenter.getUser().getAvatar_url().startsWith("http://")||presenter.getUser().getAvatar_url().startsWith("https://")){
                presenter.saveProfile();
            }else{
                presenter.uploadAvatar();
            }
        }else{
            // With no avatar, navigation happens here right after saveProfile instead of through
            // navigateNext.
            presenter.saveProfile();
            mActivity.goTo(presenter.getNextIntent(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mActivity.finish();
        }
    }

    @Override
    public void navigateNext() {
        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the existing back stack, so
        // pressing back on the next screen cannot return here; finish() closes this activity as
        // well.
        mActivity.goTo(presenter.getNextIntent(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.finish();
    }


    {
        /**
         * 协议 网址
         */
        new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.getAppController().getRouter().openUrl("url://m/agreements", true);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        /**
         * 协议 网址
         */
        new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LocalCache.getInstance().getRouter().openUrl("url://m/agreements/privacy", true);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            }
        };
    }
}
