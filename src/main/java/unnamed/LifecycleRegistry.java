/*
 * Tracks one owner's lifecycle state and moves each registered observer toward it one event at a
 * time. handleLifecycleEvent and addObserver both lead to sync. sync repeats backward passes,
 * which lower observers, and forward passes, which raise them, until isSynced holds. A state
 * change made from inside an observer callback only sets newEventOccurred, which stops the running
 * pass early so that sync starts over. parentStates is a stack of states that caps the target of
 * observers added during a dispatch.
 */
package unnamed;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private SafeIterableMap<LifecycleObserver, ObserverWithState> observerMap = new SafeIterableMap<>();
    /**
     * Number of addObserver calls in progress. While it is non-zero, handleLifecycleEvent defers
     * to the sync run by the outer call.
     */
    private int addingDepth = 0;
    /**
     * True while handleLifecycleEvent is inside sync, so a nested event is only flagged.
     */
    private boolean handlingEvent = false;
    /**
     * Set only by a deferred handleLifecycleEvent. Both passes check it to stop early, and sync
     * clears it at the start of each round and before it returns.
     */
    private boolean newEventOccurred = false;
    /**
     * Stack pushed and popped around every dispatch. Its top is one of the bounds in
     * calculateTargetState.
     */
    private ArrayList<State> parentStates = new ArrayList<>();
    private State currentState;
    private final LifecycleOwner lifecycleOwner;

    public LifecycleRegistry(@NonNull LifecycleOwner provider) {
        this.lifecycleOwner = provider;
        this.currentState = State.INITIALIZED;
    }

    /**
     * Changes the state without calling sync. Observers do not move until the next
     * handleLifecycleEvent or addObserver.
     */
    public void setCurrentState(State state) {
        this.currentState = state;
    }

    public void handleLifecycleEvent(Event event) {
        // The state is stored before the reentrancy check, so the outer sync still sees a deferred
        // event when it loops again.
        this.currentState = getStateAfter(event);
        if (handlingEvent || addingDepth != 0) {
            newEventOccurred = true;
            return;
        }

        handlingEvent = true;
        sync();
        handlingEvent = false;
    }

    // All observers share the current state when eldest and newest agree with it
    private boolean isSynced() {
        // With no observers there is nothing to move.
        if (observerMap.a() == 0) {
            return true;
        }

        State eldestState = ((ObserverWithState) observerMap.d().getValue()).state;
        State newestState = ((ObserverWithState) observerMap.e().getValue()).state;
        // For example, if the states read from d() and e() are both STARTED but currentState is
        // RESUMED, sync still has work to do.
        boolean synced = eldestState == newestState && currentState == newestState;
        return synced;
    }

    private State calculateTargetState(LifecycleObserver observer) {
        // The target is the lowest of currentState, the state of the entry observerMap.d(observer)
        // gives (null if none) and the top of parentStates (null if the stack is empty).
        Map.Entry<LifecycleObserver, ObserverWithState> previous = observerMap.d(observer);
        State siblingState = previous != null ? previous.getValue().state : null;
        State parentState = !parentStates.isEmpty() ? parentStates.get(parentStates.size() - 1) : null;
        return minState(minState(currentState, siblingState), parentState);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // When the registry is DESTROYED, the target can be no higher than DESTROYED, so the loop
        // below dispatches nothing to the new observer.
        State initialState = currentState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        ObserverWithState statefulObserver = new ObserverWithState(observer, initialState);
        ObserverWithState previous = (ObserverWithState) observerMap.a(observer, statefulObserver);
        // A non-null result from observerMap.a means the method returns before any dispatch or
        // sync takes place.
        if (previous != null) {
            return;
        }

        // Read before addingDepth is incremented. A nested add, or an add made during
        // handleLifecycleEvent, leaves sync to the outer caller.
        boolean isReentrance = addingDepth != 0 || handlingEvent;

        State targetState = calculateTargetState(observer);
        // While addingDepth is raised, an event fired from the callbacks below only sets
        // newEventOccurred.
        ++addingDepth;
        // The target is recomputed after every dispatch because callbacks may change currentState
        // or other observers. The loop also stops once observerMap.c(observer) is false.
        for (; statefulObserver.state.compareTo(targetState) < 0 && observerMap.c(observer);
             targetState = calculateTargetState(observer)) {
            // The observer's own pre-event state is pushed, so observers added inside its callback
            // are capped by it.
            pushParentState(statefulObserver.state);
            statefulObserver.dispatchEvent(lifecycleOwner, getUpEvent(statefulObserver.state));
            popParentState();
        }

        // Only the outermost call syncs, which keeps nested adds from starting a second sync.
        if (!isReentrance) {
            sync();
        }

        --addingDepth;
    }

    private void popParentState() {
        parentStates.remove(parentStates.size() - 1);
    }

    private void pushParentState(State state) {
        parentStates.add(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        // Removal dispatches no events to the observer.
        observerMap.b(observer);
    }

    public int getObserverCount() {
        return observerMap.a();
    }

    @Override
    public State getCurrentState() {
        return currentState;
    }

    /**
     * Events from both directions can end in the same state: ON_CREATE and ON_STOP both give
     * CREATED, and ON_START and ON_PAUSE both give STARTED.
     */
    static State getStateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    /**
     * The event that lowers an observer out of the given state. For example, STARTED gives
     * ON_STOP, which getStateAfter maps to CREATED.
     */
    private static Event getDownEvent(State state) {
        switch (state) {
            case INITIALIZED:
                throw new IllegalArgumentException();
            case CREATED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            case DESTROYED:
                throw new IllegalArgumentException();
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    /**
     * The event that raises an observer one step. INITIALIZED and DESTROYED both step up with
     * ON_CREATE, and RESUMED throws.
     */
    private static Event getUpEvent(State state) {
        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case RESUMED:
                throw new IllegalArgumentException();
            case STARTED:
                return Event.ON_RESUME;
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    // Raises observers, oldest first, up to the current state
    private void forwardPass() {
        Iterator iterator = observerMap.c();

        // Stops as soon as a deferred event is flagged, so sync can restart against the new state.
        while (iterator.hasNext() && !newEventOccurred) {
            Map.Entry<LifecycleObserver, ObserverWithState> entry =
                    (Map.Entry<LifecycleObserver, ObserverWithState>) iterator.next();
            ObserverWithState observer = (ObserverWithState) entry.getValue();

            // Each observer goes up one event at a time. For example, CREATED with currentState
            // RESUMED receives ON_START and then ON_RESUME.
            while (observer.state.compareTo(currentState) < 0 && !newEventOccurred && observerMap.c(entry.getKey())) {
                pushParentState(observer.state);
                observer.dispatchEvent(lifecycleOwner, getUpEvent(observer.state));
                popParentState();
            }
        }

    }

    // Lowers observers, newest first, down to the current state
    private void backwardPass() {
        Iterator<Map.Entry<LifecycleObserver, ObserverWithState>> iterator = observerMap.b();

        while (iterator.hasNext() && !newEventOccurred) {
            Map.Entry<LifecycleObserver, ObserverWithState> entry = iterator.next();
            ObserverWithState observer = (ObserverWithState) entry.getValue();

            // Each observer goes down one event at a time. For example, RESUMED with currentState
            // CREATED receives ON_PAUSE and then ON_STOP.
            while (observer.state.compareTo(currentState) > 0 && !newEventOccurred && observerMap.c(entry.getKey())) {
                Event event = getDownEvent(observer.state);
                // The state after the down event is pushed, so observers added during the callback
                // aim no higher than that lower state.
                pushParentState(getStateAfter(event));
                observer.dispatchEvent(lifecycleOwner, event);
                popParentState();
            }
        }

    }

    /**
     * Loops until isSynced holds. Each round clears newEventOccurred and runs a backward pass when
     * currentState is below the state of the d() entry. A forward pass follows only if no event
     * was flagged and currentState is above the state of the e() entry.
     */
    private void sync() {
        while (true) {
            if (!isSynced()) {
                newEventOccurred = false;
                if (currentState.compareTo(((ObserverWithState) observerMap.d().getValue()).state) < 0) {
                    backwardPass();
                }

                Map.Entry<LifecycleObserver, ObserverWithState> newest = observerMap.e();
                // A flagged event or a null e() entry skips the forward pass and goes straight to
                // the next isSynced check.
                if (newEventOccurred || newest == null
                        || currentState.compareTo(newest.getValue().state) <= 0) {
                    continue;
                }

                forwardPass();
                continue;
            }

            // Clearing the flag here keeps a stale flag from cutting short the next sync.
            newEventOccurred = false;
            return;
        }
    }

    /**
     * Picks the lower of two states by enum order. A null state2 counts as absent, so minState(s,
     * null) is s.
     */
    static State minState(@NonNull State state1, @Nullable State state2) {
        return state2 != null && state2.compareTo(state1) < 0 ? state2 : state1;
    }

    /**
     * Pairs an observer with the state it has last been moved to.
     */
    static class ObserverWithState {

        GenericLifecycleObserver observer;
        State state;

        ObserverWithState(LifecycleObserver observer, State initialState) {
            this.observer = Lifecycling.a(observer);
            this.state = initialState;
        }

        void dispatchEvent(LifecycleOwner owner, Event event) {
            // During the callback the state is held at the lower of the old and new states, so
            // targets computed mid-dispatch do not overshoot. After the callback it becomes the
            // event's resulting state.
            State newState = getStateAfter(event);
            this.state = minState(this.state, newState);
            this.observer.onStateChanged(owner, event);
            this.state = newState;
        }
    }
}
