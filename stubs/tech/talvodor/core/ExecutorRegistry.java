// Stand-in for a renamed executor registry: the default entry runs inline.
package tech.talvodor.core;

public final class ExecutorRegistry {
    public static final ExecutorEntry DEFAULT = new ExecutorEntry(InlineExecutor.INSTANCE);

    private ExecutorRegistry() {
    }
}
