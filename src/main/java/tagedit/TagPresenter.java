/*
 * Keeps the tag editor's data for its view: the edit info the tags came from, the names picked so
 * far, the user options and the two lists of offered tags. setEditInfo reloads the picked names
 * from the edit info. getSelectedTags hands out that same list object, so a widget holding it sees
 * every reload.
 */
package tagedit;

import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.UserTag;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import ui.BaseView;

/**
 * Holds the tags being picked: those the user has, and the personality and hobby tags offered.
 */
public class TagPresenter extends BasePresenter {

    /**
     * Only reported through getMaxTagCount; nothing in this class checks the picked list against
     * it.
     */
    private static final int MAX_TAG_COUNT = 10;

    private final TagView view;
    private final List<String> selectedTags = new ArrayList<>();
    private EditInfoB editInfo;
    private UserOptionP userOption;
    private ArrayList<TagItem> personalityItems = new ArrayList<>();
    private ArrayList<TagItem> tourItems = new ArrayList<>();

    public TagPresenter(TagView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    /** The picked tags; the widget changes this list itself. */
    public List<String> getSelectedTags() {
        return selectedTags;
    }

    public int getMaxTagCount() {
        return MAX_TAG_COUNT;
    }

    public UserTag getUserTag() {
        return editInfo == null ? null : editInfo.getTagData();
    }

    public void setEditInfo(EditInfoB editInfo) {
        this.editInfo = editInfo;
        // editInfo must not be null here; the list is cleared first, so a reload never keeps names
        // from the previous edit info.
        selectedTags.clear();
        if (!editInfo.isTagDataEmpty()) {
            selectedTags.addAll(editInfo.getTagData().getList());
        }
    }

    public void setUserOption(UserOptionP userOption) {
        this.userOption = userOption;
    }

    public void setPersonalityItems(ArrayList<TagItem> personalityItems) {
        // The caller's list is stored as it is, not copied, so the caller's later changes show
        // here.
        this.personalityItems = personalityItems;
    }

    public void setTourItems(ArrayList<TagItem> tourItems) {
        this.tourItems = tourItems;
    }
}
