// Stand-in for a renamed media3 extractor piece: gives a seek map and reads from an input.
package tech.talvodor.core;

public interface pb9 {
    k69 g_3();

    long b(u59 input);
}
