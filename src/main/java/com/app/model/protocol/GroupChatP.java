/*
 * One answer type is shared by several group requests. Each request fills only its own fields, and
 * the rest stay null. For older messages, chats holds the page and last_id holds the group's
 * newest message id.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.GroupMember;
import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * The server's answers about group chats: the user's groups, the members, messages (sent, pulled
 * or older ones) and the user's part in a group.
 */
public class GroupChatP extends BaseProtocol {

    private List<GroupChat> group_chats;
    private List<User> users;
    private List<Chat> chats;
    private Chat chat;
    private String last_id;
    /**
     * Null unless the answer is about the caller's own membership in the group.
     */
    private GroupMember member;

    public List<GroupChat> getGroup_chats() {
        return group_chats;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<Chat> getChats() {
        return chats;
    }

    public Chat getChat() {
        return chat;
    }

    /** The newest message of the group when older ones were asked for. */
    public String getLast_id() {
        return last_id;
    }

    public GroupMember getMember() {
        return member;
    }
}
