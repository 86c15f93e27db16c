/*
 * Reuses the friend list page and asks its presenter for the guarding list.
 */
package guardingme;

import friend.FriendFragment;

/**
 * 我守护的: the users the current user gave gifts to, the biggest first.
 */
public class GuardingMeFragment extends FriendFragment {

    @Override
    public String getListType() {
        return "guarding";
    }
}
