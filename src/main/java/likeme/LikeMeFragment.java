/*
 * A FriendFragment that changes nothing but the list type it returns, "like_me".
 */
package likeme;

import friend.FriendFragment;

/**
 * 喜欢我的: the users who liked the current user.
 */
public class LikeMeFragment extends FriendFragment {

    @Override
    public String getListType() {
        return "like_me";
    }
}
