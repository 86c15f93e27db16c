package app.yuanfen;

import ui.BaseView;

/**
 * 缘份列表
 */
public interface UserListView extends BaseView {

    /**
     * 是否显示空布局
     */
    void showEmpty(boolean v);
}
