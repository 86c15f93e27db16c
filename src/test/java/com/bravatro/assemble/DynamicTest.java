/*
 * Exercises the dynamic tab of MainActivity, and the screens reached from its posts, under
 * Robolectric. A StubServer with DynamicRoutes supplies the tabs, posts and files. Tests add
 * authors and posts to the routes, log in through AppDriver, open the tab and act on rows of the
 * first tab's list, which they reach through the ViewPager's TabPagerAdapter. Some tests change
 * process-wide state, the call dialog in AppConfig2 and the router in AppController. tearDown
 * resets both so the next test starts with no call dialog and a plain AppRouter.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravatro.assemble.activity.FullScreenPlayActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.PicturePreviewActivity;
import com.bravatro.assemble.activity.VideoHomePlayActivity;
import com.app.svga.SVGAImageView;
import com.cyretor.picturepreview.PicturePreviewWidget;
import com.cyretor.videoplay.VideoPlayWidget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adapter.TabPagerAdapter;
import app.dynamic.auth.DynamicAuthAdapter;
import app.dynamic.auth.TabFragment;
import app.dynamictab.RoundedOutlineProvider;
import app.image.loader.HttpGlideUrlLoader;
import app.route.AppRouter;
import base.AppController;
import base.BaseRouter;
import config.AppConfig2;
import data.LocalCache;
import executor.MainThreadHandler;
import stubserver.DynamicRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();
    /**
     * feed is built on the same server, so tabs and posts added to it are what the app fetches.
     */
    private final DynamicRoutes feed = DynamicRoutes.of(server);

    @After
    public void tearDown() {
        AppConfig2.getInstance().showCallDialog(null);
        AppController.getInstance().setRouter(new AppRouter());
    }

    private Activity openDynamicTab() {
        // These tests open MainActivity with PARAM "1" to land on the dynamic tab.
        return app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(BaseRouter.PARAM, "1"));
    }

    private TabPagerAdapter pages() {
        return (TabPagerAdapter) ((ViewPager) app.find("vp_container_main_dynamic")).getAdapter();
    }

    /** The row of the first tab's post at that place. */
    private View row(int position) {
        // The pager adapter's item 0 is taken as the live fragment. The row must already be laid
        // out, or the holder lookup returns null.
        RecyclerView list = ((TabFragment) pages().getItem(0)).getView().findViewById(R.id.recyclerview);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(View row, int id) {
        // The driver is settled after each click, so the request the click starts has returned
        // before the next assertion.
        row.findViewById(id).performClick();
        app.settle();
    }

    @Test
    public void theTabShowsTheServersTabsOrTheFallbackTab() {
        app.loginAs("13900000001", "阿杰", 1);
        openDynamicTab();
        SlidingTabLayout tabs = (SlidingTabLayout) app.find("stl_main_dynamic_top");
        // The stub server's two tabs are shown, and the response is kept in LocalCache under
        // "dynamictab".
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());
        assertEquals("视频", tabs.getTitleView(1).getText().toString());
        assertNotNull(LocalCache.getInstance().getObject("dynamictab", false));

        // With the route's tab list empty, the screen falls back to a single tab of its own.
        feed.tabs.clear();
        try {
            openDynamicTab();
            tabs = (SlidingTabLayout) app.find("stl_main_dynamic_top");
            assertEquals(1, tabs.getTabCount());
            assertEquals("动态", tabs.getTitleView(0).getText().toString());
        } finally {
            // The two tabs the first half saw are added back, so the route's list ends as it
            // began.
            feed.tabs.add(DynamicRoutes.tab("推荐", "/api/feeds"));
            feed.tabs.add(DynamicRoutes.tab("视频", "/api/feeds/video"));
        }
    }

    @Test
    public void tabsThatComeAfterTheTabIsGoneAreNotWaitedFor() {
        app.loginAs("13900003301", "阿平", 1);
        CountDownLatch left = new CountDownLatch(1);
        // The tabs route blocks for up to five seconds until the latch opens, so the reply can be
        // held back until the activity is gone.
        server.route("/api/feeds/tabs", r -> {
            try {
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return StubServer.ok("tabs", new ArrayList<>(feed.tabs));
        });
        // the user leaves the app while the tabs are on their way
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(BaseRouter.PARAM, "1")).setup().pause().stop().destroy();
        // The reply is released only after the activity has been destroyed.
        left.countDown();
        app.settle();
        // Handling the late reply must leave no message with what 0 queued on the shared
        // main-thread handler.
        assertFalse(MainThreadHandler.getInstance().getHandler().hasMessages(0));
    }

    @Test
    public void theAgeLineShowsWhatTheAuthorHas() {
        StubServer.User author = server.addUser("13900003302", "小雪", 0);
        // An age of 0 hides the age line.
        author.age = 0;
        feed.addPost(author.id, "没有年龄");
        app.loginAs("13900003303", "阿华", 1);
        openDynamicTab();
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_age).getVisibility());

        // a height given, still no age: the refreshed row shows the height
        author.height = 165;
        TabFragment tab = (TabFragment) pages().getItem(0);
        // Refreshing the tab refetches the posts, so the new height reaches the row.
        tab.onRefresh(tab.smartRefreshLayout);
        app.settle();
        TextView age = row(0).findViewById(R.id.tv_age);
        assertEquals(View.VISIBLE, age.getVisibility());
        // A height of 165 is shown as "165cm".
        assertEquals("165cm", age.getText().toString());
    }

    @Test
    public void aRowLikesChatsUpOpensTheProfileAndTheMenu() {
        StubServer.User author = server.addUser("13900000012", "小雨", 0);
        DynamicRoutes.Post post = feed.addPost(author.id, "今天天气真好");
        StubServer.User me = app.loginAs("13900000002", "阿明", 1);
        final int[] opened = {0};
        AppController.getInstance().setRouter(new AppRouter() {
            @Override
            public void showUserDetailById(int userId) {
                opened[0] = userId;
            }
        });
        openDynamicTab();
        View row = row(0);
        assertEquals("今天天气真好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("小雨", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());

        // The like button toggles: the first click adds the user to the post's likes and sets the
        // count to "1", the second removes them and sets it back to "0".
        click(row, R.id.rl_like);
        assertTrue(post.likes.contains(me.id));
        assertEquals("1", ((TextView) row(0).findViewById(R.id.tv_like)).getText().toString());
        assertTrue(row(0).findViewById(R.id.iv_like).isSelected());
        click(row(0), R.id.rl_like);
        assertFalse(post.likes.contains(me.id));
        assertEquals("0", ((TextView) row(0).findViewById(R.id.tv_like)).getText().toString());

        assertEquals(View.VISIBLE, row(0).findViewById(R.id.rl_chatup).getVisibility());
        // After a chat-up the server records a ring status of 1 and the button hides. The chat
        // button then only toasts that a reply is awaited.
        click(row(0), R.id.rl_chatup);
        assertEquals(1, feed.ringStatus(me.id, author.id));
        assertEquals(View.GONE, row(0).findViewById(R.id.rl_chatup).getVisibility());
        click(row(0), R.id.tv_goto_chat);
        assertEquals("已经搭讪过了，等待对方回复", ShadowToast.getTextOfLatestToast());

        // The avatar goes through the router replaced above, which records the author's id.
        click(row(0), R.id.iv_avatar);
        assertEquals(author.id, opened[0]);

        click(row(0), R.id.iv_dynamic_more);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAudioPillPlaysTheClipButNotDuringACall() {
        StubServer.User author = server.addUser("13900000013", "小云", 0);
        DynamicRoutes.Post post = feed.addPost(author.id, "听听我的声音");
        post.audio_url = feed.addFile("voice13.mp3");
        // 75 seconds is shown as minutes and seconds: 1:15.
        post.duration = 75;
        app.loginAs("13900000003", "阿亮", 1);
        openDynamicTab();
        DynamicAuthAdapter adapter = (DynamicAuthAdapter) ((RecyclerView) row(0).getParent()).getAdapter();
        assertEquals("1:15", ((TextView) row(0).findViewById(R.id.tv_audio)).getText().toString());

        // While a call dialog is set, the audio pill does not start playback.
        AppConfig2.getInstance().showCallDialog(new com.app.model.protocol.bean.AgoraDialog());
        click(row(0), R.id.tv_audio_container);
        assertFalse(adapter.isAudioPlaying());

        AppConfig2.getInstance().showCallDialog(null);
        click(row(0), R.id.tv_audio_container);
        assertTrue(adapter.isAudioPlaying());
        assertTrue(adapter.audioPlayer.getUri().startsWith("file://"));
        assertTrue(((SVGAImageView) row(0).findViewById(R.id.svga_audio_play)).isAnimating());
        assertTrue(row(0).findViewById(R.id.iv_audio).isSelected());
    }

    @Test
    public void theVideoCoverOpensThePlayerUnlessACallIsOn() {
        StubServer.User author = server.addUser("13900000014", "小月", 0);
        DynamicRoutes.Post post = feed.addPost(author.id, "看视频");
        post.video_url = server.url() + "/files/v14.mp4";
        app.loginAs("13900000004", "阿强", 1);
        openDynamicTab();

        // With a call dialog set, tapping the cover leaves MainActivity on top. Once it is
        // cleared, FullScreenPlayActivity opens and plays the post's URL.
        AppConfig2.getInstance().showCallDialog(new com.app.model.protocol.bean.AgoraDialog());
        click(row(0), R.id.view_video_cover);
        assertTrue(app.top() instanceof MainActivity);

        AppConfig2.getInstance().showCallDialog(null);
        click(row(0), R.id.view_video_cover);
        assertTrue(app.top() instanceof FullScreenPlayActivity);
        VideoPlayWidget player = app.top().findViewById(R.id.widget);
        assertEquals(post.video_url, player.getVideoView().getUrl());
        assertTrue(player.getVideoView().isPlaying());
    }

    @Test
    public void theVideoHomeScreenPlaysThePostsVideo() {
        StubServer.User author = server.addUser("13900000015", "小星", 0);
        DynamicRoutes.Post post = feed.addPost(author.id, "视频");
        post.video_url = server.url() + "/files/v15.mp4";
        app.loginAs("13900000005", "阿伟", 1);
        // no such post: the screen closes
        assertNull(app.start(new Intent(RuntimeEnvironment.getApplication(), VideoHomePlayActivity.class).putExtra(BaseRouter.PARAM, "99999")));

        // With an existing post id, the widget plays that post's video URL.
        app.start(new Intent(RuntimeEnvironment.getApplication(), VideoHomePlayActivity.class).putExtra(BaseRouter.PARAM, String.valueOf(post.id)));
        VideoPlayWidget player = app.top().findViewById(R.id.widget);
        assertEquals(post.video_url, player.getVideoView().getUrl());
        assertTrue(player.getVideoView().isPlaying());
    }

    @Test
    public void anImageOpensThePreviewAtItsIndexWhichReturnsThePageShown() {
        StubServer.User author = server.addUser("13900000016", "小花", 0);
        DynamicRoutes.Post post = feed.addPost(author.id, "三张照片");
        for (int i = 1; i <= 3; i++) {
            post.images.add(server.url() + "/files/p16_" + i + ".jpg");
        }
        app.loginAs("13900000006", "阿东", 1);
        openDynamicTab();
        RecyclerView images = row(0).findViewById(R.id.rv_image);
        // Tapping the second image (index 1) opens the preview at that index, shown one-based as
        // "2/3".
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        app.settle();

        assertTrue(app.top() instanceof PicturePreviewActivity);
        assertEquals("2/3", ((TextView) app.find("tv_index")).getText().toString());
        PicturePreviewWidget preview = app.top().findViewById(R.id.widget);
        // Moving the pager to page 2 updates the counter to "3/3".
        preview.getViewPager().setCurrentItem(2);
        assertEquals("3/3", ((TextView) app.find("tv_index")).getText().toString());
        Activity screen = app.top();
        app.back();
        // Going back returns RESULT_OK with the last page shown, 2, as ADAPTER_POSITION.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("ADAPTER_POSITION", -1));

        // the pictures come through the app's own network loader
        assertTrue(Glide.get(screen).getRegistry().getModelLoaders(new GlideUrl(post.images.get(0))).get(0) instanceof HttpGlideUrlLoader);
    }

    @Test
    public void anImageTappedAsANewPostComesOpensItsOwnPost() throws InterruptedException {
        StubServer.User author = server.addUser("13900003304", "小雷", 0);
        DynamicRoutes.Post two = feed.addPost(author.id, "两张照片");
        two.images.add(server.url() + "/files/p18_1.jpg");
        two.images.add(server.url() + "/files/p18_2.jpg");
        app.loginAs("13900003305", "阿飞", 1);
        openDynamicTab();
        RecyclerView images = row(0).findViewById(R.id.rv_image);
        // The second image's view is taken while the list still shows only the two-picture post.
        View second = images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image);

        // A second post with three images is added, so the refreshed page differs from what is on
        // screen.
        DynamicRoutes.Post three = feed.addPost(author.id, "三张照片");
        for (int i = 1; i <= 3; i++) {
            three.images.add(server.url() + "/files/p18_3" + i + ".jpg");
        }
        TabFragment tab = (TabFragment) pages().getItem(0);
        tab.onRefresh(tab.smartRefreshLayout);
        // the new page reaches the list, and the tap comes before the rows are laid out again
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Waits up to 250 × 20 ms, five seconds of real time, for the refresh reply to post a task
        // to the main looper.
        for (int i = 0; i < 250 && looper.isIdle(); i++) {
            Thread.sleep(20);
        }
        // Exactly one task runs, delivering the new page, and the old view is tapped before any
        // further tasks lay the rows out again. The preview shows "2/2", so the tap opened the
        // two-picture post it was bound to.
        looper.runOneTask();
        second.performClick();
        app.settle();

        assertTrue(app.top() instanceof PicturePreviewActivity);
        assertEquals("2/2", ((TextView) app.find("tv_index")).getText().toString());
    }

    @Test
    public void theRoundedOutlineTakesTheViewsOwnSize() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A view laid out at 300 × 420 with a radius of 15 gives an outline whose rectangle is the
        // whole view.
        view.layout(0, 0, 300, 420);
        Outline outline = new Outline();
        new RoundedOutlineProvider(15).getOutline(view, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 300, 420), rect);
    }
}
