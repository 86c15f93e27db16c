/*
 * Builds a photo reply for ReplyMessagePresenter under the "reply" kind. Tapping the frame opens
 * the image picker, and the chosen path is kept and previewed. Save hands that path, with a new
 * "image" message, to uploadAndSave. The presenter reports back through onMessageSaved, which
 * closes the page.
 */
package com.cyretor.uploadphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.app.model.protocol.ReplyMessage;
import com.app.util.PictureSelectUtil;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.ReplyMessagePresenter;
import com.cyretor.respond_chat.ReplyMessageView;
import com.luck.picture.lib.entity.LocalMedia;

import image.ImageLoader;
import mvp.Presenter;

/**
 * A photo accost reply: a tap on the frame picks the photo, save uploads it.
 */
public class UploadPhotoWidget extends BaseWidget implements ReplyMessageView {

    /**
     * The request code the picker is started with and that onActivityResult checks.
     */
    private static final int PICK_PHOTO = 188;
    private final ImageLoader imageLoader = new ImageLoader(-1);
    private ReplyMessagePresenter presenter;
    /**
     * Set by the picker result; a later pick replaces it.
     */
    private String photoPath;

    public UploadPhotoWidget(Context context) {
        super(context);
    }

    public UploadPhotoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadPhotoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new ReplyMessagePresenter(this, "reply");
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_upload_photo);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_photo, v -> PictureSelectUtil.selectImage(1, true, false, true, PICK_PHOTO));
        // A fresh image message is built on every save tap.
        setViewOnClick(R.id.tv_save, v -> presenter.uploadAndSave(photoPath, presenter.create("image")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // Each returned item overwrites the path and the preview, so if several come back the
            // last one wins.
            for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
                photoPath = media.getPath();
                imageLoader.load(photoPath, findViewById(R.id.iv_photo));
            }
        }
    }

    @Override
    public void onMessageSaved(ReplyMessage message) {
        finish();
    }
}
