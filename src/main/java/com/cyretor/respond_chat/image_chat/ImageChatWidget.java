/*
 * Edits an image phrase. Tapping the photo opens the picture picker with request code PICK_PHOTO,
 * and the result stores the chosen local path and previews it. Saving either keeps the existing
 * server URL or uploads the newly picked file first.
 */
package com.cyretor.respond_chat.image_chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.app.model.protocol.ReplyMessage;
import com.app.util.PictureSelectUtil;
import com.bravatro.assemble.R;
import com.cyretor.respond_chat.MessageEditWidget;
import com.luck.picture.lib.entity.LocalMedia;

import image.ImageLoader;

/**
 * Edits an image reply phrase: a tap on the photo picks another; the right text uploads it and
 * saves the phrase.
 */
public class ImageChatWidget extends MessageEditWidget {

    private static final int PICK_PHOTO = 188;
    private final ImageLoader imageLoader = new ImageLoader(-1);
    /**
     * Local path of a newly picked photo; null until one is picked.
     */
    private String photoPath;

    public ImageChatWidget(Context context) {
        super(context);
    }

    public ImageChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getType() {
        return "image";
    }

    @Override
    protected int getTitleRes() {
        return R.string.reply_title_image;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_image_chat;
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_photo, v -> PictureSelectUtil.selectImage(1, true, false, true, PICK_PHOTO));
    }

    @Override
    protected void show(ReplyMessage message) {
        imageLoader.load(message.getFile_url(), findViewById(R.id.iv_photo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // If several results come back, the last path is the one kept.
            for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
                photoPath = media.getPath();
                imageLoader.load(photoPath, findViewById(R.id.iv_photo));
            }
        }
    }

    public void onRightTextClick() {
        // A loaded phrase whose photo was not changed is saved without uploading. Otherwise the
        // picked file is uploaded; with neither a file nor a URL, the presenter asks the user to
        // pick a photo.
        if (photoPath == null && message.getFile_url() != null) {
            presenter.save(message);
        } else {
            presenter.uploadAndSave(photoPath, message);
        }
    }
}
