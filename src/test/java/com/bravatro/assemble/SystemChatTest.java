/*
 * Tests of the two system chat screens: the assistant chat, which takes typed input and offers
 * small games from its more menu, and the system notice chat, which has no input. The first test
 * reads the app's state from the AuthSystemChatWidget's adapter and presenter. It then pulls the
 * server's stored history through ChatTest.post, so what the screen shows and what the server
 * recorded must agree, in the same order.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.dao.bean.ChatMsgDM;
import com.bravatro.assemble.activity.SystemChatActivity;
import com.bravatro.assemble.activityA.AuthSystemChatActivity;
import com.cyretor.chat.system.AuthSystemChatWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import base.BaseRouter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class SystemChatTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    @Test
    public void theAssistantChatSendsTextAndTheServerPlaysTheGuessingGame() throws Exception {
        StubServer.User me = app.loginAs("13600000301", "小安", 0);
        // The PARAM extra carries the chat partner's id as a string; the same value is sent as
        // user_id when the history is pulled below, so both refer to one chat.
        app.start(new Intent(RuntimeEnvironment.getApplication(), AuthSystemChatActivity.class).putExtra(BaseRouter.PARAM, "2"));
        AuthSystemChatWidget widget = app.top().findViewById(R.id.widget);
        assertEquals("小助手", ((TextView) app.find("txt_top_center")).getText().toString());
        assertEquals(View.VISIBLE, app.find("chat_input").getVisibility());

        // ChatTest.send types and sends through the chat input, which gives the first message in
        // both the list and the history.
        ChatTest.send(app, "你好小助手");
        app.click("iv_more");
        ListView menu = (ListView) app.find("el_emoticon_panel");
        // Item 0 of the more menu is the finger-guessing game and item 1 the dice game, as the
        // history types checked below confirm.
        assertEquals("猜拳", menu.getAdapter().getItem(0).toString());
        Thread.sleep(600); // a tap right after the last one is dropped
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        app.settle();

        // Two items: the sent text and one game tip. The game's outcome is random, so its content
        // is matched against a pattern rather than compared with a fixed string.
        assertEquals(2, widget.adapter.getItemCount());
        ChatMsgDM game = widget.presenter.getMessage(1);
        assertTrue(game.isTip());
        assertTrue(game.getContent(), game.getContent().matches("小安 出了(石头|剪刀|布)"));
        // findViewHolderForAdapterPosition only finds a row that is laid out; the tip shown there
        // must carry the presenter's message text.
        TextView tip = widget.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tip);
        assertEquals(game.getContent(), tip.getText().toString());

        Thread.sleep(600);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        app.settle();
        assertTrue(widget.presenter.getMessage(2).getContent().matches("小安 掷出了 [1-6] 点"));
        // The history is in sending order: the text first, then the finger game, then the dice
        // game.
        List<Map<String, Object>> history = (List<Map<String, Object>>) ChatTest.post(server, me, "/api/chats/history", "user_id", "2").get("chats");
        assertEquals("你好小助手", history.get(0).get("content"));
        assertEquals("game_finger", history.get(1).get("type"));
        assertEquals("game_dice", history.get(2).get("type"));
    }

    @Test
    public void theSystemNoticesHaveNoInputAndTheTwinScreenServesThem() {
        app.loginAs("13600000302", "小宁", 0);
        app.start(new Intent(RuntimeEnvironment.getApplication(), SystemChatActivity.class).putExtra(BaseRouter.PARAM, "1"));
        assertEquals("系统消息", ((TextView) app.find("txt_top_center")).getText().toString());
        assertEquals(View.GONE, app.find("chat_input").getVisibility());
        app.click("view_top_left");
        // Tapping the back view finishes the only activity, so no activity is left on top and
        // app.top() returns null.
        assertEquals(null, app.top());
    }
}
