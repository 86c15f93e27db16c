package tagedit;

import ui.BaseView;

/**
 * The tag picker.
 */
public interface TagView extends BaseView {
}
