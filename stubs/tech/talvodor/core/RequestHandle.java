// Stand-in for a renamed request handle held across a suspending request step.
package tech.talvodor.core;

public class RequestHandle {
}
