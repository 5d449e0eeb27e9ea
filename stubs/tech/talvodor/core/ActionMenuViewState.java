// Stand-in for AppCompat ActionMenuView's menu callbacks as the decompiled code reads them (fields v
// and A: the menu builder callback and the item click listener).
package tech.talvodor.core;

public class ActionMenuViewState {
    public MenuCallback v;
    public Object A;
}
