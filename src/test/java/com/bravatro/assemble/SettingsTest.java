/*
 * Opens each settings screen, either directly through open or through the router, acts on it with
 * AppDriver, and checks both the UI and the fields the server changes on StubServer.User:
 * blacklist, feedbacks, reports, chat_price and settings. The helpers text and row look views up
 * by id name. row only sees rows the RecyclerView has laid out, so the positions used must be
 * visible once the screen starts. Each test logs in first, and its assertions read that user's
 * record.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.AboutMeActivity;
import com.bravatro.assemble.activity.BlackListActivity;
import com.bravatro.assemble.activity.FeeSettingActivity;
import com.bravatro.assemble.activity.FeedBackActivity;
import com.bravatro.assemble.activity.PrivacySettingActivity;
import com.bravatro.assemble.activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import base.AppController;
import stubserver.StubServer;

/**
 * The screens behind the settings: black list, feedback, report, private-chat price, switches and
 * about.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    private void open(Class<?> screen) {
        // Starts the screen with an explicit Intent that carries no extras.
        app.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private View row(String listId, int position) {
        // findViewByPosition returns null for a position that is not laid out, and the caller then
        // fails with a NullPointerException.
        return ((RecyclerView) app.find(listId)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theBlackListShowsTheBlockedUsersAndUnblocksOne() {
        StubServer.User me = app.loginAs("13700000001", "阿明", 1);
        StubServer.User first = server.addUser("13700000002", "阿杰", 1);
        // The block is put on the server record before the screen opens, so the first load already
        // has one row.
        me.blacklist.add(first.id);
        open(BlackListActivity.class);
        assertEquals("黑名单", text("txt_top_center"));
        assertEquals(View.GONE, app.find("tv_empty").getVisibility());
        assertEquals("阿杰", ((TextView) row("rv_blacklist", 0).findViewById(R.id.tv_nickname)).getText().toString());

        // Unblocking removes the id on the server and the row from the adapter; with zero items
        // left the empty view turns visible.
        row("rv_blacklist", 0).findViewById(R.id.tv_unblock).performClick();
        app.settle();
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertFalse(me.blacklist.contains(first.id));
        assertEquals(0, ((RecyclerView) app.find("rv_blacklist")).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, app.find("tv_empty").getVisibility());
    }

    @Test
    public void feedbackGoesToTheServerAndAnEmptyOneIsRefused() {
        StubServer.User me = app.loginAs("13700000003", "阿亮", 1);
        open(FeedBackActivity.class);
        assertEquals("意见反馈", text("txt_top_center"));
        assertEquals("联系客服", text("btn_top_right"));
        // An empty submission is refused on the device with a toast, and nothing is stored.
        app.click("tv_submit");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(me.feedbacks.isEmpty());

        app.type("et_content", "希望增加夜间模式");
        app.click("tv_submit");
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间模式", me.feedbacks.get(0));
        // After a successful submit the screen finishes, so it is no longer on top.
        assertFalse(app.top() instanceof FeedBackActivity);
    }

    @Test
    public void reportingAUserSendsThePickedReason() {
        StubServer.User me = app.loginAs("13700000004", "阿强", 1);
        StubServer.User other = server.addUser("13700000005", "阿坏", 0);
        app.launch();
        // The report screen is reached through the router with the reported user's id.
        AppController.getInstance().getRouter().reportUserById(other.id);
        app.settle();
        assertTrue(app.top() instanceof ReportActivity);
        assertEquals("举报", text("txt_top_center"));
        app.click("tv_submit");
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        RadioGroup reasons = (RadioGroup) app.find("rg_reason");
        // Child 1 of the radio group is the reason stored as "广告骚扰"; the report lands on the
        // reported user as reporter id, reason and text joined by colons.
        reasons.getChildAt(1).performClick();
        app.type("et_content", "发广告");
        app.click("tv_submit");
        assertEquals(me.id + ":广告骚扰:发广告", other.reports.get(0));
        assertFalse(app.top() instanceof ReportActivity);
    }

    @Test
    public void thePickedPrivateChatPriceIsSaved() {
        StubServer.User me = app.loginAs("13700000006", "阿花", 0);
        open(FeeSettingActivity.class);
        assertEquals("私聊价格设置", text("txt_top_center"));
        assertEquals("免费", ((TextView) row("rv_fee", 0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, row("rv_fee", 0).findViewById(R.id.tv_selected).getVisibility());

        // Row 2 sets chat_price to 20; the check mark moves there, and row 0 becomes INVISIBLE
        // rather than GONE.
        row("rv_fee", 2).performClick();
        app.settle();
        assertEquals(20, me.chat_price);
        assertEquals(View.VISIBLE, row("rv_fee", 2).findViewById(R.id.tv_selected).getVisibility());
        assertEquals(View.INVISIBLE, row("rv_fee", 0).findViewById(R.id.tv_selected).getVisibility());
    }

    @Test
    public void aPrivacySwitchIsStoredOnTheServer() {
        StubServer.User me = app.loginAs("13700000007", "阿静", 0);
        app.launch();
        AppController.getInstance().getRouter().openPrivacySetting();
        app.settle();
        assertTrue(app.top() instanceof PrivacySettingActivity);
        assertEquals("隐藏在线状态", ((TextView) row("rv_switch", 1).findViewById(R.id.tv_title)).getText().toString());
        // Row 1 is the hide-online switch; clicking it stores Boolean.TRUE under "hide_online" in
        // the user's settings map.
        row("rv_switch", 1).findViewById(R.id.sw_status).performClick();
        app.settle();
        assertEquals(Boolean.TRUE, me.settings.get("hide_online"));
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        app.loginAs("13700000008", "阿宇", 1);
        open(AboutMeActivity.class);
        assertEquals("聚缘", text("tv_app_name"));
        assertEquals("V1.0.0", text("tv_version"));
    }
}
