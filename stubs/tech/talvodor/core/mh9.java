// Stand-in for a renamed library byte string: a holds the bytes, b reads one.
package tech.talvodor.core;

public class mh9 {
    public final byte[] a;

    public mh9(byte[] bytes) {
        this.a = bytes;
    }

    public byte b(int index) {
        return a[index];
    }
}
