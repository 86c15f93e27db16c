/*
 * A checked exception with no message or cause.
 */
package app.chat.handler;

public final class ChatException extends Exception {
    public ChatException() {
    }
}
