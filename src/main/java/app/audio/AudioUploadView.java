/*
 * Adds the message callback used on replies with error code 0.
 */
package app.audio;

import ui.BaseView;

public interface AudioUploadView extends BaseView {

    void showMessage(String error_reason);
}
