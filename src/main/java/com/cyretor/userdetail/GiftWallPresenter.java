/*
 * Fetches one user's gift wall from the server and keeps it in a list that the adapter reads
 * directly. A successful answer replaces the list and then tells the view whether it is empty. A
 * failed answer leaves the old list in place, and the view only hears that the request finished.
 */
package com.cyretor.userdetail;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.Gift;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * Loads the gifts a user has received.
 */
public class GiftWallPresenter extends BasePresenter {

    private final GiftWallView view;
    /**
     * Shared with GiftWallAdapter through getGifts; only loadGifts changes it.
     */
    private final List<Gift> gifts = new ArrayList<>();

    public GiftWallPresenter(GiftWallView view) {
        this.view = view;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public void loadGifts(int userId) {
        view.showProgress();
        DataManager.getUserApi().getGiftWall(userId, new RequestDataCallback<GiftListP>(false, true, this) {
            @Override
            public void dataCallback(GiftListP obj) {
                super.dataCallback(obj);
                // Ends the progress that loadGifts showed, for every answer, whether it succeeded
                // or not.
                view.requestDataFinish();
                if (obj != null && obj.isErrorNone()) {
                    gifts.clear();
                    // A successful answer with no gift list counts as an empty wall.
                    if (obj.getGifts() != null) {
                        gifts.addAll(obj.getGifts());
                    }
                    view.onGiftsLoaded(gifts.isEmpty());
                }
            }
        });
    }
}
