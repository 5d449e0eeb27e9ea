/*
 * Builder type whose constructor passes a given MessageBase to GeneratedBuilder.
 */
package tech.talvodor.core;

public final class WrappedRequest2 extends GeneratedBuilder
{
    public WrappedRequest2(MessageBase messageBase)
    {
        super(messageBase);
    }
}
