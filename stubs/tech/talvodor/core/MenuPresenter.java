// Stand-in for AppCompat's ActionMenuPresenter (renamed): the menu, its view, the shown overflow popup and the pending open.
package tech.talvodor.core;

public class MenuPresenter {
    public ActionMenuLike menu;
    public Object menuView;
    public PopupHelper overflowPopup;
    public Object pendingOpen;
}
