/*
 * Tests of the 缘分 tab of MainActivity and its three pages: a nearby list that needs location, a
 * list with photo strips, and a call list of star users. Pages are reached by finding
 * YuanfenFragment among the top activity's fragments and taking them from its pager adapter by
 * index. Tests that need to leave the page install a recording AppRouter, and the router captured
 * when the test object is built is put back after every test. The qualifier fixes a 400 by 800 dp
 * screen, which decides how many list rows are laid out and so can be found by row().
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.AudioChatActivity;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.authcall.AuthCallFragment;
import app.route.AppRouter;
import app.yuanfen.YuanfenFragment;
import app.yue.YueFragment;
import base.AppController;
import base.BaseRouter;
import dialog.ConfirmDialog;
import fenverix.FenveRixFragment;
import form.ChatInviteRequest;
import stubserver.SocialRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class YuanfenTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();
    /**
     * Captured when the test object is built, before any test swaps it, so restoreRouter can
     * always put it back.
     */
    private final BaseRouter router = AppController.getInstance().getRouter();
    private final List<String> opened = new ArrayList<>();

    @After
    public void restoreRouter() {
        AppController.getInstance().setRouter(router);
    }

    @Test
    public void nearbyAsksForLocationThenListsTheNearestFirstAndPages() {
        StubServer.User me = app.loginAs("13900000100", "我", 1);
        // Two users with a location, one far from and one near the phone placed below, plus eleven
        // with none, so the list fills more than one page.
        addUser("13900000101", "远方", 31.2, 121.5);
        addUser("13900000102", "近邻", 39.91, 116.41).occupation = "教师";
        for (int i = 0; i < 11; i++) {
            addUser("139000001" + (10 + i), "路人" + i, null, null);
        }
        app.launch();
        assertTrue(app.top() instanceof MainActivity);
        // On launch the app asks about location with a confirm dialog; cancelling it leaves the
        // no-permission banner shown and the nearby list empty.
        Dialog dialog = confirmDialog();
        assertEquals("定位未开启", text(dialog.findViewById(R.id.tv_title)));
        dialog.findViewById(R.id.tv_cancel).performClick();
        app.settle();
        assertEquals(View.VISIBLE, app.find("ll_location_no_permission").getVisibility());

        FenveRixFragment page = (FenveRixFragment) page(0);
        assertEquals(0, page.presenter.getUsers().size());
        app.placePhone(39.9, 116.4);
        app.find("tv_start_location").performClick();
        ShadowActivity.PermissionsRequest request = systemAsks();
        // Both fine and coarse location are asked for in one request, fine first.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        app.answerPermissions(true);

        assertEquals(View.GONE, app.find("ll_location_no_permission").getVisibility());
        // The granted location reaches the server and is stored on this user.
        assertEquals(39.9, server.users.get(me.id).lat, 1e-9);
        List<User> users = page.presenter.getUsers();
        // A first page of 10 users, nearest first: the near user at 39.91,116.41 is closer to the
        // phone at 39.9,116.4 than the far one at 31.2,121.5, and users with no location come
        // after both.
        assertEquals(10, users.size());
        assertEquals("近邻", users.get(0).getNickname());
        assertEquals("远方", users.get(1).getNickname());
        View row = row(page.recyclerView, "近邻");
        // The age text, the height in cm and the occupation are joined by " | ", with no space
        // before the first bar.
        assertEquals(users.get(0).getAge_text() + "| 170cm | 教师", text(row.findViewById(R.id.tv_age)));
        assertEquals("你好", text(row.findViewById(R.id.tv_content)));

        // Every other named user on the shared server is counted, so the paged total matches
        // whatever earlier tests left there.
        int others = (int) server.users.values().stream().filter(u -> u.id != me.id && u.nickname != null).count();
        // a finger pulls the list up page by page to the last, then down to refresh it
        for (int i = 0; i < 20 && !page.presenter.getUserListP().isLastPaged(); i++) {
            app.drag(false);
        }
        assertEquals(others, users.size());
        // A further pull-up after the last page adds nothing, and a pull-down reloads the list to
        // one page of 10.
        app.drag(false);
        assertEquals(others, users.size());
        app.drag(true);
        assertEquals(10, users.size());
    }

    @Test
    public void chatUpIsRecordedOnceAndASecondIsRefusedWithItsReason() {
        StubServer.User me = app.loginAs("13900000200", "我", 1);
        StubServer.User target = addUser("13900000201", "心动", 30.0, 120.0);
        // Location is granted before launch, so the list loads without the permission dialog.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        app.placePhone(30.0, 120.0);
        app.launch();
        FenveRixFragment page = (FenveRixFragment) page(0);
        View row = row(page.recyclerView, "心动");

        row.findViewById(R.id.iv_chatup).performClick();
        app.settle();
        assertEquals("搭讪成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.users.get(me.id).chatted_up.contains(target.id));
        // The app's own copy of the user is marked as chatted up through its ring status.
        assertEquals(1, page.presenter.getUsers().get(0).getRing_status());

        row.findViewById(R.id.iv_chatup).performClick();
        app.settle();
        assertEquals("你已经搭讪过TA了", ShadowToast.getTextOfLatestToast());
        // Still exactly one chat-up on the server after the refused second tap.
        assertEquals(1, server.users.get(me.id).chatted_up.size());
    }

    @Test
    public void yueShowsThePhotoStripARowOpensTheProfileAndAPhotoThePreview() {
        app.loginAs("13900000300", "我", 1);
        StubServer.User star = addUser("13900000301", "九张", null, null);
        // Nine album photos, which the strip shows as 6 cells, the last one a cell reading "4+".
        for (int i = 1; i <= 9; i++) {
            star.albums.add(server.url() + "/files/p" + i + ".jpg");
        }
        useRecordingRouter();
        app.launch();
        // Tapping tab title 1 switches the pager to the second page.
        yuanfen().tabLayout.getTitleView(1).performClick();
        app.settle();
        assertEquals(1, yuanfen().viewPager.getCurrentItem());

        YueFragment page = (YueFragment) page(1);
        View row = row(page.recyclerView, "九张");
        RecyclerView strip = row.findViewById(R.id.rv_albums);
        assertEquals(6, strip.getAdapter().getItemCount());
        assertEquals("4+\n. . .", text(strip.getChildAt(5).findViewById(R.id.tv_big_close)));

        row.performClick();
        strip.getChildAt(2).performClick();
        // The row tap routes to the profile, and the third strip cell (index 2) to a preview with
        // index 3 among 10 urls.
        assertEquals(Arrays.asList("profile " + star.id, "preview " + star.id + " 3 10"), opened);
    }

    @Test
    public void aCallAsksForTheMicrophoneThenStartsAnAudioCallOnlyWhenGranted() {
        StubServer.User me = app.loginAs("13900000400", "我", 1);
        StubServer.User star = addUser("13900000401", "连麦", null, null);
        star.star = true;
        app.launch();
        AuthCallFragment page = (AuthCallFragment) page(2);
        int stars = (int) server.users.values().stream().filter(u -> u.star).count();
        // The call page's first page holds at most 10 users, so the expectation is capped: 12
        // stars on the server would give 10.
        assertEquals(Math.min(stars, 10), page.presenter.getUsers().size());

        row(page.recyclerView, "连麦").findViewById(R.id.iv_call).performClick();
        ShadowActivity.PermissionsRequest request = systemAsks();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        app.answerPermissions(null); // cancelled: no grant, no call
        assertFalse(app.top() instanceof AudioChatActivity);

        row(page.recyclerView, "连麦").findViewById(R.id.iv_call).performClick();
        app.answerPermissions(true);

        assertTrue(app.top() instanceof AudioChatActivity);
        assertEquals(String.valueOf(star.id), app.top().getIntent().getStringExtra(BaseRouter.PARAM));
        // Counted just before hanging up, because the hang-up is what adds the call record.
        int calls = SocialRoutes.calls.size();
        app.click("tv_hang_up");
        // started without a dial, the call is still known to the server and recorded on hang-up
        assertEquals(calls + 1, SocialRoutes.calls.size());
        assertEquals(me.id, SocialRoutes.calls.get(calls).from);
        assertEquals(star.id, SocialRoutes.calls.get(calls).to);
    }

    private StubServer.User addUser(String phone, String nickname, Double lat, Double lng) {
        // Every user made here gets height 170 and the monologue shown in nearby rows; a null lat
        // or lng leaves the user without a location.
        StubServer.User user = server.addUser(phone, nickname, 0);
        user.height = 170;
        user.monologue = "你好";
        user.lat = lat;
        user.lng = lng;
        return user;
    }

    /** The permission request the system's dialog shows (its screen is the phone's, not the app's). */
    private ShadowActivity.PermissionsRequest systemAsks() {
        // Robolectric records a permission request as a started activity with the
        // REQUEST_PERMISSIONS action; getNextStartedActivity takes it off the queue, and checking
        // it first proves the request was raised before it is read.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app.top()).getNextStartedActivity().getAction());
        return shadowOf(app.top()).getLastRequestedPermission();
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private void useRecordingRouter() {
        AppController.getInstance().setRouter(new AppRouter() {
            @Override
            public void showUserDetailById(int userId) {
                opened.add("profile " + userId);
            }

            @Override
            public void openPicturePreview(ChatInviteRequest data) {
                opened.add("preview " + data.userId + " " + data.index + " " + data.urls.size());
            }
        });
    }

    private YuanfenFragment yuanfen() {
        // Only fragments of the top activity's support fragment manager are searched; if the tab
        // is not among them the test fails with an AssertionError.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof YuanfenFragment) {
                return (YuanfenFragment) f;
            }
        }
        throw new AssertionError("the 缘分 tab is not shown");
    }

    private Fragment page(int index) {
        // Index 0 is the nearby page, 1 the photo-strip page and 2 the call page, as the casts in
        // the tests rely on.
        return yuanfen().pagerAdapter.getFragments().get(index);
    }

    private static Dialog confirmDialog() {
        // Returns the first ConfirmDialog in the order dialogs were shown that is still showing,
        // so a dismissed one is passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /** The row of a list that shows a user, by nickname. */
    private static View row(RecyclerView list, String nickname) {
        // Only laid-out children are searched, so a user further down than the screen shows is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_nickname);
            if (name != null && nickname.equals(name.getText().toString())) {
                View row = name;
                // Climbs from the nickname view to the nearest view, itself included, that has a
                // click listener, so the view returned is the one a tap on the row reaches.
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row for " + nickname);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
