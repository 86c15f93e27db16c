/*
 * Keeps one listener and a running count of handled messages; the static package-level accessors
 * let code in this package read the listener and raise the count, while outside code can only set
 * the listener and read the count.
 */
package app.chat.handler;

/**
 * Holds the listener of a chat's state messages and counts the messages handed to it
 * (ChatMessageHandler handles them).
 */
public final class ChatStateHolder {

    public interface Listener {
        void onFirstMessage();

        void onSecondMessage();
    }

    private Listener listener;
    private int handledCount;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getHandledCount() {
        return handledCount;
    }

    static Listener getListener(ChatStateHolder holder) {
        return holder.listener;
    }

    static void onMessageHandled(ChatStateHolder holder) {
        holder.handledCount++;
    }
}
