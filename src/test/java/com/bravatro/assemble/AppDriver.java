/*
 * Plays the phone and its user for Robolectric tests. It keeps its own stack of activity
 * controllers and changes it only inside settle. settle runs the main looper in short steps until
 * no HTTP request is in flight, the looper is idle and follow finds no screen to start or drop for
 * several rounds. Every action (tap, type, drag, back, permission answer, pick) works on the
 * topmost window that windows() finds and then settles, so a test reads the screen only after the
 * app has reacted. The static server is shared by all drivers in the JVM, while the instance
 * fields belong to one driver.
 */
package com.bravatro.assemble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import stubserver.StubServer;

/**
 * Drives the app as a phone and its user would: starts the stub server, starts activities as the
 * app asks for them, keeps them in a stack, taps, types, drags and goes back in the window on top
 * (a dialog or popup above the screen counts), answers permission requests, hands files to the
 * picker, places the phone, lets time pass, and waits for the server's answers to reach the main
 * thread.
 */
public class AppDriver {

    /**
     * Started lazily by server() and kept for the rest of the JVM, so users added in one test are
     * still there in the next.
     */
    private static StubServer server;
    /**
     * Bottom screen first and top screen last; a controller is added when start or follow builds
     * it, and removed once its activity is finishing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens started for a result: finishing, they hand it to the screen below, as the system does. */
    private final List<Activity> forResults = new ArrayList<>();
    /** The permission requests answered. */
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /**
     * How many toasts dump has already reported, so each toast is printed once.
     */
    private int toastsSeen;

    /** A driver for this test's application, pointed at the stub server. */
    public AppDriver() {
        // Written by every new driver, while the system property is set only once, when the server
        // starts.
        com.app.model.RuntimeData.getInstance().getAppConfig().api_url = server().url();
    }

    /** The one stub server; the app reads its address from the api_url property. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // A failure to start is rethrown unchecked, so callers need not declare
                // IOException.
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
        // A phone the server already knows reuses that user, keeping its id and token and ignoring
        // the nickname and sex passed; the local user is still built from the arguments given.
        StubServer.User user = server().userByPhone(phone);
        if (user == null) {
            user = server().addUser(phone, nickname, sex);
        }
        // The JSON is built by concatenation, so the nickname must hold no quote or backslash; the
        // user is set before onLogin is called.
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
            // Only explicit intents work here; an intent with no component fails with a
            // NullPointerException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the screen through create, start and resume before the app's requests
            // are settled.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        // After settle, this can be a screen that the started one opened, not the started one
        // itself.
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main thread until the app's requests have been answered, then follows new screens. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // At most 250 rounds of a looper idle plus a 20 ms sleep, about 5 s, ending once 8 rounds
        // in a row are quiet; the sleeps give the HTTP threads real time to answer.
        for (int i = 0; i < 250 && quiet < 8; i++) {
            looper.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Because of short-circuiting, follow only runs when nothing is in flight and the
            // looper is idle, and any busy round resets the count to 0; a round that starts a
            // screen needs 8 more quiet rounds after it.
            quiet = com.app.model.net.HttpClient.inFlight() == 0 && looper.isIdle() && !follow() ? quiet + 1 : 0;
        }
    }

    /** Starts what the app asked for and drops finished screens; true when something changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        // Drains every queued started intent before looking for finished screens, so a screen that
        // opens another and finishes is handled in one call.
        while ((next = nextStarted()) != null) {
            if (next.getComponent() == null) {
                // a system screen, such as the permission request, which allow() or deny() answers
                if (!stack.isEmpty()) {
                    // Taking the matching for-result entry keeps that record in step with the
                    // intents taken here, one entry per intent.
                    shadowOf(stack.get(0).get()).getNextStartedActivityForResult();
                }
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // Marks every stacked screen as finishing; the loop below removes them and leaves
                // the new screen.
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
            // Only a started intent that matches the recorded one, with a request code of 0 or
            // more, counts as started for a result; the activity is noted before setup, so its
            // finish can be matched later.
            if (forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(next)) {
                forResults.add(started.get());
            }
            stack.add(started.setup());
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                // A screen started for a result passes its intent, result code and result data to
                // the screen directly below it before it is destroyed.
                if (i > 0 && forResults.remove(stack.get(i).get())) {
                    Activity finished = stack.get(i).get();
                    shadowOf(stack.get(i - 1).get()).receiveResult(finished.getIntent(),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.remove(i).pause().stop().destroy();
                changed = true;
                // After removal, the size equals i only when the removed screen was on top, and
                // then the screen below is resumed; for [A, B, C] with C finishing, B is resumed.
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).resume();
                }
            }
        }
        return changed;
    }

    private Intent nextStarted() {
        // Top screen first, then intents started from the application context.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Intent intent = shadowOf(stack.get(i).get()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view with that id in the window on top. */
    public View find(String idName) {
        return find(idName, 1);
    }

    /** The nth view (from 1, in the order of the view tree) with that id in the window on top. */
    public View find(String idName, int nth) {
        return find(idName, nth, false);
    }

    /** The same, shown only (as the dump shows it: no gone view, nothing inside a hidden one). */
    private View find(String idName, int nth, boolean shown) {
        View window = windows().get(windows().size() - 1);
        // Ids are looked up by resource name, first in the app's package and then in the
        // framework's; an unknown name gives 0, which matches no view.
        int id = window.getResources().getIdentifier(idName, "id", top().getPackageName());
        if (id == 0) {
            id = window.getResources().getIdentifier(idName, "id", "android"); // a code-built view's text1, button1, edit
        }
        // A separate final copy, since the lambda cannot capture id, which is reassigned above.
        int wanted = id;
        return nth(window, v -> wanted != 0 && v.getId() == wanted && (!shown || v.isShown()), nth, "#" + idName);
    }

    private View nth(View window, java.util.function.Predicate<View> match, int nth, String what) {
        List<View> found = new ArrayList<>();
        collect(window, match, found);
        // nth counts from 1 in pre-order; too few matches throw, naming the screen class or the
        // window's view class.
        if (found.size() < nth) {
            throw new IllegalArgumentException("no view " + what + (nth > 1 ? " " + nth : "") + " on " + name(window));
        }
        return found.get(nth - 1);
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        // Pre-order and unfiltered: views inside gone parents are collected too, unless the
        // predicate checks isShown.
        if (match.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, found);
            }
        }
    }

    /**
     * The top screen's window and the dialogs and popups shown above it, the top one last: those of
     * the top screen, even one it showed before its own window came, and those of no screen that
     * came after it.
     */
    public List<View> windows() {
        View decor = top().getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        shown.add(decor);
        // Turns true at the screen's own root and stays true, so a root registered before it
        // counts only when the top screen owns it.
        boolean afterDecor = false;
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            afterDecor |= root == decor;
            Activity owner = owner(root.getContext());
            // A root must be attached and visible, and either owned by the top screen or owned by
            // no screen and registered after the top screen's root.
            if (root != decor && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                    && (owner == top() || owner == null && afterDecor)) {
                shown.add(root);
            }
        }
        return shown;
    }

    private static Activity owner(android.content.Context context) {
        // Unwraps wrappers, such as a dialog's themed context, down to the activity; an
        // application context gives null.
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private String name(View window) {
        // Used in error messages: the screen's class name, or "the" followed by the window's view
        // class.
        return window == top().getWindow().getDecorView() ? top().getClass().getSimpleName() : "the " + window.getClass().getSimpleName();
    }

    public void click(String idName) {
        click(idName, 1);
    }

    /** A tap on the nth shown view with that id. */
    public void click(String idName, int nth) {
        // Only shown views count, so a gone copy of the same id earlier in the tree is skipped.
        tap(find(idName, nth, true));
    }

    /** A tap on the nth shown view whose text, or a line of it, is that text (runs of spaces read as one). */
    public void tap(String text, int nth) {
        // The newlines on both sides make it match whole lines only, and only spaces and tabs are
        // collapsed: "World" matches a view reading "Hello\nWorld" but not one reading "Hello
        // World".
        String wanted = "\n" + text.replaceAll("[ \t]+", " ") + "\n";
        tap(nth(windows().get(windows().size() - 1), v -> v instanceof TextView && v.isShown()
                && ("\n" + ((TextView) v).getText().toString().replaceAll("[ \t]+", " ") + "\n").contains(wanted), nth, "\"" + text + "\""));
    }

    /**
     * A tap on a list or pager lands on what lies at its centre; on another view it reaches the
     * view, or the nearest clickable one around it.
     */
    private void tap(View view) {
        // A non-clickable list or pager gets a down and an up at its centre with the same time, so
        // whatever child lies there takes a zero-length tap.
        if (!view.isClickable() && (view instanceof androidx.recyclerview.widget.RecyclerView
                || view instanceof androidx.viewpager.widget.ViewPager || view instanceof android.widget.AbsListView)) {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        } else {
            // Climbs to the nearest clickable ancestor; with none, the root view receives
            // performClick.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
        settle();
    }

    public void longClick(String idName, int nth) {
        View view = find(idName, nth, true);
        // The same climb, looking for a long-clickable ancestor.
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    /**
     * Replaces the whole text at once, with no key events; the first shown view with that id must
     * be a TextView.
     */
    public void type(String idName, String text) {
        ((TextView) find(idName, 1, true)).setText(text);
        settle();
    }

    /**
     * Answers the permission request that the system shows, as the system does: every permission
     * granted, or none, or (null) cancelled, which hands back empty arrays.
     */
    public void answerPermissions(Boolean allow) {
        Activity activity = asking();
        if (activity == null) {
            throw new IllegalStateException("no permission request is shown");
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Recorded by identity, so a later request is a new object and still counts as unanswered,
        // even when it asks for the same permissions.
        answered.add(request);
        Intent data = null;
        if (allow != null) {
            // The int array starts at 0, the granted code, and is filled with -1, the denied code,
            // on a deny.
            int[] results = new int[request.requestedPermissions.length];
            if (allow) {
                // The grant or denial is also recorded on the application, so later permission
                // checks agree with the answer.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            } else {
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
                Arrays.fill(results, -1);
            }
            data = new Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        }
        // Delivered through dispatchActivityResult with the who prefix the platform uses for
        // permission requests, which is how Activity routes the answer to
        // onRequestPermissionsResult.
        ReflectionHelpers.callInstanceMethod(activity, "dispatchActivityResult",
                ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, data),
                ReflectionHelpers.ClassParameter.from(String.class, "permission answer"));
        settle();
    }

    /** The screen whose permission request the system shows, not answered yet, or null. */
    private Activity asking() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Only each screen's latest request is looked at, top screen first.
            ShadowActivity.PermissionsRequest request = shadowOf(stack.get(i).get()).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                return stack.get(i).get();
            }
        }
        return null;
    }

    /** The phone's GPS (and network) position. */
    public void placePhone(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        // Both providers report the same fix, stamped with the current wall-clock time.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** Lets that much of the app's time pass, answering the requests the app makes meanwhile. */
    public void waitFor(Duration time) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Moves the looper's clock in steps of at most 100 ms: 250 ms goes as 100, 100 and 50.
        for (long left = time.toMillis(); left > 0; left -= 100) {
            looper.idleFor(Duration.ofMillis(Math.min(100, left)));
            // Settles only after a step that left a request in flight or changed the stack; follow
            // runs only when nothing is in flight.
            if (com.app.model.net.HttpClient.inFlight() > 0 || follow()) {
                settle();
            }
        }
        settle();
    }

    /**
     * A finger dragged across the first refresh layout on screen, again until its list stands at
     * that end, then once more: down refreshes, up loads more.
     */
    public void drag(boolean down) {
        // Picks the first shown refresh layout in the top window with some part on screen.
        View layout = first(windows().get(windows().size() - 1),
                v -> v instanceof SmartRefreshLayout && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
        if (layout == null) {
            throw new IllegalArgumentException("no refresh layout on screen");
        }
        // Keeps swiping, at most 100 times, while the layout or any shown view in it can still
        // scroll toward the drag's end; the last swipe then pulls the refresh or the load.
        for (int i = 0; i < 100 && first(layout, v -> v.isShown() && v.canScrollVertically(down ? -1 : 1)) != null; i++) {
            swipe(layout, down);
        }
        swipe(layout, down);
    }

    private void swipe(View layout, boolean down) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        float x = layout.getWidth() / 2f;
        // A drag over 60% of the height: on a 1000 px layout, down runs from 200 to 800 and up
        // from 800 to 200.
        float from = layout.getHeight() * (down ? 0.2f : 0.8f);
        float by = layout.getHeight() * (down ? 0.6f : -0.6f);
        long start = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        // Twenty moves 16 ms apart on the looper clock, about 320 ms, so the layout sees a steady
        // drag rather than a jump.
        for (int i = 1; i <= 20; i++) {
            looper.idleFor(Duration.ofMillis(16));
            layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + by * i / 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, from + by, 0));
        // Two seconds of app time let the refresh animation finish and its requests be answered.
        waitFor(Duration.ofSeconds(2));
    }

    /** The first view, in the order of the tree below v, that matches. */
    private static View first(View v, java.util.function.Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The back key, pressed and released as on a phone: it goes to the top window that takes keys,
     * a dialog above the screen before the screen.
     */
    public void back() {
        List<View> windows = windows();
        View window = windows.get(0);
        // Looks from the top window down for one without FLAG_NOT_FOCUSABLE and stops at the
        // first; with none, the screen gets the key.
        for (int i = windows.size() - 1; i > 0 && window == windows.get(0); i--) {
            if ((((android.view.WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags
                    & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = windows.get(i);
            }
        }
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
    }

    /**
     * Closes (确定) the 定位未开启 prompt that a screen shows as it opens without the location
     * permission, as its user does, where it shows.
     */
    public void closeLocationPrompt() {
        TextView title = windows().get(windows().size() - 1).findViewById(R.id.tv_title);
        // Only a window above the screen counts, and only when its title view reads exactly that
        // text.
        if (windows().size() > 1 && title != null && "定位未开启".contentEquals(title.getText())) {
            click("tv_cancel");
        }
    }

    /**
     * Shows the frames that the app asks for, as a display does, while a window changes (a pager's
     * scroll, a layout), a second of them at most.
     */
    public void settleFrames() {
        View screen = top().getWindow().getDecorView();
        // Taking the max with 1 keeps the bitmap valid before layout, while the screen still has
        // zero size.
        Canvas display = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888));
        // Up to 60 frames of 16 ms, about one second, stopping at the first frame in which no
        // window was dirty; drawing a window clears its dirty state.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            boolean drawn = false;
            for (View window : windows()) {
                if (window.isDirty()) {
                    window.draw(display);
                    drawn = true;
                }
            }
            if (!drawn) {
                break;
            }
        }
        settle();
    }

    /**
     * The screen on top as text, one line a view with its id, place, size and text, then each
     * dialog or popup above it, the permission request the system shows, and the toast shown since
     * the last dump.
     */
    public String dump() {
        StringBuilder out = new StringBuilder("Screen: " + top().getClass().getName() + "\n");
        for (View window : windows()) {
            if (window != top().getWindow().getDecorView()) {
                out.append("Window above it: ").append(window.getClass().getSimpleName()).append('\n');
            }
            dump(window, "", out);
        }
        if (asking() != null) {
            out.append("Permission request: ").append(String.join(", ", shadowOf(asking()).getLastRequestedPermission().requestedPermissions)).append('\n');
        }
        // Reports only the latest toast, and only when a new one was shown since the last dump.
        if (toastsSeen < ShadowToast.shownToastCount()) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("Toast: \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // Ids with no resource name are shown in hex.
                name = "0x" + Integer.toHexString(v.getId());
            }
            out.append(" #").append(name);
        }
        // A line reads like TextView #tv_title [0,0 200x48] "Hi": class, id name, left and top,
        // then width and height, before any flags and text.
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
        // Children of a gone or invisible group are not listed.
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
        // The open action runs on the test thread, then settle lets the picker screen start before
        // the file is handed over.
        open.run();
        settle();
        pick(Arrays.asList(file), mimeType);
    }

    /** Hands the files to the picker on top, as it does when the user picks them; a null type goes by each file's name. */
    public void pick(List<File> files, String mimeType) {
        Activity picker = top();
        if (!(picker instanceof com.luck.picture.lib.PictureSelectorActivity)) {
            throw new AssertionError("no picker on top but " + picker);
        }
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getAbsolutePath());
            // Without a type, one is guessed from the file name, which can give null for an
            // unknown extension.
            media.setMimeType(mimeType != null ? mimeType : java.net.URLConnection.guessContentTypeFromName(file.getName()));
            picked.add(media);
        }
        // Finishing the picker lets settle hand this result to the screen below, when that screen
        // started it for a result.
        picker.setResult(Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(picked));
        picker.finish();
        settle();
    }

    /** Draws the screen on top, with the dialogs and popups above it, into a PNG. */
    public File png(File out) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            // a dialog or popup stands where its window's gravity and offsets put it
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            android.graphics.Rect frame = new android.graphics.Rect();
            // Gravity.apply places the window's size inside the screen's rectangle, using its
            // gravity and x, y offsets.
            android.view.Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame);
            if ((params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim is drawn over everything painted so far; a dimAmount of 0.6 gives alpha
                // 153.
                canvas.drawColor(android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        // Parent directories are created first; the PNG quality argument does not change the
        // lossless output.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
