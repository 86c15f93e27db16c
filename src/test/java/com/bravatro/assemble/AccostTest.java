/*
 * Robolectric tests of the greeting and reply-phrase screens, run through AppDriver against the
 * stub server. Each test logs a new user in, opens a screen, taps, types and picks photos as a
 * user would. It then checks the toasts, the lists the screens show and which screen is on top.
 * Rows are read from the rv_list RecyclerView of the current top window through its layout
 * manager, so a row must be laid out before it is read.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.AddCommWordActivity;
import com.bravatro.assemble.activity.CommondWordsActivity;
import com.bravatro.assemble.activity.EditAccosstingActivity;
import com.bravatro.assemble.activity.EditAccosstingReplyActivity;
import com.bravatro.assemble.activity.ImageChatActivity;
import com.bravatro.assemble.activity.NewsStewardActivity;
import com.bravatro.assemble.activity.RespondChatActivity;
import com.bravatro.assemble.activity.TextChatActivity;
import com.bravatro.assemble.activity.TransferChatActivity;
import com.bravatro.assemble.activity.UpLoadActivity;
import com.bravatro.assemble.activity.UpLoadTextActivity;
import com.bravatro.assemble.activity.UploadPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;
import stubserver.UploadRoutes;

@RunWith(RobolectricTestRunner.class)
public class AccostTest {

    private final AppDriver app = new AppDriver();
    /**
     * The one server shared by every driver; uploaded photos are read back from it.
     */
    private final StubServer server = AppDriver.server();

    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private RecyclerView list() {
        return (RecyclerView) app.find("rv_list");
    }

    private String rowText(int position, int id) {
        // Throws a NullPointerException when the row at that position is not laid out or has no
        // child with that id.
        return ((TextView) list().getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private View row(int position) {
        return list().getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void greetingsAreAddedAndDeleted() {
        // Each test uses a phone number of its own, since the shared server keeps users between
        // tests and loginAs reuses the user of a known number.
        app.loginAs("13800001511", "阿兰", 0);
        app.start(intent(NewsStewardActivity.class));
        app.click("tv_accosting");
        assertTrue(app.top() instanceof EditAccosstingActivity);
        app.click("tv_add");
        // The empty field is refused with a toast before any row is added.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        app.type("et_content", "你好呀，交个朋友吧");
        app.click("tv_add");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("你好呀，交个朋友吧", rowText(0, R.id.tv_content));

        // The delete is tapped on the row's own child view; settle then lets the answer come back
        // and the empty view show.
        row(0).findViewById(R.id.tv_delete).performClick();
        app.settle();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, app.find("tv_empty").getVisibility());
    }

    @Test
    public void accostRepliesAreWrittenRecordedAndPhotographed() throws IOException {
        StubServer.User me = app.loginAs("13800001512", "阿梅", 0);
        app.start(intent(EditAccosstingReplyActivity.class));

        app.click("tv_text");
        assertTrue(app.top() instanceof UpLoadTextActivity);
        app.type("et_content", "谢谢你的搭讪");
        app.click("tv_save");
        assertEquals("谢谢你的搭讪", rowText(0, R.id.tv_content));

        app.click("tv_voice");
        assertTrue(app.top() instanceof UpLoadActivity);
        // Saving before recording is refused; the two record taps start and stop a recording,
        // after which the button label changes.
        app.click("tv_save");
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());
        app.click("tv_record");
        app.click("tv_record");
        assertEquals("重新录音", ((TextView) app.find("tv_record")).getText().toString());
        app.click("tv_save");
        assertTrue(app.top() instanceof EditAccosstingReplyActivity);
        // The voice reply is the second row, after the text reply saved above.
        assertEquals("语音", rowText(1, R.id.tv_type));

        app.click("tv_photo");
        assertTrue(app.top() instanceof UploadPhotoActivity);
        pickPhoto("iv_photo", photo("reply.jpg"));
        app.click("tv_save");
        // Rows stay in the order text, voice, photo; the photo row's content is the uploaded
        // file's address.
        assertEquals(3, list().getAdapter().getItemCount());
        String photoUrl = rowText(2, R.id.tv_content);
        // The server must hold non-empty bytes under that address, which shows the JPEG itself was
        // uploaded.
        assertTrue(UploadRoutes.bytes(server, photoUrl).length > 0);

        // Tapping the first row opens its editor filled with the saved text; saving new text
        // changes that row in place and still leaves three rows.
        row(0).performClick();
        app.settle();
        assertEquals("谢谢你的搭讪", ((TextView) app.find("et_content")).getText().toString());
        app.type("et_content", "很高兴认识你");
        app.click("tv_save");
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("很高兴认识你", rowText(0, R.id.tv_content));
    }

    @Test
    public void aCommonPhraseIsAddedAndPicked() {
        app.loginAs("13800001513", "阿杰", 1);
        // The cast keeps this screen, so its result can still be checked after it finishes and
        // leaves the stack.
        CommondWordsActivity words = (CommondWordsActivity) app.start(intent(CommondWordsActivity.class));
        app.click("tv_add");
        assertTrue(app.top() instanceof AddCommWordActivity);
        assertEquals("添加常用语", ((TextView) app.find("txt_top_center")).getText().toString());
        app.type("et_content", "在忙吗？");
        // The right side of the top bar saves, after which the list screen is on top again with
        // the new phrase.
        app.click("view_top_right");
        assertTrue(app.top() instanceof CommondWordsActivity);
        assertEquals("在忙吗？", rowText(0, R.id.tv_content));

        row(0).performClick();
        app.settle();
        // Picking a phrase finishes the list screen with RESULT_OK and the phrase in the "str"
        // extra.
        assertTrue(words.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(words).getResultCode());
        assertEquals("在忙吗？", shadowOf(words).getResultIntent().getStringExtra("str"));
    }

    @Test
    public void replyPhrasesOfEachTypeAreEdited() throws IOException {
        app.loginAs("13800001514", "阿亮", 1);
        app.start(intent(RespondChatActivity.class));
        assertEquals("编辑常用回复语", ((TextView) app.find("txt_top_center")).getText().toString());

        app.click("tv_text");
        assertTrue(app.top() instanceof TextChatActivity);
        assertEquals("文字回复", ((TextView) app.find("txt_top_center")).getText().toString());
        assertEquals("保存", ((TextView) app.find("btn_top_right")).getText().toString());
        app.type("et_content", "稍等，马上回来");
        // Each editor returns to the reply list after saving, so the next type button is tapped
        // there.
        app.click("view_top_right");

        app.click("tv_photo");
        assertTrue(app.top() instanceof ImageChatActivity);
        assertEquals("图片回复", ((TextView) app.find("txt_top_center")).getText().toString());
        app.click("view_top_right");
        // The image editor refuses to save before a photo is picked.
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        pickPhoto("iv_photo", photo("respond.jpg"));
        app.click("view_top_right");

        app.click("tv_transfer");
        assertTrue(app.top() instanceof TransferChatActivity);
        assertEquals("转接回复", ((TextView) app.find("txt_top_center")).getText().toString());
        app.type("et_content", "转给客服");
        app.click("tv_save");

        assertTrue(app.top() instanceof RespondChatActivity);
        // Three rows in the order they were saved: text, image, transfer.
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("图片", rowText(1, R.id.tv_type));
        assertEquals("转给客服", rowText(2, R.id.tv_content));
        // A text row reopens the text editor filled with its saved text.
        row(0).performClick();
        app.settle();
        assertTrue(app.top() instanceof TextChatActivity);
        assertEquals("稍等，马上回来", ((TextView) app.find("et_content")).getText().toString());
    }

    /** Taps a photo frame, and picks the photo in the picker that opens. */
    private void pickPhoto(String frame, File photo) {
        app.pick(() -> app.click(frame), photo, "image/jpeg");
    }

    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A valid 40 by 25 pixel JPEG, written at quality 90 into the app's cache directory; a
        // file already there under that name is overwritten.
        Bitmap bitmap = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
