/*
 * Holds the switches of one settings group and talks to the user API for them. loadSwitches fills
 * the list from the server, and toggle sends one flipped value. Both report back through
 * onSwitchesChanged, so the view rebinds from getSwitches. The list is the single copy the view
 * reads, so it is refilled in place rather than reassigned.
 */
package com.cyretor.setting;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.SwitchListP;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The switches of one settings page (notification, privacy or noble), kept on the server.
 */
public class SwitchSettingPresenter extends BasePresenter {

    public interface SwitchSettingView extends BaseView {
        void onSwitchesChanged();
    }

    private final SwitchSettingView view;
    /**
     * Shared with the adapter through getSwitches. It is refilled only when a load succeeds.
     */
    private final List<SwitchListP.Switch> switches = new ArrayList<>();

    public SwitchSettingPresenter(SwitchSettingView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<SwitchListP.Switch> getSwitches() {
        return switches;
    }

    public void loadSwitches(String group) {
        DataManager.getUserApi().getSwitches(group, new RequestDataCallback<SwitchListP>(false, true, this) {
            @Override
            public void dataCallback(SwitchListP data) {
                super.dataCallback(data);
                // A failed or empty answer keeps the old list and does not notify the view.
                if (data != null && data.isErrorNone() && data.getSwitches() != null) {
                    switches.clear();
                    switches.addAll(data.getSwitches());
                    view.onSwitchesChanged();
                }
            }
        });
    }

    /**
     * Turns a switch over; when the server refuses, the switch shows its old state again.
     */
    public void toggle(int position) {
        // Guards against stale or unbound positions, such as -1 from a holder that is no longer in
        // the adapter.
        if (position < 0 || position >= switches.size()) {
            return;
        }
        final SwitchListP.Switch item = switches.get(position);
        final boolean status = !item.isStatus();
        DataManager.getUserApi().updateSwitch(item.getKey(), status, new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    item.setStatus(status);
                }
                // The view is notified even on failure, so the row rebinds from item.isStatus().
                // That puts a switch the user already flipped back to its stored state.
                view.onSwitchesChanged();
            }
        });
    }
}
