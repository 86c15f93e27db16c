/*
 * A tag name, fixed at construction, paired with a selection flag that the picker flips through
 * setSelected.
 */
package tagedit;

/**
 * One tag that may be picked, and whether it is.
 */
public class TagItem {

    private final String name;
    private boolean selected;

    public TagItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
