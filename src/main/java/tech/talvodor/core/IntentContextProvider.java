/*
 * Factory whose every create call reads a Context from the context source and an Intent from the
 * intent source, and wraps them in a new IntentTask with tag 2.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;

public final class IntentContextProvider implements ValueFactory {
    public final ValueSource contextProvider;
    public final ValueSource intentProvider;

    public IntentContextProvider(ContextSource contextSource, IntentSource intentSource) {
        this.contextProvider = contextSource;
        this.intentProvider = intentSource;
    }

    @Override
    public final IntentTask create() {
        // The cast holds because the constructor accepts only a ContextSource.
        Context context = ((ContextSource) this.contextProvider).context();
        Intent intent = (Intent) this.intentProvider.get();
        return new IntentTask(context, intent, (byte) 2);
    }
}
