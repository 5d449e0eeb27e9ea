// Stand-in for Compose text's FontWeight (renamed internal).
package tech.talvodor.core;

public final class FontWeight {
    public static final FontWeight Normal = new FontWeight(400);

    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }
}
