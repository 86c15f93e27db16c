package com.bravatro.assemble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Drives the app as a phone and its user would: starts the stub server, starts activities as the
 * app asks for them, keeps them in a stack, taps, types and goes back, and waits for the server's
 * answers to reach the main thread.
 */
public class AppDriver {

    private static StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens started for a result: finishing, they hand it to the screen below, as the system does. */
    private final List<Activity> forResults = new ArrayList<>();

    /** A driver for this test's application, pointed at the stub server. */
    public AppDriver() {
        com.app.model.RuntimeData.getInstance().getAppConfig().api_url = server().url();
    }

    /** The one stub server; the app reads its address from the api_url property. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api_url", server.url());
        }
        return server;
    }

    /** A user that the server knows, logged in on this app as after an SMS login. */
    public StubServer.User loginAs(String phone, String nickname, int sex) {
        StubServer.User user = server().userByPhone(phone);
        if (user == null) {
            user = server().addUser(phone, nickname, sex);
        }
        com.app.model.BaseRuntimeData.getInstance().setUser(new com.google.gson.Gson().fromJson(
                "{\"error\":0,\"id\":" + user.id + ",\"nickname\":\"" + nickname + "\",\"sex\":" + sex
                        + ",\"token\":\"" + user.token + "\"}", com.app.model.protocol.bean.User.class));
        account.AccountManager.getInstance().onLogin();
        return user;
    }

    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main thread until the app's requests have been answered, then follows new screens. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 250 && quiet < 8; i++) {
            looper.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = looper.isIdle() && com.app.model.net.HttpClient.inFlight() == 0 && !follow() ? quiet + 1 : 0;
        }
    }

    /** Starts what the app asked for and drops finished screens; true when something changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent() == null) {
                // a system screen, such as the permission request, which the test answers itself
                if (!stack.isEmpty()) {
                    shadowOf(stack.get(0).get()).getNextStartedActivityForResult();
                }
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    c.get().finish();
                }
            }
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // the started screens are also logged with their request codes, in the same order
            ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(stack.get(0).get()).getNextStartedActivityForResult();
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, next);
            if (forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(next)) {
                forResults.add(started.get());
            }
            stack.add(started.setup());
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                if (i > 0 && forResults.remove(stack.get(i).get())) {
                    Activity finished = stack.get(i).get();
                    shadowOf(stack.get(i - 1).get()).receiveResult(finished.getIntent(),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.remove(i).pause().stop().destroy();
                changed = true;
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).resume();
                }
            }
        }
        return changed;
    }

    private Intent nextStarted() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Intent intent = shadowOf(stack.get(i).get()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public View find(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view #" + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    public void click(String idName) {
        find(idName).performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        settle();
    }

    /** The back key, pressed and released as on a phone. */
    public void back() {
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** The screen on top as text: one line a view, with its id, place, size and text. */
    public String dump() {
        StringBuilder out = new StringBuilder("Screen: " + top().getClass().getName() + "\n");
        View root = top().getWindow().getDecorView();
        dump(root, "", out);
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                out.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        out.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            out.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (v.isSelected()) {
            out.append(" selected");
        }
        if (v instanceof TextView) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * Opens the photo picker through the app and hands back one file, as the picker does when the
     * user picks it.
     */
    public void pick(Runnable open, File file, String mimeType) {
        try {
            Thread.sleep(850); // the picker ignores a second open within 800 ms of the last one
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        open.run();
        settle();
        Activity picker = top();
        if (!(picker instanceof com.luck.picture.lib.PictureSelectorActivity)) {
            throw new AssertionError("no picker on top but " + picker);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        picker.setResult(Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(
                new ArrayList<>(java.util.Collections.singletonList(media))));
        picker.finish();
        settle();
    }

    /** Draws the screen on top into a PNG. */
    public File png(File out) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
