/*
 * Shares one Handler on the main looper, made with the class, and an Executor that posts each task
 * to it. Tasks from any thread therefore run later on the main thread, in the order they were
 * posted.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread.
 */
public class MainThreadHandler {

    private static final MainThreadHandler instance = new MainThreadHandler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = handler::post;

    public static MainThreadHandler getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return mainExecutor;
    }

    public Handler getHandler() {
        return handler;
    }
}
