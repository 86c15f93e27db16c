/*
 * Seeds relations between StubServer users through SocialRoutes (follow, like, visit, gift, call),
 * opens each list through the router, and compares the nicknames its rows show, in order. Seeding
 * happens before launch, so the first load already holds the data. nicknames walks a view subtree
 * depth-first and collects every tv_nickname TextView, so it only sees rows that have been
 * inflated. currentPage finds the first ViewPager under the top window and reads the view of the
 * fragment that TabPagerAdapter gives for the selected index. Each test then checks that users
 * outside the relation stay off the list.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.activity.FollowMeActivity;
import com.bravatro.assemble.activity.FriendsActivity;
import com.bravatro.assemble.activityA.AuthFriendActivity;
import com.bravatro.assemble.activityA.AuthUserDetailActivity;
import com.cyretor.dialog.IntimacyListDialog;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.AppController;
import base.BaseRouter;
import stubserver.SocialRoutes;
import stubserver.StubServer;

/**
 * The lists the server derives from what users did: friends, likes, followers, follows, visitors,
 * guardians, ranks and intimacy.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();
    private final BaseRouter router = AppController.getInstance().getRouter();

    private StubServer.User user(String phone, String nickname) {
        // Adds a further user with a fixed third argument of 0; each test keeps only the returned
        // record for its ids.
        return server.addUser(phone, nickname, 0);
    }

    @Test
    public void friendsAreMutualFollowsAndARowOpensTheProfile() {
        StubServer.User me = app.loginAs("13700000001", "我", 1);
        StubServer.User friend = user("13700000002", "阿友");
        StubServer.User idol = user("13700000003", "偶像");
        StubServer.User fan = user("13700000004", "粉丝");
        // Only this pair follows both ways; the user followed one way and the one following one
        // way must both stay off the friends list.
        SocialRoutes.follow(me.id, friend.id);
        SocialRoutes.follow(friend.id, me.id);
        SocialRoutes.follow(me.id, idol.id);
        SocialRoutes.follow(fan.id, me.id);
        app.launch();

        router.openAuthFriend();
        app.settle();
        assertEquals("我的好友", title());
        assertEquals(Arrays.asList("阿友"), nicknames(app.find("fl_fragment")));

        ((ViewGroup) app.find("fl_fragment").findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent intent = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(AuthUserDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(friend.id, ((UserForm) BaseRouter.getForm(intent)).userid);

        // This entry shows the same mutual list under a different title.
        router.manageAddFriend();
        app.settle();
        assertEquals("好友", title());
        assertEquals(Arrays.asList("阿友"), nicknames(app.find("fl_fragment")));
    }

    @Test
    public void aRecreatedListScreenKeepsOneList() {
        app.loginAs("13700000091", "转屏", 1);
        for (Class<? extends FragmentActivity> screen : Arrays.asList(AuthFriendActivity.class, FriendsActivity.class, FollowMeActivity.class)) {
            // recreate rebuilds the activity as a configuration change would; a single fragment
            // afterward shows that the screen did not add a second list on top of the restored
            // one.
            FragmentActivity recreated = Robolectric.buildActivity(screen).setup().recreate().get();
            assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void withNoFriendsTheListSaysSo() {
        app.loginAs("13700000011", "独行", 1);
        app.launch();
        router.manageAddFriend();
        app.settle();
        // With no mutual follows the empty view shows and no row carries a nickname.
        assertEquals(View.VISIBLE, app.find("tv_empty").getVisibility());
        assertTrue(nicknames(app.find("fl_fragment")).isEmpty());
    }

    @Test
    public void likesShowWhoLikedMeAndWhomILikedInTwoTabs() {
        StubServer.User me = app.loginAs("13700000021", "我", 1);
        StubServer.User admirer = user("13700000022", "仰慕者");
        StubServer.User crush = user("13700000023", "心动");
        SocialRoutes.like(admirer.id, me.id);
        SocialRoutes.like(me.id, crush.id);
        app.launch();

        router.openAuthLike();
        app.settle();
        SlidingTabLayout tabs = (SlidingTabLayout) app.find("stl_like");
        assertEquals("喜欢我的", tabs.getTitleView(0).getText().toString());
        assertEquals("我喜欢的", tabs.getTitleView(1).getText().toString());
        assertEquals(Arrays.asList("仰慕者"), nicknames(currentPage()));

        // Clicking a tab title switches the pager; currentPage is read again after settle so it
        // returns the newly selected page.
        tabs.getTitleView(1).performClick();
        app.settle();
        assertTrue(tabs.getTitleView(1).isSelected());
        assertEquals(Arrays.asList("心动"), nicknames(currentPage()));
    }

    @Test
    public void followMeListsFollowersAndFriendshipListsCalls() {
        StubServer.User me = app.loginAs("13700000031", "我", 1);
        StubServer.User follower = user("13700000032", "关注者");
        StubServer.User caller = user("13700000033", "来电");
        SocialRoutes.follow(follower.id, me.id);
        // A 90-second call from caller; the "friendship" param below switches the same screen to
        // the call record list.
        SocialRoutes.call(caller.id, me.id, 90);
        app.launch();

        router.openFollowMe();
        app.settle();
        assertEquals("关注我的", title());
        assertEquals(Arrays.asList("关注者"), nicknames(app.find("fl_fragment")));

        router.openFollowMeWithParam("friendship");
        app.settle();
        assertEquals("通话记录", title());
        assertEquals(Arrays.asList("来电"), nicknames(app.find("fl_fragment")));
    }

    @Test
    public void followMeOpenedWithNoParamAtAllShowsTheFollowers() {
        StubServer.User me = app.loginAs("13700000036", "我", 1);
        SocialRoutes.follow(user("13700000037", "关注者").id, me.id);
        // A bare Intent with no param still falls back to the followers list.
        app.start(new Intent(RuntimeEnvironment.getApplication(), FollowMeActivity.class));
        assertEquals("关注我的", title());
        assertEquals(Arrays.asList("关注者"), nicknames(app.find("fl_fragment")));
    }

    @Test
    public void settingFollowListsWhomIFollowNewestFirst() {
        StubServer.User me = app.loginAs("13700000041", "我", 1);
        StubServer.User first = user("13700000042", "先关注");
        StubServer.User second = user("13700000043", "后关注");
        SocialRoutes.follow(me.id, first.id);
        SocialRoutes.follow(me.id, second.id);
        // A follow between two other users must not appear; of my follows the later one is listed
        // first, so the order is reversed from seeding.
        SocialRoutes.follow(first.id, second.id);
        app.launch();

        router.openSettingFollow("");
        app.settle();
        assertEquals("我的关注", title());
        assertEquals(Arrays.asList("后关注", "先关注"), nicknames(app.find("widget")));
    }

    @Test
    public void seenListsMyVisitorsLatestFirstEachOnce() {
        StubServer.User me = app.loginAs("13700000051", "我", 1);
        StubServer.User a = user("13700000052", "访客甲");
        StubServer.User b = user("13700000053", "访客乙");
        // a visits twice with b in between; each visitor appears once, ordered by their latest
        // visit, so a comes before b. My own visit to b adds nothing to my visitors.
        SocialRoutes.visit(a.id, me.id);
        SocialRoutes.visit(b.id, me.id);
        SocialRoutes.visit(a.id, me.id);
        SocialRoutes.visit(me.id, b.id);
        app.launch();

        router.openSeen();
        app.settle();
        assertEquals("谁看过我", title());
        assertEquals(Arrays.asList("访客甲", "访客乙"), nicknames(app.find("widget")));
    }

    @Test
    public void guardiansAreGiftGiversBiggestFirst() {
        StubServer.User me = app.loginAs("13700000061", "我", 1);
        StubServer.User small = user("13700000062", "小守护");
        StubServer.User big = user("13700000063", "大守护");
        StubServer.User ward = user("13700000064", "被守护");
        SocialRoutes.gift(small.id, me.id, 10);
        SocialRoutes.gift(big.id, me.id, 30);
        SocialRoutes.gift(big.id, me.id, 30);
        SocialRoutes.gift(me.id, ward.id, 5);
        app.launch();

        router.openGuardian();
        app.settle();
        SlidingTabLayout tabs = (SlidingTabLayout) app.find("slidingTabLayout");
        assertEquals("守护我的", tabs.getTitleView(0).getText().toString());
        assertEquals(Arrays.asList("大守护", "小守护"), nicknames(currentPage()));
        tabs.getTitleView(1).performClick();
        app.settle();
        assertEquals(Arrays.asList("被守护"), nicknames(currentPage()));

        // view_close finishes the guardian screen.
        app.click("view_close");
        assertFalse(app.top() instanceof com.bravatro.assemble.activity.GuardianActivity);
    }

    @Test
    public void charmRanksGiftsReceivedAndFortuneGiftsGiven() {
        app.loginAs("13700000071", "我", 1);
        StubServer.User rich = user("13700000072", "土豪");
        StubServer.User star = user("13700000073", "明星");
        StubServer.User fan = user("13700000074", "小粉");
        // Charm sums gifts received: star 900000 + 800000 = 1700000, fan 1000. Fortune sums gifts
        // given: rich 900000 + 1000 = 901000, fan 800000. In each case tv_value matches the
        // first-ranked total.
        SocialRoutes.gift(rich.id, star.id, 900000);
        SocialRoutes.gift(fan.id, star.id, 800000);
        SocialRoutes.gift(rich.id, fan.id, 1000);
        app.launch();

        router.openCharmLevel();
        app.settle();
        assertEquals("魅力等级", title());
        // Only the first two rows are compared, so any rows further down do not affect the check.
        assertEquals(Arrays.asList("明星", "小粉"), nicknames(app.find("widget")).subList(0, 2));
        assertEquals("1700000", ((TextView) app.find("tv_value")).getText().toString());

        router.openFortuneLevel();
        app.settle();
        assertEquals("财富等级", title());
        assertEquals(Arrays.asList("土豪", "小粉"), nicknames(app.find("widget")).subList(0, 2));
        assertEquals("901000", ((TextView) app.find("tv_value")).getText().toString());
    }

    @Test
    public void intimacyCountsGiftsAndFullCallMinutesAndItsStrategyClosesBoth() {
        StubServer.User me = app.loginAs("13700000081", "我", 1);
        StubServer.User other = user("13700000082", "亲密");
        SocialRoutes.gift(me.id, other.id, 30);
        SocialRoutes.gift(other.id, me.id, 17);
        SocialRoutes.call(other.id, me.id, 125);
        app.launch();

        // The dialog is built on the top activity with the other user's id as a string.
        IntimacyListDialog dialog = new IntimacyListDialog(app.top(), String.valueOf(other.id));
        dialog.show();
        app.settle();
        // 30 + 17 + 2 full minutes of a 125-second call
        assertEquals("当前亲密度为49 相识", dialog.intimacyNumberView.getText().toString());
        assertEquals(5, dialog.intimacyAdapter.getItemCount());

        // Tapping pack-up expands the list: the label changes to "收起" and the container height
        // becomes MATCH_PARENT.
        dialog.packUpLayout.performClick();
        assertEquals("收起", dialog.packUpText.getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.allView.getLayoutParams().height);

        // The top-right view opens a second dialog, which ShadowDialog returns as the latest;
        // submitting it closes both that dialog and the intimacy dialog.
        dialog.findViewById(com.cyretor.chat.R.id.view_top_right).performClick();
        Dialog strategy = ShadowDialog.getLatestDialog();
        assertTrue(strategy != dialog && strategy.isShowing());
        strategy.findViewById(com.cyretor.chat.R.id.tv_submit).performClick();
        assertFalse(strategy.isShowing());
        assertFalse(dialog.isShowing());
    }

    private String title() {
        return ((TextView) app.find("txt_top_center")).getText().toString();
    }

    /** The page of the pager on top that is shown. */
    private View currentPage() {
        // The search starts at the decor view and takes the first ViewPager found depth-first, so
        // on a screen with two pagers the earlier one wins.
        androidx.viewpager.widget.ViewPager pager = findPager(app.top().getWindow().getDecorView());
        // Takes the view of the fragment the adapter returns for the selected index; it changes
        // after a tab click and settle.
        return ((adapter.TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static androidx.viewpager.widget.ViewPager findPager(View v) {
        // Pre-order, depth-first search; it returns null when the tree holds no pager, and the
        // caller then throws.
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            return (androidx.viewpager.widget.ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager found = findPager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nicknames of the rows under a view, in order. */
    private static List<String> nicknames(View root) {
        List<String> names = new ArrayList<>();
        collect(root, names);
        return names;
    }

    private static void collect(View v, List<String> names) {
        // Matches on both id and TextView type at any depth, in layout order; a row with several
        // tv_nickname views adds each of them.
        if (v.getId() == R.id.tv_nickname && v instanceof TextView) {
            names.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), names);
            }
        }
    }
}
