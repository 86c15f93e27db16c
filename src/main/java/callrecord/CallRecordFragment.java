/*
 * Reuses FriendFragment's list and changes only the list type it asks for, to "call_records".
 */
package callrecord;

import friend.FriendFragment;

/**
 * Call records: the users the current user had calls with, the latest first.
 */
public class CallRecordFragment extends FriendFragment {

    @Override
    public String getListType() {
        return "call_records";
    }
}
