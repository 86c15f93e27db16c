/*
 * Builds the profile-completion screen where a user sets a nickname, avatar, age and optional
 * invitation code. The presenter holds the User being filled in. getPresenter creates it lazily
 * and also creates the image loader. onCreateContent binds the views and hands the runtime user to
 * the presenter, and onAfterCreate prefills the nickname, loads the avatar and sets up the
 * horizontal age picker. Avatar picks return through onActivityResult as local paths stored on the
 * user, and onSubmit either uploads such a path first or submits directly. Both onCreateContent
 * and onAfterCreate use presenter and imageLoader, which only getPresenter assigns, so it must run
 * before them.
 */
package com.cyretor.perfectinformation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import image.ImageLoader;
import mvp.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.ViewClickListener;

import perfectinfo.PerfectInformationPresenter;
import perfectinfo.PerfectInformationView;

public class PerfectInformationWidget extends BaseWidget implements PerfectInformationView {

    /**
     * Horizontal age wheel; the listener set in initAgePicker writes its selected age string onto
     * the presenter's user.
     */
    public AutoLocateHorizontalView ageView;

    public ImageView avatarView;
    public EditText nicknameEdit;
    public AnsenTextView finishButton;
    public EditText invitationCodeEdit;
    /**
     * This hint text, the add icon and the audit text are toggled in onActivityResult: the hints
     * are hidden and the audit text shown once an avatar is picked, and the hints are restored
     * while no avatar is set.
     */
    public TextView defaultAvatarText;
    public TextView auditText;
    public ImageView addAvatarView;
    public PerfectInformationPresenter presenter;
    /**
     * Routes clicks by view id; addViewAction attaches it to the avatar, change-nickname and
     * finish views, and any other id is ignored.
     */
    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_change_another_one) {
                presenter.changeNickname();
            } else if (id == R.id.iv_avatar) {
                chooseAvatar();
            } else if (id == R.id.btn_finish) {
                onSubmit();//提交信息
            }
        }
    };
    public ImageLoader imageLoader;
    public AgeAdapter ageAdapter;
    /**
     * Keeps the finish button's selected state in step with whether the nickname has text. It is
     * registered in onAfterCreate before the nickname is prefilled, so the prefill already updates
     * the button.
     */
    public TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            MLog.d("textWatcher", "beforeTextChanged: " + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            MLog.d("textWatcher", "onTextChanged: 144" + s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The finish button shows as selected while the trimmed nickname is not empty.
            String name = nicknameEdit.getText().toString().trim();
            MLog.d("textWatcher", "afterTextChanged: " + name);
            // Whitespace-only input counts as empty, e.g. "   " trims to "" and deselects the
            // button.
            if (!TextUtils.isEmpty(name)) {
                finishButton.setSelected(true);
            } else {
                finishButton.setSelected(false);
            }
        }
    };

    public PerfectInformationWidget(Context context) {
        super(context);
    }

    public PerfectInformationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerfectInformationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void addViewAction() {
        super.addViewAction();
        // avatarView is passed as a reference here, so onCreateContent must already have found it;
        // the other two views are looked up by id.
        setViewOnClick(avatarView, clickListener);
        setViewOnClick(R.id.tv_change_another_one, clickListener);
        setViewOnClick(R.id.btn_finish, clickListener);
    }

    /**
     * 改变另外的选择
     */
    @Override
    public void setNickname(String nickname) {
        // Null or empty names are ignored so the current text stays; otherwise the caret is moved
        // to the end of the new text.
        if (!TextUtils.isEmpty(nickname)) {
            nicknameEdit.setText(nickname);
            nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
        }
    }

    @Override
    public Presenter getPresenter() {
        // The presenter is created only once, but imageLoader is recreated on every call, and the
        // lifecycle methods rely on both being set.
        if (presenter == null) {
            presenter = new PerfectInformationPresenter(this);
        }
        imageLoader = new ImageLoader(-1);
        return presenter;
    }

    /**
     * 初始化年龄选择器
     */
    public final void initAgePicker() {
        // The ages come from a string-array resource and are copied into a list that both
        // listeners close over, so every position indexes this same list.
        String[] strAges = this.getResources().getStringArray(R.array.array_ages);
        final List<String> ages = new ArrayList<String>();
        ages.addAll(Arrays.asList(strAges));
        ageAdapter = new AgeAdapter(getContext(), ages);
        ageAdapter.setOnAgeSelectedListener(new AgeAdapter.OnAgeSelectedListener() {
            @Override
            public void onAgeSelected(int position) {
                // A missing view or an out-of-range position is ignored, so a stray callback
                // cannot move past the list.
                if (ageView != null && position >= 0 && position < ages.size()) {
                    ageView.moveToPosition(position);
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ageView.setLayoutManager(linearLayoutManager);
        ageView.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                // Stores the string at the new position, not a number, on the presenter's user.
                presenter.getUser().setAge(ages.get(pos));
            }
        });

        // The start position and the age stored on the user are set separately, so changing the
        // array or either value needs the other kept in step.
        ageView.setInitPos(6);
        presenter.getUser().setAge("24");
        ageView.setAdapter(ageAdapter);
        ageAdapter.refreshAll();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The watcher is added before setText so that a non-empty prefilled nickname already
        // selects the finish button.
        nicknameEdit.addTextChangedListener(nicknameWatcher);
        nicknameEdit.setText(presenter.getUser().getNickname());
        nicknameEdit.requestFocus();
        // Puts the caret after the prefilled nickname so that typing appends to it.
        nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
        imageLoader.load(presenter.getUser().getAvatar_url(), avatarView, R.mipmap.icon_upload_avatar);
        // The age picker is set up last, once the presenter holds the user, because it writes the
        // default age onto that user.
        initAgePicker();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_perfect_information);
        avatarView = findViewById(R.id.iv_avatar);
        nicknameEdit = findViewById(R.id.et_nickname);
        finishButton = findViewById(R.id.btn_finish);
        invitationCodeEdit = findViewById(R.id.et_invitation_code);
        defaultAvatarText = findViewById(R.id.tv_default_avatar);
        auditText = findViewById(R.id.tv_audit);//审核中
        addAvatarView = findViewById(R.id.iv_avatar_add);
        ageView = findViewById(R.id.horizontal_view_age);
        AnsenImageView avatarViewBg = findViewById(R.id.iv_avatar_bg);
        User user = BaseRuntimeData.getInstance().getUser();
        // With no user in runtime data, the widget finishes and returns before anything is handed
        // to the presenter.
        if (user == null) {
            finish();
            return;
        }
        // presenter must already exist here; only getPresenter assigns it.
        presenter.setUser(user);
    }

    public void chooseAvatar() {
        // The chosen image is handled in onActivityResult under PictureSelectUtil.REQUEST_AVATAR.
        PictureSelectUtil.selectAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On a successful avatar pick, each selected item is shown and stored as the avatar, so
        // with several selections the last one wins.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureSelectUtil.REQUEST_AVATAR) { //相册界面回调

            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia media : selectList) {
                String path = media.getPath();
                // The compressed file is preferred when the picker supplied one; otherwise the
                // original path is used.
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    path = media.getCompressPath();
                }
                MLog.i("kelvo", "图片路径:" + path);
                imageLoader.load(path, avatarView);
                // This stores a local file path, which onSubmit later sees as not http(s) and
                // sends to uploadAvatar.
                presenter.getUser().setAvatar_url(path);
            }

            defaultAvatarText.setVisibility(View.INVISIBLE);
            addAvatarView.setVisibility(View.INVISIBLE);
            auditText.setVisibility(View.VISIBLE);

        } else if (TextUtils.isEmpty(presenter.getUser().getAvatar_url())) {

            // A cancelled pick or any other request code shows the "add avatar" hints again while
            // no avatar has been picked yet.
            defaultAvatarText.setVisibility(View.VISIBLE);
            addAvatarView.setVisibility(View.VISIBLE);
            auditText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void gotoMain() {
        // NEW_TASK together with CLEAR_TASK replaces the whole task with the main page, so back
        // cannot return here; the hosting activity is then finished as well.
        mActivity.goTo(presenter.getMainPage(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.finish();
    }

    public void submit() {
        // Public entry that runs the same checks as the finish button.
        onSubmit();
    }

    public final void onSubmit() {
        // The trimmed nickname must be non-empty; otherwise a toast is shown and nothing is sent.
        String name = nicknameEdit.getText().toString().trim();
        String invitationCode = invitationCodeEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.nickname_not_null);
            return;
        }

        presenter.getUser().setNickname(name);
        // The invitation code is only set when it has non-blank text, so an empty field leaves the
        // user's existing value untouched.
        if (!TextUtils.isEmpty(invitationCodeEdit.getText().toString().trim())) {
            presenter.getUser().setInvitation_code(invitationCodeEdit.getText().toString().trim());
        }

        MLog.i("presenter", presenter.getUser().getAvatar_url());
        if (!TextUtils.isEmpty(presenter.getUser().getAvatar_url())) {
            if (presenter.getUser().getAvatar_url().startsWith("http://") || presenter.getUser().getAvatar_url().startsWith("https://")) {
                presenter.submitInfo();
            } else {
                presenter.uploadAvatar();
            }
        } else {
            presenter.submitInfo();
        }
    }
}
