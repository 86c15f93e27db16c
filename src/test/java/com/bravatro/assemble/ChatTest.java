/*
 * Drives the chat screen end to end under Robolectric. Each test registers a peer on the
 * StubServer, logs the app in through AppDriver, opens AuthChatActivity on that peer with
 * chatWith, and then acts on its AuthChatWidget. The peer's side is played by post, which sends
 * form requests straight to the server with the peer's token. That lets every message be checked
 * on both ends: what the widget, its presenter and ImManager hold, and what the server hands the
 * other account on a pull. Timed work, such as picking up the peer's messages, typing notices and
 * audio playback, is driven by moving the main looper's clock forward rather than by real waiting.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.activity.AudioChatActivity;
import com.bravatro.assemble.activityA.AuthChatActivity;
import com.cyretor.chat.chats.AuthChatWidget;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.route.AppRouter;
import base.AppController;
import base.BaseRouter;
import im.ImManager;
import stubserver.StubServer;
import stubserver.UploadRoutes;

/**
 * Unchecked casts are suppressed because Gson yields raw maps and lists, and the tests cast these
 * to typed ones.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ChatTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    /**
     * Puts a UserForm for the peer in the router's parameter holder under the key "chat_test". It
     * returns an intent whose FORM_KEY extra names that key, so the screen finds its peer through
     * the key. Every call overwrites the same key, so only the latest peer is held.
     */
    static Intent chatWith(int userId) {
        AppController.getInstance().getRouter().getParamHolder().put("chat_test", new UserForm(userId, "", ""));
        return new Intent(RuntimeEnvironment.getApplication(), AuthChatActivity.class).putExtra(BaseRouter.FORM_KEY, "chat_test");
    }

    /** Where DownloadUtil keeps a fetched file. */
    static File downloaded(String url) {
        // The name joins the hex of the URL's hashCode, an underscore and the last path segment. A
        // URL ending in "/files/a.wav" with a hashCode of -1 maps to "ffffffff_a.wav", because
        // toHexString prints negatives as their 32-bit two's complement.
        return new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "download"),
                Integer.toHexString(url.hashCode()) + "_" + new File(url).getName());
    }

    /** The other user's phone: a form post to the server with that user's session. */
    static Map<String, Object> post(StubServer server, StubServer.User as, String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields come in name/value pairs, and each value is URL-encoded as UTF-8 before the pairs
        // are joined with '&'. A trailing name with no value is dropped, since the loop needs i +
        // 1 inside the array: ("a", "1", "b") gives "a=1".
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // The token header carries the given user's session. The server therefore treats the
        // request as that user's, whatever account the app itself is logged in as.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST. The body has to be
        // fully written before getInputStream, which is what sends the request and waits for the
        // reply.
        c.setDoOutput(true);
        c.setRequestProperty("token", as.token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // Gson maps a JSON object to a Map whose numbers are Doubles. That is why callers
            // compare ids, errors, widths and durations as doubles such as 0.0 and 40.0.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
    }

    /**
     * Builds the LocalMedia the picture selector would return, with only its path and size set.
     */
    static LocalMedia media(String path, int width, int height) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }

    static void send(AppDriver app, String text) {
        app.type("et_content", text);
        app.click("tv_send");
    }

    static void waitForPull(AppDriver app) {
        // Moves the main looper's clock six seconds ahead so tasks posted with delays up to then
        // run. This is how the tests let the open chat show what the peer sent; the driver's
        // settle is then called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        app.settle();
    }

    static String lastRowText(AuthChatWidget widget) {
        // Takes the holder at the last adapter position. At least one row must be laid out, or the
        // holder is null; with an empty list the position is -1.
        RecyclerView.ViewHolder holder = widget.recyclerView.findViewHolderForAdapterPosition(widget.adapter.getItemCount() - 1);
        return ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void twoUsersMessagesCrossThroughTheServer() throws Exception {
        // Text goes out and the peer pulls it. The peer then answers, the screen shows the answer,
        // and the answer's avatar opens the peer's profile.
        StubServer.User ming = server.addUser("13600000102", "阿明", 1);
        StubServer.User hua = app.loginAs("13600000101", "阿花", 0);
        app.start(chatWith(ming.id));
        app.closeLocationPrompt();
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        assertEquals("阿明", ((TextView) app.find("txt_top_center")).getText().toString());

        send(app, "你好，阿明");
        assertEquals(1, widget.adapter.getItemCount());
        // Status 1 is what a message the server accepted shows in these tests; the refused case
        // further down expects -1. The input box is cleared once the text has gone.
        assertEquals(1, widget.presenter.getMessage(0).getStatus());
        assertEquals("你好，阿明", lastRowText(widget));
        assertEquals("", ((TextView) app.find("et_content")).getText().toString());

        // A since_id of 0 asks the server for everything addressed to the peer. The sender id
        // shows the message left under the app's own account.
        List<Map<String, Object>> toMing = (List<Map<String, Object>>) post(server, ming, "/api/chats/pull", "since_id", "0").get("chats");
        assertEquals(1, toMing.size());
        assertEquals("你好，阿明", toMing.get(0).get("content"));
        assertEquals((double) hua.id, toMing.get(0).get("sender_id"));

        // The peer's send returns error 0, and the reply appears in the open chat only after the
        // clock has moved on.
        assertEquals(0.0, post(server, ming, "/api/chats/send", "to_user_id", String.valueOf(hua.id), "type", "text", "content", "你好阿花").get("error"));
        waitForPull(app);
        assertEquals(2, widget.adapter.getItemCount());
        assertEquals("你好阿花", lastRowText(widget));
        // Besides the row, the conversation list entry takes the latest text and keeps an unread
        // count of 0, even though the message arrived while the chat was open.
        ChatListDM chat = ChatListDM.findByUserId(ming.id);
        assertEquals("你好阿花", chat.getLastContent());
        assertEquals(0, chat.getUnReadCount());

        // A one-element array is the mutable holder the anonymous router can write into. The
        // original router is put back before the assertion, so later code runs with it again.
        final int[] opened = {0};
        BaseRouter router = AppController.getInstance().getRouter();
        AppController.getInstance().setRouter(new AppRouter() {
            @Override
            public void showUserDetailById(int userId) {
                opened[0] = userId;
            }
        });
        // Row 1 is the peer's reply, so its avatar is the one whose tap should route to the peer's
        // id.
        widget.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_avatar).performClick();
        AppController.getInstance().setRouter(router);
        assertEquals(ming.id, opened[0]);
    }

    @Test
    public void aPictureGoesUpAndThePeerFetchesItBack() throws Exception {
        StubServer.User li = server.addUser("13600000112", "小李", 1);
        StubServer.User me = app.loginAs("13600000111", "小芳", 0);
        app.start(chatWith(li.id));
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        File photo = new File(app.top().getCacheDir(), "photo.jpg");
        // A real 40x30 JPEG is written, so the upload carries actual bytes that can be compared
        // later.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the widget a picker result as though the selector had returned this one photo
        // under request code 15.
        widget.onActivityResult(15, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media(photo.getAbsolutePath(), 40, 30)))));
        app.settle();

        ChatMsgDM sent = widget.presenter.getMessage(0);
        assertTrue(sent.isImage());
        assertEquals(1, sent.getStatus());
        // The sent message keeps the local file path while the server holds the uploaded copy.
        assertEquals(photo.getAbsolutePath(), sent.getImage().getLocal_url());
        Map<String, Object> chat = ((List<Map<String, Object>>) post(server, li, "/api/chats/pull", "since_id", "0").get("chats")).get(0);
        Map<String, Object> image = (Map<String, Object>) chat.get("image");
        assertEquals(40.0, image.get("width"));
        String url = (String) image.get("preview_url");
        assertTrue(url.startsWith(server.url()));
        // The bytes UploadRoutes.bytes returns for the preview URL equal the original file byte
        // for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), UploadRoutes.bytes(server, url)));

        // Tapping the image starts the library's external preview. The path of the shown item is
        // the remote URL, not the local file.
        widget.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_image).performClick();
        Intent preview = shadowOf(app.top()).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureExternalPreviewActivity", preview.getComponent().getClassName());
        List<LocalMedia> shown = preview.getParcelableArrayListExtra("previewSelectList");
        assertEquals(url, shown.get(0).getPath());

        // The peer sends back an image that points at the same URL, with the size given in the
        // extra JSON.
        post(server, li, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "image", "extra",
                "{\"preview_url\":\"" + url + "\",\"big_url\":\"" + url + "\",\"width\":40,\"height\":30}");
        waitForPull(app);
        assertEquals(2, widget.adapter.getItemCount());
        assertTrue(widget.presenter.getMessage(1).isImage());
        // A received picture is fetched into the location downloaded(url) computes, with the same
        // bytes as the original photo.
        File fetched = downloaded(url);
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(fetched.toPath())));
    }

    @Test
    public void aCameraPhotoGoesOutAsAPicture() throws Exception {
        StubServer.User fang = server.addUser("13600000192", "小方", 1);
        app.loginAs("13600000191", "小圆", 0);
        app.start(chatWith(fang.id));
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        File photo = new File(app.top().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The same kind of picker result arrives under request code 909, which the test name ties
        // to the camera.
        widget.onActivityResult(909, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media(photo.getAbsolutePath(), 64, 48)))));
        app.settle();
        ChatMsgDM sent = widget.presenter.getMessage(0);
        assertTrue(sent.isImage());
        assertEquals(1, sent.getStatus());
        // The width and height reported in the picker result are carried into the message.
        assertEquals(64, sent.getImage().getWidth());
        assertEquals(48, sent.getImage().getHeight());
        assertTrue(sent.getImage().getPreview_url().startsWith(server.url()));
    }

    @Test
    public void aRecordedVoiceGoesOutAndAReceivedOneIsMarkedPlayed() throws Exception {
        StubServer.User zhou = server.addUser("13600000122", "小周", 1);
        StubServer.User me = app.loginAs("13600000121", "小雨", 0);
        // Recording needs the RECORD_AUDIO permission granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        app.start(chatWith(zhou.id));
        app.closeLocationPrompt();
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        // A single click on tv_record yields a sent audio message straight away, which the server
        // stores with a duration of 1.
        app.click("tv_record");
        ChatMsgDM sent = widget.presenter.getMessage(0);
        assertTrue(sent.isAudio());
        assertEquals(1, sent.getStatus());
        Map<String, Object> audio = (Map<String, Object>) ((List<Map<String, Object>>) post(server, zhou, "/api/chats/pull", "since_id", "0").get("chats")).get(0).get("audio");
        assertEquals(1.0, audio.get("duration"));
        assertTrue(((String) audio.get("audio_url")).startsWith(server.url()));

        // The peer sends back an audio message that reuses the uploaded URL, so the app has a clip
        // to play.
        post(server, zhou, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "audio", "extra",
                "{\"audio_url\":\"" + audio.get("audio_url") + "\",\"duration\":1}");
        waitForPull(app);
        assertEquals(2, widget.adapter.getItemCount());
        View row = widget.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // A received clip that has not been played shows the iv_readed marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_readed).getVisibility());
        row.findViewById(R.id.layout_audio_msg).performClick();
        app.settle();
        // After the click the message's status is 10, both in the presenter and in what ImManager
        // stores for the peer, and the marker hides.
        assertEquals(10, widget.presenter.getMessage(1).getStatus());
        assertEquals(10, ImManager.getInstance().loadMessages(zhou.id).get(1).getStatus());
        assertEquals(View.GONE, row.findViewById(R.id.iv_readed).getVisibility());
    }

    @Test
    public void pullingDownLoadsOlderMessagesFromTheServer() throws Exception {
        StubServer.User wu = server.addUser("13600000132", "小吴", 1);
        StubServer.User me = server.addUser("13600000131", "小青", 0);
        // Three messages exist on the server before the app logs in: two sent under the app
        // account's session and one reply from the peer.
        post(server, me, "/api/chats/send", "to_user_id", String.valueOf(wu.id), "type", "text", "content", "早");
        post(server, me, "/api/chats/send", "to_user_id", String.valueOf(wu.id), "type", "text", "content", "在吗");
        post(server, wu, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "text", "content", "在的");
        app.loginAs("13600000131", "小青", 0);
        app.start(chatWith(wu.id));
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        // Opening the chat shows only one row. Pulling down through onRefresh fetches the older
        // two.
        assertEquals(1, widget.adapter.getItemCount());

        widget.onRefresh(widget.smartRefreshLayout);
        app.settle();
        // Rows run oldest first: the app's own first message at 0 and the peer's reply at 2.
        assertEquals(3, widget.adapter.getItemCount());
        assertEquals("早", widget.presenter.getMessage(0).getContent());
        assertTrue(widget.presenter.getMessage(0).isSelfSend());
        assertEquals("在的", widget.presenter.getMessage(2).getContent());
    }

    @Test
    public void aMessageTheServerRefusesIsMarkedFailedAndCanBeResent() throws Exception {
        app.loginAs("13600000141", "小林", 0);
        // No account was added with id 99999, so the server refuses the send, the status becomes
        // -1 and a failure toast shows.
        app.start(chatWith(99999));
        app.closeLocationPrompt();
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        send(app, "有人吗");
        assertEquals(-1, widget.presenter.getMessage(0).getStatus());
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        // A failed row shows its resend button.
        View resend = widget.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());

        // The toast shadow is reset, so the toast asserted afterwards must come from the resend.
        ShadowToast.reset();
        resend.performClick();
        app.settle();
        // Resending reuses the same row rather than adding one, and it fails again with the same
        // toast.
        assertEquals(1, widget.adapter.getItemCount());
        assertEquals(-1, widget.presenter.getMessage(0).getStatus());
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePeersTypingShowsInTheTitleForAWhile() throws Exception {
        StubServer.User gao = server.addUser("13600000152", "小高", 1);
        StubServer.User me = app.loginAs("13600000151", "小秋", 0);
        app.start(chatWith(gao.id));
        app.closeLocationPrompt();
        // The peer reports a typing status of 1. Once the clock moves, the title shows the typing
        // notice in place of the nickname.
        post(server, gao, "/api/chats/input", "to_user_id", String.valueOf(me.id), "type", "text", "status", "1");
        waitForPull(app);
        assertEquals("对方正在输入...", ((TextView) app.find("txt_top_center")).getText().toString());
        // Five more seconds on the clock and the title goes back to the peer's nickname.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("小高", ((TextView) app.find("txt_top_center")).getText().toString());

        // Typing locally posts an interaction, which the peer's pull lists under "interactions"
        // with the app user's id.
        app.type("et_content", "你");
        List<Map<String, Object>> typing = (List<Map<String, Object>>) post(server, gao, "/api/chats/pull", "since_id", "0").get("interactions");
        assertEquals((double) me.id, typing.get(0).get("user_id"));
    }

    @Test
    public void aWechatNumberGoesOutAsAMessage() throws Exception {
        StubServer.User xu = server.addUser("13600000162", "小徐", 1);
        app.loginAs("13600000161", "小冬", 0);
        app.start(chatWith(xu.id));
        app.closeLocationPrompt();
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        app.click("iv_wechat");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view is expected to hold one column whose first child is the input
        // and whose second child confirms it.
        ViewGroup body = dialog.findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) body.getChildAt(0);
        ((EditText) column.getChildAt(0)).setText("wx_dong");
        column.getChildAt(1).performClick();
        app.settle();
        // The entered number goes out as a text message with a fixed prefix, and the server
        // accepts it.
        assertEquals("我的微信号：wx_dong", widget.presenter.getMessage(0).getContent());
        assertEquals(1, widget.presenter.getMessage(0).getStatus());
    }

    @Test
    public void aCallInvitationRowDialsTheCallOfItsKind() throws Exception {
        StubServer.User tao = server.addUser("13600000196", "小陶", 1);
        StubServer.User me = app.loginAs("13600000195", "小溪", 0);
        // The invitation exists before the chat opens, so it arrives with the first load.
        post(server, tao, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "dialog_audio", "content", "邀请你语音通话");
        app.start(chatWith(tao.id));
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        // The adapter's view type is the layout resource id, and a received invitation uses the
        // left-side dialog row.
        assertEquals(R.layout.item_auth_msg_dialog_left, widget.adapter.getItemViewType(0));
        assertEquals("邀请你语音通话", lastRowText(widget));

        // Tapping the row starts AudioChatActivity with the peer's id as the PARAM string. The
        // test then taps hang up.
        widget.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.top() instanceof AudioChatActivity);
        assertEquals(String.valueOf(tao.id), app.top().getIntent().getStringExtra(BaseRouter.PARAM));
        app.click("tv_hang_up");
    }

    @Test
    public void aSealedAccountsChatClosesAfterTheNotice() {
        StubServer.User sealed = server.addUser("13600000172", "小封", 1);
        // The flag is set on the stub user before the chat opens, so the first load already sees
        // it.
        sealed.seal_account = true;
        app.loginAs("13600000171", "小夏", 0);
        app.start(chatWith(sealed.id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup column = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("该账号已被封禁", ((TextView) column.getChildAt(0)).getText().toString());
        // Tapping the notice's button finishes the chat, which leaves no activity on top.
        column.getChildAt(1).performClick();
        app.settle();
        assertEquals(null, app.top());
    }

    @Test
    public void playingAVoiceGoesOnToTheNextUnheardOne() throws Exception {
        StubServer.User he = server.addUser("13600000182", "小贺", 1);
        StubServer.User me = app.loginAs("13600000181", "小春", 0);
        // The clip body is just four bytes starting a RIFF header. The player's duration comes
        // from the registered metadata below, not from the file.
        String wav = Base64.getEncoder().encodeToString(new byte[]{'R', 'I', 'F', 'F'});
        for (int i = 0; i < 2; i++) {
            String url = (String) post(server, he, "/api/uploads", "file", wav, "name", "voice.wav").get("url");
            // Registers a 1000 ms duration for the path where the app will keep its downloaded
            // copy, so the shadow player knows how long each clip runs.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(downloaded(url).getAbsolutePath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
            post(server, he, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "audio", "extra",
                    "{\"audio_url\":\"" + url + "\",\"duration\":1}");
        }
        app.start(chatWith(he.id));
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        assertEquals(2, widget.adapter.getItemCount());
        // Both clips arrive unplayed with status 2.
        assertEquals(2, widget.presenter.getMessage(1).getStatus());

        // Calling the widget's click callback for row 0 starts playback there and sets
        // playingPosition to 0.
        widget.onMessageClick(null, 0);
        app.settle();
        assertEquals(10, widget.presenter.getMessage(0).getStatus());
        assertEquals(0, widget.playingPosition);
        // 1.5 seconds covers the 1000 ms clip, after which playback moves on to row 1 and marks it
        // as played too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        app.settle();
        assertEquals(10, widget.presenter.getMessage(1).getStatus());
        assertEquals(1, widget.playingPosition);

        app.closeLocationPrompt();
        // Leaving the screen releases the player, so it no longer holds a URI.
        app.back();
        assertEquals(null, widget.audioPlayer.getUri());
    }

    @Test
    public void theSenderRecallsAMessageOnBothPhones() throws Exception {
        StubServer.User bai = server.addUser("13600000198", "小白", 1);
        app.loginAs("13600000197", "小墨", 0);
        app.start(chatWith(bai.id));
        app.closeLocationPrompt();
        AuthChatWidget widget = app.top().findViewById(R.id.widget);
        send(app, "说错了");
        // Long-pressing the sent text and choosing the recall item turns the message into a
        // recall.
        app.longClick("tv_content", 1);
        app.tap("撤回", 1);
        assertTrue(widget.presenter.getMessage(0).isRecall());
        assertEquals("小墨 撤回了一条消息", ((TextView) app.find("tv_tip")).getText().toString());
        // The peer receives the recall as a message of type "recall".
        Map<String, Object> toBai = ((List<Map<String, Object>>) post(server, bai, "/api/chats/pull", "since_id", "0").get("chats")).get(0);
        assertEquals("recall", toBai.get("type"));

        // The peer's send returns the new message's id, which the recall request then names.
        String id = (String) post(server, bai, "/api/chats/send", "to_user_id", String.valueOf(widget.presenter.getUser().getId()),
                "type", "text", "content", "你说什么").get("id");
        waitForPull(app);
        assertEquals("你说什么", lastRowText(widget));
        post(server, bai, "/api/chats/recall", "id", id);
        waitForPull(app);
        // The recalled message stays as a row. Its content is replaced by a notice naming the
        // sender, and the stored copy is marked recalled.
        assertEquals(2, widget.adapter.getItemCount());
        assertEquals("小白 撤回了一条消息", widget.presenter.getMessage(1).getContent());
        assertTrue(ImManager.getInstance().loadMessages(bai.id).get(1).isRecall());
    }
}
