/*
 * Each reader's open result goes straight to its init callback, on the calling thread. loadCards
 * queues the matching return task on one single-thread executor, so the readers' tasks run one
 * after another in the order they were queued. Results reach the listener through the main-thread
 * handler, whose message object must be an ArrayList of TabEntry. The static accessors take the
 * engine as an argument and give the other classes of this package its private readers and
 * handler.
 */
package app.briberix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.feed.TabEntry;
import cardreader.CardReader;
import sdk.SdkInitCallback;

/**
 * Reads the cards of the SD, CMCC and IC readers: each reader starts, a started reader's cards are
 * read off the main thread, and each reader's list (null when it did not start) goes to the
 * listener on the main thread as message 1, 2 or 4.
 */
public class BribeRix {

    private final CardReader sdReader;
    private final CardReader cmccReader;
    private final CardReader icReader;
    private final Handler handler;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @SuppressWarnings("unchecked")
    public BribeRix(Context context, CardListListener listener) {
        sdReader = new CardReader(context, CardReader.TYPE_SD);
        cmccReader = new CardReader(context, CardReader.TYPE_CMCC);
        icReader = new CardReader(context, CardReader.TYPE_IC);
        handler = new Handler(Looper.getMainLooper(), message -> {
            // The cast is unchecked: whatever posts to this handler has to put such a list in obj.
            listener.onCardsLoaded((ArrayList<TabEntry>) message.obj);
            return true;
        });
    }

    /** Starts the three readers; each reports to its init callback. */
    public void loadCardList() {
        start(sdReader, new SdInitCallback(this));
        start(cmccReader, new CmccInitCallback(this));
        start(icReader, new IcInitCallback(this));
    }

    private static void start(CardReader reader, SdkInitCallback callback) {
        if (reader.open()) {
            // Called synchronously from loadCardList, one reader after the other.
            callback.onInitSuccess();
        } else {
            callback.onInitFailed();
        }
    }

    static void loadCards(BribeRix engine, int type) {
        // A type other than the three queues nothing; each known type has its own task class.
        if (type == CardReader.TYPE_SD) {
            engine.executor.execute(new SdReturnTask(engine));
        } else if (type == CardReader.TYPE_CMCC) {
            engine.executor.execute(new CmccReturnTask(engine));
        } else if (type == CardReader.TYPE_IC) {
            engine.executor.execute(new IcReturnTask(engine));
        }
    }

    static Handler getHandler(BribeRix engine) {
        return engine.handler;
    }

    static CardReader getSdReader(BribeRix engine) {
        return engine.sdReader;
    }

    static CardReader getCmccReader(BribeRix engine) {
        return engine.cmccReader;
    }

    static CardReader getIcReader(BribeRix engine) {
        return engine.icReader;
    }
}
