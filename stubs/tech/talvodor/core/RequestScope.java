// Stand-in for a renamed request scope held across a suspending request step.
package tech.talvodor.core;

public class RequestScope {
}
