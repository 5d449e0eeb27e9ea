// Stand-in for the renamed base of an outside library's response adapters: keeps the reader it is given.
package tech.talvodor.core;

public abstract class AbstractAdapter {
    public final AdapterReader reader;

    public AbstractAdapter(AdapterReader reader) {
        this.reader = reader;
    }
}
