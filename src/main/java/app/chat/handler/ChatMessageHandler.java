/*
 * Routes Handler message codes 1 and 2 to the listener held by a ChatStateHolder.
 */
package app.chat.handler;

import android.os.Handler;
import android.os.Message;

public final class ChatMessageHandler implements Handler.Callback {
    public final ChatStateHolder holder;

    public ChatMessageHandler(ChatStateHolder holder) {
        this.holder = holder;
    }

    // Forwards message 1 and 2 to the holder's listener, then notifies the holder.
    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // With no listener, the message is dropped and onMessageHandled is skipped.
                if (ChatStateHolder.getListener(this.holder) == null) {
                    return true;
                }
                ChatStateHolder.getListener(this.holder).onFirstMessage();
                break;
            case 2:
                if (ChatStateHolder.getListener(this.holder) == null) {
                    return true;
                }
                ChatStateHolder.getListener(this.holder).onSecondMessage();
                break;
            // Any other code is consumed without notifying the holder.
            default:
                return true;
        }
        ChatStateHolder.onMessageHandled(this.holder);
        // Returning true marks every message as handled.
        return true;
    }
}
