/*
 * Exercises the post screens (creating a post, my posts, another user's posts, a post's detail and
 * the likes on my posts) under Robolectric, driving the real activities through AppDriver against
 * a StubServer. Each test logs users in with app.loginAs, seeds posts through the DynamicRoutes
 * store, then opens a screen by intent or through the router held by AppController. After each
 * tap, app.settle() runs the queued work before anything is asserted. Checks cover both the views
 * on screen and what the server side recorded: posts, likes, uploaded bytes and ring status.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.CreateDynamicActivity;
import com.bravatro.assemble.activityA.AuthCreateDynamicActivity;
import com.bravatro.assemble.activity.DynamicDetailActivity;
import com.bravatro.assemble.activity.DynamicNotifyActivity;
import com.bravatro.assemble.activity.MineDynamicActivity;
import com.bravatro.assemble.activity.TaUserDynamicActivity;
import com.bravatro.assemble.activityA.AuthMineDynamicActivity;
import com.app.model.protocol.bean.UserTa;
import com.cyretor.minedynamic.AuthAuthMineDynamicWidget;
import com.cyretor.userdynamic.TaUserDynamicWidget;
import com.luck.picture.lib.PictureVideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.route.AppRouter;
import base.AppController;
import stubserver.DynamicRoutes;
import stubserver.StubServer;
import stubserver.UploadRoutes;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    private final AppDriver app = new AppDriver();
    /**
     * The server comes from AppDriver.server(), and store wraps that same server, so posts added
     * through store are the ones the screens load and the ones publishing adds to.
     */
    private final StubServer server = AppDriver.server();
    private final DynamicRoutes store = DynamicRoutes.of(server);

    /**
     * Several tests navigate through AppController's router, so a fresh AppRouter is put back
     * after each one and router state does not carry into the next test.
     */
    @After
    public void tearDown() {
        AppController.getInstance().setRouter(new AppRouter());
    }

    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Walks a snapshot of store.posts in list order and keeps overwriting the result, so the
     * user's most recently added post wins; returns null when the user has none, which the refusal
     * test relies on.
     */
    private DynamicRoutes.Post lastPostOf(StubServer.User user) {
        DynamicRoutes.Post last = null;
        for (DynamicRoutes.Post post : new ArrayList<>(store.posts)) {
            if (post.userId == user.id) {
                last = post;
            }
        }
        return last;
    }

    @Test
    public void publishesTextAndAPhotoFromTheAuthPage() throws IOException {
        StubServer.User user = app.loginAs("13900000601", "小雨", 0);
        app.start(intent(AuthCreateDynamicActivity.class));
        // The counter ignores surrounding whitespace: "  今天天气很好 " has two leading and one trailing
        // space around six characters and reads 6/100. Clearing the field brings it back to 0/100.
        app.type("et_content", "  今天天气很好 ");
        assertEquals("6/100字", text("tv_word_length"));
        app.type("et_content", "");
        assertEquals("0/100字", text("tv_word_length"));
        app.type("et_content", "今天天气很好");

        // After one photo is picked, the grid holds that photo's tile plus the add tile that stays
        // last, hence 2.
        pick("照片", file("sunny.jpg"), "image/jpeg");
        assertEquals(2, tiles().getAdapter().getItemCount());
        app.click("tv_create");

        // Publishing closes the create screen, so either no activity is left on top or the top one
        // is finishing.
        assertTrue(app.top() == null || app.top().isFinishing());
        DynamicRoutes.Post post = lastPostOf(user);
        assertEquals("今天天气很好", post.content);
        assertEquals(1, post.images.size());
        // The photo was written as a JPEG by file(), and every JPEG starts with the bytes FF D8,
        // so byte 1 being 0xd8 shows the stored upload holds the photo's own bytes.
        assertEquals(0xd8, UploadRoutes.bytes(server, post.images.get(0))[1] & 0xff);
    }

    @Test
    public void publishesOneVideoFromTheTitleBarButton() throws IOException {
        StubServer.User user = app.loginAs("13900000602", "阿明", 1);
        app.start(intent(CreateDynamicActivity.class));
        pick("视频", file("clip.mp4"), "video/mp4");
        // one video: the tile that adds more is gone
        assertEquals(1, tiles().getAdapter().getItemCount());
        // With only the video tile present, child 0 is the video, and tapping it opens the
        // library's player; app.back() returns to the create screen before publishing.
        tiles().getChildAt(0).performClick();
        app.settle();
        assertTrue(app.top() instanceof PictureVideoPlayActivity);
        app.back();
        // In this UI, publishing goes through the title bar's btn_top_right rather than the auth
        // page's tv_create.
        app.click("btn_top_right");

        DynamicRoutes.Post post = lastPostOf(user);
        assertNotNull(post.video_url);
        assertTrue(post.images.isEmpty());
        // file() writes exactly four bytes for names not ending in .jpg, so a four-byte upload at
        // video_url means the clip went up whole.
        assertEquals(4, UploadRoutes.bytes(server, post.video_url).length);
    }

    @Test
    public void refusesAPostWithoutMediaAndCancelSaysNothing() throws IOException {
        StubServer.User user = app.loginAs("13900000603", "阿花", 0);
        app.start(intent(AuthCreateDynamicActivity.class));
        app.type("et_content", "只有字");
        // Text without any photo or video is refused with a toast, and nothing reaches the server.
        app.click("tv_create");
        assertEquals("发动态需图片哦～", ShadowToast.getTextOfLatestToast());
        assertNull(lastPostOf(user));

        pick("照片", file("rain.jpg"), "image/jpeg");
        // The toast history is cleared here so that the later null check sees only what the cancel
        // row shows.
        ShadowToast.reset();
        // The photo tile is at 0, so the add tile, which is always last, is child 1; tapping it
        // opens the media sheet again.
        tiles().getChildAt(1).performClick();
        app.settle();
        // with a photo chosen the sheet offers no video, so its third row is 取消
        assertNull(row("视频"));
        row("取消").performClick();
        app.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Cancelling the sheet leaves the create screen open.
        assertFalse(app.top().isFinishing());
    }

    @Test
    public void myPostsPageLikeAndPlayTheirVideo() {
        // Both users are logged in so that the other user has an id. Logging in as the first user
        // again at the end makes the page show that user's posts.
        StubServer.User me = app.loginAs("13900000611", "小林", 0);
        StubServer.User other = app.loginAs("13900000612", "小周", 1);
        store.addPost(other.id, "别人的");
        for (int i = 1; i <= 11; i++) {
            store.addPost(me.id, "第" + i + "条");
        }
        DynamicRoutes.Post video = store.addPost(me.id, "我的视频");
        video.video_url = server.url() + "/files/mine.mp4";
        app.loginAs("13900000611", "小林", 0);

        AuthMineDynamicActivity page = (AuthMineDynamicActivity) app.start(intent(AuthMineDynamicActivity.class));
        AuthAuthMineDynamicWidget widget = page.mineDynamicWidget;
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        // The account has 11 text posts plus 1 video post, 12 in all. The first page shows 10, and
        // loading more brings the full 12.
        assertEquals(10, list.getAdapter().getItemCount());
        widget.onLoadMore(widget.smartRefreshLayout);
        app.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // The list is newest first: the first text post added sits at index 11, and the video
        // post, added last, is at position 0.
        assertEquals("第1条", widget.presenter.getDynamic(11).getContent());

        // like, then take it back: the heart follows the server
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is a text post with no likes. One tap takes the count from 0 to 1 and selects the
        // heart; a second tap brings both back.
        row.findViewById(R.id.rl_like).performClick();
        app.settle();
        assertTrue(row.findViewById(R.id.iv_like).isSelected());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        row.findViewById(R.id.rl_like).performClick();
        app.settle();
        assertFalse(row.findViewById(R.id.iv_like).isSelected());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());

        // the list comes to rest: the first video plays muted in its row, and again after a pause
        widget.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        app.settle();
        assertTrue(widget.videoView.isPlaying());
        assertTrue(widget.videoView.isMute());
        assertEquals(video.video_url, widget.videoView.getUrl());
        View videoRow = list.findViewHolderForAdapterPosition(0).itemView;
        // The player is moved into the row's prepare_view container, and the row's own iv_video
        // thumbnail is hidden while it plays.
        assertEquals(videoRow.findViewById(R.id.prepare_view), widget.videoView.getParent());
        assertEquals(View.GONE, videoRow.findViewById(R.id.iv_video).getVisibility());
        // Pausing the widget stops playback, and resuming starts it again once queued work has
        // run.
        widget.onPause();
        assertFalse(widget.videoView.isPlaying());
        widget.onResume();
        app.settle();
        assertTrue(widget.videoView.isPlaying());

        // The floating create button on the auth page opens the auth create screen.
        app.click("iv_create_dynamic");
        assertTrue(app.top() instanceof AuthCreateDynamicActivity);
    }

    @Test
    public void myPostsInTheNormalUiPublishFromTheTitleBar() {
        // The normal-UI list shows the user's single post. Its title bar reads 发布, and tapping
        // view_top_right opens the normal create screen.
        StubServer.User me = app.loginAs("13900000613", "小王", 1);
        store.addPost(me.id, "一条");
        app.start(intent(MineDynamicActivity.class));
        assertEquals(1, ((RecyclerView) app.find("recyclerview")).getAdapter().getItemCount());
        assertEquals("发布", text("btn_top_right"));
        app.click("view_top_right");
        assertTrue(app.top() instanceof CreateDynamicActivity);
    }

    @Test
    public void anotherUsersPostsFromTheRouter() {
        StubServer.User other = app.loginAs("13900000614", "小赵", 1);
        // With age set to 0 and no height given, the row hides its age line.
        other.age = 0;
        store.addPost(other.id, "她的动态");
        StubServer.User me = app.loginAs("13900000615", "小钱", 0);
        store.addPost(me.id, "我的动态");
        app.start(intent(AuthMineDynamicActivity.class));
        // The other user's page is reached through the router with a UserTa, not by intent, while
        // the auth my-posts page is underneath.
        AppController.getInstance().getRouter().openTaUserDynamic(new UserTa(other.id, "小赵"));
        app.settle();
        assertTrue(app.top() instanceof TaUserDynamicActivity);
        TaUserDynamicWidget widget = ((TaUserDynamicActivity) app.top()).widget;
        // Only her post is listed; the logged-in user's own post does not appear on her page.
        assertEquals(1, widget.presenter.getDynamics().size());
        assertEquals("她的动态", widget.presenter.getDynamic(0).getContent());
        // Another user's page hides the create button.
        assertEquals(View.GONE, app.find("iv_create_dynamic").getVisibility());

        // no age and no height: no age line, until an age is given
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_age).getVisibility());
        other.age = 25;
        // After the drag, the row shows 25岁, so the list read the user's age again from the server
        // rather than keeping the first copy.
        app.drag(true);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_age).getVisibility());
        assertEquals("25岁", ((TextView) row.findViewById(R.id.tv_age)).getText().toString());

        // Tapping chat-up records ring status 1 from the logged-in user to the author on the
        // server, and the button then disappears from the row.
        row.findViewById(R.id.rl_chatup).performClick();
        app.settle();
        assertEquals(1, store.ringStatus(me.id, other.id));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_chatup).getVisibility());
    }

    @Test
    public void aPostsDetailByIdShowsTheRowAndLikesIt() {
        StubServer.User author = app.loginAs("13900000621", "小孙", 1);
        DynamicRoutes.Post post = store.addPost(author.id, "详情里的动态");
        StubServer.User me = app.loginAs("13900000622", "小李", 0);
        app.start(intent(AuthMineDynamicActivity.class));
        // The detail screen is opened by the post id as a string, through the router.
        AppController.getInstance().getRouter().openDynamicDetailById(String.valueOf(post.id));
        app.settle();
        assertTrue(app.top() instanceof DynamicDetailActivity);
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("详情里的动态", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("小孙", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        row.findViewById(R.id.rl_like).performClick();
        app.settle();
        // The like lands on the server's copy of the post, and the heart in the rebound row shows
        // it as selected.
        assertTrue(post.likes.contains(me.id));
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like).isSelected());
    }

    @Test
    public void theLikesOnMyPostsOpenThePost() {
        StubServer.User fan = app.loginAs("13900000623", "小吴", 1);
        StubServer.User me = app.loginAs("13900000624", "小郑", 0);
        DynamicRoutes.Post liked = store.addPost(me.id, "被赞的动态");
        store.addPost(me.id, "没人赞");
        // The like is put straight into the server's data. Only one of the two posts has a like,
        // so the likes screen lists exactly one row.
        liked.likes.add(fan.id);
        app.start(intent(AuthMineDynamicActivity.class));
        AppController.getInstance().getRouter().openDynamicNotify();
        app.settle();
        assertTrue(app.top() instanceof DynamicNotifyActivity);
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小吴", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("被赞的动态", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Tapping the like row opens that post's detail, which shows its content and its like
        // count of 1.
        row.performClick();
        app.settle();
        assertTrue(app.top() instanceof DynamicDetailActivity);
        View post = ((RecyclerView) app.find("recyclerview")).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("被赞的动态", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_like)).getText().toString());
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * On the create screens the media grid has the id "recyclerview", the same id the list screens
     * use.
     */
    private RecyclerView tiles() {
        return (RecyclerView) app.find("recyclerview");
    }

    /** Taps the add tile, the sheet's row, and picks the file in the picker. */
    private void pick(String option, File file, String mime) {
        app.pick(() -> {
            RecyclerView tiles = tiles();
            // The add tile is the grid's last child, so the tap relies on the grid being laid out;
            // app.pick then answers the picker with the given file and MIME type.
            tiles.getChildAt(tiles.getChildCount() - 1).performClick();
            app.settle();
            row(option).performClick();
        }, file, mime);
    }

    /** The row of the action sheet on top that starts with this text, or null. */
    private View row(String title) {
        // Searches only the most recently shown dialog, so the sheet must already be open. Returns
        // null when no row matches.
        Dialog sheet = ShadowDialog.getLatestDialog();
        return find(sheet.findViewById(android.R.id.content), title);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text starts with the
     * title. The prefix match lets a row with extra text after its title still be found.
     */
    private static View find(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Written into the app's cache dir, replacing any earlier file of the same name. A .jpg name
     * gets a real 40x25 JPEG at quality 90; any other name gets four bytes.
     */
    private static File file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(new byte[]{0, 0, 0, 24});
            }
        }
        return file;
    }
}
