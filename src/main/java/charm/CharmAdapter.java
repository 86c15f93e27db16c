/*
 * The rank list with each user's charm value as the shown value; everything else comes from
 * RankAdapter.
 */
package charm;

import com.app.model.protocol.bean.User;

import rank.RankAdapter;
import rank.RankPresenter;

/**
 * The charm rank: the fortune rank's rows with the value of the gifts received.
 */
public class CharmAdapter extends RankAdapter {

    public CharmAdapter(RankPresenter presenter) {
        super(presenter);
    }

    @Override
    public int getValue(User user) {
        return user.getCharm_value();
    }
}
