/*
 * Collects a nickname, a sex and an age on a profile-completion screen and sends them to the
 * presenter's user controller as a User. onCreateContent binds the views, onAfterCreate gives the
 * presenter the age list from resources and a two-item sex list and locks the sex and age fields,
 * and addViewAction wires the clicks. Sex and age are set only through showPicker, which reads the
 * option lists and last chosen indexes from the presenter and writes the picked text back to the
 * field and the index back to the presenter. The next button checks the three fields in order
 * before sending the update.
 */
package com.cyretor.login.perfect;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.ansen.shape.AnsenLinearLayout;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.cyretor.bjtayh.R;

import data.LocalCache;

import mvp.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.ViewClickListener;

import app.profile.PerfectInfoPresenter;
import app.profile.PerfectInfoView;

/**
 * 描述: 完善资料页面
 */
public class PerfectAuthWidget extends BaseWidget implements PerfectInfoView {


    /**
     * Created lazily in getPresenter; loadOptions, showPicker and the next-button handler all
     * dereference it, so getPresenter must have run before any of them.
     */
    public PerfectInfoPresenter presenter;

    public EditText nameInput;
    public EditText sexInput;
    public AnsenLinearLayout sexLayout;

    public EditText ageInput;
    public AnsenLinearLayout ageLayout;

    public PerfectAuthWidget(Context context) {
        super(context);
    }

    public PerfectAuthWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerfectAuthWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(sexLayout, clickListener);
        setViewOnClick(ageLayout, clickListener);
        setViewOnClick(R.id.view_bottom, clickListener);
        setViewOnClick(R.id.tv_next, clickListener);
    }

    /**
     * Routes clicks by view id; view_bottom is registered too but matches no branch, so its clicks
     * do nothing here.
     */
    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.ll_sex){
                showPicker(1);
            } else if (v.getId()==R.id.ll_age){
                showPicker(2);
            } else if (v.getId()== R.id.tv_next){
                // Checks run name, then sex, then age, and stop at the first empty one with a
                // toast, so one tap shows at most one message; trim() makes whitespace-only input
                // count as empty.
                String nameStr = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    showToast("请输入名字");
                    return;
                }
                String sexStr = sexInput.getText().toString().trim();
                if (TextUtils.isEmpty(sexStr)) {
                    showToast("请选择性别");
                    return;
                }

                String ageStr = ageInput.getText().toString().trim();
                if (TextUtils.isEmpty(ageStr)) {
                    showToast("请选择年龄");
                    return;
                }

                User user = new User();
                user.setNickname(nameStr);
                // Age is sent as the picked label string and is not converted to a number.
                user.setAge(ageStr);
                // "男" maps to 1; any other text, including "女", maps to 0.
                user.setSex(TextUtils.equals(sexStr,"男")?1:0);
                presenter.getUserController().updateProfile(user);
            }
        }
    };

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new PerfectInfoPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        loadOptions();
        // Disabling the fields leaves the pickers as the only way to fill sex and age, so their
        // text is always an item from the presenter's lists.
        ageInput.setEnabled(false);//设置不可输入
        sexInput.setEnabled(false);//设置不可输入
    }

    //加载年龄和性别选项
    public final void loadOptions() {
        // All loading here is synchronous, so the progress indicator is shown and hidden within
        // the same call.
        showProgress();
        String[] ages = getResources().getStringArray(R.array.array_ages);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view backed by the
        // array.
        List<String> agesList = new ArrayList<>(Arrays.asList(ages));
        // showPicker() reads these back: mode 2 for ages, mode 1 for sexes.
        presenter.setAges(agesList);

        // The order matters: index 0 is "男" and index 1 is "女", and the sex index stored in the
        // presenter refers to this order.
        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        presenter.setSexes(sexList);


        hideProgress();
    }


    @Override
    public void onCreateContent() {
        // The layout must be loaded before the findViewById calls, which would otherwise find
        // nothing.
        loadLayout(R.layout.widget_perfect_auth);
        nameInput = findViewById(R.id.et_name);
        sexLayout = findViewById(R.id.ll_sex);
        ageLayout = findViewById(R.id.ll_age);

        AnsenTextView nextTV = findViewById(R.id.tv_next);

        ageInput = findViewById(R.id.et_age);
        sexInput = findViewById(R.id.et_sex);

    }

    /**
     * 选择数据
     */
    public final void showPicker(final int mode) {
        // Mode 1 is sex, mode 2 is age. Any other mode leaves data null, and no picker is shown.
        List<?> data = null;
        // -1 means nothing has been picked yet; the picker then starts at item 0, for example the
        // first entry of array_ages.
        int select = -1;

        if (mode == 1) {
            data = presenter.getSexes();
            select = presenter.getSexIndex();
        } else if (mode == 2) {
            data = presenter.getAges();
            select = presenter.getAgeIndex();
        }

        if(data==null) return;

        SinglePicker picker = new SinglePicker(mActivity, data);
        if (select != -1) {
            picker.setSelectedIndex(select);
        } else {
            picker.setSelectedIndex(0);
        }
        picker.setLineSpaceMultiplier(3);
        picker.setDividerColor(0xffAEAEAE);
        picker.setCancelTextColor(0xff999999);
        picker.setCancelVisible(false);
        picker.setSubmitTextColor(0xff8C57FC);
        picker.setPressedTextColor(0xff8C57FC);
        picker.setTextColor(0xff333333);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(0xff999999);
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(1).setColor(0xff999999).setRatio(0));
        // The captured mode decides which field and presenter index the pick updates; picking the
        // second item in mode 1 writes "女" to sexInput and stores index 1.
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (mode == 1) {
                    sexInput.setText(item);
                    presenter.setSexIndex(index);
                } else if (mode == 2) {
                    ageInput.setText(item);
                    presenter.setAgeIndex(index);
                }
            }
        });
        // The submit button is restyled only after show(); any exception from this is logged and
        // swallowed so the picker that is already shown stays usable.
        picker.show();
        try {
            TextView tv = picker.getSubmitButton();
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } catch (Exception e) {
            MLog.e("e", "" + e);
        }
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
