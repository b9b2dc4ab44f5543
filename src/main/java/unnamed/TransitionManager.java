/*
 * Animates scene changes and direct view changes on a ViewGroup, deferring the animation to the
 * root's next pre-draw. applyScene and beginTransitionWith mark the root pending, then a clone of
 * the chosen transition captures start values while older transitions on that root are paused, and
 * only then do the views change. AttachPreDrawListener later captures end values, records the
 * clone as running and plays it, or abandons the change if the root detaches first. pendingGroups
 * is static and shared by all threads, whereas the running-transition map is per thread and only
 * weakly held.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionManager {
    private static final String TAG = "TransitionManager";

    /**
     * Fallback transition; every use clones it first, so the shared instance itself is never
     * started.
     */
    private static Transition defaultTransition = new AutoTransition();
    /**
     * Per-thread map from scene root to the transitions playing on it; once the weak reference is
     * cleared, getRunningTransitions builds a new empty map.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> threadSceneTransitions = new ThreadLocal<>();
    // Scene roots whose transition has been set up but not yet started on the next pre-draw
    private static ArrayList<ViewGroup> pendingGroups = new ArrayList<>();

    /**
     * A null value stored here acts like no entry: getTransition then falls back to
     * defaultTransition.
     */
    private ArrayMap<Scene, Transition> sceneTransitions = new ArrayMap<>();
    // Keyed by the target scene, then by the scene being left
    private ArrayMap<Scene, ArrayMap<Scene, Transition>> sceneToSceneTransitions = new ArrayMap<>();

    public void setTransition(@NonNull Scene scene, @Nullable Transition transition) {
        sceneTransitions.put(scene, transition);
    }

    /**
     * Creates the inner map for toScene on first use; a later call for the same pair replaces the
     * earlier transition.
     */
    public void setTransitionBetween(@NonNull Scene fromScene, @NonNull Scene toScene, @Nullable Transition transition) {
        ArrayMap<Scene, Transition> fromToTransitions = sceneToSceneTransitions.get(toScene);

        if (fromToTransitions == null) {
            fromToTransitions = new ArrayMap<>();
            sceneToSceneTransitions.put(toScene, fromToTransitions);
        }

        fromToTransitions.put(fromScene, transition);
    }

    /**
     * Priority order is the transition registered from the root's current scene to this scene,
     * then this scene's own transition, then defaultTransition. For example, after
     * setTransitionBetween(A, B, fade) and setTransition(B, slide), going to B from A yields fade,
     * and from any other scene yields slide. The result is never null, so goToScene never takes
     * the instant path in applyScene.
     */
    private Transition getTransition(Scene scene) {
        Transition transition;
        ViewGroup sceneRoot = scene.getSceneRoot();

        if (sceneRoot != null) {
            Scene currentScene = Scene.getCurrentScene(sceneRoot);

            if (currentScene != null) {
                ArrayMap<Scene, Transition> fromToTransitions = sceneToSceneTransitions.get(scene);

                if (fromToTransitions != null) {
                    transition = fromToTransitions.get(currentScene);

                    if (transition != null) {
                        return transition;
                    }

                }
            }
        }

        transition = sceneTransitions.get(scene);

        return transition != null ? transition : defaultTransition;
    }


    /**
     * If the root is already pending, the call returns without entering the scene, so a second
     * change before the next frame is dropped. A null transition enters the scene at once, with no
     * animation.
     */
    private static void applyScene(Scene scene, Transition transition) {
        ViewGroup sceneRoot = scene.getSceneRoot();

        if (pendingGroups.contains(sceneRoot)) {
            return;
        }

        if (transition == null) {
            scene.enter();
            return;
        }

        // Marking the root pending blocks overlapping changes and tells the pre-draw listener it
        // still has work to do.
        pendingGroups.add(sceneRoot);
        // Work on a clone so the stored transition, which may be reused elsewhere, never receives
        // this root or these captured values.
        Transition transitionClone = transition.clone();
        transitionClone.setSceneRoot(sceneRoot);

        Scene oldScene = Scene.getCurrentScene(sceneRoot);

        if (oldScene != null && oldScene.isCreatedFromLayout()) {
            transitionClone.setCanRemoveViews(true);
        }

        // Start values must be captured and the old scene exited before enter changes the views;
        // otherwise the new layout would be captured as the start state.
        runTransition(sceneRoot, transitionClone);
        scene.enter();

        setupListeners(sceneRoot, transitionClone);
    }


    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                threadSceneTransitions.get();

        ArrayMap<ViewGroup, ArrayList<Transition>> transitions =
                runningTransitions != null ? runningTransitions.get() : null;
        if (transitions == null) {
            transitions = new ArrayMap<>();
            runningTransitions = new WeakReference<>(transitions);
            threadSceneTransitions.set(runningTransitions);
        }

        return transitions;
    }


    /**
     * One listener object serves both pre-draw and detach, so whichever event comes first either
     * starts or cancels the pending transition.
     */
    private static void setupListeners(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            AttachPreDrawListener listener = new AttachPreDrawListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }


    // Pauses transitions already running on the root and captures its start values
    private static void runTransition(ViewGroup sceneRoot, Transition transition) {
        final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                getRunningTransitions();
        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);

        // Paused transitions stay paused until the pre-draw listener resumes them after end values
        // are captured, or until the root detaches.
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (Transition runningTransition : currentTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }

        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }

        Scene scene = Scene.getCurrentScene(sceneRoot);

        if (scene != null) {
            scene.exit();
        }
    }


    public void goToScene(@NonNull Scene scene) {
        applyScene(scene, getTransition(scene));
    }


    public static void goToSceneDefault(@NonNull Scene scene) {
        applyScene(scene, defaultTransition);
    }


    public static void goToSceneWithTransition(@NonNull Scene scene,
                                               @Nullable Transition transition) {
        applyScene(scene, transition);
    }


    public static void beginTransition(@NonNull ViewGroup sceneRoot) {
        beginTransitionWith(sceneRoot, null);
    }


    /**
     * Prepares to animate the view changes the caller makes next on sceneRoot; it does nothing if
     * the root is already pending or not yet laid out.
     */
    public static void beginTransitionWith(@NonNull ViewGroup sceneRoot,
                                           @Nullable Transition transition) {
        if (!pendingGroups.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            pendingGroups.add(sceneRoot);

            if (transition == null) {
                transition = defaultTransition;
            }

            transition = transition.clone();
            runTransition(sceneRoot, transition);
            // The root no longer matches any Scene, so a later goToScene finds no scene-to-scene
            // entry and uses the per-scene or default transition.
            Scene.setCurrentScene(sceneRoot, null);
            setupListeners(sceneRoot, transition);
        }
    }


    // Starts the pending transition on the next pre-draw, or drops it when the root is detached
    static class AttachPreDrawListener implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {
        Transition transition;
        ViewGroup sceneRoot;

        AttachPreDrawListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        /**
         * Both registrations are removed together, so the listener acts at most once.
         */
        private void removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View view) {

        }

        /**
         * Detaching before drawing abandons the change: paused transitions are resumed and the
         * clone's captured values are cleared, so nothing is played.
         */
        @Override
        public void onViewDetachedFromWindow(View view) {
            removeListeners();
            pendingGroups.remove(sceneRoot);
            ArrayList<Transition> currentTransitions = getRunningTransitions().get(sceneRoot);

            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition runningTransition : currentTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }

            transition.clearValues(true);
        }

        @Override
        public boolean onPreDraw() {
            removeListeners();

            // Nothing is played if endTransitions or a detach has already removed the root from
            // the pending set.
            if (pendingGroups.remove(sceneRoot)) {
                final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                        getRunningTransitions();
                ArrayList<Transition> sceneTransitions = runningTransitions.get(sceneRoot);
                // Snapshot of the transitions paused by runTransition, taken before this one is
                // added, so that only those are resumed below.
                ArrayList<Transition> previousRunningTransitions = null;

                if (sceneTransitions == null) {
                    sceneTransitions = new ArrayList<>();
                    runningTransitions.put(sceneRoot, sceneTransitions);
                } else if (sceneTransitions.size() > 0) {
                    previousRunningTransitions = new ArrayList<>(sceneTransitions);
                }

                sceneTransitions.add(transition);
                transition.addListener(new TransitionAdapter() {

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                        currentTransitions.remove(transition);
                    }
                });

                // End values are captured after the views changed but before drawing, pairing with
                // the start values taken in runTransition.
                transition.captureValues(sceneRoot, false);

                if (previousRunningTransitions != null) {
                    for (Transition runningTransition : previousRunningTransitions) {
                        runningTransition.resume(sceneRoot);
                    }
                }

                transition.playTransition(sceneRoot);
            }

            return true;
        }
    }


    /**
     * Forces every running transition on sceneRoot to its end and cancels a pending one, whose
     * pre-draw listener then finds the root no longer pending.
     */
    public static void endTransitions(ViewGroup sceneRoot) {
        pendingGroups.remove(sceneRoot);
        ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);

        if (runningTransitions != null && !runningTransitions.isEmpty()) {
            // The loop walks a copy, newest first, because the end listener added in onPreDraw
            // removes entries from the live list.
            ArrayList<Transition> transitionsCopy = new ArrayList<>(runningTransitions);

            for (int i = transitionsCopy.size() - 1; i >= 0; i--) {
                Transition transition = transitionsCopy.get(i);
                transition.forceToEnd(sceneRoot);
            }
        }
    }
}
