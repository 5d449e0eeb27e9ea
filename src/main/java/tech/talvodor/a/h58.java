/*
 * Coordinates transitions on ViewGroup scene roots through static state: a per-thread, weakly held
 * l20 read via b, a list of roots already scheduled, and an xa0 used when no transition is given.
 * a schedules a root once, runs runTransition, then registers a g58 listener for attach and
 * pre-draw callbacks.
 */
package tech.talvodor.a;

import android.view.ViewGroup;

import com.obvizo.jandroid.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tech.talvodor.core.CallbackSource;
import tech.talvodor.core.CurrentScene;

public abstract class h58 {
    public static final ThreadLocal<WeakReference<l20>> runningTransitions =
            new ThreadLocal<>();
    public static final ArrayList<ViewGroup> pendingScenes = new ArrayList<>();
    public static final xa0 defaultTransition = new xa0();

    public static void a(ViewGroup sceneRoot, CallbackSource transition) {
        // Roots already in pendingScenes, or not yet laid out, are ignored; nothing here removes a
        // root, so repeat calls for it do nothing.
        if (!pendingScenes.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            pendingScenes.add(sceneRoot);

            // The clone means that captureValues and the listener work on a copy, not on
            // defaultTransition or the caller's object.
            CallbackSource transitionCopy = (transition == null ? defaultTransition : transition).clone();
            runTransition(sceneRoot, transitionCopy);

            // Cleared only after runTransition, so its check still sees the previous scene tag and
            // can call CurrentScene.exit.
            sceneRoot.setTag(R.id.transition_current_scene, null);
            g58
                    listener = new g58();
            listener.a = transitionCopy;
            listener.b = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    public static l20 b() {
        WeakReference<l20> runningTransitions =
                h58.runningTransitions.get();
        // Because the l20 is held weakly, a fresh l20(0) is stored once the old one has been
        // collected; each thread keeps its own.
        l20 transitions = runningTransitions == null ? null : runningTransitions.get();
        if (transitions == null) {
            transitions = new l20(0);
            h58.runningTransitions.set(new WeakReference<>(transitions));
        }
        return transitions;
    }

    public static void runTransition(ViewGroup sceneRoot, CallbackSource transition) {
        ArrayList<CallbackSource> runningTransitions =
                (ArrayList<CallbackSource>) b().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (CallbackSource runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }

        if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
            return;
        }
        CurrentScene.exit();
    }
}
