/*
 * A FriendFragment that changes nothing but the list type it returns, "my_like".
 */
package mylike;

import friend.FriendFragment;

/**
 * 我喜欢的: the users the current user liked.
 */
public class MyLikeFragment extends FriendFragment {

    @Override
    public String getListType() {
        return "my_like";
    }
}
