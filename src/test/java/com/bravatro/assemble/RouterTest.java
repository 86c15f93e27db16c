/*
 * Calls the router held by AppController directly and checks where each call leads. Most checks
 * pop the next Intent started from the top activity, so they see the target class and extras
 * without running that screen. Routed screens are checked instead by settling and inspecting
 * app.top(). The group test polls in rounds of main-looper idling plus a short sleep, because the
 * server's answer does not arrive within a single idle.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.GroupChat;
import com.bravatro.assemble.activity.BindingPhoneNumberActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.NickNameActivity;
import com.bravatro.assemble.activity.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import base.AppController;
import base.BaseRouter;
import stubserver.RouterRoutes;
import stubserver.StubServer;

/**
 * AppRouter, the router that App installs: the chats it opens, links, routed screens and their
 * params, and a group fetched from the server before it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private final AppDriver app = new AppDriver();
    private final BaseRouter router = AppController.getInstance().getRouter();

    @Test
    public void chatRefusesOneselfAndSendsOneAndTwoToTheSystemChat() {
        StubServer.User me = app.loginAs("13900000001", "阿乐", 1);
        app.launch();

        // Asking for a chat with one's own id starts nothing, so the popped Intent is null.
        router.openChatById(me.id);
        assertNull(nextIntent());

        // Ids 1 and 2 go to SystemChatActivity with the id as a string param; any other id goes to
        // AuthChatActivity with a UserForm carrying that id.
        router.openChatById(1);
        Intent intent = nextIntent();
        assertEquals("com.bravatro.assemble.activity.SystemChatActivity", intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra(BaseRouter.PARAM));

        router.openChatById(2);
        assertEquals("2", nextIntent().getStringExtra(BaseRouter.PARAM));

        // me.id + 1 is never added to the server; only the Intent is inspected, so no such user
        // needs to exist.
        router.openChatById(me.id + 1);
        intent = nextIntent();
        assertEquals("com.bravatro.assemble.activityA.AuthChatActivity", intent.getComponent().getClassName());
        assertEquals(me.id + 1, ((com.app.model.protocol.bean.UserForm) BaseRouter.getForm(intent)).userid);
    }

    @Test
    public void anUnknownLinkOpensTheMainScreen() {
        app.loginAs("13900000002", "小北", 0);
        app.launch();
        // NickNameActivity is opened first, so ending on MainActivity afterward proves the link
        // moved the app.
        router.openNickName("小北");
        app.settle();
        assertTrue(app.top() instanceof NickNameActivity);

        // handleUrl returns true even though the path is unknown.
        assertTrue(router.handleUrl("app://no/such/page", "", null));
        app.settle();
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aRoutedScreenOpensWithItsParam() {
        app.loginAs("13900000003", "小南", 0);
        app.launch();
        router.openNickName("小南");
        app.settle();
        BaseActivity top = (BaseActivity) app.top();
        assertTrue(top instanceof NickNameActivity);
        // The string given to openNickName reaches the activity as its param.
        assertEquals("小南", top.getParamStr());
        assertEquals("昵称", ((TextView) app.find("txt_top_center")).getText().toString());
    }

    @Test
    public void bindingAPhoneAndLoggingInWithAPhoneOpenTheirOwnScreens() {
        app.loginAs("13900000005", "小东", 1);
        app.launch();
        router.openBindingPhone();
        app.settle();
        assertTrue(app.top() instanceof BindingPhoneNumberActivity);
        router.openPhoneLogin("13900000006");
        app.settle();
        assertTrue(app.top() instanceof PhoneLoginActivity);
        // The phone given to openPhoneLogin is prefilled in et_phone.
        assertEquals("13900000006", ((TextView) app.find("et_phone")).getText().toString());
    }

    @Test
    public void aGroupIsLoadedFromTheServerBeforeItOpens() {
        StubServer.User me = app.loginAs("13900000004", "群主", 1);
        RouterRoutes.Group group = RouterRoutes.addGroup("周末爬山", me.id, "群公告");
        // This group's owner is me.id + 100, so the logged-in user is not a member of it.
        RouterRoutes.Group other = RouterRoutes.addGroup("别的群", me.id + 100, "");
        app.launch();

        router.loadAndOpenGroupChat(String.valueOf(group.id), "爬山群");
        Intent intent = waitForIntent();
        assertEquals("com.bravatro.assemble.activityA.AuthGroupChatActivity", intent.getComponent().getClassName());
        // The GroupChat does not travel in the Intent; it is read back from the router's param
        // holder under "groupChat".
        GroupChat groupChat = (GroupChat) router.getParamHolder().getParam("groupChat", false);
        assertEquals(group.id, groupChat.getId());
        // The name passed to the router replaces the server's group name, while the notice and the
        // "owner" role come from the server.
        assertEquals("爬山群", groupChat.getName());
        assertEquals("群公告", groupChat.getSystem_notice());
        assertEquals("owner", groupChat.getRole());

        router.loadAndOpenGroupChat(String.valueOf(other.id), "别的群");
        // Polls for the refusal toast for at most 100 rounds of idle plus 20 ms, about two
        // seconds.
        for (int i = 0; i < 100 && !"你不在该群聊中".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("你不在该群聊中", ShadowToast.getTextOfLatestToast());
        // For a group the user is not in, only the toast appears and no screen starts.
        assertNull(nextIntent());
    }

    private Intent nextIntent() {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next one and
        // gets null once none are left.
        return shadowOf(app.top()).getNextStartedActivity();
    }

    /** Waits for the server's answer without following the screen it opens. */
    private Intent waitForIntent() {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent intent = nextIntent();
            if (intent != null) {
                return intent;
            }
        }
        // After 100 empty rounds it returns null, and the caller's getComponent then throws.
        return null;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; the sleep gives background work time to post
        // its result before the next round, and an interrupt is re-flagged instead of swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
