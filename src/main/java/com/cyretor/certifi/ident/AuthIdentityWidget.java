/*
 * Drives an identity-verification screen that collects a name, an ID number and photos of the
 * card's front and back. Tapping either image opens a picture picker with request code 1 or 2.
 * onActivityResult previews the chosen file and passes its path for upload to the presenter
 * created in getPresenter. The finish button checks both fields, stores them in the presenter, and
 * calls submit only when the presenter reports both images. onIdCardResult then shows the server's
 * reason as a toast or as a popup.
 */
package com.cyretor.certifi.ident;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import identityauth.AuthIdentityView;
import identityauth.AuthIdentityPresenter;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.util.ImageUtil;
import com.app.util.PictureSelectUtil;
import com.cyretor.bjtayh.R;
import com.luck.picture.lib.entity.LocalMedia;

import dialog.TipPopupDialog;

import mvp.Presenter;

import java.util.ArrayList;

import listener.ViewClickListener;

public class AuthIdentityWidget extends BaseWidget implements AuthIdentityView {
    public ImageView frontImageView;
    public ImageView backImageView;
    public EditText nameInput;
    public EditText idNumberInput;
    public AuthIdentityPresenter presenter;
    public Bitmap frontBitmap;
    public Bitmap backBitmap;

    @Override
    public void addViewAction() {
        super.addViewAction();
        // The image views are registered by reference, so onCreateContent must have assigned them
        // before this runs.
        setViewOnClick(backImageView, clickListener);
        setViewOnClick(frontImageView, clickListener);
        setViewOnClick(R.id.tv_finish, clickListener);
    }

    @Override
    public Presenter getPresenter() {
        // Created once and reused; the click handlers and onActivityResult call presenter directly
        // and rely on this.
        if (presenter == null) {
            presenter = new AuthIdentityPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onIdCardResult(UploadIdCard uploadIdCard) {
        // An error code of -1 shows the reason as a toast. Any other code shows it in a popup with
        // no close control, whose single button routes to the app's home screen.
        if (uploadIdCard.getError_code() == -1){
            showToast(uploadIdCard.getError_reason());
        }else {
            TipPopup tipPopup = new TipPopup();
            tipPopup.setContent(uploadIdCard.getError_reason());
            tipPopup.setShow_close(false);
            tipPopup.setIcon("");
            ArrayList<Button> buttons = new ArrayList<>();
            Button button = new Button();
            button.setClient_url("app://main/home");
            button.setStyle("background");
            button.setContent("确定");
            buttons.add(button);
            tipPopup.setButtons(buttons);
            new TipPopupDialog(getContext(), tipPopup).show();
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_auth_identity);
        frontImageView = findViewById(R.id.iv_zheng);
        backImageView = findViewById(R.id.iv_fan);
        nameInput = findViewById(R.id.et_name);
        idNumberInput = findViewById(R.id.et_number);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes match those passed to pickImage: 1 fills the front slot and 2 the back slot; other
        // codes are ignored.
        if (requestCode == 1){
            for (LocalMedia localMedia : PictureSelectUtil.getSelectResult(data)) {
                // The previous bitmap is released before it is replaced so old decoded images are
                // freed. If several items come back, each one overwrites the last preview and
                // starts its own upload.
                ImageUtil.releaseBitmap(frontBitmap);
                frontBitmap = ImageUtil.getRightBitmap(localMedia.getPath());
                frontImageView.setImageBitmap(frontBitmap);
                // The upload takes the file path; the decoded bitmap only serves the preview.
                presenter.uploadFrontImage(localMedia.getPath());
            }
        }else if (requestCode == 2){
            for (LocalMedia localMedia : PictureSelectUtil.getSelectResult(data)) {
                ImageUtil.releaseBitmap(backBitmap);
                backBitmap = ImageUtil.getRightBitmap(localMedia.getPath());
                backImageView.setImageBitmap(backBitmap);
                presenter.uploadBackImage(localMedia.getPath());
            }
        }
    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_zheng){
                pickImage(1);
            }else if (v.getId() == R.id.iv_fan){
                pickImage(2);
            }else if (v.getId() == R.id.tv_finish){
                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    showToast("请输入身份证姓名");
                    return;
                }
                // The name is stored in the presenter before the ID number is checked, so it is
                // kept even when that check fails.
                presenter.setName(name);
                String idNumber = idNumberInput.getText().toString().trim();
                if (TextUtils.isEmpty(idNumber)){
                    showToast("请输入身份证号");
                    return;
                }
                presenter.setIdNumber(idNumber);
                // Image presence is checked through the presenter, not the preview bitmaps. A
                // picked image counts only once the presenter reports it.
                if (TextUtils.isEmpty(presenter.getFrontImage())){
                    showToast("请上传身份证正面图片");
                }else if (TextUtils.isEmpty(presenter.getBackImage())){
                    showToast("请上传身份证反面图片");
                }else {
                    presenter.submit();
                }
            }
        }
    };

    // request code 1 picks the front side, 2 the back side
    public void pickImage(int code){
        // The code passes through as the request code that later reaches onActivityResult; the
        // other arguments are the same for both sides.
        PictureSelectUtil.selectImage(1, true, false, true, code);
    }

    public AuthIdentityWidget(Context context) {
        super(context);
    }

    public AuthIdentityWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthIdentityWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
