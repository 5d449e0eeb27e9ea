// Stand-in for kotlin.Pair under its renamed name, as the map builder qr4.o0 takes it (first, second).
package tech.talvodor.core;

public final class tx5 {
    public final Object a;
    public final Object b;

    public tx5(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
