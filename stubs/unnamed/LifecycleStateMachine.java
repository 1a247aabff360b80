// Stand-in for androidx.lifecycle's LifecycleRegistry: keeps the observers and hands each event on.
package unnamed;

import java.util.ArrayList;

public final class LifecycleStateMachine {
    private final tz0 owner;
    private final ArrayList<a20> observers = new ArrayList<>();

    public LifecycleStateMachine(tz0 owner) {
        this.owner = owner;
    }

    /**
     * Unlike LifecycleRegistry, no state is kept, so an observer added late gets no catch-up
     * events.
     */
    public void addObserver(a20 observer) {
        observers.add(observer);
    }

    public void handleEvent(LifecycleEvent event) {
        for (a20 observer : new ArrayList<>(observers)) {
            if (event == LifecycleEvent.ON_START || event == LifecycleEvent.ON_RESUME) observer.a(owner);
            else if (event == LifecycleEvent.ON_PAUSE || event == LifecycleEvent.ON_STOP) observer.d(owner);
        }
    }
}
