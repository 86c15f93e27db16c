/*
 * Reuses the friend list page and asks its presenter for the guard_me list.
 */
package guardme;

import friend.FriendFragment;

/**
 * 守护我的: the users who gave the current user gifts, the biggest giver first.
 */
public class GuardMeFragment extends FriendFragment {

    @Override
    public String getListType() {
        return "guard_me";
    }
}
