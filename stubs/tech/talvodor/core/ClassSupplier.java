// Stand-in for a supplier interface of an outside library (renamed internal).
package tech.talvodor.core;

public interface ClassSupplier {
    Object get();
}
