/*
 * Marker view type that adds no members to BaseView.
 */
package app.provider;

import ui.BaseView;

public interface Provider extends BaseView {
}
