/*
 * Runs as an interactive session rather than as a check. main runs this class through JUnitCore so
 * that Robolectric sets up the app, and show then reads commands until standard input ends,
 * applying each one through AppDriver. After each command it prints any new SMS codes from the
 * server outbox, settles frames if a screen remains, and prints the dump and a numbered PNG. A
 * command that throws a RuntimeException is reported and the session continues.
 */
package com.bravatro.assemble;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app under Robolectric with the stub server, then takes a user's input from standard
 * input, one line each (see COMMANDS). After each it prints the screen on top, with the dialog or
 * popup above it and the toast just shown, and saves its PNG under target/. The SMS codes the
 * server sends are printed as they go out. The system property is_auth_version=true has the server
 * choose the review UI.
 * Not a test by name; run it with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

    /**
     * The help text printed for an unknown command; each verb here matches a case in show.
     */
    static final String COMMANDS = "click ID [N] | tap TEXT [N] | longclick ID [N] | type ID TEXT | back | allow | deny"
            + " | pick FILE [FILE...] | location LAT LNG | refresh | more | wait SECONDS | show";

    public static void main(String[] args) {
        // Set before runClasses, so it is in place when the Robolectric runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(ShowApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exits 0 only if the one test passed; each failure's trace goes to stderr first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        StubServer server = AppDriver.server();
        // Read before launch, so the first screen already reflects the chosen UI.
        server.authVersion = Boolean.getBoolean("is_auth_version");
        AppDriver app = new AppDriver();
        int step = 0;
        app.launch();
        print(app, step++);
        // smsSeen starts at the current outbox size, so messages sent during launch are never
        // printed.
        int smsSeen = server.outbox.size();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            // A limit of 3 keeps everything after the id in the third part: "type et_content hello
            // world" yields "hello world".
            String[] typed = line.trim().split("\\s+", 3); // a typed text keeps its spaces
            // Once the last activity is gone, each further line only prints this notice until
            // input ends.
            if (app.top() == null) {
                System.out.println("No screen is left: the app has closed");
                continue;
            }
            try {
                switch (words[0]) {
                    case "click":
                        // The optional trailing N defaults to 1; a non-number throws
                        // NumberFormatException, which the catch below reports.
                        app.click(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        break;
                    case "tap":
                        // Drops "tap" and splits only before a final run of digits: "tap Send now
                        // 2" gives text "Send now" and N 2, while "tap Send now" keeps N at 1.
                        String[] text = line.trim().substring(3).trim().split("\\s+(?=\\d+$)"); // a text keeps its spaces
                        app.tap(text[0], text.length > 1 ? Integer.parseInt(text[1]) : 1);
                        break;
                    case "longclick":
                        app.longClick(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        break;
                    case "type":
                        // A missing text types an empty string.
                        app.type(words[1], typed.length > 2 ? typed[2] : "");
                        break;
                    case "back":
                        app.back();
                        break;
                    case "allow":
                    case "deny":
                        app.answerPermissions(words[0].equals("allow"));
                        break;
                    case "pick":
                        List<File> files = new ArrayList<>();
                        for (int i = 1; i < words.length; i++) {
                            files.add(new File(words[i]));
                        }
                        app.pick(files, null);
                        break;
                    case "location":
                        app.placePhone(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                        break;
                    case "refresh":
                    case "more":
                        app.drag(words[0].equals("refresh"));
                        break;
                    case "wait":
                        // Seconds may be fractional: 1.5 becomes 1500 ms.
                        app.waitFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                        break;
                    case "show":
                    // "show" or a blank line does nothing, so the same screen is just printed
                    // again as a new step.
                    case "":
                        break;
                    default:
                        System.out.println("? commands: " + COMMANDS);
                        // continue skips the SMS check, settling and printing, so an unknown
                        // command uses no step number.
                        continue;
                }
            } catch (RuntimeException e) {
                // A missing argument (ArrayIndexOutOfBoundsException) or a bad number ends up
                // here, and the screen is still printed afterward.
                System.out.println("! " + e);
            }
            // Prints each new SMS in order, advancing smsSeen so none is printed twice.
            while (smsSeen < server.outbox.size()) {
                StubServer.Sms sms = server.outbox.get(smsSeen++);
                System.out.println("SMS to " + sms.phone + ": code " + sms.code);
            }
            if (app.top() != null) {
                // Settling is skipped when the command closed the last screen.
                app.settleFrames();
            }
            print(app, step++);
        }
    }

    private static void print(AppDriver app, int step) throws Exception {
        if (app.top() == null) {
            System.out.println("No screen is left: the app has closed");
            return;
        }
        System.out.print(app.dump());
        // The show.out property sets the prefix; by default step 0 is saved as
        // target/screen-0.png.
        File png = app.png(new File(System.getProperty("show.out", "target/screen") + "-" + step + ".png"));
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
