// Stand-in for Glide's RequestManager (renamed), handing on to the real one.
package tech.talvodor.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class in6 extends RequestManager {
    public in6(Glide glide, re4 lifecycle, mn6 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
