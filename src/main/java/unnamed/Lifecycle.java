/*
 * Keeps the current state and a list of observers; moveTo records the new state before it tells
 * the observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The lifecycle of a BaseActivity; an observer added late first hears the state already reached. */
public final class Lifecycle {
    public static final int INITIALIZED = 0;
    public static final int CREATED = 1;

    public interface Observer {
        void onStateChanged(int state);
    }

    private final List<Observer> observers = new ArrayList<>();
    private int state = INITIALIZED;

    public void addObserver(Observer observer) {
        observers.add(observer);
        if (state != INITIALIZED) observer.onStateChanged(state);
    }

    void moveTo(int newState) {
        state = newState;
        // Iterating over a copy lets an observer add observers mid-dispatch. Such a newcomer hears
        // the new state only from addObserver.
        for (Observer observer : new ArrayList<>(observers)) observer.onStateChanged(newState);
    }
}
