/*
 * Single-method interface that exposes a Message.
 */
package tech.talvodor.core;

public interface MessageHolder {
    Message getMessage();
}
