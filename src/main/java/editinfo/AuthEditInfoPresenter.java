/*
 * Loads the editable rows and their options once from the server and records each row's loaded
 * value as text, so later edits can be compared with it. The screen writes changed fields into
 * changedParams, which is the map that gets sent, while hasChanged compares the rows themselves
 * against the loaded values. Saving uploads a local avatar file first and then posts all changes
 * in one request; on success the returned user becomes the logged-in user and the screen closes.
 */
package editinfo;

import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UploadP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import account.AccountManager;
import base.BasePresenter;
import data.DataManager;
import data.LocalCache;
import ui.BaseView;

/**
 * Loads the rows of one's profile from the server, keeps the changes made to them and saves those.
 */
public class AuthEditInfoPresenter extends BasePresenter {

    private final AuthEditInfoView view;
    /**
     * LinkedHashMap keeps the fields in the order they were first changed, which is the order they
     * are posted in.
     */
    private final Map<String, String> changedParams = new LinkedHashMap<>();
    /**
     * Keyed by row key; filled by the first successful load and never cleared, since initData
     * leaves it.
     */
    private final Map<String, String> loadedValues = new HashMap<>();
    private UserOptionP userOption;
    /**
     * -1 means no row is being edited; getItem turns it into null.
     */
    private int currentPosition = -1;

    public AuthEditInfoPresenter(AuthEditInfoView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    /** Another user's profile when this screen shows one; one's own gives null. */
    public User getOtherUser() {
        return null;
    }

    /** The user as the editor loaded it; null until then. */
    public User getEditUser() {
        return userOption == null ? null : userOption.getUser();
    }

    public UserOptionP getUserOption() {
        return userOption;
    }

    public Map<String, String> getChangedParams() {
        return changedParams;
    }

    public LocalCache getTempCache() {
        return LocalCache.getInstance();
    }

    public void initData() {
        changedParams.clear();
        currentPosition = -1;
    }

    /** Loads the rows the first time; afterwards the rows hold the edits and are only redrawn. */
    public void refresh() {
        // Once the rows are loaded, refresh never asks the server again, so the rows keep the
        // user's unsaved edits.
        if (userOption != null) {
            view.refreshList();
            return;
        }
        DataManager.getUserApi().getEditInfo(new RequestDataCallback<UserOptionP>(false, true, this) {
            @Override
            public void dataCallback(UserOptionP result) {
                super.dataCallback(result);
                if (result == null || !result.isErrorNone()) {
                    return;
                }
                userOption = result;
                for (EditInfoB item : result.getItems()) {
                    loadedValues.put(item.getKey(), valueOf(item));
                }
                view.refreshList();
            }
        });
    }

    private static String valueOf(EditInfoB item) {
        if (item.getTagData() != null) {
            // A tag row compares as its tags joined by commas, so ["a","b"] becomes "a,b" and a
            // change of order counts as a change.
            return TextUtils.join(",", item.getTagData().getList());
        }
        // A null content compares as "", the same as an empty one.
        return item.getContent() == null ? "" : item.getContent();
    }

    public int getItemCount() {
        return userOption == null ? 0 : userOption.getItems().size();
    }

    public EditInfoB getItem(int position) {
        // Out-of-range positions, including -1 and any position before loading, give null rather
        // than failing.
        return position < 0 || position >= getItemCount() ? null : userOption.getItems().get(position);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public EditInfoB getCurrentItem() {
        return getItem(currentPosition);
    }

    public int getScrollPosition() {
        // Never below 0, so with no current row the list scrolls to the top.
        return Math.max(currentPosition, 0);
    }

    public List<String> getOptions(String key) {
        return userOption == null ? new ArrayList<>() : userOption.getOptions().get(key);
    }

    public void loadHometown(int position, EditInfoB info) {
        view.showAddressPicker(position, info);
    }

    /**
     * True when a row now differs from what was loaded; the rows, not the recorded fields, are
     * compared, as the hometown row is saved as province_name and city_name.
     */
    public boolean hasChanged() {
        for (int i = 0; i < getItemCount(); i++) {
            // valueOf never gives null, so a row whose key was not recorded at load compares
            // against null and counts as changed.
            if (!TextUtils.equals(valueOf(getItem(i)), loadedValues.get(getItem(i).getKey()))) {
                return true;
            }
        }
        return false;
    }

    /** Saving waits for the server, except when nothing was loaded to save. */
    public boolean isLocalSave() {
        // With no changes, or nothing loaded, the screen can close without a request.
        return userOption == null || changedParams.isEmpty();
    }

    public void saveLocal() {
        view.hideProgress();
        view.finish();
    }

    /** Uploads a newly picked avatar first, then sends the changes. */
    public void submitInfo() {
        String avatar = changedParams.get("avatar_url");
        // A value that is not an http or https URL is taken as a local file path and uploaded
        // first; with no avatar change this branch is skipped.
        if (avatar != null && !avatar.startsWith("http://") && !avatar.startsWith("https://")) {
            DataManager.getUserApi().uploadFile(avatar, "avatar", new RequestDataCallback<UploadP>(false, true, this) {
                @Override
                public void dataCallback(UploadP result) {
                    super.dataCallback(result);
                    if (result == null || !result.isErrorNone()) {
                        view.hideProgress();
                        return;
                    }
                    changedParams.put("avatar_url", result.getUrl());
                    // The uploaded URL replaces the path, so the second pass skips the upload and
                    // goes on to send; a failed upload hides the progress and sends nothing.
                    submitInfo();
                }
            });
            return;
        }
        // Changes become alternating name and value arguments: {"nickname":"a"} gives
        // ["nickname","a"].
        List<Object> fields = new ArrayList<>();
        for (Map.Entry<String, String> change : changedParams.entrySet()) {
            fields.add(change.getKey());
            fields.add(change.getValue());
        }
        DataManager.getUserApi().updateProfile(new RequestDataCallback<User>(false, true, this) {
            @Override
            public void dataCallback(User result) {
                super.dataCallback(result);
                view.hideProgress();
                if (result == null || !result.isErrorNone()) {
                    return;
                }
                BaseRuntimeData.getInstance().setUser(result);
                AccountManager.getInstance().onLogin();
                // Cleared only after a successful save, so a failed save keeps the changes for
                // another try.
                changedParams.clear();
                view.setResultOk();
                view.finish();
            }
        }, fields.toArray());
    }
}
