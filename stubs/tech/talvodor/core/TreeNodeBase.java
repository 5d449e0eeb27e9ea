// Stand-in for media3's MP4 Atom (renamed): a box type, and its four-character name.
package tech.talvodor.core;

public abstract class TreeNodeBase {
    public final int type;
    public final byte kind;

    public TreeNodeBase(int type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    public static String typeToString(int type) {
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF) + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
    }
}
