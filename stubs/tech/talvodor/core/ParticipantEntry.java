// Stand-in for a renamed library's (participant, mode) pair, equal by both parts.
package tech.talvodor.core;

public final class ParticipantEntry {
    public final Participant participant;
    public final int mode;

    public ParticipantEntry(Participant participant, int mode) {
        this.participant = participant;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParticipantEntry && ((ParticipantEntry) other).participant == participant && ((ParticipantEntry) other).mode == mode;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(participant) * 31 + mode;
    }
}
