package app.profile;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ui.BaseView;

public class PerfectInfoPresenter extends BasePresenter {
    /**
     * Both count and index stay -1 until their setters run, and no range check is made on either.
     */
    public int count = -1;
    public int index = -1;
    public PerfectInfoView host;
    public List<String> names;
    public List<String> tags;

    public PerfectInfoPresenter(PerfectInfoView host) {
        this.host = host;
        this.names = new ArrayList<>();
        this.tags = new ArrayList<>();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return this.count;
    }

    public List<String> getNames() {
        return this.names;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show here.
     */
    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public BaseView getBaseView() {
        // The host doubles as this presenter's view.
        return this.host;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getTags() {
        return this.tags;
    }
}
