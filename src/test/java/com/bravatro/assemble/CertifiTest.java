/*
 * Robolectric tests that drive the account verification screens end to end against a stub server:
 * binding a phone with an SMS code, logging in with a prefilled number, submitting an ID card with
 * two photos, taking a live photo for review, and the unavailable third-party screen. Each test
 * logs in through AppDriver, starts a screen by intent, types and clicks views by their id names,
 * then checks the latest toast or dialog, the activity on top, and the records the stub server
 * holds. Photos are real JPEG files written to the cache directory and handed back through the
 * driver's picker hook.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.bravatro.assemble.activity.AliRealNameAuthenticationActivity;
import com.bravatro.assemble.activity.AuthInfoActivity;
import com.bravatro.assemble.activity.BindingPhoneNumberActivity;
import com.bravatro.assemble.activity.CardIdAuthActivity;
import com.bravatro.assemble.activity.LivingCameraAcitivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.PhoneLoginActivity;
import com.bravatro.assemble.activity.RealPeopleAuthenticationActivity;
import com.bravatro.assemble.activity.RealResultActivity;
import com.bravatro.assemble.activity.RealSucceedActivity;
import com.bravatro.assemble.activityA.AuthIdentityActivity;
import com.bravatro.assemble.activityA.AuthPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;
import stubserver.UploadRoutes;

@RunWith(RobolectricTestRunner.class)
public class CertifiTest {

    /**
     * The tests read sent SMS codes and stored records from this server, so it has to be the one
     * that the driver's screens send their requests to.
     */
    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    /**
     * Builds an explicit intent from the test application context, so screens can be started
     * without an existing activity.
     */
    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void bindsAPhoneWithTheSmsCode() {
        StubServer.User user = app.loginAs("13900000001", "阿珍", 0);
        app.start(intent(BindingPhoneNumberActivity.class));
        assertEquals("绑定手机号", ((TextView) app.find("txt_top_center")).getText().toString());
        app.type("et_phone", "13900000011");
        app.click("tv_send_verifycode");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        app.type("et_verifiycode", server.lastCode("13900000011"));
        app.click("tv_phone_login");

        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        // After a successful binding the screen finishes itself, leaving no activity on top.
        assertNull(app.top());
        assertEquals("13900000011", user.phone);
        assertEquals(1, user.mobile_auth);
    }

    @Test
    public void theVerificationInfoRowsOpenTheirScreensAndABoundPhoneShowsAtOnce() {
        app.loginAs("13900000008", "阿光", 1);
        app.start(intent(AuthInfoActivity.class));
        assertEquals("认证信息", ((TextView) app.find("txt_top_center")).getText().toString());
        app.click("rl_name_certifi");
        assertTrue(app.top() instanceof AuthIdentityActivity);
        app.back();
        app.click("rl_real_certifi");
        assertTrue(app.top() instanceof RealPeopleAuthenticationActivity);
        app.back();
        assertFalse(app.find("iv_certifi_phone").isSelected());

        app.click("rl_phone_contifi");
        app.type("et_phone", "13900000018");
        app.click("tv_send_verifycode");
        app.type("et_verifiycode", server.lastCode("13900000018"));
        app.click("tv_phone_login");
        assertTrue(app.top() instanceof AuthInfoActivity);
        assertTrue(app.find("iv_certifi_phone").isSelected());
        // Once a phone is bound, tapping the phone row again opens nothing and the info screen
        // stays on top.
        app.click("rl_phone_contifi");
        assertTrue(app.top() instanceof AuthInfoActivity);
    }

    @Test
    public void refusesAWrongCodeAndAPhoneOfAnotherAccount() {
        server.addUser("13900000022", "别人", 1);
        StubServer.User user = app.loginAs("13900000002", "阿强", 1);
        app.start(intent(AuthPhoneActivity.class));
        app.type("et_phone", "13900000022");
        app.click("tv_send_verifycode");
        String code = server.lastCode("13900000022");
        // Picks a code that can never match: if the real code is 000000 it types 111111, otherwise
        // 000000.
        app.type("et_verifiycode", "000000".equals(code) ? "111111" : "000000");
        app.click("tv_phone_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        app.type("et_verifiycode", code);
        app.click("tv_phone_login");
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof AuthPhoneActivity);
        assertEquals("13900000002", user.phone);
    }

    @Test
    public void theLoginScreenComesWithThePhoneFilledIn() {
        server.addUser("13900000003", "小红", 0);
        // The number passed under BaseRouter.PARAM is expected to appear in the phone field before
        // anything is typed.
        app.start(intent(PhoneLoginActivity.class).putExtra(base.BaseRouter.PARAM, "13900000003"));
        assertEquals("13900000003", ((EditText) app.find("et_phone")).getText().toString());
        app.click("tv_send_verifycode");
        app.type("et_verifiycode", server.lastCode("13900000003"));
        app.click("tv_phone_login");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void submitsTheIdCardWithBothPhotosForReview() throws IOException {
        StubServer.User user = app.loginAs("13900000004", "阿美", 0);
        app.start(intent(CardIdAuthActivity.class));
        assertEquals("实名认证", ((TextView) app.find("txt_top_center")).getText().toString());
        app.type("et_name", "张三");
        app.type("et_number", "11010519491231002X");
        app.click("tv_finish");
        // With the name and number filled but no photos, the first tap on finish is refused for
        // the missing front photo before anything is sent.
        assertEquals("请上传身份证正面图片", ShadowToast.getTextOfLatestToast());

        pickPhoto("iv_zheng", photo("front.jpg"));
        pickPhoto("iv_fan", photo("back.jpg"));
        app.click("tv_finish");

        assertEquals("pending", user.idcard.get("status"));
        // Besides the server record, the app's in-memory user is expected to show the ID card as
        // submitted right away.
        assertEquals(1, com.app.model.BaseRuntimeData.getInstance().getUser().getIdcard_auth());
        assertEquals("11010519491231002X", user.idcard.get("id_number"));
        // Fetches the stored back image by its URL; a non-empty result proves the second photo was
        // actually uploaded, not just referenced.
        assertTrue(UploadRoutes.bytes(server, user.idcard.get("back_image_url")).length > 0);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("提交成功，请等待审核", content.getText().toString());
    }

    @Test
    public void aMalformedIdNumberIsRefusedWithAToast() throws IOException {
        StubServer.User user = app.loginAs("13900000005", "阿伟", 1);
        app.start(intent(AuthIdentityActivity.class));
        app.type("et_name", "李四");
        app.type("et_number", "12345");
        pickPhoto("iv_zheng", photo("front.jpg"));
        pickPhoto("iv_fan", photo("back.jpg"));
        app.click("tv_finish");
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(user.idcard);
    }

    @Test
    public void theThirdPartyRealNameServiceSaysItIsUnavailable() {
        app.start(intent(AliRealNameAuthenticationActivity.class));
        assertTrue(((TextView) app.find("tv_unavailable")).getText().toString().contains("暂不可用"));
        app.click("tv_back");
        assertNull(app.top());
    }

    @Test
    public void aLivePhotoIsTakenUploadedAndSubmitted() {
        StubServer.User user = app.loginAs("13900000006", "阿杰", 1);
        // Granting the camera permission up front lets the camera screen take a photo without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.start(intent(RealPeopleAuthenticationActivity.class));
        app.click("tv_start_auth");
        assertTrue(app.top() instanceof LivingCameraAcitivity);
        app.click("tv_take_camera");

        assertTrue(app.top() instanceof RealSucceedActivity);
        assertEquals("pending", user.real_person.get("status"));
        byte[] jpeg = UploadRoutes.bytes(server, user.real_person.get("image_url"));
        // A JPEG starts with the bytes FF D8; masking with 0xff turns the signed byte (-40) back
        // into 0xd8 so the comparison works.
        assertEquals(0xd8, jpeg[1] & 0xff);

        // a second submission while the first waits for review is refused
        app.click("tv_finish");
        // The same user starts the flow again while the first live photo is still pending, which
        // the server rejects and the result screen reports.
        app.start(intent(RealPeopleAuthenticationActivity.class));
        app.click("tv_start_auth");
        app.click("tv_take_camera");
        assertTrue(app.top() instanceof RealResultActivity);
        assertEquals("真人认证正在审核中，请勿重复提交", ((TextView) app.find("tv_reason")).getText().toString());
        app.click("tv_retry");
        assertTrue(app.top() instanceof RealPeopleAuthenticationActivity);
    }

    @Test
    public void aCameraRefusedForGoodClosesTheCamera() {
        app.loginAs("13900000007", "阿亮", 1);
        app.start(intent(RealPeopleAuthenticationActivity.class));
        app.click("tv_start_auth");
        Activity camera = app.top();
        // Feeds a denied result (-1, the platform's permission-denied value) straight to the
        // camera screen, as if the user refused the system dialog.
        camera.onRequestPermissionsResult(permission.PermissionDialogHelper.REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        // Runs the pending main-looper work so the camera screen's finish takes effect before the
        // top activity is checked.
        app.settle();
        assertTrue(app.top() instanceof RealPeopleAuthenticationActivity);
    }

    /** Taps a photo frame, and picks the photo in the picker that opens. */
    private void pickPhoto(String frame, File photo) throws IOException {
        // The runnable taps the frame to open the picker; the driver then answers the picker with
        // this file and MIME type.
        app.pick(() -> app.click(frame), photo, "image/jpeg");
    }

    private static File photo(String name) throws IOException {
        // The file lives in the app's cache directory, and calling this again with the same name
        // overwrites the earlier photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A small 40×25 bitmap is enough to produce a valid, non-empty JPEG for the upload checks.
        Bitmap bitmap = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
