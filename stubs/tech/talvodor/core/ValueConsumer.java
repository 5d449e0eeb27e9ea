// Stand-in for a renamed consumer of one value (java.util.function.Consumer's shape).
package tech.talvodor.core;

public interface ValueConsumer {
    void accept(Object value);
}
