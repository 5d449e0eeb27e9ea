/*
 * Four ways a coroutine can be started, from default to undispatched.
 */
package tech.talvodor.core;

public enum CoroutineStartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
