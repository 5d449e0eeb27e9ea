// Stand-in for Kotlin's function of no argument as the decompiled lambdas name it (getValue returns the value).
package tech.talvodor.core;

public interface ObjectSource {
    Object getValue();
}
