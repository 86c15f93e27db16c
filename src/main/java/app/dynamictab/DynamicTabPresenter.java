/*
 * Fetches the dynamic tab list through DataManager and hands the result to
 * DynamicTabView.showDynamicList.
 */
package app.dynamictab;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.cyretor.bjtayh.R;

import data.DataManager;
import base.BasePresenter;
import ui.BaseView;

public class DynamicTabPresenter extends BasePresenter {

    private DynamicTabView view;

    public DynamicTabPresenter(DynamicTabView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    //获取动态tab列表
    public void loadDynamicList() {
        // The loading indicator goes up before the request starts.
        view.showProgress(R.string.loading, false, true);
        DataManager.getInstance().getDynamicTabs(new RequestDataCallback<DynamicListP>(false, true, this) {
            @Override
            public void dataCallback(DynamicListP dynamicListP) {
                super.dataCallback(dynamicListP);
                // The request is marked finished before the list is shown, so the indicator is
                // gone by the time the tabs are built.
                view.requestDataFinish();
                view.showDynamicList(dynamicListP);
            }
        });
    }
}
