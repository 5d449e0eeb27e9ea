// Stand-in for a renamed outside-library options value as the decompiled code names it (three ints, two flags).
package tech.talvodor.core;

public final class DisplayState {
    public final int first;
    public final int second;
    public final int third;
    public final boolean flag;
    public final boolean secondFlag;

    public DisplayState(int first, int second, int third, boolean flag, boolean secondFlag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }
}
