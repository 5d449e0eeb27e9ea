// Stand-in for a renamed queue of collected signals of the Mobile Ads SDK.
package tech.talvodor.core;

import java.util.ArrayDeque;

public final class SignalQueue {
    public final ArrayDeque<SignalEntry> items = new ArrayDeque<>();
}
