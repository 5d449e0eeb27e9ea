// Stand-in for a renamed library callback that takes one value (a consumer).
package tech.talvodor.core;

public interface s76 {
    void k(Object value);
}
