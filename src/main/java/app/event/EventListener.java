/*
 * EventHub calls onEvent with the event name and list that post was given.
 */
package app.event;

import java.util.List;

/**
 * Receives the app's events that it registered for.
 */
public interface EventListener {

    void onUpdate(int type);

    void onEvent(String event, List data);
}
