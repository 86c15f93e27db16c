/*
 * Reacts to the end of an SDK start-up: on success it asks the engine to load cards with code 1;
 * on failure it logs and posts code 1 with a null list, so a receiver can tell failure from a
 * loaded list.
 */
package app.briberix;

import android.os.Message;

import log.LogUtil;
import sdk.SdkInitCallback;

public final class SdInitCallback implements SdkInitCallback {

    public final BribeRix engine;

    public SdInitCallback(BribeRix engine) {
        this.engine = engine;
    }

    @Override
    public final void onInitSuccess() {
        BribeRix.loadCards(engine, 1);
    }

    @Override
    public final void onInitFailed() {
        // The log line and the message both happen only when the engine has a handler.
        if (BribeRix.getHandler(engine) != null) {
            LogUtil.debug("UPBribeRix", "mSDInitCallback.initFailed!!!!");
            Message msg = BribeRix.getHandler(engine).obtainMessage(1, null);
            BribeRix.getHandler(engine).sendMessage(msg);
        }
    }
}
