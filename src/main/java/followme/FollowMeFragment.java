/*
 * Reuses the friend list page and asks its presenter for the follow_me list.
 */
package followme;

import friend.FriendFragment;

/**
 * The users who follow the current user.
 */
public class FollowMeFragment extends FriendFragment {

    @Override
    public String getListType() {
        return "follow_me";
    }
}
