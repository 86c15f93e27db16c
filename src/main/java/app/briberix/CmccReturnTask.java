/*
 * Reads the cards from the engine's reader on whatever thread runs this task and posts the list to
 * the engine's handler under code 2, the code the matching init failure sends with a null list.
 */
package app.briberix;

import android.os.Message;

import app.feed.TabEntry;
import log.LogUtil;

import java.util.ArrayList;

public final class CmccReturnTask implements Runnable {

    public final BribeRix engine;

    public CmccReturnTask(BribeRix engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        // Reading and posting happen while holding the engine's monitor, so they cannot overlap
        // other code synchronized on the engine.
        synchronized (engine) {
            LogUtil.debug("UPBribeRix", " cmcc_return : 2");
            ArrayList<TabEntry> card = BribeRix.getCmccReader(engine).readCards();
            if (BribeRix.getHandler(engine) != null) {
                Message msg = BribeRix.getHandler(engine).obtainMessage(2, card);
                BribeRix.getHandler(engine).sendMessage(msg);
            }
        }
    }
}
