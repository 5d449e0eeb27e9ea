// Stand-in for AppCompat's MenuBuilder (renamed): the menu and the callback told of its changes.
package tech.talvodor.core;

public class ActionMenuLike {
    public MenuCallback callback;
}
