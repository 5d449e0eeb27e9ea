// Stand-in for AppCompat's MenuBuilder as the decompiled code names it: the menu and its callback.
package tech.talvodor.core;

public class ActionMenuLike {
    public MenuCallback callback;
}
