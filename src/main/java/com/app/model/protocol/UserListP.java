package com.app.model.protocol;

/**
 * A page of users, with the flags telling which guides the user still sees.
 */
public class UserListP extends BaseProtocol {

    private boolean chat_guide;
    private boolean details_guide;
    private boolean fate_guide;
    private boolean mine_guide;

    public boolean isChat_guide() {
        return chat_guide;
    }

    public boolean isDetails_guide() {
        return details_guide;
    }

    public boolean isFate_guide() {
        return fate_guide;
    }

    public boolean isMine_guide() {
        return mine_guide;
    }
}
