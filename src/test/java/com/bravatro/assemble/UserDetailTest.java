/*
 * Tests of the user profile screen. It is opened through AuthUserDetailActivity with a UserForm
 * placed in the router's parameter holder, the same hand-over the app's router uses. Each test
 * registers users on the shared StubServer, logs in, opens a profile with open(), and then taps
 * views and checks the screen, the toasts and the server's records of follows, visits, likes,
 * remarks, blocks and gifts. Where a tap leaves the profile, AppController's router is swapped for
 * an AppRouter subclass that only records the call, and the original is put back in a finally
 * block. Posts added to the server are removed the same way, because other tests read the same
 * feed.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.protocol.bean.UserForm;
import com.bravatro.assemble.activity.AudioChatActivity;
import com.bravatro.assemble.activityA.AuthUserDetailActivity;
import com.cyretor.userdetail.AuthUserDetailWidget;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.route.AppRouter;
import base.AppController;
import base.BaseRouter;
import dialog.ConfirmDialog;
import im.ImManager;
import remark.RemarkDialog;
import stubserver.DynamicRoutes;
import stubserver.SocialRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    /** A user's profile, with the form that AppRouter.showUserDetailById hands it. */
    private static Intent profileOf(int userId) {
        // The intent carries only the key under FORM_KEY, so the activity has to find the form in
        // the holder under this exact key; the two empty strings fill the form's other fields.
        String key = "user_detail_" + userId;
        AppController.getInstance().getRouter().getParamHolder().put(key, new UserForm(userId, "", ""));
        return new Intent(RuntimeEnvironment.getApplication(), AuthUserDetailActivity.class).putExtra(BaseRouter.FORM_KEY, key);
    }

    /** Opens a user's profile and closes the location prompt that it shows first. */
    static AuthUserDetailWidget open(AppDriver app, int userId) {
        app.start(profileOf(userId));
        assertTrue(app.top() instanceof AuthUserDetailActivity);
        app.closeLocationPrompt();
        // The widget is looked up by R.id.widget on the top activity. This method is static and
        // takes a driver so other test classes can reuse it with their own driver.
        return app.top().findViewById(R.id.widget);
    }

    private AuthUserDetailWidget open(int userId) {
        return open(app, userId);
    }

    private static boolean followed(StubServer.User from, StubServer.User to) {
        // A follow counts as present only while a matching act is in SocialRoutes.follows, so an
        // unfollow must have removed it for this to turn false again.
        return recorded(SocialRoutes.follows, from, to);
    }

    private static boolean recorded(List<SocialRoutes.Act> acts, StubServer.User from, StubServer.User to) {
        // The scan holds the list's monitor and matches acts by the two user ids, not by object
        // identity.
        synchronized (acts) {
            return acts.stream().anyMatch(a -> a.from == from.id && a.to == to.id);
        }
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Taps the line of the dialog on top that shows this text. */
    private void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The search starts from the dialog window's decor view, so any text anywhere in the
        // latest dialog can be found; if no view shows the label, findText returns null and the
        // click throws a NullPointerException.
        findText(dialog.getWindow().getDecorView(), label).performClick();
        app.settle();
    }

    private static View findText(View v, String label) {
        // A depth-first search in child order: it returns the first TextView whose whole text
        // equals the label, so with two matching lines it is the one earlier in the tree, and it
        // returns null when none matches.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsAnotherUsersProfileFromTheServer() {
        StubServer.User other = server.addUser("13900000101", "小红", 0);
        // The avatar and one album photo are what make the two thumbnails counted below.
        other.avatar_url = server.url() + "/uploads/none.jpg";
        other.albums.add(server.url() + "/uploads/a.jpg");
        app.loginAs("13900000100", "阿明", 1);

        open(other.id);

        assertEquals("小红", text("tv_nickname"));
        // The age comes from the server's record for this user, so the check holds whatever age
        // addUser gave.
        assertEquals(String.valueOf(other.age), text("tv_age"));
        assertEquals("+ 关注", text("tv_follow"));
        assertEquals(View.VISIBLE, app.find("rl_user_info").getVisibility());
        assertEquals(View.VISIBLE, app.find("ll_bottom").getVisibility());
        // the thumbnail row: the avatar and the one album photo
        assertEquals(2, ((ViewGroup) app.find("ll_page")).getChildCount());
        // the info tab
        assertEquals(String.valueOf(other.id), text("tv_id"));
        assertEquals("女", text("tv_sex"));
        // rl_empty stays visible because this user has no posts on the server.
        assertEquals(View.VISIBLE, app.find("rl_empty").getVisibility());
    }

    @Test
    public void followsAndUnfollows() {
        StubServer.User other = server.addUser("13900000111", "小兰", 0);
        StubServer.User me = app.loginAs("13900000110", "阿强", 1);
        open(other.id);

        // One tap follows: the label, the selected state and the server's follow record change
        // together, and the second tap undoes all three.
        app.click("tv_follow");
        assertEquals("已关注", text("tv_follow"));
        assertTrue(app.find("tv_follow").isSelected());
        assertTrue(followed(me, other));

        app.click("tv_follow");
        assertEquals("+ 关注", text("tv_follow"));
        assertFalse(followed(me, other));
    }

    @Test
    public void blocksFromTheMenuAndThenRefusesToFollow() {
        StubServer.User other = server.addUser("13900000121", "小青", 0);
        StubServer.User me = app.loginAs("13900000120", "阿飞", 1);
        open(other.id);

        app.click("iv_more");
        // tapInDialog finds the menu line by its label, so the check does not depend on the order
        // of the menu's lines.
        tapInDialog("拉黑");
        assertTrue(me.blacklist.contains(other.id));

        app.click("tv_follow");
        // While the user is blocked, following is refused in the app with a toast and no follow
        // record reaches the server.
        assertEquals("你已经拉黑了TA", ShadowToast.getTextOfLatestToast());
        assertFalse(followed(me, other));

        app.click("iv_more");
        // The same menu now offers the unblock line, and tapping it removes the user from the
        // blacklist.
        tapInDialog("取消拉黑");
        assertFalse(me.blacklist.contains(other.id));
    }

    @Test
    public void setsARemarkOnTheServerAndInTheChatList() {
        StubServer.User other = server.addUser("13900000131", "小紫", 0);
        StubServer.User me = app.loginAs("13900000130", "阿华", 1);
        // A local chat-list row for the other user is inserted first, so the remark has a row
        // there to be written into.
        ChatListDM row = new ChatListDM();
        row.setUserId(other.id);
        ChatListDM.getDao().insert(row);
        open(other.id);

        app.click("iv_more");
        tapInDialog("备注");
        RemarkDialog dialog = (RemarkDialog) ShadowDialog.getLatestDialog();
        // The remark dialog opens filled with the current nickname.
        assertEquals("小紫", dialog.input.getText().toString());
        dialog.input.setText("大学同学");
        dialog.confirmView.performClick();
        app.settle();

        // One confirm must update three places: the server's remarks, the profile's nickname and
        // the local chat-list row.
        assertEquals("大学同学", me.remarks.get(other.id));
        assertEquals("大学同学", text("tv_nickname"));
        assertEquals("大学同学", ChatListDM.findByUserId(other.id).getRemark());
    }

    @Test
    public void ownProfileShowsTheEditIconAndNoBottomBar() {
        StubServer.User me = app.loginAs("13900000140", "阿杰", 1);
        // post starts as null so the finally block still runs its removal when the test fails
        // before any post is added.
        DynamicRoutes.Post post = null;
        final List<String> routes = new java.util.ArrayList<>();
        BaseRouter router = AppController.getInstance().getRouter();
        // The anonymous AppRouter records each route instead of opening a screen; the three taps
        // below must reach edit, publish and verify in that order.
        AppController.getInstance().setRouter(new AppRouter() {
            @Override
            public void openAuthEditInfo(String address) {
                routes.add("edit");
            }

            @Override
            public void openCreateDynamic() {
                routes.add("publish");
            }

            @Override
            public void openRealPeopleAuth() {
                routes.add("verify");
            }
        });
        try {
            open(me.id);
            assertEquals("阿杰", text("tv_nickname"));
            // On one's own profile the bottom bar and the title's more icon are hidden.
            assertEquals(View.GONE, app.find("ll_bottom").getVisibility());
            assertEquals(View.GONE, app.find("iv_title_more").getVisibility());
            app.click("iv_more");
            app.click("iv_create_dynamic");
            app.click("ll_no_real");
            assertEquals(java.util.Arrays.asList("edit", "publish", "verify"), routes);

            // a pull-down reloads the profile; a pull-up loads nothing, as it has no more to load
            post = DynamicRoutes.of(server).addPost(me.id, "新的动态");
            app.drag(true);
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.find("rv_feed")).getAdapter().getItemCount());
            app.drag(false);
            // After the pull-up, RefreshState.None shows the layout did not stay in a loading
            // state, as there is no further page.
            assertEquals(RefreshState.None, ((SmartRefreshLayout) app.find("refreshLayout")).getState());
        } finally {
            // Restoring the saved router keeps later tests from running against the recording one.
            AppController.getInstance().setRouter(router);
            DynamicRoutes.of(server).posts.remove(post);
        }
    }

    @Test
    public void anEditSavedFromOnesOwnProfileShowsThereWithItsPosts() {
        StubServer.User me = app.loginAs("13900000240", "阿亮", 1);
        DynamicRoutes.Post post = DynamicRoutes.of(server).addPost(me.id, "我的动态");
        try {
            open(me.id);
            app.click("iv_more");
            // The more icon opens the edit screen, where the age is set to 30 and confirmed; after
            // the back press, tv_confirm must bring the app back to the profile.
            app.tap("年龄", 1);
            app.tap("30", 1);
            app.tap("确定", 1);
            app.back();
            app.click("tv_confirm");
            assertTrue(app.top() instanceof AuthUserDetailActivity);
            // Coming back must reload both the new age and the existing post.
            assertEquals("30", text("tv_age"));
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.find("rv_feed")).getAdapter().getItemCount());
        } finally {
            DynamicRoutes.of(server).posts.remove(post);
        }
    }

    @Test
    public void anUnknownUserIsToldAndNothingIsShown() {
        app.loginAs("13900000150", "阿伟", 1);
        // The id given is not registered on the server, so the profile reports a missing user and
        // rl_user_info stays invisible rather than gone.
        open(987654);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, app.find("rl_user_info").getVisibility());
    }

    @Test
    public void chatsUpOnceAndSaysSoTheSecondTime() {
        StubServer.User other = server.addUser("13900000161", "小白", 0);
        StubServer.User me = app.loginAs("13900000160", "阿东", 1);
        open(other.id);
        assertEquals("打招呼", text("tv_chatup"));

        // The first tap records the chat-up on the server, relabels the button and selects it; the
        // second tap is refused in the app with a toast.
        app.click("rl_accost");
        assertTrue(me.chatted_up.contains(other.id));
        assertEquals("已打招呼", text("tv_chatup"));
        assertTrue(app.find("rl_accost").isSelected());

        app.click("rl_accost");
        assertEquals("已经搭讪过了，等待对方回复", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportPrivateMessageAndPicturePreviewGoThroughTheRouter() {
        StubServer.User other = server.addUser("13900000171", "小黑", 0);
        app.loginAs("13900000170", "阿南", 1);
        final List<String> routes = new java.util.ArrayList<>();
        BaseRouter router = AppController.getInstance().getRouter();
        // Each overridden route only records its name and argument, so report, private message and
        // picture preview can be checked without opening their screens.
        AppController.getInstance().setRouter(new AppRouter() {
            @Override
            public void reportUserById(int userId) {
                routes.add("report " + userId);
            }

            @Override
            public void openAuthChatById(int userId) {
                routes.add("chat " + userId);
            }

            @Override
            public void openPicturePreview(form.ChatInviteRequest data) {
                routes.add("preview " + data.from + " " + data.index + " of " + data.urls.size());
            }
        });
        try {
            other.avatar_url = server.url() + "/uploads/none.jpg";
            other.albums.add(server.url() + "/uploads/b.jpg");
            open(other.id);
            app.click("iv_more");
            tapInDialog("举报");
            app.click("tv_private_message");
            ((ViewGroup) app.find("vp_banner")).getChildAt(0).performClick();
            assertEquals(java.util.Arrays.asList("report " + other.id, "chat " + other.id, "preview from_album 0 of 2"), routes);
        } finally {
            AppController.getInstance().setRouter(router);
        }
    }

    @Test
    public void theInfoTabListsThePostsAndLikesOne() {
        StubServer.User other = server.addUser("13900000181", "小绿", 0);
        DynamicRoutes.Post post = DynamicRoutes.of(server).addPost(other.id, "今天天气好");
        try {
            // The test body is kept in likeThePost so that this try/finally always takes the post
            // off the shared server.
            likeThePost(other, post);
        } finally {
            // the server is shared: the feed tests expect no post of this test
            DynamicRoutes.of(server).posts.remove(post);
        }
    }

    private void likeThePost(StubServer.User other, DynamicRoutes.Post post) {
        StubServer.User me = app.loginAs("13900000180", "阿北", 1);
        open(other.id);
        // Just opening another user's profile must record a visit on the server.
        assertTrue(recorded(SocialRoutes.visits, me, other));

        androidx.recyclerview.widget.RecyclerView feeds = (androidx.recyclerview.widget.RecyclerView) app.find("rv_feed");
        assertEquals(View.GONE, app.find("rl_empty").getVisibility());
        assertEquals(1, feeds.getAdapter().getItemCount());
        // getChildAt(0) is the only row laid out; it is checked again after each tap, so the count
        // and icon must be updated in this same row view.
        View row = feeds.getChildAt(0);
        assertEquals("今天天气好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());

        row.findViewById(R.id.rl_like).performClick();
        app.settle();
        // A like has to reach both the post's like set and the social like record, and the row's
        // count goes from 0 to 1.
        assertTrue(post.likes.contains(me.id));
        assertTrue(recorded(SocialRoutes.likes, me, other));
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        assertTrue(row.findViewById(R.id.iv_like).isSelected());

        // a second tap takes the like back
        row.findViewById(R.id.rl_like).performClick();
        app.settle();
        assertFalse(post.likes.contains(me.id));
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        assertFalse(row.findViewById(R.id.iv_like).isSelected());
    }

    @Test
    public void aGiftFromTheProfileSpendsDiamondsAndGoesOnTheGiftWall() {
        StubServer.User other = server.addUser("13900000191", "小橙", 0);
        StubServer.User me = app.loginAs("13900000190", "阿西", 1);
        // The diamonds are set on the server's user; sending the first gift takes 50 down to 40,
        // so that gift costs 10.
        me.diamond = 50;
        AuthUserDetailWidget widget = open(other.id);

        app.click("tv_bottom_gift");
        assertEquals(View.VISIBLE, widget.giftView.getVisibility());
        ViewGroup gifts = widget.giftView.findViewById(R.id.ll_gifts);
        assertTrue(((TextView) gifts.getChildAt(0)).getText().toString().startsWith("玫瑰"));
        gifts.getChildAt(0).performClick();
        app.settle();
        assertEquals(40, me.diamond);
        assertEquals(Integer.valueOf(1), other.giftsReceived.get("玫瑰"));
        // The gift is also stored as the first IM message with the receiver.
        assertTrue(ImManager.getInstance().loadMessages(other.id).get(0).isGift());
    }

    @Test
    public void theLocationIsAskedForFirstAndThenSentToTheUsersChat() throws Exception {
        StubServer.User other = server.addUser("13900000201", "小蓝", 0);
        app.loginAs("13900000200", "阿东", 1);
        // The phone is placed before the profile opens, so the location sent later is exactly
        // these coordinates.
        app.placePhone(39.9288, 116.4164);
        // profileOf is used here rather than open(), because open() would close the location
        // prompt that this test has to answer.
        app.start(profileOf(other.id));
        // the permission is explained first, under the progress shown while the profile loads
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog).findFirst().get()
                .findViewById(R.id.tv_confirm).performClick();
        assertEquals(102, shadowOf(app.top()).getLastRequestedPermission().requestCode);
        app.answerPermissions(true);
        app.click("tv_exchange_weixin");
        tapInDialog("交换位置");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the coordinates as lat,lng joined by a comma, and the message then sent
        // carries the same text after a prefix.
        assertEquals("39.9288,116.4164", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_swap).performClick();
        app.settle();
        assertEquals("我的位置：39.9288,116.4164", lastMessageTo(other));
    }

    @Test
    public void theWechatNumberIsSentToTheUsersChat() throws Exception {
        StubServer.User other = server.addUser("13900000211", "小棕", 0);
        app.loginAs("13900000210", "阿西", 1);
        open(other.id);

        app.click("tv_exchange_weixin");
        tapInDialog("交换微信");
        // The dialog's content view holds a group whose first child is the text field, reached by
        // position because no id for it is used here.
        ViewGroup dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((EditText) ((ViewGroup) dialog.getChildAt(0)).getChildAt(0)).setText("wx_xiaoxi");
        // The same label now names the dialog's send line, which is tapped after the number has
        // been typed.
        tapInDialog("交换微信");
        assertEquals("我的微信号：wx_xiaoxi", lastMessageTo(other));
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAudioCallIsDialledAndOpensTheCallScreen() {
        StubServer.User other = server.addUser("13900000221", "小灰", 0);
        app.loginAs("13900000220", "阿北", 1);
        // RECORD_AUDIO is granted beforehand, so tapping call starts the call without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open(other.id);

        app.click("tv_bottom_call");
        assertTrue(app.top() instanceof AudioChatActivity);
        assertEquals("小灰", text("tv_nickname"));
        app.click("tv_hang_up");
    }

    @Test
    public void theCallButtonShowsTheChargeReminder() {
        StubServer.User other = server.addUser("13900000231", "小金", 2);
        app.loginAs("13900000230", "阿中", 1);
        open(other.id);

        // For this user, ll_call shows a charge reminder popup rather than starting a call.
        app.find("ll_call").performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof dialog.TipPopupDialog && tip.isShowing());
        assertEquals("收费提醒", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The last message that the user has been sent, as the server gives it to that user. */
    @SuppressWarnings("unchecked")
    private String lastMessageTo(StubServer.User user) throws Exception {
        // The pull starts from since_id 0 so earlier messages are included; the last entry is
        // taken as the newest, and an empty list makes chats.get throw.
        List<Map<String, Object>> chats = (List<Map<String, Object>>) ChatTest.post(server, user, "/api/chats/pull", "since_id", "0").get("chats");
        return (String) chats.get(chats.size() - 1).get("content");
    }
}
