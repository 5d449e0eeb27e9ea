/*
 * Holds the root and twenty views of the account screen layout, each set once in the constructor
 * and never changed. Every field is typed as plain View, so callers must cast to the widget class
 * they need, and a wrong cast fails only at run time.
 */
package tech.talvodor.core;

import android.view.View;

/**
 * View binding of fragment_new_manage_account, the account screen: the header, the subscription
 * rows, the newsletter block and the buttons.
 */
public final class LabBinding {
    /**
     * The layout's root view; the other twenty views are held beside it, and this class does not
     * look them up from it.
     */
    public final View root;
    public final View accountUserMail;
    public final View accountUserName;
    public final View loginLayout;
    public final View manageAccountHeader;
    public final View manageAccountInfo;
    public final View manageClose;
    public final View manageLogOut;
    public final View manageStatusJabText;
    public final View manageStatusText;
    public final View manageSubscriptionJabLayout;
    public final View manageSubscriptionJabName;
    public final View manageSubscriptionName;
    public final View manageUpdate;
    /**
     * newsletterEmpty* and newsletterNotEmpty* are two separate layout-and-open pairs. This class
     * keeps both and sets no visibility on either.
     */
    public final View newsletterEmptyLayout;
    public final View newsletterEmptyOpen;
    public final View newsletterItems;
    public final View newsletterLayout;
    public final View newsletterNotEmptyLayout;
    public final View newsletterNotEmptyOpen;
    public final View topBarLayout;

    /**
     * All twenty-one parameters are of type View, so the compiler can't catch two swapped
     * arguments. Their order must match the field order, which the assignments below copy one to
     * one.
     */
    public LabBinding(View root, View accountUserMail, View accountUserName, View loginLayout, View manageAccountHeader,
                      View manageAccountInfo, View manageClose, View manageLogOut, View manageStatusJabText,
                      View manageStatusText, View manageSubscriptionJabLayout, View manageSubscriptionJabName,
                      View manageSubscriptionName, View manageUpdate, View newsletterEmptyLayout, View newsletterEmptyOpen,
                      View newsletterItems, View newsletterLayout, View newsletterNotEmptyLayout, View newsletterNotEmptyOpen,
                      View topBarLayout) {
        this.root = root;
        this.accountUserMail = accountUserMail;
        this.accountUserName = accountUserName;
        this.loginLayout = loginLayout;
        this.manageAccountHeader = manageAccountHeader;
        this.manageAccountInfo = manageAccountInfo;
        this.manageClose = manageClose;
        this.manageLogOut = manageLogOut;
        this.manageStatusJabText = manageStatusJabText;
        this.manageStatusText = manageStatusText;
        this.manageSubscriptionJabLayout = manageSubscriptionJabLayout;
        this.manageSubscriptionJabName = manageSubscriptionJabName;
        this.manageSubscriptionName = manageSubscriptionName;
        this.manageUpdate = manageUpdate;
        this.newsletterEmptyLayout = newsletterEmptyLayout;
        this.newsletterEmptyOpen = newsletterEmptyOpen;
        this.newsletterItems = newsletterItems;
        this.newsletterLayout = newsletterLayout;
        this.newsletterNotEmptyLayout = newsletterNotEmptyLayout;
        this.newsletterNotEmptyOpen = newsletterNotEmptyOpen;
        this.topBarLayout = topBarLayout;
    }
}
