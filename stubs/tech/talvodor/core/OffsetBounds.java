// Stand-in for a Compose visual transformation's state (renamed): where the two inserted characters go, and the
// original text's length.
package tech.talvodor.core;

public class OffsetBounds {
    public final int firstBreak;
    public final int secondBreak;
    public final int length;

    public OffsetBounds(int firstBreak, int secondBreak, int length) {
        this.firstBreak = firstBreak;
        this.secondBreak = secondBreak;
        this.length = length;
    }
}
