/*
 * Checks the messages tab, the new-message banner and the separation of accounts against a stub
 * server. Chat messages are posted to the server as other users through ChatTest.post, then the
 * app is launched and its tabs are clicked through the driver. Tests that open a chat swap in an
 * AppRouter whose openChatById starts AuthChatActivity, and restoreRouter puts the original back
 * after each test, since the router lives on the AppController singleton. The page helpers look up
 * views inside the MessageFragment only.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activityA.AuthChatActivity;
import com.bravatro.cyretor.view.TopTipView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.route.AppRouter;
import app.yuanfen.MessageFragment;
import base.AppController;
import base.BaseRouter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();
    /**
     * Kept so that restoreRouter can undo any test's setRouter on the shared controller.
     */
    private final BaseRouter router = AppController.getInstance().getRouter();

    @After
    public void restoreRouter() {
        AppController.getInstance().setRouter(router);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The messages tab's page (the other tabs' pages, hidden, hold views of the same ids). */
    private static View messagePage(AppDriver driver) {
        // Only the MessageFragment's view is searched, so ids that also appear on the hidden tabs'
        // pages are not picked up by mistake.
        for (Fragment page : ((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no messages page");
    }

    private static RecyclerView messageList(AppDriver driver) {
        return messagePage(driver).findViewById(R.id.recyclerview);
    }

    /**
     * Matches a row by its nickname text, so the test does not depend on the order the server
     * sorts chats in.
     */
    private static View row(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.tv_nickname).equals(nickname)) {
                return row;
            }
        }
        throw new AssertionError("no row of " + nickname);
    }

    @Test
    public void theMessagesTabListsChatsWithUnreadCountsAndOpensOne() throws Exception {
        StubServer.User li = server.addUser("13600000202", "小李", 1);
        StubServer.User zhou = server.addUser("13600000203", "小周", 1);
        StubServer.User me = app.loginAs("13600000201", "小美", 0);
        // 小李 sends two messages and 小周 one, so the list holds two chats with unread counts 2 and
        // 1, for 3 in all.
        ChatTest.post(server, li, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "text", "content", "在吗");
        ChatTest.post(server, li, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "text", "content", "周末有空吗");
        ChatTest.post(server, zhou, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "text", "content", "你好");
        // Opening a chat by id goes through this router, which starts AuthChatActivity with the
        // user's id in a UserForm.
        AppController.getInstance().setRouter(new AppRouter() {
            @Override
            public void openChatById(int userId) {
                startActivityWithForm(AuthChatActivity.class, new UserForm(userId, "", ""));
            }
        });

        app.launch();
        assertTrue(app.top() instanceof MainActivity);
        app.click("tv_cancel"); // the 缘分 tab asks for location first
        app.click("tab_message");

        RecyclerView list = messageList(app);
        assertEquals(2, list.getAdapter().getItemCount());
        View zhouRow = row(list, "小周");
        View liRow = row(list, "小李");
        assertEquals("1", text(zhouRow, R.id.tv_unread));
        // A chat row shows its latest message, here the second of 小李's two.
        assertEquals("周末有空吗", text(liRow, R.id.tv_content));
        assertEquals("2", text(liRow, R.id.tv_unread));
        assertEquals("3 条未读", ((TextView) messagePage(app).findViewById(R.id.tv_unread_total)).getText().toString());
        assertTrue(((TextView) messagePage(app).findViewById(R.id.tv_headline)).getText().toString().contains("小李 加入了"));

        liRow.performClick();
        app.settle();
        assertTrue(app.top() instanceof AuthChatActivity);
        app.closeLocationPrompt();
        // The opened chat shows both of 小李's messages.
        assertEquals(2, ((RecyclerView) app.find("recyclerview")).getAdapter().getItemCount());
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        list = messageList(app);
        // Back on main, the list is fetched again; reading 小李's chat hides its badge and drops the
        // total to 3 - 2 = 1.
        assertEquals(View.GONE, row(list, "小李").findViewById(R.id.tv_unread).getVisibility());
        assertEquals("1 条未读", ((TextView) messagePage(app).findViewById(R.id.tv_unread_total)).getText().toString());
    }

    @Test
    public void aNewMessageOutsideTheMessagesTabShowsTheBannerWhoseTapOpensTheChat() throws Exception {
        StubServer.User he = server.addUser("13600000212", "小何", 1);
        StubServer.User me = app.loginAs("13600000211", "小夏", 0);
        final List<ChatMsgDM> tips = new ArrayList<>();
        final List<TopTipView> banners = new ArrayList<>();
        // This router records each tip and builds a TopTipView over the current activity; tapping
        // the banner hides it and opens the sender's chat.
        AppController.getInstance().setRouter(new AppRouter() {
            @Override
            public void openChatById(int userId) {
                startActivityWithForm(AuthChatActivity.class, new UserForm(userId, "", ""));
            }

            @Override
            public void showChatTip(ChatMsgDM msg) {
                tips.add(msg);
                Activity activity = RuntimeData.getInstance().getCurrentActivity();
                TopTipView tip = new TopTipView(activity);
                tip.setup(R.layout.layout_chat_top_tip, activity);
                tip.setOnClickListener(v -> {
                    tip.hide();
                    openChatById(msg.getSender().getId());
                });
                tip.showMessage(msg);
                banners.add(tip);
            }
        });
        app.launch();
        app.click("tv_cancel"); // the 缘分 tab asks for location first
        app.click("tab_message");
        // Moving on to the dynamic tab puts the user outside the messages tab, where a new message
        // brings up the banner.
        app.click("tab_dynamic");

        ChatTest.post(server, he, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "text", "content", "晚上好");
        // Waits until the app has pulled the server's new messages.
        ChatTest.waitForPull(app);
        assertEquals(1, tips.size());
        TopTipView banner = banners.get(0);
        assertEquals("小何", ((TextView) banner.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("晚上好", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());

        banner.performClick();
        app.settle();
        assertTrue(app.top() instanceof AuthChatActivity);
        app.closeLocationPrompt();
        // The chat reached from the banner holds the one message it announced.
        assertEquals(1, ((RecyclerView) app.find("recyclerview")).getAdapter().getItemCount());

        ChatTest.post(server, he, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "text", "content", "在忙吗");
        ChatTest.waitForPull(app);
        assertEquals(2, ((RecyclerView) app.find("recyclerview")).getAdapter().getItemCount());
        // While the sender's chat is open, a new message from them is added to the chat and no
        // second tip is shown.
        assertEquals(1, tips.size());
    }

    @Test
    public void anotherAccountOnThePhoneDoesNotSeeTheFirstOnesChats() throws Exception {
        StubServer.User tang = server.addUser("13600000222", "小唐", 1);
        StubServer.User first = app.loginAs("13600000221", "小一", 0);
        ChatTest.post(server, tang, "/api/chats/send", "to_user_id", String.valueOf(first.id), "type", "text", "content", "嗨");
        app.launch();
        app.click("tv_cancel"); // the 缘分 tab asks for location first
        app.click("tab_message");
        assertEquals(1, messageList(app).getAdapter().getItemCount());

        // Logging a second number in on the same phone and launching a new driver must start from
        // that account's own, empty chat list.
        app.loginAs("13600000223", "小二", 0);
        AppDriver second = new AppDriver();
        second.launch();
        second.click("tv_cancel"); // the 缘分 tab asks for location first
        second.click("tab_message");
        assertEquals(0, messageList(second).getAdapter().getItemCount());
        // An empty list shows the tv_empty view on the messages page.
        assertEquals(View.VISIBLE, messagePage(second).findViewById(R.id.tv_empty).getVisibility());
    }
}
