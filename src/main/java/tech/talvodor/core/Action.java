/*
 * A unit of work whose run may fail with ActionException.
 */
package tech.talvodor.core;

public interface Action
{
    void run() throws ActionException;
}
