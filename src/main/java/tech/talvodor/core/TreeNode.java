/*
 * Tree node identified by a long key that passes byte 3 to TreeNodeBase and holds child leaves and
 * child containers in two lists. Lookups scan one list for the first child of a matching type, and
 * toString renders the type name with both lists.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class TreeNode extends TreeNodeBase {
    public final long key;
    public final ArrayList leaves;
    public final ArrayList containers;

    public TreeNode(int type, long key) {
        super(type, (byte) 3);
        this.key = key;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    /**
     * Returns the first leaf of the given type in insertion order, or null when none matches;
     * later duplicates are never reached.
     */
    public final TreeLeaf findLeaf(int type) {
        ArrayList leaves = this.leaves;
        int size = leaves.size();
        for (int i2 = 0; i2 < size; i2++) {
            TreeLeaf treeLeaf = (TreeLeaf) leaves.get(i2);
            if (treeLeaf.type == type) {
                return treeLeaf;
            }
        }
        return null;
    }

    /**
     * Same linear scan over containers, returning the first match or null.
     */
    public final TreeNode findContainer(int type) {
        ArrayList containers = this.containers;
        int size = containers.size();
        for (int i2 = 0; i2 < size; i2++) {
            TreeNode treeNode = (TreeNode) containers.get(i2);
            if (treeNode.type == type) {
                return treeNode;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        String typeName = TreeNodeBase.typeToString(this.type);
        String leavesText = Arrays.toString(this.leaves.toArray());
        String containersText = Arrays.toString(this.containers.toArray());
        int length = typeName.length();
        int length2 = String.valueOf(leavesText).length();
        int length3 = String.valueOf(containersText).length();
        // 9 and 13 are the lengths of " leaves: " and " containers: ", so the builder is sized for
        // the whole result.
        StringBuilder sb = new StringBuilder(length + 9 + length2 + 13 + length3);
        TextBuilders.appendParts(sb, typeName, " leaves: ", leavesText, " containers: ");
        return sb.append(containersText).toString();
    }
}
