// Stand-in for a renamed request session held across a suspending request step.
package tech.talvodor.core;

public class RequestSession {
}
