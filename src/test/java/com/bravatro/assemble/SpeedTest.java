/*
 * Robolectric tests of the speed-matching screens, driving the app through AppDriver against a
 * StubServer on which each test creates its own users. The post helper acts as a second phone: it
 * sends a form body with another user's token straight to the server, so the matching queue can be
 * checked from the other side. Each test logs a user in, starts an activity by intent, taps views
 * found by id name, and then checks the top activity, the on-screen text or the server's records.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.AudioChatActivity;
import com.app.util.SPManager;
import com.bravatro.assemble.activity.GeneralSpeedActivity;
import com.bravatro.assemble.activity.SpeedDatingActivity;
import com.bravatro.assemble.activity.SpeedDatingHistoryActivity;
import com.bravatro.assemble.activity.VideoSpeedActivity;
import com.bravatro.assemble.activity.WantChatAccostActivity;
import com.bravatro.assemble.activity.WantChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTest {

    private final AppDriver app = new AppDriver();
    /**
     * The server comes from a static accessor rather than from this test's driver, so users added
     * here may still be present in later tests; each test therefore registers phone numbers of its
     * own.
     */
    private final StubServer server = AppDriver.server();

    /**
     * The intent is built on the Robolectric application context, so it can name any activity
     * class without an activity to start from.
     */
    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Another phone's request: the user's form post to the server. */
    private String post(StubServer.User user, String path, String body) throws IOException {
        // setDoOutput(true) makes HttpURLConnection send the body as a POST, and the token header
        // is what names the sending user in this request.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("token", user.token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream completes the exchange and returns the reply as UTF-8 text; for
        // an error status HttpURLConnection throws an IOException here, which fails the test.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String text(String id) {
        // The cast is unchecked, so an id that names a view other than a TextView fails with a
        // ClassCastException.
        return ((TextView) app.find(id)).getText().toString();
    }

    private View row(int position) {
        // findViewByPosition returns only rows that are laid out and gives null for any other
        // position; the tests only ask for rows near the top.
        return ((RecyclerView) app.find("rv_list")).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void audioMatchingPairsTwoWaitingUsersAndCallsThePartner() throws IOException {
        StubServer.User other = server.addUser("13800001501", "小鹿", 1);
        StubServer.User me = app.loginAs("13800001502", "阿花", 0);
        app.start(intent(GeneralSpeedActivity.class));
        // The counter is read before the tap so the check holds whatever earlier tests left: one
        // tap on the audio entry must add exactly one, so 3 before gives 4 after.
        int before = SPManager.getInstance().getInt("audionumber", 0);
        app.click("tv_audio");
        assertTrue(app.top() instanceof SpeedDatingActivity);
        assertEquals(before + 1, SPManager.getInstance().getInt("audionumber", 0));
        assertEquals("正在为你匹配语音聊天…", text("tv_status"));

        // The other user's match request must come back naming this user, which shows the app's
        // own request had already put this user in the waiting queue.
        assertTrue(post(other, "/api/speed/match", "type=audio").contains("阿花"));
        // The main looper is moved on two seconds so that delayed work on the waiting screen runs,
        // after which the call screen must be on top.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        app.settle();

        assertTrue(app.top() instanceof AudioChatActivity);
        // The call screen gets the partner's id as a string extra under BaseRouter.PARAM; other.id
        // + "" gives the same string form to compare.
        assertEquals(other.id + "", app.top().getIntent().getStringExtra(base.BaseRouter.PARAM));
        app.click("tv_hang_up");

        // The history screen is opened directly with the partner's id and must list exactly one
        // record, the match just made.
        app.start(intent(SpeedDatingHistoryActivity.class).putExtra(base.BaseRouter.PARAM, other.id + ""));
        assertEquals("速配记录", text("txt_top_center"));
        assertEquals(1, ((RecyclerView) app.find("rv_list")).getAdapter().getItemCount());
        assertEquals("小鹿", ((TextView) row(0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void quittingVideoMatchingLeavesTheQueue() throws IOException {
        StubServer.User other = server.addUser("13800001503", "阿木", 1);
        app.loginAs("13800001504", "阿月", 0);
        VideoSpeedActivity activity = (VideoSpeedActivity) app.start(intent(VideoSpeedActivity.class));
        assertEquals("正在为你匹配视频聊天…", text("tv_status"));

        // onKeyDown is called directly rather than dispatched through the window, so it is the
        // activity's own back handling that must show the dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("继续赚钱", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        assertEquals("确定放弃视频速配聊天赚钱吗?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Here tv_confirm is the keep-matching choice: it only dismisses the dialog, and the
        // activity keeps running.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back press shows the dialog again, and tv_cancel gives up matching, which
        // finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        app.settle();
        assertTrue(activity.isFinishing());
        // With this user gone, the other user's video match request finds nobody and gets a
        // waiting reply, proving the app left the queue.
        assertTrue(post(other, "/api/speed/match", "type=video").contains("\"waiting\""));
        // Closing the other user's request takes that user out of the queue again, so later tests
        // on the same server do not find them waiting.
        post(other, "/api/speed/close", "type=video");
    }

    @Test
    public void wantChatListsChatUpTheUsers() {
        StubServer.User fan = server.addUser("13800001505", "阿星", 1);
        StubServer.User me = app.loginAs("13800001506", "阿云", 0);
        // The chat-up is written directly onto the server user, which sets up the list the screen
        // must show without going through the app.
        fan.chatted_up.add(me.id);

        app.start(intent(WantChatAccostActivity.class));
        assertEquals(1, ((RecyclerView) app.find("rv_list")).getAdapter().getItemCount());
        assertEquals("阿星", ((TextView) row(0).findViewById(R.id.tv_nickname)).getText().toString());
        row(0).findViewById(R.id.tv_action).performClick();
        app.settle();
        assertEquals("搭讪成功", ShadowToast.getTextOfLatestToast());
        // The tap must have recorded this user's chat-up of the fan on the server, and the row's
        // button then reads as already chatted up.
        assertTrue(me.chatted_up.contains(fan.id));
        assertEquals("已搭讪", ((TextView) row(0).findViewById(R.id.tv_action)).getText().toString());

        // WantChatActivity lists the same user, and because the chat-up is now recorded, tapping
        // again gives the already-chatted toast instead of a second record.
        app.start(intent(WantChatActivity.class));
        assertEquals("想去聊天", text("txt_top_center"));
        assertEquals("阿星", ((TextView) row(0).findViewById(R.id.tv_nickname)).getText().toString());
        row(0).findViewById(R.id.tv_action).performClick();
        app.settle();
        assertEquals("你已经搭讪过TA了", ShadowToast.getTextOfLatestToast());
    }
}
