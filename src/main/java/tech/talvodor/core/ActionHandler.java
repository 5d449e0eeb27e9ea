/*
 * Contract for handling an action given its context and a continuation.
 */
package tech.talvodor.core;

public interface ActionHandler {
    Object process(ActionContext actionContext, ef1 continuation);
}
