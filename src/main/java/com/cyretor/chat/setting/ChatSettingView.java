/*
 * Callbacks through which ChatSettingPresenter reports finished requests to the screen.
 */
package com.cyretor.chat.setting;

import ui.BaseView;

public interface ChatSettingView extends BaseView {

    void onRemarkChanged(String remark);

    void onBlockChanged(boolean blocked);

    void onHistoryCleared();
}
