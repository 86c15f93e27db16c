/*
 * Robolectric tests of the photo album grid, on a profile and on the album screen, driven through
 * AppDriver against the stub server. They add a photo to one's own album, delete one after
 * confirming in dialogs, and open another user's photo in the picker's preview. Each checks both
 * the grid and what the server stores.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    private RecyclerView grid() {
        return (RecyclerView) app.find("recyclerview");
    }

    private void waitFor(BooleanSupplier done) {
        // Settles at most 100 times, and each settle can take about 5 s of real time; fails when
        // the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            app.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static View findText(View v, String label) {
        // Depth-first, and the first match wins; only exact equality of the whole text counts.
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

    private void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks only in the most recent dialog, and fails with a NullPointerException when no view
        // there has that exact text.
        findText(dialog.getWindow().getDecorView(), label).performClick();
        app.settle();
    }

    /** Taps the add tile and answers the picker with one picture file. */
    private void addPhoto(int addTile, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds exactly these bytes, and the first test checks that the same count
            // comes back from the server.
            out.write(bytes);
        }
        // The add tile is the grid child at that index.
        app.pick(() -> grid().getChildAt(addTile).performClick(), file, "image/jpeg");
    }

    @Test
    public void addsAPhotoOnOnesOwnProfileAndServesItBack() throws Exception {
        StubServer.User me = app.loginAs("13900000200", "阿明", 1);
        UserDetailTest.open(app, me.id);
        // On one's own profile, an empty album still shows the add tile.
        assertEquals(1, grid().getChildCount());

        addPhoto(0, new byte[]{1, 2, 3, 4});
        // Waits first for the server's copy, then for the success toast.
        waitFor(() -> me.albums.size() == 1);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // the saved photo and the add tile
        assertEquals(2, grid().getAdapter().getItemCount());
        try (java.io.InputStream in = new URL(me.albums.get(0)).openStream()) {
            // Reading the stored address back gives the four bytes that were picked.
            assertEquals(4, in.readAllBytes().length);
        }
    }

    @Test
    public void deletesAPhotoAfterConfirming() {
        StubServer.User me = app.loginAs("13900000210", "阿强", 1);
        me.albums.add(server.url() + "/uploads/x.jpg");
        app.start(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));
        // One photo plus the add tile.
        assertEquals(2, grid().getChildCount());

        // Tapping the photo opens a dialog; its delete entry opens a confirmation, and each tap
        // settles.
        grid().getChildAt(0).performClick();
        tapInDialog("删除照片");
        tapInDialog("确定");
        assertTrue(me.albums.isEmpty());
        assertEquals(1, grid().getAdapter().getItemCount());
    }

    @Test
    public void anotherUsersPhotoOpensItsPreview() throws InterruptedException {
        StubServer.User other = server.addUser("13900000221", "小红", 0);
        other.albums.add(server.url() + "/uploads/y.jpg");
        app.loginAs("13900000220", "阿华", 1);
        UserDetailTest.open(app, other.id);
        // Another user's album shows only its photo, with no add tile.
        assertEquals(1, grid().getAdapter().getItemCount());

        Thread.sleep(850); // the picker ignores a second open within 800 ms of the last one
        grid().getChildAt(0).performClick();
        // Read straight from the started-intent record, since performClick alone runs no settle
        // and so nothing follows the intent.
        Intent preview = shadowOf(app.top()).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureExternalPreviewActivity", preview.getComponent().getClassName());
        java.util.List<com.luck.picture.lib.entity.LocalMedia> shown = preview.getParcelableArrayListExtra("previewSelectList");
        assertEquals(server.url() + "/uploads/y.jpg", shown.get(0).getPath());
    }
}
