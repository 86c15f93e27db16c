package intimacy;

/**
 * The intimacy dialog that IntimacyListPresenter fills.
 */
public interface IntimacyListView {

    /**
     * The intimacy or the levels changed; with scroll, the list goes to the level reached.
     */
    void updateIntimacy(boolean scroll);
}
