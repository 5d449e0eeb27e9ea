// Stand-in for Glide's manager Lifecycle (renamed).
package tech.talvodor.core;

import com.bumptech.glide.manager.Lifecycle;

public interface re4 extends Lifecycle {
}
