// Stand-in for androidx.work.impl.model.WorkSpec (renamed): e is the worker's input data.
package tech.talvodor.core;

public final class ar8 {
    public em1 e;
}
