// Stand-in for media3's MP4 LeafAtom (renamed): a box and its data.
package tech.talvodor.core;

public final class TreeLeaf extends TreeNodeBase {
    public final Object data;

    public TreeLeaf(int type, Object data) {
        super(type, (byte) 2);
        this.data = data;
    }

    @Override
    public String toString() {
        return typeToString(type);
    }
}
