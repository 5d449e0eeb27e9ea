/*
 * Holds a single static, insertion-ordered set of listeners shared by the whole process.
 */
package tech.talvodor.core;

import java.util.LinkedHashSet;

public abstract class ListenerRegistry2
{

    public static final LinkedHashSet listeners = new LinkedHashSet();

}
