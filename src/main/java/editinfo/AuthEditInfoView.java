/*
 * Screen callbacks for the profile editor: an address picker for a row, list refresh, an OK
 * result, row taps and closing.
 */
package editinfo;

import com.app.model.protocol.bean.EditInfoB;

import ui.BaseView;

/**
 * The profile editor.
 */
public interface AuthEditInfoView extends BaseView {

    void showAddressPicker(int position, EditInfoB info);

    void refreshList();

    void setResultOk();

    void onItemClick(int position);

    void finish();
}
