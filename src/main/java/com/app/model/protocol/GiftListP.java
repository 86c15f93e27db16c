package com.app.model.protocol;

import com.app.model.protocol.bean.Gift;

import java.util.List;

/**
 * A list of gifts, as the gift wall shows them.
 */
public class GiftListP extends BaseProtocol {

    private List<Gift> gifts;

    public List<Gift> getGifts() {
        return gifts;
    }
}
