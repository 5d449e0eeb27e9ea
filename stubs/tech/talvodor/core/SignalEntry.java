// Stand-in for a renamed queued signal of the Mobile Ads SDK.
package tech.talvodor.core;

public final class SignalEntry {
    public final SignalSource source;

    public SignalEntry(SignalSource source) {
        this.source = source;
    }

    public static SignalEntry wrap(SignalSource source) {
        return new SignalEntry(source);
    }
}
