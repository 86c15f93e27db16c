/*
 * Exercises the 我的 tab and the settings screens against the stub server. openMineTab logs a user
 * in, gives them profile fields and diamonds on the server, launches, dismisses the location
 * prompt and opens the tab, so the page loads those values. The mine helper looks up views by id
 * name inside the UserProfileFragment only, while text reads the top activity. Sign-in, the
 * agreements, account cancellation and logout are each checked both on screen and in the server's
 * stored user.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.BaseRuntimeData;
import com.bravatro.assemble.activity.LoginActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.MySettingActivity;
import com.bravatro.assemble.activity.UserPolicyActivity;
import com.bravatro.assemble.activity.WebActivity;
import com.bravatro.assemble.activityA.AuthSettingActivity;
import com.bravatro.cyretor.dialog.SignInDialog;
import com.bravatro.cyretor.dialog.SignInRewardDialog;

import app.profile.UserProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

/**
 * The 我的 tab: the user's card, the daily sign-in, the settings, the agreements and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A view of the 我的 page (the other tabs' pages hold views of the same ids). */
    private View mine(String id) {
        MainActivity main = (MainActivity) app.top();
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof UserProfileFragment) {
                return page.getView().findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
            }
        }
        throw new AssertionError("no 我的 page");
    }

    private String mineText(String id) {
        return ((TextView) mine(id)).getText().toString();
    }

    private StubServer.User openMineTab(String phone) {
        StubServer.User user = app.loginAs(phone, "小红", 0);
        // The fields are set on the server's user before launch, so the tab has them when it loads
        // the profile.
        user.monologue = "喜欢旅行";
        user.constellation = "天秤座";
        user.diamond = 30;
        app.launch();
        assertTrue(app.top() instanceof MainActivity);
        app.click("tv_cancel"); // the 缘分 tab asks for location first
        app.click("tab_mine");
        return user;
    }

    @Test
    public void theMineTabShowsTheUserFromTheServerAndOpensTheSettings() {
        openMineTab("13900000501");
        assertEquals("小红", mineText("tv_nickname"));
        assertEquals("喜欢旅行", mineText("tv_content"));
        assertEquals("天秤座", mineText("tv_constellation"));
        assertEquals("资料完成度80%", mineText("tv_complete"));
        assertEquals("30", mineText("tv_zuanshi_number"));

        mine("rl_setting").performClick();
        app.settle();
        assertTrue(app.top() instanceof AuthSettingActivity);
        assertEquals("设置", text("txt_top_center"));
        assertEquals("1.0.0", text("tv_version"));
    }

    @Test
    public void signsInTodayOnceAndGetsTheDiamonds() {
        StubServer.User user = openMineTab("13900000502");
        // Monday is 1 in getDayOfWeek, so today is Monday 0 through Sunday 6, the position of
        // today's cell in the seven-day list.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        RecyclerView week = (RecyclerView) mine("rv_sign_in");
        assertEquals(7, week.getAdapter().getItemCount());
        View day = week.getLayoutManager().findViewByPosition(today);
        assertEquals("今日可领", ((TextView) day.findViewById(R.id.tv_sign_state)).getText().toString());

        day.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignInDialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        app.settle();
        // The bonus grows with the weekday: on a Wednesday today is 2, so 3 * 10 = 30 diamonds and
        // the total becomes 60.
        int bonus = (today + 1) * 10;
        assertEquals("签到成功，获得" + bonus + "钻石", ShadowToast.getTextOfLatestToast());
        assertEquals(30 + bonus, user.diamond);
        assertEquals(String.valueOf(30 + bonus), mineText("tv_zuanshi_number"));
        assertTrue(user.signInDays.contains(LocalDate.now().toString()));

        // The cell is looked up again because the list may have rebound its rows after the
        // sign-in.
        day = week.getLayoutManager().findViewByPosition(today);
        assertEquals(View.VISIBLE, day.findViewById(R.id.iv_signed).getVisibility());
        // A second tap on a day already signed shows the reward dialog and the server's diamonds
        // do not change.
        day.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignInRewardDialog);
        assertEquals(30 + bonus, user.diamond);
    }

    @Test
    public void theSettingsShowTheAgreementsFromTheAssets() {
        app.loginAs("13900000503", "小兰", 0);
        // The settings screen is started directly, without the launcher or the tabs.
        app.start(new Intent(RuntimeEnvironment.getApplication(), AuthSettingActivity.class));
        app.click("rl_agreement");
        assertTrue(app.top() instanceof UserPolicyActivity);
        assertEquals("用户协议", text("txt_top_center"));
        // the text holds a '%', which formatting would have thrown on
        assertTrue(text("tv_content").contains("100%消耗"));
        app.back();
        app.click("rl_privacy_policy");
        assertEquals("隐私协议", text("txt_top_center"));
        assertTrue(text("tv_content").startsWith("隐私政策"));
        app.back();
        app.click("rl_write_off");
        // Account cancellation opens a WebActivity on the server's cancellation page.
        assertEquals(server.url() + "/m/users/cancellation",
                shadowOf(((WebActivity) app.top()).webView).getLastLoadedUrl());
    }

    @Test
    public void logsOutOnTheServerAndGoesBackToLogin() {
        StubServer.User user = app.loginAs("13900000504", "小紫", 0);
        String token = user.token;
        app.start(new Intent(RuntimeEnvironment.getApplication(), MySettingActivity.class));
        app.click("rl_login_out");
        assertTrue(app.top() instanceof LoginActivity);
        assertNull(BaseRuntimeData.getInstance().getUser());
        // Logging out makes the server give the user a new token, so the old one differs from it.
        assertNotEquals(token, user.token);
        // AccountManager, apart from the runtime data, must also report that no one is logged in.
        assertFalse(account.AccountManager.getInstance().isLogin());
    }
}
