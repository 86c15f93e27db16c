/*
 * Shows the intimacy level list for one user id in a dialog with a transparent status bar. The
 * constructor wires the views and asks the presenter for data. The presenter later calls
 * updateIntimacy, which refreshes the header text and the list and can queue a delayed scroll,
 * through scrollHandler, to the row of the current level. A pack-up button switches the panel
 * between full height and 360 dp. The help button opens IntimacyStrategyDialog, whose close
 * callback also dismisses this dialog.
 */
package com.cyretor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenLinearLayout;
import com.ansen.shape.AnsenTextView;
import com.app.util.DisplayHelper;
import com.app.views.CustomLinearLayoutManager;
import com.cyretor.chat.R;

import dialogs.BaseDialog;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import listener.ViewClickListener;
import intimacy.IntimacyAdapter;
import intimacy.IntimacyListPresenter;
import intimacy.IntimacyListView;

/**
 * 亲密度列表
 */

public class IntimacyListDialog extends BaseDialog implements IntimacyListView {
    /**
     * Panel whose height the pack-up toggle switches between MATCH_PARENT and 360 dp.
     */
    public AnsenLinearLayout allView;
    public AnsenTextView intimacyNumberView;
    public RecyclerView recyclerView;
    public TextView packUpText; // 展开，收起字
    public AnsenImageView packUpIcon; // 展开，收起图标
    public LinearLayout packUpLayout;
    /**
     * packUpClickListener expands only when the value is -1 and collapses for any other value.
     */
    public int expandState = -1; // -1 未展开,0 展开

    public IntimacyAdapter intimacyAdapter;
    /**
     * Created lazily by getPresenter; the constructor and the adapter read this field directly.
     */
    public IntimacyListPresenter presenter;

    public IntimacyListDialog(Context context, String intimacyUid) {
        this(context, R.style.intimacy_dialog, intimacyUid);
    }

    public IntimacyListDialog(Context context, int themeResId, String intimacyUid) {
        super(context, themeResId);
        setContentView(R.layout.dialog_intimacy_list);
        // With an empty id the dialog keeps its layout but skips the window styling, the data
        // loading and every click and list setup below.
        if (TextUtils.isEmpty(intimacyUid)) return;

        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Reflection also sets the decor view's private semi-transparent status bar
                    // colour to transparent; if the class or field cannot be reached, the
                    // exception is swallowed and only the window flags above apply.
                    try {
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // 请求数据
        presenter.loadData(intimacyUid);

        allView = findViewById(R.id.all_view);
        intimacyNumberView = findViewById(R.id.tv_intimacy_number);
        recyclerView = findViewById(R.id.recyclerview);
        // Must stay a CustomLinearLayoutManager, because scrollHandler casts the layout manager to
        // that type.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        intimacyAdapter = new IntimacyAdapter(presenter);
        recyclerView.setAdapter(intimacyAdapter);

        // 获取等级列表
        presenter.loadList();

        packUpText = findViewById(R.id.tv_packup);
        packUpIcon = findViewById(R.id.iv_packup);
        // 展开收起
        packUpLayout = findViewById(R.id.ll_packup);
        packUpLayout.setOnClickListener(packUpClickListener);
        // 关闭
        findViewById(R.id.view_cancle).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });

        // 帮助说明
        findViewById(R.id.view_top_right).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The strategy dialog's close callback dismisses this list dialog as well, so both
                // close together.
                IntimacyStrategyDialog dialog = new IntimacyStrategyDialog(context);
                dialog.setCloseListener(new IntimacyStrategyDialog.CloseCallback() {
                    @Override
                    public void close() {
                        dismiss();
                    }
                });
                dialog.show();
            }
        });

    }



    // 展开收起点击事件
    public ViewClickListener packUpClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // Expanding stretches the panel to MATCH_PARENT and selects the icon; collapsing sets
            // a fixed dp2px(360) height and deselects it.
            if (expandState == -1) {
                ViewGroup.LayoutParams layoutParams = allView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                allView.setLayoutParams(layoutParams);
                packUpText.setText("收起");
                packUpIcon.setSelected(true);
                expandState = 0;

            } else {
                ViewGroup.LayoutParams layoutParams = allView.getLayoutParams();
                layoutParams.height = DisplayHelper.dp2px(360);
                allView.setLayoutParams(layoutParams);
                packUpText.setText("展开");
                packUpIcon.setSelected(false);
                expandState = -1;
            }
        }
    };

    @Override
    public void updateIntimacy(boolean scroll) {
        // The header reads 当前亲密度为 followed by the intimacy value. For example, an intimacy of 52
        // with label X gives 当前亲密度为52   X, with three spaces before the label.
        String intimacyInfo = "当前亲密度为" +
                presenter.getIntimacyInfo().getIntimacy();
        if (!TextUtils.isEmpty(presenter.getIntimacyInfo().getLabel()))
            intimacyInfo = intimacyInfo + "   " +
                    presenter.getIntimacyInfo().getLabel();
        // Html.fromHtml lets the label carry markup; the single-argument form is called on every
        // API level.
        intimacyNumberView.setText(Html.fromHtml(intimacyInfo));
        intimacyAdapter.notifyDataSetChanged();
        // The Timer fires on a background thread after 300 ms, giving the adapter time to lay out
        // the refreshed list, and then ends its thread. The message hands the scroll to
        // scrollHandler so views are touched only on that handler's thread.
        if (scroll) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    scrollHandler.sendEmptyMessage(-1);
                }
            }, 300);

        }
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it handles messages
     * on the looper of the thread that built the dialog.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == -1 is handled. Level 0 means there is no row to scroll to, and level n
            // scrolls to adapter position n - 1, so level 3 goes to position 2.
            if (msg.what == -1) {
                if (presenter.getIntimacyInfo().getLevel() == 0) return;
                CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.smoothScrollToPosition(
                        recyclerView, null,
                        presenter.getIntimacyInfo().getLevel() - 1);

            }
        }
    };

    @Override
    public IntimacyListPresenter getPresenter() {
        // Builds the presenter on the first call and returns the same instance afterwards.
        if (presenter == null) {
            presenter = new IntimacyListPresenter(this);
        }
        return presenter;
    }
}
