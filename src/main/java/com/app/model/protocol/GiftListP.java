/*
 * Holds the gift catalogue and the user's diamond balance together, so each gift's price can be
 * set against what the user holds.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.Gift;

import java.util.List;

/**
 * A list of gifts, as the gift wall shows them.
 * The gifts that can be sent, and the user's diamonds.
 */
public class GiftListP extends BaseProtocol {

    private List<Gift> gifts;
    private int diamond;

    public List<Gift> getGifts() {
        return gifts;
    }

    public int getDiamond() {
        return diamond;
    }
}
