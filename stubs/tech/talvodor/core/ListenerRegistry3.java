// Stand-in for a renamed listener registry of the Mobile Ads SDK: the object that owns the listeners.
package tech.talvodor.core;

public class ListenerRegistry3 {
    public Object owner;
}
