package app.dynamictab;

import com.app.model.protocol.DynamicListP;

import ui.BaseView;

/**
 * Page view that receives the loaded dynamic tab list from DynamicTabPresenter.
 */
public interface DynamicTabView extends BaseView {
    void showDynamicList(DynamicListP list);
}
