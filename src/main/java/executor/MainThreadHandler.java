package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, for work that must run on the UI thread.
 */
public class MainThreadHandler {

    private static final MainThreadHandler instance = new MainThreadHandler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadHandler getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
