// Stand-in for Glide's RequestManagerRetriever.RequestManagerFactory (renamed).
package tech.talvodor.core;

import android.content.Context;

import com.bumptech.glide.Glide;

public interface u38 {
    in6 n(Glide glide, re4 lifecycle, mn6 treeNode, Context context);
}
