/*
 * Runs the profile-editing screen: a swipeable list built by EditInfoAdapter from the presenter's
 * items, with a header showing the completion rate and the phone and ID certification state. Taps
 * go through onItemClick, which opens a sub-page, a single-value wheel, the hometown picker or the
 * avatar dialog depending on the item's type. Values picked in place or returned through
 * onActivityResult are written onto the presenter's current or tapped item and recorded in
 * getChangedParams under the item's key. Back is intercepted so that pending changes prompt a save
 * dialog; its confirm runs saveInfo and its cancel closes without saving. onCreateContent must
 * inflate topView before addViewAction and onAfterCreate use it.
 */
package com.cyretor.person.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.app.activity.BaseWidget;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.views.WLinearLayoutManager;
import com.cyretor.bjtayh.R;
import com.cyretor.certifi.CertifiClickListener;
import com.cyretor.person.dialog.AuthAvatarDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import data.DataManager;

import dialog.ConfirmDialog;

import mvp.Presenter;

import editinfo.AuthEditInfoPresenter;
import editinfo.AuthEditInfoView;
import editinfo.EditInfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.ConfirmListener;
import listener.ViewClickListener;

import picker.HometownPicker;

/**
 * Description:编辑个人资料
 */
public class AuthEditInfoWidget extends BaseWidget implements AuthEditInfoView {


    public AuthEditInfoPresenter presenter;
    public SwipeRecyclerView recyclerView;
    public EditInfoAdapter adapter;
    public View topView;
    public TextView completeText;
    public ProgressBar progressBar;
    /**
     * One listener instance is shared by the phone and name certification rows in the header.
     */
    public ViewClickListener certifiClickListener = new CertifiClickListener();

    public AuthEditInfoWidget(Context context) {
        super(context);
    }

    public AuthEditInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthEditInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(topView.findViewById(R.id.rl_phone_contifi), certifiClickListener);
        setViewOnClick(topView.findViewById(R.id.rl_name_certifi), certifiClickListener);
    }

    /**
     * The album choice in the avatar dialog starts gallery selection through selectAvatar.
     */
    public ConfirmListener avatarConfirmListener = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {

            selectAvatar();
        }
    };

    /**
     * Confirm saves through saveInfo; cancel finishes the widget without saving the recorded
     * changes.
     */
    public ConfirmDialog.ConfirmCallback saveDialogListener = new ConfirmDialog.ConfirmCallback() {
        @Override
        public void onConfirm(String params, String input) {
            saveInfo();
        }

        @Override
        public void onCancel(String params) {
            finish();
        }
    };

    /***
     * 显示没保存的对话框
     */
    public void showSaveDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "是否对修改的资料进行保存", "save_info", saveDialogListener);
        dialog.setPrimaryColor(getContext().getResources().getColor(R.color.main_button_bg_end));
        dialog.setConfirmText(getString(R.string.save));
        dialog.show();
    }

    @Override
    public void showAddressPicker(final int position, final EditInfoB info) {

        // The picker is seeded with the edit user's current hometown.
        HometownPicker picker = new HometownPicker(getActivity(), this.presenter.getEditUser().getHometown());
        picker.setLineSpaceMultiplier(3f);
        picker.setDividerColor(0xFFAEAEAE);
        picker.setCancelTextColor(0xff999999);
        picker.setCancelVisible(false);
        picker.setPressedTextColor(0xffff3358);
        picker.setSubmitTextColor(0xffff3358);
        picker.setTextColor(0xff333333);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(0xff999999);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Builds "province city" from whichever parts are non-null, e.g. province A and
                // city B give "A B", while city B alone gives "B" after trim; the county is not
                // used. Only the parts that are present are recorded as changed params.
                String address = "";
                if (province != null) {
                    address += province.getName();
                    presenter.getChangedParams().put("province_name", province.getName());
                }
                if (city != null) {
                    address = address + " " + city.getName();
                    presenter.getChangedParams().put("city_name", city.getName());
                }
                info.setContent(address.trim());
                adapter.refreshItem(position);
            }
        });
        picker.show();
    }

    @Override
    public void refreshList() {
        adapter.refreshAll();
    }

    public User getOtherUser() {
        return presenter.getOtherUser();
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new AuthEditInfoPresenter(this);
        }
        return presenter;
    }

    public void openEditPage(int position, EditInfoB info) {
        // The item and the option lists are handed to the tag page through the presenter's temp
        // cache under these keys.
        presenter.getTempCache().put("edit_info_tmp", info);
        presenter.getTempCache().put("edituser_option_tmp", presenter.getUserOption());//将可选标签存到临时变量，缓存
        presenter.getRouter().openAuthTag();
    }

    /**
     * 显示头像提示的对话框
     */
    public final void showAvatarDialog() {
        // The dialog is built on the hosting activity; the album choice goes through
        // avatarConfirmListener to selectAvatar, and the camera choice opens the camera directly.
        AuthAvatarDialog dialog = new AuthAvatarDialog(mActivity);
        dialog.setConfirmListener(avatarConfirmListener);
        dialog.setCameraListener(new AuthAvatarDialog.CameraListener() {

            @Override
            public void onCameraClick() {

                PictureSelectUtil.openCamera();

            }
        });
        dialog.show();
    }

    /**
     * 选择头像
     */
    public void selectAvatar() {
        PictureSelectUtil.selectAvatar();
    }

    /***
     * 家乡点击
     */
    public final void onHometownClick(int position, EditInfoB info) {
        // Nothing happens without an edit user, since the hometown picker is seeded from it.
        if (this.presenter.getEditUser() == null) {
            return;
        }

        presenter.loadHometown(position,info);
    }

    public void handleBack() {
        // The save prompt needs both a non-empty changed-params map and presenter.hasChanged();
        // otherwise the screen closes at once.
        if (!presenter.getChangedParams().isEmpty() && presenter.hasChanged()) {
            showSaveDialog();//有修改时弹出保存对话框
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With no current item the result is dropped entirely, including the final row refresh.
        if (presenter.getCurrentItem() == null) return;
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {

            // Tags arrive as one comma-joined string, e.g. "a,b,c" becomes three entries, and an
            // empty string gives an empty list. The list and the changed param are only updated
            // when the item has tag data.
            String tag = data.getStringExtra("str");
            List<String> tagList = new ArrayList<String>();
            if (!TextUtils.isEmpty(tag)) {
                tagList.addAll(Arrays.asList(tag.split(",")));
            }
            if (presenter.getCurrentItem().getTagData() != null) {
                presenter.getCurrentItem().getTagData().setList(tagList);
                presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), tag.trim());
            }

        } else if (resultCode == Activity.RESULT_OK && (requestCode == 16 || requestCode == 17 || requestCode == 19)) { //编辑界面回调

            // The returned text replaces the current item's content and is recorded under its key.
            String str = data.getStringExtra("str");
            presenter.getCurrentItem().setContent(str);
            presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), str);

        } else if (resultCode == Activity.RESULT_OK && requestCode == PictureSelectUtil.REQUEST_AVATAR) { //相册界面回调

            // For each selected image the compressed path wins when present; with several images,
            // the last one ends up as the item's content.
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia media : selectList) {
                String path = media.getPath();
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    path = media.getCompressPath();
                }
                MLog.i("kelvo", "图片路径:" + path);

                presenter.getCurrentItem().setContent(path);
                presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), path);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 27) { //职业界面回调

            // The user info is fetched again, and once a non-null user arrives the current row is
            // refreshed 50 ms later. This comes on top of the immediate refresh at the end of this
            // method.
            DataManager.getAlbumService().getUserInfo(new RequestDataCallback<User>() {

                @Override
                public void dataCallback(final User obj) {
                    if (obj != null) {//确保user不为空
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.refreshItem(AuthEditInfoWidget.this.presenter.getCurrentPosition());
                            }
                        }, 50);

                    }
                }
            });

        } else if (resultCode == Activity.RESULT_OK && requestCode == PictureSelectUtil.REQUEST_CAMERA) {

            // Camera results are stored the same way as album picks, only without the log line.
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia media : selectList) {
                String path = media.getPath();
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    path = media.getCompressPath();
                }
                presenter.getCurrentItem().setContent(path);
                presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), path);
            }
        }

        // Every result that gets past the current-item check, handled or not, redraws the current
        // row.
        adapter.refreshItem(presenter.getCurrentPosition());
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // getParamStr runs before presenter.initData, and the adapter is only built from the
        // presenter after initData.
        getParamStr();
        presenter.initData();
        adapter = new EditInfoAdapter(presenter);
        recyclerView.setAdapter(adapter);
        // topView was inflated unattached in onCreateContent so that it can be added as the list
        // header here.
        recyclerView.addHeaderView(topView);

        progressBar.setProgress(presenter.getCurrentUser().getComplete_rate());
        completeText.setText("资料完成度" + presenter.getCurrentUser().getComplete_rate() + "%");

        //恢复点击的位置
        Boolean  autoScroll = (Boolean)presenter.getTempCache().getObject("AutoScroolPosition",true);
        if (autoScroll !=null && autoScroll && presenter.getScrollPosition() > 0) {
            recyclerView.scrollToPosition(presenter.getScrollPosition());

        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_auth_editinfo);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new WLinearLayoutManager(getContext()));
        RelativeLayout rootLayout = findViewById(R.id.rl_root);
        // rootLayout is passed only for layout params with attachToRoot false, so the header stays
        // out of the view tree until onAfterCreate adds it.
        topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_auth_editinfo_top, rootLayout, false);
        completeText = topView.findViewById(R.id.tv_complete);
        progressBar = topView.findViewById(R.id.progress_bar);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that handleBack decides between the save dialog and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        MLog.i("marlow", "onPause");
        // adapter is null until onAfterCreate, so a pause before then skips it.
        if (adapter != null) {
            adapter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter refreshes first; each header icon is then selected only when its auth flag
        // equals 1.
        presenter.refresh();
        setSelected(topView.findViewById(R.id.iv_certifi_phone), presenter.getCurrentUser().getMobile_auth() == 1);
        setSelected(topView.findViewById(R.id.iv_certifi_name), presenter.getCurrentUser().getIdcard_auth() == 1);
    }


    /**
     * 根据编辑项的内容查找下标，不存在则返回-1，内容和默认值都为空时返回0
     */
    public int findSelectedIndex(List<String> list, EditInfoB info) {
        // Example: with list ["18","19"], content "19" gives 1, while content "20" gives -1.
        if (!TextUtils.isEmpty(info.getContent())) {
            return list.indexOf(info.getContent());
        } else if (!TextUtils.isEmpty(info.getDefaultValue())) {
            return list.indexOf(info.getDefaultValue());
        }
        return 0;
    }

    /**
     * 保存信息
     */
    public void saveInfo() {

        showProgress();
        // Progress is shown before either path runs; isLocalSave chooses saveLocal over
        // submitInfo.
        if (presenter.isLocalSave()) {
            presenter.saveLocal();
        } else {
            presenter.submitInfo();
        }
    }

    @Override
    public void setResultOk() {
        mActivity.setResult();
    }

    /***
     * 显示选择器
     */
    public void showSinglePicker(final int position, final EditInfoB info) {
        // Items that cannot be selected, and keys with null or empty options, show no picker.
        if (!info.canSelect()) return;
        List<String> array = presenter.getOptions(info.getKey());
        if (array != null && !array.isEmpty()) {

            SinglePicker<String> picker = new SinglePicker<String>(mActivity, array);
            int index = findSelectedIndex(array, info);
            // An index of -1, e.g. content "20" missing from the list, falls back to the first
            // entry.
            if (index != -1) {
                picker.setSelectedIndex(index);
            } else {
                picker.setSelectedIndex(0);
            }
            picker.setLineSpaceMultiplier(3f);
            picker.setDividerColor(0xFFAEAEAE);
            picker.setCancelTextColor(0xff999999);
            picker.setCancelVisible(false);
            picker.setSubmitTextColor(0xffff3358);
            picker.setPressedTextColor(0xffff3358);
            picker.setTextColor(0xff333333);
            picker.setTopLineVisible(true);
            picker.setTopLineColor(0xff999999);

            picker.setDividerConfig(new WheelView.DividerConfig().setThick(1f).setColor(0xFF999999).setRatio(0));

            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int i, String item) {
                    info.setContent(item);
                    adapter.refreshItem(position);
                    // The picked value updates the item, its row and the changed params under its
                    // key, which later drive handleBack's save prompt.
                    presenter.getChangedParams().put(info.getKey(), item);//存储已经变化的字段
                }
            });
            picker.show();
            // The submit button is bolded after show(); any failure here is only logged, so the
            // picker stays usable.
            try {
                TextView btn = picker.getSubmitButton();
                Typeface typeFace = Typeface.defaultFromStyle(Typeface.BOLD);
                btn.setTypeface(typeFace);

            } catch (Exception e) {
                MLog.e("e", "" + e);
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        EditInfoB info = presenter.getItem(position);
        if (info == null) return;
        // Type 3 opens the nickname page, the occupation page, the hometown picker or the generic
        // wheel, depending on the item's flags. Type 1 hands the following item (position + 1) to
        // the tag edit page, and type 5 opens the avatar dialog. Other types do nothing.
        if (info.getType() == 3) {
            if (info.isNickName()) {
                presenter.getRouter().openNickName(info.getContent());
            } else if (info.isOccupation()) {//职业
                // The edit user is put in the temp cache for the occupation page before it opens.
                presenter.getTempCache().put("edituser_occupation_tmp", presenter.getEditUser());//将用户对象存到临时变量，缓存
                presenter.getRouter().openOccupation();//跳转到职业编辑页
            } else if (info.isHomeTown()) {//家乡
                onHometownClick(position, info);
            } else {
                showSinglePicker(position, info);//显示选择框
            }

        } else if (info.getType() == 1) {
            openEditPage(position, presenter.getItem(position + 1));

        } else if (info.getType() == 5) {//头像

            showAvatarDialog();
        }
    }
}
