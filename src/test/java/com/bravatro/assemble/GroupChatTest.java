package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.Chat;
import com.bravatro.assemble.activity.GroupMembersActivity;
import com.cyretor.groupchat.AuthGroupChatWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import base.AppController;
import stubserver.RouterRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class GroupChatTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    /** Opens the group as the router does: fetched from the server first. */
    private AuthGroupChatWidget open(RouterRoutes.Group group, String name) {
        app.launch();
        AppController.getInstance().getRouter().loadAndOpenGroupChat(String.valueOf(group.id), name);
        app.settle();
        return app.top().findViewById(R.id.widget);
    }

    private void waitForPull() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        app.settle();
    }

    private static String rowText(AuthGroupChatWidget widget, int position, String idName) {
        RecyclerView list = widget.chatRecyclerView;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        int id = list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName());
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void twoMembersExchangeTextsThroughTheServer() throws Exception {
        StubServer.User ming = server.addUser("13700000202", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000201", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "周六早上八点集合");
        group.members.add(ming.id);
        AuthGroupChatWidget widget = open(group, "爬山群");
        assertEquals("爬山群", ((TextView) app.find("txt_top_center")).getText().toString());

        app.type("et_content", "大家好");
        app.click("tv_send");
        assertEquals(1, widget.presenter.getChats().size());
        assertEquals(1, widget.presenter.getChat(0).getStatus());
        assertEquals("大家好", rowText(widget, 0, "tv_content"));
        assertEquals("", ((TextView) app.find("et_content")).getText().toString());

        List<Map<String, Object>> seen = (List<Map<String, Object>>) ChatTest.post(server, ming, "/api/group_chats/pull",
                "group_id", String.valueOf(group.id), "since_id", "0").get("chats");
        Map<String, Object> last = seen.get(seen.size() - 1);
        assertEquals("大家好", last.get("content"));
        assertEquals((double) hua.id, last.get("sender_id"));

        assertEquals(0.0, ChatTest.post(server, ming, "/api/group_chats/send", "group_id", String.valueOf(group.id),
                "type", "text", "content", "你好阿花").get("error"));
        waitForPull();
        assertEquals(2, widget.presenter.getChats().size());
        Chat chat = widget.presenter.getChat(1);
        assertEquals("你好阿花", chat.getContent());
        assertEquals("你好阿花", rowText(widget, 1, "tv_content"));
        assertEquals("阿明", rowText(widget, 1, "tv_nickname"));
        assertTrue(!chat.isSelfSend());
    }

    @Test
    public void theListShowsTheUsersGroupsAndATapOpensOne() {
        StubServer.User lan = app.loginAs("13700000211", "阿兰", 0);
        RouterRoutes.Group hiking = RouterRoutes.addGroup("周末爬山", lan.id, "");
        RouterRoutes.Group reading = RouterRoutes.addGroup("读书会", lan.id + 500, "");
        reading.members.add(lan.id);
        RouterRoutes.addGroup("别人的群", lan.id + 501, "");
        app.launch();
        AppController.getInstance().getRouter().openGroupChatList();
        app.settle();
        assertEquals("群聊", ((TextView) app.find("txt_top_center")).getText().toString());
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("读书会", ((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("2人", ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());

        row.itemView.performClick();
        app.settle();
        assertTrue(app.top() instanceof com.bravatro.assemble.activityA.AuthGroupChatActivity);
        assertEquals("读书会", ((TextView) app.find("txt_top_center")).getText().toString());
        assertEquals(hiking.id + 1, reading.id);
    }

    @Test
    public void theInfoDialogListsTheMembersAndThePickedOneComesBack() {
        StubServer.User ming = server.addUser("13700000222", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000221", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "周六早上八点集合");
        group.members.add(ming.id);
        AuthGroupChatWidget widget = open(group, "爬山群");

        app.click("iv_info");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String info = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(info, info.contains("爬山群") || info.contains("周末爬山"));
        assertTrue(info, info.contains("我是群主") && info.contains("周六早上八点集合"));
        dialog.findViewById(R.id.tv_group_members).performClick();
        app.settle();
        assertTrue(app.top() instanceof GroupMembersActivity);
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("阿明", ((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("群主", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());

        row.itemView.performClick();
        app.settle();
        assertTrue(app.top() instanceof com.bravatro.assemble.activityA.AuthGroupChatActivity);
        assertEquals(ming.id, widget.selectedUser.getId());
    }
}
