/*
 * Covers filling in a new user's profile after phone login and editing it later, in both the auth
 * UI (server.authVersion true) and the normal UI, under Robolectric. Tests either go through the
 * full SMS login with loginNew, or log in with app.loginAs and then open screens through
 * AppController's router. Views are driven by id or by visible text, with app.settle() after taps.
 * Results are checked on StubServer.User fields and on the bytes held in UploadRoutes.files. The
 * @After hook puts both the server flag and the cached auth_version entry back to the normal UI.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.AudioTagActivity;
import com.bravatro.assemble.activity.CoverVideoActivity;
import com.bravatro.assemble.activity.EditInfoActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.MonologueUpLoadActivity;
import com.bravatro.assemble.activity.MonologueActivity;
import com.bravatro.assemble.activity.NickNameActivity;
import com.bravatro.assemble.activity.OccupationActivity;
import com.bravatro.assemble.activity.PerfectActivity;
import com.bravatro.assemble.activity.TagActivity;
import com.bravatro.assemble.activityA.AuthEditInfoActivity;
import com.bravatro.assemble.activityA.AuthUpAvatarActivity;
import com.bravatro.assemble.activityA.PerfectAuthActivity;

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

import base.AppController;
import stubserver.UploadRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    /**
     * Clears the cached auth_version entry as well as the server flag, so a test that switched to
     * the auth UI leaves neither behind.
     */
    @After
    public void normalUi() {
        server.authVersion = false;
        data.LocalCache.getInstance().put("auth_version", null);
    }

    /**
     * The code is read from server.lastCode only after the send tap, so the steps must stay in
     * this order. The number must not already be logged in for this path.
     */
    private void loginNew(String phone) {
        app.launch();
        app.type("et_phone", phone);
        app.click("tv_send_verifycode");
        app.type("et_verifiycode", server.lastCode(phone));
        app.click("tv_phone_login");
    }

    @Test
    public void aNewUserOfTheReviewUiGivesNameSexAgeAndAvatar() {
        // The flag is set before login so the new user lands on PerfectAuthActivity instead of
        // PerfectActivity.
        server.authVersion = true;
        loginNew("13800000021");
        assertTrue(app.top() instanceof PerfectAuthActivity);

        // Pressing next with an empty name gives a toast and stays on the page.
        app.click("tv_next");
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        app.type("et_name", "阿月");
        app.click("ll_sex");
        pick("女");
        app.click("ll_age");
        pick("26");
        assertEquals("26", ((TextView) app.find("et_age")).getText().toString());
        app.click("tv_next");

        assertTrue(app.top() instanceof AuthUpAvatarActivity);
        StubServer.User user = server.userByPhone("13800000021");
        assertEquals("阿月", user.nickname);
        // Picking 女 is stored as sex 0, and the age picker's 26 shows in et_age and is saved as
        // 26.
        assertEquals(0, user.sex);
        assertEquals(26, user.age);

        pick(() -> app.click("iv_avatar"), photo("avatar21.jpg"), "image/jpeg");
        app.click("tv_submit");
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(user.avatar_url.startsWith(server.url() + "/uploads/"));
        // Upload keys are the URL with the server.url() prefix removed. The stored avatar starts
        // with FF D8, the start of every JPEG, so it is the photo's bytes.
        byte[] stored = UploadRoutes.files.get(user.avatar_url.substring(server.url().length()));
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
    }

    @Test
    public void aNewUserOfTheNormalUiTakesASuggestedNicknameAnAgeAndAnAvatar() {
        loginNew("13800000022");
        assertTrue(app.top() instanceof PerfectActivity);

        // Asking for another suggestion fills et_nickname with a non-empty name, and that name is
        // what gets saved.
        app.click("tv_change_another_one");
        String nickname = ((TextView) app.find("et_nickname")).getText().toString();
        assertFalse(nickname.isEmpty());
        RecyclerView ages = (RecyclerView) app.find("horizontal_view_age");
        TextView age = (TextView) ages.getChildAt(2);
        // The third age in the strip is checked not to read 24 before it is tapped, so a saved age
        // equal to its text shows the tap took effect.
        assertFalse("24".equals(age.getText().toString()));
        age.performClick();
        app.settle();
        pick(() -> app.click("iv_avatar"), photo("avatar22.jpg"), "image/jpeg");
        // Once an avatar is picked, the tv_audit notice appears.
        assertEquals(View.VISIBLE, app.find("tv_audit").getVisibility());
        app.type("et_invitation_code", "ABC123");
        app.click("btn_finish");

        assertTrue(app.top() instanceof MainActivity);
        StubServer.User user = server.userByPhone("13800000022");
        assertEquals(nickname, user.nickname);
        assertEquals(age.getText().toString(), String.valueOf(user.age));
        assertEquals("ABC123", user.invitation_code);
        assertTrue(UploadRoutes.files.containsKey(user.avatar_url.substring(server.url().length())));
    }

    /**
     * Logs in through app.loginAs, launches the app, then opens the auth editor through the router
     * with an empty string. Returns the server's user so tests can check what was saved.
     */
    private StubServer.User openEditor(String phone, String nickname) {
        StubServer.User user = app.loginAs(phone, nickname, 1);
        app.launch();
        AppController.getInstance().getRouter().openAuthEditInfo("");
        app.settle();
        assertTrue(app.top() instanceof AuthEditInfoActivity);
        return user;
    }

    @Test
    public void editsNicknameHometownAndAvatarAndSavesThemWhenLeaving() {
        StubServer.User user = openEditor("13900000031", "小红");
        assertEquals("小红", content("昵称"));

        row("昵称").performClick();
        app.settle();
        assertTrue(app.top() instanceof NickNameActivity);
        app.type("et_content", "小红红");
        // view_top_right confirms the new nickname and returns to the editor, which shows it at
        // once. The server is not updated until the leave prompt is confirmed.
        app.click("view_top_right");
        assertEquals("小红红", content("昵称"));

        row("家乡").performClick();
        app.settle();
        pick("西藏 拉萨");
        assertEquals("西藏 拉萨", content("家乡"));

        row("头像").performClick();
        app.settle();
        pick(() -> {
            // The avatar row opens a dialog, and its album option leads to the picker that
            // app.pick answers.
            ShadowDialog.getLatestDialog().findViewById(com.cyretor.bjtayh.R.id.tv_album).performClick();
            app.settle();
        }, photo("avatar31.jpg"), "image/jpeg");

        // Leaving the editor asks whether to save. Confirming sends the nickname, hometown and
        // avatar together, then goes back to MainActivity.
        app.back();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("是否对修改的资料进行保存", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.tv_confirm).performClick();
        app.settle();

        assertTrue(app.top() instanceof MainActivity);
        assertEquals("小红红", user.nickname);
        assertEquals("西藏 拉萨", user.hometown);
        assertTrue(UploadRoutes.files.containsKey(user.avatar_url.substring(server.url().length())));
    }

    @Test
    public void theEditorShowsTheVerificationsThatTheServerKeeps() {
        // The user is created on the server with phone verification 1 and an ID card status of
        // pending before logging in. The editor marks both verifications as selected, and tapping
        // the name row keeps the editor on top.
        StubServer.User user = server.addUser("13900000041", "小秋", 0);
        user.mobile_auth = 1;
        user.idcard = java.util.Collections.singletonMap("status", "pending");
        loginNew("13900000041");
        AppController.getInstance().getRouter().openAuthEditInfo("");
        app.settle();
        assertTrue(app.find("iv_certifi_phone").isSelected());
        assertTrue(app.find("iv_certifi_name").isSelected());
        app.click("rl_name_certifi");
        assertTrue(app.top() instanceof AuthEditInfoActivity);
    }

    @Test
    public void theNormalUiEditorPicksAnAgeAndSavesFromItsSaveButton() {
        StubServer.User user = app.loginAs("13900000036", "小白", 1);
        app.launch();
        AppController.getInstance().getRouter().openEditInfo();
        app.settle();
        assertTrue(app.top() instanceof EditInfoActivity);
        assertEquals("编辑资料", ((TextView) app.find("txt_top_center")).getText().toString());
        // In the normal-UI editor, the age picked from the sheet shows in its row, and tv_complete
        // saves it and returns to MainActivity.
        row("年龄").performClick();
        app.settle();
        pick("33");
        assertEquals("33", content("年龄"));
        app.click("tv_complete");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(33, user.age);
    }

    @Test
    public void monologueAndOccupationComeBackToTheEditorAndLeavingWithoutSavingKeepsTheServerAsItWas() {
        StubServer.User user = openEditor("13900000032", "小蓝");
        row("内心独白").performClick();
        app.settle();
        assertTrue(app.top() instanceof MonologueActivity);
        app.type("et_content", "喜欢海边");
        // The monologue page keeps its text when left with back, while occupation is confirmed
        // with view_top_right; both show in the editor.
        app.back();
        assertEquals("喜欢海边", content("内心独白"));

        row("职业").performClick();
        app.settle();
        assertTrue(app.top() instanceof OccupationActivity);
        app.type("et_content", "设计师");
        app.click("view_top_right");
        assertEquals("设计师", content("职业"));

        app.back();
        // Cancelling the save prompt still leaves the editor, and neither field is sent, so both
        // stay null on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        app.settle();
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(null, user.monologue);
        assertEquals(null, user.occupation);
    }

    @Test
    public void picksTagsAndSavesThem() {
        StubServer.User user = openEditor("13900000033", "小绿");
        row("我的标签").performClick();
        app.settle();
        assertTrue(app.top() instanceof TagActivity);
        assertEquals("我的标签", ((TextView) app.find("txt_top_center")).getText().toString());
        // Three tags are picked, so the counter reads 3/10. Tapping 旅行 in the selected group
        // removes it, leaving 幽默 and 摄影, which the row joins with two spaces and the server saves
        // as a list in that order.
        tapText(app.find("tag_personality"), "幽默");
        assertTrue(app.find("tag_select").isShown());
        tapText(app.find("tag_hobby"), "旅行");
        tapText(app.find("tag_hobby"), "摄影");
        assertEquals("已选择标签（3/10）", ((TextView) app.find("tv_select_number")).getText().toString());
        tapText(app.find("tag_select"), "旅行");
        app.click("tv_commit");

        assertTrue(app.top() instanceof AuthEditInfoActivity);
        assertEquals("幽默  摄影", content("标签"));
        app.back();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        app.settle();
        assertEquals(java.util.Arrays.asList("幽默", "摄影"), user.tags);
    }

    @Test
    public void recordsAVoiceMonologueAndWritesATextOne() throws InterruptedException {
        StubServer.User user = app.loginAs("13900000034", "小紫", 0);
        // The record-audio permission is granted before the voice page opens.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        app.launch();
        AppController.getInstance().getRouter().openAudioTag();
        app.settle();
        assertTrue(app.top() instanceof AudioTagActivity);

        app.click("tv_voice");
        assertTrue(app.top() instanceof MonologueUpLoadActivity);
        assertEquals("语音独白", ((TextView) app.find("txt_top_center")).getText().toString());
        app.click("tv_record");
        // Recording for about 1.3 seconds shows a duration of 1", so whole seconds are kept, and 1
        // is saved as audio_duration.
        Thread.sleep(1300);
        app.click("tv_record");
        assertEquals("1\"", ((TextView) app.find("tv_duration")).getText().toString());
        app.click("tv_upload");
        // The clip goes up on a thread of the presenter's own, which the main looper does not see.
        for (int i = 0; i < 40 && !(app.top() instanceof MainActivity); i++) {
            app.settle();
        }
        assertEquals("上传成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(1, user.audios.size());
        assertEquals(1, user.audios.get(0).get("audio_duration"));
        byte[] wav = UploadRoutes.files.get(((String) user.audios.get(0).get("audio_url")).substring(server.url().length()));
        // The uploaded clip starts with "RIFF", the header of a WAV file.
        assertEquals("RIFF", new String(wav, 0, 4, java.nio.charset.StandardCharsets.US_ASCII));

        AppController.getInstance().getRouter().openAudioTag();
        app.settle();
        // The text option writes the monologue as text and returns to MainActivity once uploaded.
        app.click("tv_text");
        app.type("et_content", "周末喜欢爬山");
        app.click("tv_upload");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("周末喜欢爬山", user.monologue);
    }

    @Test
    public void uploadsACoverVideo() {
        StubServer.User user = app.loginAs("13900000035", "小橙", 0);
        app.launch();
        AppController.getInstance().getRouter().openCoverVideo();
        app.settle();
        assertTrue(app.top() instanceof CoverVideoActivity);
        // Publishing before a video is chosen only shows a toast.
        app.click("view_top_right");
        assertEquals("点击选择一段视频", ShadowToast.getTextOfLatestToast());
        pick(() -> app.click("iv_cover"), file("cover35.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}), "video/mp4");
        app.click("view_top_right");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(UploadRoutes.files.containsKey(user.cover_video_url.substring(server.url().length())));
    }

    // ---- the screen as the user sees it ----

    /** The list row of the profile editor with this title, scrolled into view. */
    private View row(String name) {
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        // Two passes: first the rows already laid out, then again after scrolling to the last
        // item, for rows below the fold. If the row is still not found, an AssertionError is
        // thrown.
        for (int attempt = 0; attempt < 2; attempt++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(com.cyretor.bjtayh.R.id.tv_name);
                if (title != null && name.equals(title.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.settle();
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Reads the value shown in the named row's tv_content, which is how the tests see an edit
     * before it is saved.
     */
    private String content(String name) {
        return ((TextView) row(name).findViewById(com.cyretor.bjtayh.R.id.tv_content)).getText().toString();
    }

    /** Opens the photo picker, which hands back one file as the library's picker does. */
    private void pick(Runnable open, File file, String mimeType) {
        app.pick(open, file, mimeType);
    }

    /**
     * Compresses a 40x40 bitmap to JPEG at quality 90 in memory, then writes it with file().
     */
    private static File photo(String name) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return file(name, jpeg.toByteArray());
    }

    /**
     * Written into the cache dir, replacing any earlier file of the same name. The IOException is
     * rethrown unchecked so tests need not declare it.
     */
    private static File file(String name, byte[] bytes) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** In the picker on screen: taps the row with this text, then its submit button. */
    private void pick(String text) {
        // Searches the latest dialog's whole window, so the picker must already be showing;
        // tapping 确定 confirms the choice.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(root, text);
        tapText(root, "确定");
    }

    private void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        view.performClick();
        app.settle();
    }

    /**
     * Unlike the prefix search in the posts tests, this one needs the text to match exactly, so 26
     * does not match 260. The first match in depth-first order wins, and null is returned when
     * nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
