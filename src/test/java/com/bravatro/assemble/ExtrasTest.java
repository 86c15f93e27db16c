/*
 * Robolectric tests that drive the one-to-one chat screen and the screens it opens against the
 * stub server. They cover gifts paid in diamonds, sharing a location after a permission prompt, a
 * charged voice call, calling back from a video call record, and the chat settings page. Each test
 * adds users on the server, logs one in through AppDriver and opens the chat with openChat. It
 * then checks both the widget's views and presenter and the server's own records: SocialRoutes
 * lists, user balances, and pull and history replies. Each action is followed by app.settle() so
 * its queued work is done before anything is asserted.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.call.CallActivity;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.activity.AudioChatActivity;
import com.bravatro.assemble.activity.ChatSettingActivity;
import com.bravatro.assemble.activityA.AuthChatActivity;
import com.bravatro.cyretor.dialog.RechargeDialog;
import com.cyretor.chat.chats.AuthChatWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import base.AppController;
import base.BaseRouter;
import config.AppConfig2;
import dialog.ConfirmDialog;
import dialog.TipPopupDialog;
import im.ImManager;
import stubserver.SocialRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ExtrasTest {

    /**
     * Each test instance gets its own driver; the server handle is where test users are added and
     * where assertions read balances, lists and replies back.
     */
    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    /**
     * Passes the UserForm the way the router does: the form is put in the router's param holder
     * under a key, and the intent carries only that key in BaseRouter.FORM_KEY. The action string
     * sets how the chat opens; the first test uses "gift" and then finds the gift panel already
     * visible.
     */
    private AuthChatWidget openChat(int userId, String action) {
        // This key must match the FORM_KEY extra on the next line, and each call overwrites the
        // form stored by the previous one.
        AppController.getInstance().getRouter().getParamHolder().put("extras_test", new UserForm(userId, "", action));
        app.start(new Intent(RuntimeEnvironment.getApplication(), AuthChatActivity.class).putExtra(BaseRouter.FORM_KEY, "extras_test"));
        app.closeLocationPrompt();
        // findViewById is generic, so the widget is cast where it is assigned; a different view
        // type under R.id.widget fails with ClassCastException in the caller.
        return app.top().findViewById(R.id.widget);
    }

    /**
     * Matches by prefix, not equality, because a row's text begins with the gift title and may
     * carry more after it. A missing title throws AssertionError naming it, so the test fails with
     * a readable reason.
     */
    private static TextView giftRow(AuthChatWidget widget, String title) {
        LinearLayout list = widget.giftView.findViewById(R.id.ll_gifts);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().startsWith(title)) {
                return (TextView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no gift " + title);
    }

    /**
     * Worked numbers: the balance starts at 50, the first gift costs 10 and leaves 40, and the
     * second gift costs more than the 40 left, so it must be refused.
     */
    @Test
    public void aGiftSpendsDiamondsAndShowsInTheChatAndTooDearAOneAsksForARecharge() throws Exception {
        StubServer.User lan = server.addUser("13700000802", "小兰", 0);
        StubServer.User me = app.loginAs("13700000801", "小松", 1);
        me.diamond = 50;
        AuthChatWidget widget = openChat(lan.id, "gift");
        assertEquals(android.view.View.VISIBLE, widget.giftView.getVisibility());
        assertEquals("钻石：50", ((TextView) widget.giftView.findViewById(R.id.tv_diamond)).getText().toString());

        // A tap on a row sends at once; settle lets the server call and the list update finish
        // before the balance and messages are read.
        giftRow(widget, "玫瑰").performClick();
        app.settle();
        assertEquals(40, me.diamond);
        // The last entry in SocialRoutes.gifts is the send just made, and its value of 10 matches
        // the drop from 50 to 40.
        SocialRoutes.Act act = SocialRoutes.gifts.get(SocialRoutes.gifts.size() - 1);
        assertEquals(me.id, act.from);
        assertEquals(lan.id, act.to);
        assertEquals(10, act.value);
        assertEquals(1, widget.adapter.getItemCount());
        assertTrue(widget.presenter.getMessage(0).isGift());
        assertEquals("玫瑰", widget.presenter.getMessage(0).getGift().getTitle());
        TextView title = widget.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("玫瑰", title.getText().toString());
        // Pulls the receiver's inbox from id 0 to prove the gift reached the server as a chat of
        // type "gift", not only the local list.
        List<Map<String, Object>> toLan = (List<Map<String, Object>>) ChatTest.post(server, lan, "/api/chats/pull", "since_id", "0").get("chats");
        assertEquals("gift", toLan.get(0).get("type"));

        // showGifts is called again so the gift rows are on screen for the second tap.
        widget.showGifts();
        app.settle();
        giftRow(widget, "跑车").performClick();
        app.settle();
        // The refused gift leaves three marks: a RechargeDialog is the newest dialog, the balance
        // stays at 40 and the chat list still holds one message.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeDialog);
        assertEquals(40, me.diamond);
        assertEquals(1, widget.adapter.getItemCount());
    }

    /**
     * The placed position must come back as "latitude,longitude" text, both in widget.address and
     * in the sent message.
     */
    @Test
    public void theLocationIsAskedForFirstAndThenGoesOutAsAMessage() {
        StubServer.User bai = server.addUser("13700000812", "小白", 0);
        app.loginAs("13700000811", "小黑", 1);
        app.placePhone(31.2304, 121.4737);

        AuthChatWidget widget = openChat(bai.id, "");
        // Opening the chat first raises a ConfirmDialog; confirming it makes the activity request
        // a runtime permission with request code 102.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof ConfirmDialog);
        ask.findViewById(R.id.tv_confirm).performClick();
        assertEquals(102, shadowOf(app.top()).getLastRequestedPermission().requestCode);
        // Only after the permission is granted does the widget hold the address built from the
        // placed position.
        app.answerPermissions(true);
        assertEquals("31.2304,121.4737", widget.address);

        // The location button opens a dialog that previews the address; tv_swap sends it as
        // content prefixed with "我的位置：", and its status is asserted as 1 after settle.
        app.click("iv_location");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("31.2304,121.4737", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_swap).performClick();
        app.settle();
        assertEquals("我的位置：31.2304,121.4737", widget.presenter.getMessage(0).getContent());
        assertEquals(1, widget.presenter.getMessage(0).getStatus());
    }

    /**
     * Worked numbers: the callee charges 5 per minute and the caller holds 100, so confirming,
     * dialling and hanging up charge 5 and leave 95.
     */
    @Test
    public void aChargedCallIsConfirmedThenDialledAndRecordedOnHangUp() {
        StubServer.User qing = server.addUser("13700000822", "小晴", 0);
        qing.audio_price = 5;
        StubServer.User me = app.loginAs("13700000821", "小阳", 1);
        me.diamond = 100;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openChat(qing.id, "");
        // The count is taken before dialling so the new record can be found at this index whatever
        // earlier tests left in the list.
        int calls = SocialRoutes.calls.size();

        // A callee with a price first gets a TipPopupDialog showing that price; the first child of
        // ll_buttons is the confirm button that goes on to dial.
        app.click("iv_call");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TipPopupDialog);
        assertEquals("对方设置收费5钻石/分钟", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        LinearLayout buttons = prompt.findViewById(R.id.ll_buttons);
        assertEquals("确认", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        app.settle();

        assertTrue(app.top() instanceof AudioChatActivity);
        assertEquals("小晴", ((TextView) app.find("tv_nickname")).getText().toString());
        // AppConfig2's calling flag is on while AudioChatActivity is on top. Hang-up turns it off,
        // adds exactly one record from caller to callee and charges the balance.
        assertTrue(AppConfig2.getInstance().isCalling());
        app.click("tv_hang_up");
        assertFalse(AppConfig2.getInstance().isCalling());
        assertEquals(calls + 1, SocialRoutes.calls.size());
        SocialRoutes.Act call = SocialRoutes.calls.get(calls);
        assertEquals(me.id, call.from);
        assertEquals(qing.id, call.to);
        assertEquals(95, me.diamond);
    }

    /**
     * The other user dials and then hangs up a video call on the server before the chat opens, so
     * the history begins with one call row reading "视频通话 00:00".
     */
    @Test
    public void aVideoCallBackFromItsRecordHoldsTheCallStateUntilHungUp() throws Exception {
        StubServer.User xue = server.addUser("13700000842", "小雪", 0);
        StubServer.User me = app.loginAs("13700000841", "小冰", 1);
        ChatTest.post(server, xue, "/api/calls/dial", "to_user_id", String.valueOf(me.id), "type", "video");
        ChatTest.post(server, xue, "/api/calls/hangup", "to_user_id", String.valueOf(me.id));
        AuthChatWidget widget = openChat(xue.id, "");
        assertEquals("视频通话 00:00", ChatTest.lastRowText(widget));
        int calls = SocialRoutes.calls.size();

        // Tapping the call row's banner calls back with the same call type and opens CallActivity.
        widget.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_banner_dialog).performClick();
        app.settle();
        assertTrue(app.top() instanceof CallActivity);
        // CallActivity's layout is read by position: the first child of the content root holds the
        // title text and the second is tapped to hang up.
        ViewGroup screen = (ViewGroup) ((ViewGroup) app.top().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("视频通话 小雪", ((TextView) screen.getChildAt(0)).getText().toString());
        assertTrue(AppConfig2.getInstance().isCalling());
        screen.getChildAt(1).performClick();
        app.settle();
        assertFalse(AppConfig2.getInstance().isCalling());
        // The call back is recorded with this user as caller. It also shows locally as message 1,
        // a video call, and reaches the other side as a "call_video" chat.
        SocialRoutes.Act call = SocialRoutes.calls.get(calls);
        assertEquals(me.id, call.from);
        assertEquals(xue.id, call.to);
        assertTrue(widget.presenter.getMessage(1).isCall() && widget.presenter.getMessage(1).isDialogVideo());
        List<Map<String, Object>> toXue = (List<Map<String, Object>>) ChatTest.post(server, xue, "/api/chats/pull", "since_id", "0").get("chats");
        assertEquals("call_video", toXue.get(toXue.size() - 1).get("type"));
    }

    /**
     * A message is sent first so that there is history on both sides for the clear step to act on.
     */
    @Test
    public void chatSettingsKeepTheRemarkBlockAndClearTheHistory() throws Exception {
        StubServer.User yun = server.addUser("13700000832", "小云", 0);
        StubServer.User me = app.loginAs("13700000831", "小雷", 1);
        openChat(yun.id, "");
        ChatTest.send(app, "在吗");
        app.click("view_top_right");
        assertTrue(app.top() instanceof ChatSettingActivity);
        assertEquals("小云", ((TextView) app.find("tv_nickname")).getText().toString());

        app.click("ll_remark");
        // The remark dialog is an AlertDialog whose view is the EditText. Its positive button
        // saves the remark in three places: the server's remarks map, the local ChatListDM row and
        // the tv_remark label.
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(remark).getView()).setText("云朵");
        remark.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("云朵", me.remarks.get(yun.id));
        assertEquals("云朵", ChatListDM.findByUserId(yun.id).getRemark());
        assertEquals("云朵", ((TextView) app.find("tv_remark")).getText().toString());

        // Blocking puts the user in the server's blacklist. The blocked user's send then returns
        // error -1.0, since Gson reads JSON numbers as doubles, and the button shows the unblock
        // text.
        app.click("tv_block");
        app.settle();
        assertTrue(me.blacklist.contains(yun.id));
        assertEquals(-1.0, ChatTest.post(server, yun, "/api/chats/send", "to_user_id", String.valueOf(me.id), "type", "text", "content", "喂").get("error"));
        assertEquals("移出黑名单", ((TextView) app.find("tv_block")).getText().toString());

        // The clear is confirmed in a dialog and empties only this user's side: local messages and
        // this user's server history are empty, while the other user still sees the one message.
        app.click("tv_clear");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        app.settle();
        assertEquals(0, ImManager.getInstance().loadMessages(yun.id).size());
        assertEquals(0, ((List<?>) ChatTest.post(server, me, "/api/chats/history", "user_id", String.valueOf(yun.id)).get("chats")).size());
        assertEquals(1, ((List<?>) ChatTest.post(server, yun, "/api/chats/history", "user_id", String.valueOf(me.id)).get("chats")).size());
    }
}
