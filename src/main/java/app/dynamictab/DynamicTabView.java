package app.dynamictab;

import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.TabMenu;

import java.util.List;

import ui.BaseView;

/**
 * Page view that receives the loaded dynamic tab list from DynamicTabPresenter.
 */
public interface DynamicTabView extends BaseView {
    void showDynamicList(DynamicListP list);

    /** Shows one page per tab, keeping the pages of tabs already shown. */
    void reInitFragments(List<TabMenu> list);

    int getCurrentFragmentIndex();
}
