/*
 * Reads the cards from the engine's SD reader on whatever thread runs this task and posts the list
 * to the engine's handler under code 1, the code the matching init failure sends with null.
 */
package app.briberix;

import android.os.Message;

import app.feed.TabEntry;
import log.LogUtil;

import java.util.ArrayList;

public final class SdReturnTask implements Runnable {

    public final BribeRix engine;

    public SdReturnTask(BribeRix engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        LogUtil.debug("UPBribeRix", " sd_return : 1");
        ArrayList<TabEntry> card = BribeRix.getSdReader(engine).readCards();
        // With no handler the list just read is discarded.
        if (BribeRix.getHandler(engine) != null) {
            Message msg = BribeRix.getHandler(engine).obtainMessage(1, card);
            BribeRix.getHandler(engine).sendMessage(msg);
        }
    }
}
