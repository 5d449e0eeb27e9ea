package tech.talvodor.core;

public final class AlignmentCheck {
    public int north;
    public int east;
    public int south;
    public int west;
    public int mask;

    /**
     * Each 3-bit group of {@code mask} lists the allowed outcomes of one comparison
     * (1 = greater, 2 = equal, 4 = less); an empty group is not checked.
     */
    public boolean matches() {
        final int m = mask;
        if ((m & 0x7) != 0) {
            if (((north > east ? 1 : north == east ? 2 : 4) & m) == 0) {
                return false;
            }
        }

        if ((m & 0x70) != 0) {
            if (((north > south ? 1 : north == south ? 2 : 4) << 4 & m) == 0) {
                return false;
            }
        }

        if ((m & 0x700) != 0) {
            if (((west > east ? 1 : west == east ? 2 : 4) << 8 & m) == 0) {
                return false;
            }
        }

        if ((m & 0x7000) != 0) {
            if (((west > south ? 1 : west == south ? 2 : 4) << 12 & m) == 0) {
                return false;
            }
        }

        return true;
    }
}
