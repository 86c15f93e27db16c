/*
 * Holds the switches of a settings page. Each Switch has a key that names the setting, a title to
 * show and its on/off state.
 */
package com.app.model.protocol;

import java.util.List;

/**
 * The switches of one settings page, each on or off.
 */
public class SwitchListP extends BaseProtocol {

    public static class Switch {
        private String key;
        private String title;
        private boolean status;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public boolean isStatus() {
            return status;
        }

        /**
         * The only mutable field: a toggle can be recorded on the held Switch, while key and title
         * stay as they were received.
         */
        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    private List<Switch> switches;

    public List<Switch> getSwitches() {
        return switches;
    }
}
