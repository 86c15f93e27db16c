/*
 * A registry of listeners keyed by event name and owner class, shared through a single instance.
 * Registering and unregistering hold the hub's lock. post copies the matching listeners while
 * holding the lock and calls them after releasing it. A listener can therefore register or
 * unregister during delivery without changing the round already under way.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands named events ("chat": new messages) to the listeners registered for them, on the
 * poster's thread. Registrations are kept under an owner class and dropped together.
 */
public class EventHub {

    private static final EventHub instance = new EventHub();

    /**
     * One registration. The same listener may appear in several entries, for different events or
     * owners.
     */
    private static class Entry {
        final Class<?> owner;
        final String event;
        final EventListener listener;

        Entry(Class<?> owner, String event, EventListener listener) {
            this.owner = owner;
            this.event = event;
            this.listener = listener;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public static EventHub getInstance() {
        return instance;
    }

    /**
     * @param replace whether this listener replaces one the owner registered for the event before
     */
    public synchronized void register(Class<?> owner, String event, boolean replace, EventListener listener) {
        if (replace) {
            // Walks backwards so that removing an entry does not shift the indexes still to be
            // checked. For example, with matching entries [A, B], i=1 removes B and then i=0
            // removes A.
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).owner == owner && entries.get(i).event.equals(event)) {
                    entries.remove(i);
                }
            }
        }
        // Without replace, a second registration is added beside the first, and a post then calls
        // both.
        entries.add(new Entry(owner, event, listener));
    }

    public synchronized void unregister(Class<?> owner) {
        // Owner classes are compared by identity, and all of that class's entries go, for every
        // event.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).owner == owner) {
                entries.remove(i);
            }
        }
    }

    public synchronized void unregister(EventListener listener) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            // Removes the listener from every event and owner it was registered under, comparing
            // by identity.
            if (entries.get(i).listener == listener) {
                entries.remove(i);
            }
        }
    }

    public void post(String event, List data) {
        // Listeners are called in registration order. A post that matches nothing does nothing.
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Entry entry : entries) {
                if (entry.event.equals(event)) {
                    targets.add(entry.listener);
                }
            }
        }
        // Listeners are called on the poster's thread, outside the lock, so a slow listener does
        // not block registration.
        for (EventListener listener : targets) {
            listener.onEvent(event, data);
        }
    }
}
