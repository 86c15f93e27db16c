/*
 * Lets a user write text, attach media and publish a feed post through CreateDynamicPresenter.
 * onCreateContent finds the views and builds a three-column media grid. onAfterCreate creates the
 * presenter if needed and loads its config, and addViewAction wires the word counter and the
 * publish button. A tap on the grid either opens a picker sheet for camera, photos or video, or
 * previews an existing item. Picker results arrive in onActivityResult, are added to the
 * presenter's selected list and refresh the grid; publishing needs at least one media item, and
 * success finishes the screen.
 */
package com.cyretor.dynamic.createdynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sheet.SheetItem;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Dynamic;
import com.app.util.PictureSelectUtil;
import com.cyretor.bjtayh.R;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;

import permission.DeniedPermission;
import permission.PermissionCallback;
import permission.PermissionDialogHelper;

import createdynamic.CreateDynamicPresenter;
import createdynamic.CreateDynamicView;
import createdynamic.MediaAdapter;

import dialog.ActionSheet;

import mvp.Presenter;

import state.AppState;

import java.util.ArrayList;
import java.util.List;

import util.FastClick;

import listener.ViewClickListener;

/**
 * 鉴权用户发布动态
 */
public class AuthCreateDynamicWidget extends BaseWidget implements CreateDynamicView {
    public EditText contentEdit;
    public TextView wordCountView;
    public RecyclerView recyclerView;
    public AnsenTextView createButton;
    public MediaAdapter mediaAdapter;
    public CreateDynamicPresenter presenter;

    public AuthCreateDynamicWidget(Context context) {
        super(context);
    }

    public AuthCreateDynamicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthCreateDynamicWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_create_dynamic_auth);
        contentEdit = findViewById(R.id.et_content);
        wordCountView = findViewById(R.id.tv_word_length);
        createButton = findViewById(R.id.tv_create);
        setupRecycler();
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new CreateDynamicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        loadPresenter();
    }

    @Override
    public void addViewAction() {
        contentEdit.addTextChangedListener(textWatcher);
        createButton.setOnClickListener(createClickListener);
    }

    public final void setupRecycler(){
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // The grid has three columns, and the adapter gets whatever the presenter field holds at
        // this point.
        recyclerView.setAdapter(mediaAdapter = new MediaAdapter(presenter));
    }

    /**
     * 请求数据
     */
    public final void loadPresenter() {
        // getPresenter stores the new instance in the field, so presenter is set before loadConfig
        // runs.
        if (presenter == null) getPresenter();
        presenter.loadConfig();
    }

    // 发布按钮点击事件
    public ViewClickListener createClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // The id check restricts this listener to the publish button even if it is attached to
            // another view.
            if (v.getId() == R.id.tv_create) {
                publish();
            }
        }
    };

    public void publish() {
        // Returns early if the views were not found, and FastClick drops a repeated tap.
        if (contentEdit == null) return;
        if (FastClick.isFastClick()) {
            return;
        }
        String content = contentEdit.getText().toString().trim();
        // The text may be empty, but with no selected media the post is refused with a toast;
        // otherwise the trimmed text is sent.
        if (presenter.getSelectedMedias().size() == 0) {
            showToast("发动态需图片哦～");
        } else {
            presenter.createDynamic(content);
        }
    }

    private void showNetworkError() {
        showToast("呀！网络不稳定，发布失败了呢！稍后再试试吧～");
    }

    @Override
    public void onPublishError() {
        // The error toast appears 200 ms later through this view's message queue instead of at
        // once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showNetworkError();
            }
        }, 200L);
    }

    @Override
    public void onDynamicCreated(Dynamic dynamic) {
        // A created post closes the screen; the returned Dynamic is not used here.
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // The slot after the last selected item is the add tile. With 2 items, positions 0 and 1
        // preview media and position 2 opens the sheet.
        if (position == presenter.getSelectedMedias().size()) {
            // 选择图片
            ActionSheet actionSheet = new ActionSheet(getContext(), buildPickOptions());
            actionSheet.setItemClickListener(pickerListener);
            actionSheet.show();
        } else {
            LocalMedia localMedia = presenter.getMedia(position);
            if (localMedia == null) return;
            // Only mime type video/mp4 goes to the video player activity with the file path; every
            // other type opens the image preview at that position over the whole selection.
            if (TextUtils.equals(localMedia.getMimeType(), "video/mp4")){
                Intent intent = new Intent(getActivity(), PictureVideoPlayActivity.class);
                intent.putExtra("videoPath", localMedia.getPath());
                intent.putExtra("isExternalPreviewVideo", true);
                getActivity().startActivity(intent);
            } else {
                PictureSelectUtil.preview(position, presenter.getSelectedMedias());
            }
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void updateAdapter(boolean empty) {
        // The empty flag is ignored; the whole grid is redrawn whenever the adapter exists.
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the trimmed length, e.g. "12/100字", and "0/100字" once cleared.
            String content = contentEdit.getText().toString().trim();
            if (wordCountView != null) {
                wordCountView.setText(String.format("%d/100字", content.length()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public ActionSheet.ItemClickListener pickerListener = new ActionSheet.ItemClickListener() {
        @Override
        public void onItemClick(int index, SheetItem item) {
            // Indexes follow the order built in buildPickOptions: 0 camera, 1 photos, 2 video when
            // it is offered, else 取消.
            if (index == 0) {
                // In restricted app state the camera choice does nothing, not even a permission
                // request.
                if (AppState.getInstance().isRestricted()) {
                    return;
                }
                // The camera opens only after permission is granted; both denial callbacks do
                // nothing.
                PermissionDialogHelper.getInstance().requestCameraPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        openCamera();
                    }

                    @Override
                    public void onForceDenied(int requestCode) {
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions) {
                    }
                }, true);

            } else if (index == 1) {
                // 从相册选择图片
                selectImages();
            }else if (index == 2 && !"取消".equals(item.getTitle())){
                // When images exist, the sheet has no 视频 entry, so index 2 is 取消 and the title
                // check stops it. This inner check also refuses to mix a video with images.
                if (presenter.hasImages()){
                    showToast("视频和图片不能同时发布");
                } else {
                    selectVideo();
                }
            }
        }
    };

    /**
     * Builds four entries without images (拍照, 照片, 视频, 取消) and three with images, where 视频 is left
     * out. The video entry's subtitle shows the presenter's maximum duration, for example (小于15s).
     */
    public List<SheetItem> buildPickOptions() {
        List<SheetItem> options = new ArrayList<>();
        options.add(new SheetItem("拍照", R.color.black_color));
        options.add(new SheetItem("照片", R.color.black_color));
        if (!presenter.hasImages()) {
            options.add(new SheetItem("视频", R.color.black_color, "(小于" +
                    presenter.getMaxVideoDuration() + "s)"));
        }
        options.add(new SheetItem("取消", R.color.other_color));
        return options;
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        PictureSelectUtil.openCamera();
    }

    /**
     * 打开相册
     */
    public final void selectImages() {
        // Allows only the remaining slots. A maximum of 9 with 4 already chosen opens the picker
        // for 5; at 0 or below nothing opens.
        int maxCount = presenter.getMaxSelectCount() - presenter.getSelectedMedias().size();
        if (maxCount > 0) {
            PictureSelectUtil.selectImage(maxCount, false, false);
        }
    }

    public final void selectVideo() {
        // Needs both a presenter and its video config, otherwise the tap does nothing. One video
        // is requested, using the config's minimum duration and the presenter's maximum.
        if (presenter != null && presenter.getVideoConfig() != null){
            PictureSelectUtil.selectVideo(1, false, presenter.getVideoConfig().getMin_video_duration(), presenter.getMaxVideoDuration(), 30);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing and do not refresh the grid.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 14) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia localMedia : selectList) {
                presenter.getSelectedMedias().add(localMedia);
            }
            // Only this branch sets the select type to 1; results for code 15 are appended without
            // changing it.
            presenter.setSelectType(1);
        } else if (requestCode == 15) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia localMedia : selectList) {
                presenter.getSelectedMedias().add(localMedia);
            }
        } else if (requestCode == PictureSelectUtil.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            // A camera result with no media is ignored, and only the first captured item is added.
            if (selectList == null || selectList.size() <= 0) return;
            LocalMedia localMedia = selectList.get(0);
            presenter.getSelectedMedias().add(localMedia);
        }
        // Each OK result that reaches this point refreshes the grid; an empty camera result has
        // already returned.
        updateAdapter(presenter.getSelectedMedias().isEmpty());
    }
}
