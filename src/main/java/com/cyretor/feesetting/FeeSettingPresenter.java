/*
 * Holds the private-chat price options and keeps them in step with the server. Loading and
 * choosing a price both use OptionsCallback, which replaces the whole list with the options in the
 * reply and calls FeeSettingView. The selected flag therefore always comes from the server's
 * answer and is never set locally. A toast text given to the callback is shown only after a
 * successful reply.
 */
package com.cyretor.feesetting;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.FeeOptionP;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The private-chat price options from the server; picking one saves it there.
 */
public class FeeSettingPresenter extends BasePresenter {

    public interface FeeSettingView extends BaseView {
        void onOptionsChanged();
    }

    private final FeeSettingView view;
    /**
     * Owned here and read live by the widget's adapter; its contents change only inside
     * OptionsCallback.
     */
    private final List<FeeOptionP.Option> options = new ArrayList<>();

    public FeeSettingPresenter(FeeSettingView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<FeeOptionP.Option> getOptions() {
        return options;
    }

    public void loadOptions() {
        DataManager.getUserApi().getFeeOptions(new OptionsCallback(null));
    }

    public void select(int position) {
        // Out-of-range positions, such as -1 from a row that is no longer bound, and the already
        // selected option send no request.
        if (position < 0 || position >= options.size() || options.get(position).isSelected()) {
            return;
        }
        DataManager.getUserApi().updateFee(options.get(position).getPrice(), new OptionsCallback("设置成功"));
    }

    private class OptionsCallback extends RequestDataCallback<FeeOptionP> {
        /**
         * Null for a plain load, so only a save shows a toast.
         */
        private final String success;

        OptionsCallback(String success) {
            super(false, true, FeeSettingPresenter.this);
            this.success = success;
        }

        @Override
        public void dataCallback(FeeOptionP data) {
            super.dataCallback(data);
            // A failed or empty reply keeps the previous list and does not call the view.
            if (data != null && data.isErrorNone() && data.getOptions() != null) {
                options.clear();
                options.addAll(data.getOptions());
                view.onOptionsChanged();
                if (success != null) {
                    view.showToast(success);
                }
            }
        }
    }
}
