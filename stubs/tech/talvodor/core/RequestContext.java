// Stand-in for a renamed request context held across a suspending request step.
package tech.talvodor.core;

public class RequestContext {
}
