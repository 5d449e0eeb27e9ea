// Stand-in for Play services' Task (renamed): l is success, j the result, i the failure.
package tech.talvodor.core;

public abstract class fwc {
    public abstract boolean l();

    public abstract Object j();

    public abstract Exception i();
}
