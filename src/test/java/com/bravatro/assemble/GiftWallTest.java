/*
 * Robolectric tests for the gift wall, which lists the gifts a user has received with a count per
 * gift. Each test sets received gifts on a stub-server user and logs in a different user. It then
 * opens that user's wall and checks the RecyclerView rows and whether the empty label shows.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.User;
import com.bravatro.assemble.activity.GiftWallActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import base.AppController;
import base.BaseRouter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    /** Opens the gift wall with the User form that AppRouter.openGiftWall hands it. */
    private void openGiftWall(int userId) {
        // The User is built from JSON holding only the id, put in the router's param holder and
        // referenced by key from the intent extra, as the router would pass it.
        User user = new Gson().fromJson("{\"id\":" + userId + "}", User.class);
        AppController.getInstance().getRouter().getParamHolder().put("gift_wall", user);
        app.start(new Intent(RuntimeEnvironment.getApplication(), GiftWallActivity.class).putExtra(BaseRouter.FORM_KEY, "gift_wall"));
        assertTrue(app.top() instanceof GiftWallActivity);
    }

    @Test
    public void listsTheGiftsTheUserHasReceived() {
        StubServer.User other = server.addUser("13900000301", "小红", 0);
        // Two kinds of gift give two rows. The first row is asserted to be the first gift put,
        // with its count shown as "x" plus the number, so 3 becomes "x3".
        other.giftsReceived.put("玫瑰", 3);
        other.giftsReceived.put("跑车", 1);
        app.loginAs("13900000300", "阿明", 1);

        openGiftWall(other.id);

        RecyclerView list = (RecyclerView) app.find("rv_gifts");
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        assertEquals("玫瑰", ((TextView) first.findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("x3", ((TextView) first.findViewById(R.id.tv_gift_num)).getText().toString());
        assertEquals(View.GONE, app.find("tv_empty").getVisibility());
    }

    @Test
    public void saysSoWhenThereAreNone() {
        StubServer.User other = server.addUser("13900000311", "小兰", 0);
        app.loginAs("13900000310", "阿强", 1);
        openGiftWall(other.id);
        // With nothing received the adapter holds zero items, and tv_empty turns visible in place
        // of the list.
        assertEquals(0, ((RecyclerView) app.find("rv_gifts")).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, app.find("tv_empty").getVisibility());
    }
}
