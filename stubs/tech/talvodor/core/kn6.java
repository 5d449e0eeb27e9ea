// Stand-in for a renamed library callback that takes a long (a position or a time).
package tech.talvodor.core;

public interface kn6 {
    void d(long value);
}
