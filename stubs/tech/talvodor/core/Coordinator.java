// Stand-in for a renamed library's coordinator of participants: their entries, the ready gate and the options.
package tech.talvodor.core;

import android.os.ConditionVariable;

import java.util.HashSet;
import java.util.Set;

public class Coordinator {
    public final State state = new State();
    public final ConditionVariable readyGate = new ConditionVariable();
    public Object options;

    public void onAttached(Participant participant) {
    }

    public void update() {
    }

    public static final class State {
        public final Set<ParticipantEntry> entries = new HashSet<>();
    }
}
