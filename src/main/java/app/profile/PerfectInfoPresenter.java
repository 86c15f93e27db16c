/*
 * Holds the choices of a profile form: lists of age and sex labels and the index picked in each.
 * All are public fields with plain getters and setters. Nothing is loaded or checked here; the
 * host fills the lists and sets the indexes, and getBaseView returns the host.
 */
package app.profile;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ui.BaseView;

public class PerfectInfoPresenter extends BasePresenter {
    /**
     * Both sexIndex and ageIndex stay -1 until their setters run, and no range check is made on
     * either.
     */
    public int sexIndex = -1;
    public int ageIndex = -1;
    public PerfectInfoView host;
    public List<String> ages;
    public List<String> sexes;

    /**
     * Both lists start empty, so getAges and getSexes return empty lists until the host sets them.
     */
    public PerfectInfoPresenter(PerfectInfoView host) {
        this.host = host;
        this.ages = new ArrayList<>();
        this.sexes = new ArrayList<>();
    }

    public void setAgeIndex(int ageIndex) {
        this.ageIndex = ageIndex;
    }

    public int getSexIndex() {
        return this.sexIndex;
    }

    public List<String> getAges() {
        return this.ages;
    }

    /**
     * Like setAges, this keeps the caller's own list.
     */
    public void setSexes(List<String> sexes) {
        this.sexes = sexes;
    }

    public int getAgeIndex() {
        return this.ageIndex;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show here.
     */
    public void setAges(List<String> ages) {
        this.ages = ages;
    }

    @Override
    public BaseView getBaseView() {
        // The host doubles as this presenter's view.
        return this.host;
    }

    public void setSexIndex(int sexIndex) {
        this.sexIndex = sexIndex;
    }

    public List<String> getSexes() {
        return this.sexes;
    }
}
