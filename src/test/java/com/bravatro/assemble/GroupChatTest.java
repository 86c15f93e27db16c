/*
 * Robolectric tests for group chat: texts, the group list, the info dialog and members screen,
 * mentions, and muting from the avatar action sheet. Later tests cover paid pinned messages, entry
 * banners, pictures, voice, paging, dice and gifts to a picked member. Groups are created in
 * RouterRoutes and opened through the app's router, so the screen loads the group from the stub
 * server first. Other members act by posting straight to the server's group endpoints, and the app
 * sees their messages only after waitForPull moves the main looper on. Helpers read chat rows,
 * action-sheet items and gift rows by view id or by text.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.Chat;
import com.bravatro.assemble.activity.GroupMembersActivity;
import com.cyretor.groupchat.AuthGroupChatWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        // Launches the app, asks the router to load the group by id and open it under the given
        // display name, and returns the widget once settle has run the load.
        app.launch();
        AppController.getInstance().getRouter().loadAndOpenGroupChat(String.valueOf(group.id), name);
        app.settle();
        return app.top().findViewById(R.id.widget);
    }

    /**
     * Advances the main looper clock by four seconds so that delayed work queued on it runs, then
     * settles. Tests call this after another member posts, before reading the newly pulled
     * messages.
     */
    private void waitForPull() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        app.settle();
    }

    /**
     * Resolves the id by name with Resources.getIdentifier so a caller can name any TextView in a
     * row. An unknown name or a row that is not laid out ends in NullPointerException.
     */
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

        // Sending as the logged-in user adds one chat at status 1, shows its text in row 0 and
        // empties the input.
        app.type("et_content", "大家好");
        app.click("tv_send");
        assertEquals(1, widget.presenter.getChats().size());
        assertEquals(1, widget.presenter.getChat(0).getStatus());
        assertEquals("大家好", rowText(widget, 0, "tv_content"));
        assertEquals("", ((TextView) app.find("et_content")).getText().toString());

        // The other member pulls from id 0 and finds the text last, with the sender id compared as
        // a double because Gson decodes JSON numbers that way.
        List<Map<String, Object>> seen = (List<Map<String, Object>>) ChatTest.post(server, ming, "/api/group_chats/pull",
                "group_id", String.valueOf(group.id), "since_id", "0").get("chats");
        Map<String, Object> last = seen.get(seen.size() - 1);
        assertEquals("大家好", last.get("content"));
        assertEquals((double) hua.id, last.get("sender_id"));

        // The reply is posted straight to the server, which answers error 0.0; the widget learns
        // of it only through the pull that waitForPull lets run.
        assertEquals(0.0, ChatTest.post(server, ming, "/api/group_chats/send", "group_id", String.valueOf(group.id),
                "type", "text", "content", "你好阿花").get("error"));
        waitForPull();
        assertEquals(2, widget.presenter.getChats().size());
        Chat chat = widget.presenter.getChat(1);
        assertEquals("你好阿花", chat.getContent());
        assertEquals("你好阿花", rowText(widget, 1, "tv_content"));
        assertEquals("阿明", rowText(widget, 1, "tv_nickname"));
        // The pulled message is drawn with the sender's nickname in its row and is not flagged as
        // sent by this user.
        assertTrue(!chat.isSelfSend());
    }

    @Test
    public void theListShowsTheUsersGroupsAndATapOpensOne() {
        StubServer.User lan = app.loginAs("13700000211", "阿兰", 0);
        // Three groups: one this user owns, one owned by someone else with this user added as a
        // member, and one the user is not in. Only the first two are listed, so the count is 2.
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
        // The second row's content is the member count: the other owner plus this user gives "2人".
        assertEquals("2人", ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());

        row.itemView.performClick();
        app.settle();
        assertTrue(app.top() instanceof com.bravatro.assemble.activityA.AuthGroupChatActivity);
        assertEquals("读书会", ((TextView) app.find("txt_top_center")).getText().toString());
        // Group ids are given out in sequence, so the group created second gets the first one's id
        // plus one.
        assertEquals(hiking.id + 1, reading.id);
    }

    @Test
    public void theInfoDialogListsTheMembersAndThePickedOneComesBack() {
        StubServer.User ming = server.addUser("13700000222", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000221", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "周六早上八点集合");
        group.members.add(ming.id);
        AuthGroupChatWidget widget = open(group, "爬山群");

        // As owner, the info dialog text shows the group name, the owner line "我是群主" and the
        // notice given at creation.
        app.click("iv_info");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String info = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(info, info.contains("爬山群") || info.contains("周末爬山"));
        assertTrue(info, info.contains("我是群主") && info.contains("周六早上八点集合"));
        // The members screen lists the owner first, labelled "群主", then the added member. Tapping
        // the member returns to the chat with that user held in widget.selectedUser.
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

    /** A member's message in the group, sent from that member's phone. */
    private void say(StubServer.User who, RouterRoutes.Group group, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "group_id";
        all[1] = String.valueOf(group.id);
        // The fields keep their order after the two leading entries, so callers must pass them as
        // name, value pairs.
        System.arraycopy(fields, 0, all, 2, fields.length);
        assertEquals(0.0, ChatTest.post(server, who, "/api/group_chats/send", all).get("error"));
    }

    /**
     * Pulls every group chat from id 0 as that user and returns the newest; with no chats, get(-1)
     * throws IndexOutOfBoundsException.
     */
    private static Map<String, Object> lastSeenBy(StubServer server, StubServer.User who, RouterRoutes.Group group) throws Exception {
        List<Map<String, Object>> seen = (List<Map<String, Object>>) ChatTest.post(server, who, "/api/group_chats/pull",
                "group_id", String.valueOf(group.id), "since_id", "0").get("chats");
        return seen.get(seen.size() - 1);
    }

    /** Taps the row of the action sheet on top that shows this text. */
    private void tapSheetItem(String text) {
        // The sheet's rows are the children of the first view inside the latest dialog's content
        // frame. They are matched by exact text, the tap is settled before returning, and a
        // missing item fails with its text.
        ViewGroup list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    /**
     * Walks the same layout and returns the row texts in display order, so a test can compare the
     * whole menu at once.
     */
    private List<String> sheetItems() {
        ViewGroup list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<String> items = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return items;
    }

    @Test
    public void aMentionGoesOutWithTheIdsAndAMentionOfMeShowsTheBanner() throws Exception {
        StubServer.User ming = server.addUser("13700000232", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000231", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        say(ming, group, "type", "text", "content", "有人吗");
        AuthGroupChatWidget widget = open(group, "爬山群");

        // A long press on a member's avatar puts "@name " in the input; the typed text is appended
        // after it, giving the content asserted below.
        widget.chatRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar).performLongClick();
        android.widget.EditText input = (android.widget.EditText) app.find("et_content");
        input.append("一起爬山吗");
        assertEquals("@阿明 一起爬山吗", input.getText().toString());
        // The mention goes out as type "text_mention", with the mentioned member's id as a string
        // in at_user_ids and the full "@name text" as content.
        app.click("tv_send");
        Map<String, Object> mention = lastSeenBy(server, ming, group);
        assertEquals("text_mention", mention.get("type"));
        assertEquals(String.valueOf(ming.id), mention.get("at_user_ids"));
        assertEquals("@阿明 一起爬山吗", mention.get("content"));

        // A mention of this user arrives through the pull and shows tv_at_own at position 2, after
        // the first message at 0 and this user's own mention at 1. Tapping the banner hides it and
        // empties the presenter's at-user list.
        say(ming, group, "type", "text_mention", "content", "@阿花 好啊", "at_user_ids", String.valueOf(hua.id));
        waitForPull();
        assertEquals(View.VISIBLE, app.find("tv_at_own").getVisibility());
        assertEquals(2, widget.presenter.getAtOwnPosition());
        app.click("tv_at_own");
        assertEquals(View.GONE, app.find("tv_at_own").getVisibility());
        assertTrue(widget.presenter.getAtUsers().isEmpty());
    }

    @Test
    public void theOwnerForbidsAMemberFromTheSheetAndLetsItSpeakAgain() throws Exception {
        StubServer.User ming = server.addUser("13700000242", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000241", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        say(ming, group, "type", "text", "content", "有人吗");
        AuthGroupChatWidget widget = open(group, "爬山群");
        View avatar = widget.chatRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar);

        // For the owner, a plain tap on a member's avatar opens the sheet with exactly these five
        // items in this order.
        avatar.performClick();
        app.settle();
        assertEquals(java.util.Arrays.asList("送礼物", "禁言", "@TA", "查看资料", "私信"), sheetItems());
        // The mute is enforced on the server: the muted member's own send is refused with
        // error_reason "你已被禁言".
        tapSheetItem("禁言");
        assertEquals("已禁言", ShadowToast.getTextOfLatestToast());
        Map<String, Object> refused = ChatTest.post(server, ming, "/api/group_chats/send", "group_id", String.valueOf(group.id),
                "type", "text", "content", "我还能说话吗");
        assertEquals("你已被禁言", refused.get("error_reason"));

        // The same sheet now offers "取消禁言"; once it is tapped, say asserts that the member's next
        // send is accepted.
        avatar.performClick();
        app.settle();
        tapSheetItem("取消禁言");
        assertEquals("已取消禁言", ShadowToast.getTextOfLatestToast());
        say(ming, group, "type", "text", "content", "我又能说话了");

        avatar.performClick();
        app.settle();
        // The direct message item opens the one-to-one chat titled with this member's nickname;
        // its location prompt is closed before the title is read.
        tapSheetItem("私信");
        assertTrue(app.top() instanceof com.bravatro.assemble.activityA.AuthChatActivity);
        app.closeLocationPrompt();
        assertEquals("阿明", ((TextView) app.find("txt_top_center")).getText().toString());
    }

    @Test
    public void aMemberWhoIsNotTheOwnerCannotForbid() throws Exception {
        StubServer.User hua = server.addUser("13700000251", "阿花", 0);
        StubServer.User ming = app.loginAs("13700000252", "阿明", 1);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        say(hua, group, "type", "text", "content", "欢迎");
        AuthGroupChatWidget widget = open(group, "爬山群");
        widget.chatRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar).performClick();
        app.settle();
        assertTrue(!sheetItems().contains("禁言"));
        widget.presenter.forbidUser(hua.id);
        app.settle();
        assertEquals("只有群主可以禁言", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPinnedMessageCostsDiamondsAndItsBannerEndsWithThePin() throws Exception {
        StubServer.User hua = app.loginAs("13700000261", "阿花", 0);
        // Worked numbers: the balance is 15 and a pin costs 10. The first pinned send leaves 5;
        // the second is refused because 5 is below 10, and its text stays in the input.
        hua.diamond = 15;
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        open(group, "爬山群");
        // tv_switch makes the next send a pinned one. The banner shows "nickname：content", and the
        // server stores top as 1.0.
        app.click("tv_switch");
        app.type("et_content", "周六八点集合");
        app.click("tv_send");
        TextView banner = (TextView) app.find("tmv_message_top_view");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("阿花：周六八点集合", banner.getText().toString());
        assertEquals(5, hua.diamond);
        assertEquals(1.0, lastSeenBy(server, hua, group).get("top"));

        app.type("et_content", "再置顶一次");
        Thread.sleep(550); // a second send within 500 ms counts as a double tap
        app.click("tv_send");
        assertEquals("钻石不足，置顶需要10钻石", ShadowToast.getTextOfLatestToast());
        assertEquals("再置顶一次", ((TextView) app.find("et_content")).getText().toString());

        // After 61 seconds of looper time the banner is gone, so it shows for no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        app.settle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aMemberComingInShowsTheBanner() throws Exception {
        StubServer.User ming = server.addUser("13700000272", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000271", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        open(group, "爬山群");
        // An enter call made on the server reaches the app through the pull and shows in
        // mcv_coming as the nickname followed by "进入了群聊".
        ChatTest.post(server, ming, "/api/group_chats/enter", "group_id", String.valueOf(group.id));
        waitForPull();
        TextView coming = (TextView) app.find("mcv_coming");
        assertEquals(View.VISIBLE, coming.getVisibility());
        assertEquals("阿明 进入了群聊", coming.getText().toString());
    }

    @Test
    public void aPictureFromTheAlbumGoesUpAndOpensInThePreview() throws Exception {
        StubServer.User ming = server.addUser("13700000282", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000281", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        AuthGroupChatWidget widget = open(group, "爬山群");
        // A real 40x30 JPEG is written to the cache directory; the upload must keep these exact
        // bytes.
        java.io.File photo = new java.io.File(app.top().getCacheDir(), "group.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Thread.sleep(850); // the picker ignores a second open within 800 ms of the last one
        app.click("iv_album");
        // The activity opened by iv_album is finished with a result from
        // PictureSelector.putIntentResult holding one LocalMedia for the file, which the chat
        // takes as the chosen picture.
        android.app.Activity picker = app.top();
        picker.setResult(android.app.Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(
                new java.util.ArrayList<>(java.util.Collections.singletonList(ChatTest.media(photo.getAbsolutePath(), 40, 30)))));
        picker.finish();
        app.settle();

        Chat sent = widget.presenter.getChat(0);
        assertTrue(sent.isImage());
        assertEquals(1, sent.getStatus());
        // The other member sees the image with a big_url, and the bytes the server stored at that
        // URL equal the file's bytes.
        Map<String, Object> image = (Map<String, Object>) lastSeenBy(server, ming, group).get("image");
        String url = (String) image.get("big_url");
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(photo.toPath()), stubserver.UploadRoutes.bytes(server, url)));

        // Another pause longer than 800 ms before the tap on the picture opens the next
        // picker-library screen.
        Thread.sleep(850);
        widget.chatRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick();
        // The preview starts PictureExternalPreviewActivity, and its previewSelectList holds the
        // uploaded URL, not the local file path.
        android.content.Intent preview = shadowOf(app.top()).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureExternalPreviewActivity", preview.getComponent().getClassName());
        List<com.luck.picture.lib.entity.LocalMedia> shown = preview.getParcelableArrayListExtra("previewSelectList");
        assertEquals(url, shown.get(0).getPath());
    }

    @Test
    public void aRecordedVoiceGoesOutAndAReceivedOneIsFetchedAndPlayed() throws Exception {
        StubServer.User ming = server.addUser("13700000292", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000291", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AuthGroupChatWidget widget = open(group, "爬山群");
        // With RECORD_AUDIO granted, one click on tv_record yields an audio chat at status 1. Its
        // server copy has duration 1.0 and a URL on the stub server.
        app.click("tv_record");
        assertTrue(widget.presenter.getChat(0).isAudio());
        assertEquals(1, widget.presenter.getChat(0).getStatus());
        Map<String, Object> audio = (Map<String, Object>) lastSeenBy(server, ming, group).get("audio");
        assertEquals(1.0, audio.get("duration"));
        String url = (String) audio.get("audio_url");
        assertTrue(url.startsWith(server.url()));

        // A received voice is made by uploading four bytes named voice.wav, then sending an audio
        // chat whose extra JSON points at that URL.
        url = (String) ChatTest.post(server, ming, "/api/uploads", "file",
                java.util.Base64.getEncoder().encodeToString(new byte[]{'R', 'I', 'F', 'F'}), "name", "voice.wav").get("url");
        say(ming, group, "type", "audio", "extra", "{\"audio_url\":\"" + url + "\",\"duration\":1}");
        waitForPull();
        View row = widget.chatRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The received row shows iv_readed before it has been played.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_readed).getVisibility());
        row.findViewById(R.id.layout_audio_msg).performClick();
        // The file is fetched off the main thread, so the loop polls up to 50 times 20 ms, about
        // one second, and settles each round until the presenter reports the URL cached.
        for (int i = 0; i < 50 && !widget.presenter.isCached(url); i++) {
            Thread.sleep(20);
            app.settle();
        }
        // After the download the chat's status is asserted as 10, position 1 is playing, and the
        // player holds the downloaded file's path.
        assertEquals(10, widget.presenter.getChat(1).getStatus());
        assertEquals(1, widget.playingPosition);
        assertEquals(ChatTest.downloaded(url).getAbsolutePath(), widget.audioPlayer.getUri());

        // Finishing the activity leaves the player with a null URI.
        app.top().finish();
        app.settle();
        assertEquals(null, widget.audioPlayer.getUri());
    }

    @Test
    public void pullingDownLoadsOlderMessagesAndTheDiceIsPlayedByTheServer() throws Exception {
        StubServer.User ming = server.addUser("13700000302", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000301", "阿花", 0);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        // 25 messages from the other member; opening loads the newest 20, so the oldest shown is
        // the 6th (25 minus 20 plus 1).
        for (int i = 1; i <= 25; i++) {
            say(ming, group, "type", "text", "content", "第" + i + "条");
        }
        AuthGroupChatWidget widget = open(group, "爬山群");
        assertEquals(20, widget.presenter.getChats().size());
        assertEquals("第6条", widget.presenter.getChat(0).getContent());
        // Calling onRefresh, as a pull-down would, puts the remaining 5 older messages in front,
        // making 25 with the 1st at index 0.
        widget.onRefresh(widget.smartRefreshLayout);
        app.settle();
        assertEquals(25, widget.presenter.getChats().size());
        assertEquals("第1条", widget.presenter.getChat(0).getContent());

        // The more panel is a ListView, and position 3 is the dice item. The pause of over 500 ms
        // keeps the tap from counting as a double tap, as before the second pinned send.
        app.click("iv_more");
        android.widget.ListView menu = (android.widget.ListView) app.find("el_emoticon_panel");
        Thread.sleep(550);
        menu.performItemClick(null, 3, 3);
        app.settle();
        // The dice chat lands at index 25, after the 25 texts, and its content from the server
        // names the roller and a result from 1 to 6.
        Chat dice = widget.presenter.getChat(25);
        assertTrue(dice.isGameDice());
        assertTrue(dice.getContent(), dice.getContent().matches("阿花 掷出了 [1-6] 点"));
    }

    private static TextView giftRow(AuthGroupChatWidget widget, String title) {
        android.widget.LinearLayout list = widget.giftView.findViewById(R.id.ll_gifts);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().startsWith(title)) {
                return (TextView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no gift " + title);
    }

    @Test
    public void aGiftGoesToThePickedMemberForDiamondsAndShowsInTheGroup() throws Exception {
        StubServer.User ming = server.addUser("13700000302", "阿明", 1);
        StubServer.User hua = app.loginAs("13700000301", "阿花", 0);
        hua.diamond = 50;
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", hua.id, "");
        group.members.add(ming.id);
        AuthGroupChatWidget widget = open(group, "爬山群");
        // With no member picked, tapping a gift opens the members screen; picking row 1, the other
        // member, returns with the gift panel still showing.
        app.click("iv_gift_group");
        assertEquals(View.VISIBLE, widget.giftView.getVisibility());
        giftRow(widget, "玫瑰").performClick();
        app.settle();
        assertTrue(app.top() instanceof GroupMembersActivity);
        ((RecyclerView) app.find("recyclerview")).findViewHolderForAdapterPosition(1).itemView.performClick();
        app.settle();
        assertEquals(View.VISIBLE, widget.giftView.getVisibility());
        // The second tap sends the gift to the picked member: 50 becomes 40, and the group sees a
        // gift chat with content "送给" plus the member's name and the gift title.
        giftRow(widget, "玫瑰").performClick();
        app.settle();
        assertEquals(40, hua.diamond);
        Map<String, Object> seen = lastSeenBy(server, ming, group);
        assertEquals("gift", seen.get("type"));
        assertEquals("送给阿明 玫瑰", seen.get("content"));
        // The sender's own widget gets the gift through the pull, so its last chat carries the
        // gift title.
        waitForPull();
        Chat last = widget.presenter.getChat(widget.presenter.getChats().size() - 1);
        assertEquals("玫瑰", last.getGift().getTitle());

        // A dearer gift with only 40 left opens RechargeDialog and leaves the balance at 40.
        giftRow(widget, "跑车").performClick();
        app.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.bravatro.cyretor.dialog.RechargeDialog);
        assertEquals(40, hua.diamond);
    }
}
