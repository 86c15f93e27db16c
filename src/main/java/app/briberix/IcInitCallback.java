/*
 * Reacts to the end of an SDK start-up: on success it asks the engine to load cards with code 4;
 * on failure it posts code 4 with no list.
 */
package app.briberix;

import android.os.Message;

import sdk.SdkInitCallback;

public final class IcInitCallback implements SdkInitCallback {

    public final BribeRix engine;

    public IcInitCallback(BribeRix engine) {
        this.engine = engine;
    }

    @Override
    public final void onInitSuccess() {
        BribeRix.loadCards(engine, 4);
    }

    @Override
    public final void onInitFailed() {
        // Without a handler nothing is posted, so the failure is dropped.
        if (BribeRix.getHandler(engine) != null) {
            Message msg = BribeRix.getHandler(engine).obtainMessage(4, null);
            BribeRix.getHandler(engine).sendMessage(msg);
        }
    }
}
