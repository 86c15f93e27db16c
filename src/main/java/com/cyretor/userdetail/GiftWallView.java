/*
 * The calls the gift wall presenter makes on its screen.
 */
package com.cyretor.userdetail;

import ui.BaseView;

/**
 * The gift wall, as its presenter drives it.
 */
public interface GiftWallView extends BaseView {

    void onGiftsLoaded(boolean empty);
}
