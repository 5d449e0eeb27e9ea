/*
 * A serializable, mutable box for one object; its toString shows the value, or "null".
 */
package tech.talvodor.core;

import java.io.Serializable;

public final class ObjectHolder implements Serializable
{
    public Object value;

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
