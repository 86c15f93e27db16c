/*
 * Reads the cards from the engine's reader on whatever thread runs this task and posts the list to
 * the engine's handler under code 4, the code the matching init failure sends with a null list.
 */
package app.briberix;

import android.os.Message;

import app.feed.TabEntry;
import log.LogUtil;

import java.util.ArrayList;

public final class IcReturnTask implements Runnable {

    public final BribeRix engine;

    public IcReturnTask(BribeRix engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        // Reading and posting happen while holding the engine's monitor, so they cannot overlap
        // other code synchronized on the engine.
        synchronized (engine) {
            LogUtil.debug("UPBribeRix", " ic_return : 4");
            ArrayList<TabEntry> card = BribeRix.getIcReader(engine).readCards();
            if (BribeRix.getHandler(engine) != null) {
                Message msg = BribeRix.getHandler(engine).obtainMessage(4, card);
                BribeRix.getHandler(engine).sendMessage(msg);
            }
        }
    }
}
