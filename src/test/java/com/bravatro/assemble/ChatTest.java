package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.activityA.AuthChatActivity;
import com.cyretor.chat.chats.AuthChatWidget;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import base.AppController;
import base.BaseRouter;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    static Intent chatWith(int userId) {
        AppController.getInstance().getRouter().getParamHolder().put("chat_test", new UserForm(userId, "", ""));
        return new Intent(RuntimeEnvironment.getApplication(), AuthChatActivity.class).putExtra(BaseRouter.FORM_KEY, "chat_test");
    }

    /** The other user's phone: a form post to the server with that user's session. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> post(StubServer server, StubServer.User as, String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", as.token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
    }

    static void waitForPull(AppDriver app) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        app.settle();
    }

    static String lastRowText(AuthChatWidget widget) {
        RecyclerView list = widget.recyclerView;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(widget.adapter.getItemCount() - 1);
        return ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void twoUsersMessagesCrossThroughTheServer() throws Exception {
        StubServer.User ming = server.addUser("13900000102", "阿明", 1);
        StubServer.User hua = app.loginAs("13900000101", "阿花", 0);
        app.start(chatWith(ming.id));
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        assertEquals("阿明", ((TextView) app.find("txt_top_center")).getText().toString());

        app.type("et_content", "你好，阿明");
        app.click("tv_send");
        assertEquals(1, widget.adapter.getItemCount());
        assertEquals(1, widget.presenter.getMessage(0).getStatus());
        assertEquals("你好，阿明", lastRowText(widget));
        assertEquals("", ((TextView) app.find("et_content")).getText().toString());

        List<Map<String, Object>> toMing = (List<Map<String, Object>>) post(server, ming, "/api/chats/pull", "since_id", "0").get("chats");
        assertEquals(1, toMing.size());
        assertEquals("你好，阿明", toMing.get(0).get("content"));
        assertEquals((double) hua.id, toMing.get(0).get("sender_id"));

        assertEquals(0.0, post(server, ming, "/api/chats/send", "to_user_id", String.valueOf(hua.id), "type", "text", "content", "你好阿花").get("error"));
        waitForPull(app);
        assertEquals(2, widget.adapter.getItemCount());
        assertEquals("你好阿花", lastRowText(widget));
        ChatListDM chat = ChatListDM.findByUserId(ming.id);
        assertEquals("你好阿花", chat.getLastContent());
        assertEquals(0, chat.getUnReadCount());
    }
}
