// Stand-in for RecyclerView's DefaultItemAnimator (renamed): the additions waiting and running, and their duration.
package tech.talvodor.core;

import java.util.ArrayList;

public class FadeItemAnimator {
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList runningAdditions = new ArrayList();
    public long addDuration = 120L;
}
