/*
 * Turns a list into a deferred result: the input is cast to List and wrapped, with this mapper's
 * retry count and timeout, in a VersionedList.
 */
package tech.talvodor.core;

import java.util.List;

import tech.talvodor.core.zh4;

public final class ListFlowMapper implements AsyncTransform {
    public final int retries;
    public final long timeout;

    public ListFlowMapper(int retries, long timeout) {
        this.retries = retries;
        this.timeout = timeout;
    }

    @Override
    public final zh4 apply(Object o) {
        List types = (List) o;
        VersionedList versionedList = new VersionedList(types, retries, timeout);
        return new DeferredResult(versionedList);
    }
}
