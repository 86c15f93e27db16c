package com.bravatro.assemble.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;

/**
 * The main screen's tab host, in both user interfaces: 缘分, 动态, 消息 and 我的 at the bottom,
 * each page a fragment made when its tab is first shown.
 */
public class AuthMainWidget extends BaseWidget {

    public static final int TAB_YUANFEN = 0;
    public static final int TAB_DYNAMIC = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MINE = 3;

    private static final int[] TAB_IDS = {R.id.tab_yuanfen, R.id.tab_dynamic, R.id.tab_message, R.id.tab_mine};
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    private int currentTab = -1;

    public AuthMainWidget(Context context) {
        super(context);
    }

    public AuthMainWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthMainWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_main);
    }

    @Override
    public void addViewAction() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            setViewOnClick(TAB_IDS[i], v -> selectTab(index));
        }
    }

    @Override
    public void onAfterCreate() {
        selectTab(tabOf(getParamStr()));
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent.hasExtra(base.BaseRouter.PARAM)) {
            selectTab(tabOf(intent.getStringExtra(base.BaseRouter.PARAM)));
        }
    }

    /**
     * True while the messages tab shows.
     */
    public boolean isInMailBox() {
        return currentTab == TAB_MESSAGE;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int index) {
        if (index < 0 || index >= TAB_IDS.length || index == currentTab) {
            return;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment page : pages) {
            if (page != null) {
                transaction.hide(page);
            }
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.fl_main_container, pages[index]);
        }
        transaction.show(pages[index]).commitNowAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    /**
     * The page behind a tab.
     */
    protected Fragment createPage(int index) {
        if (index == TAB_MINE) return new app.profile.UserProfileFragment();
        if (index == TAB_YUANFEN) return new app.yuanfen.YuanfenFragment();
        if (index == TAB_DYNAMIC) return new app.dynamictab.DynamicTabFragment();
        return new Fragment();
    }

    private static int tabOf(String param) {
        if (TextUtils.isEmpty(param) || !TextUtils.isDigitsOnly(param)) {
            return TAB_YUANFEN;
        }
        return Integer.parseInt(param);
    }

    public View getTabView(int index) {
        return findViewById(TAB_IDS[index]);
    }
}
