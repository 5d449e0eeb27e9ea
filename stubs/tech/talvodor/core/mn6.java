// Stand-in for Glide's RequestManagerTreeNode (renamed).
package tech.talvodor.core;

import com.bumptech.glide.manager.RequestManagerTreeNode;

public interface mn6 extends RequestManagerTreeNode {
}
