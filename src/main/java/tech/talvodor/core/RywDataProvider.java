/*
 * Fetches RywData from an awaitable condition, resolves conditions by ID and stores RywData with
 * metadata; each call takes a SuspendContinuation and returns Object.
 */
package tech.talvodor.core;

public interface RywDataProvider {
    Object getRywDataFromAwaitableCondition(AwaitableCondition condition, SuspendContinuation continuation);

    Object resolveConditionsWithID(String str, SuspendContinuation continuation);

    Object setRywData(String str, RywData rywData, RywMetadata rywMetadata, SuspendContinuation continuation);
}
