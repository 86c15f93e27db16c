package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread, after what the main thread is doing now.
 */
public class MainThreadHandler {

    private static final MainThreadHandler instance = new MainThreadHandler();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = handler::post;

    public static MainThreadHandler getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
