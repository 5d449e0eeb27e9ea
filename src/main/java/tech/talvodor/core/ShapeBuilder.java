/*
 * Holds the twelve views of the sign-in screen as public final fields, so screen code can reach
 * each view directly without looking it up again. The class neither inflates a layout nor finds
 * views; whoever builds it passes in views that already exist, and after construction no field can
 * be swapped.
 */
package tech.talvodor.core;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * View binding of fragment_new_login, the sign-in form.
 */
public final class ShapeBuilder {
    /**
     * The CoordinatorLayout at the top of the sign-in layout; the other views are passed in
     * alongside it.
     */
    public final CoordinatorLayout rootView;
    public final FrameLayout createButton;
    public final TextView createButtonClickable;
    public final FrameLayout loginButton;
    public final TextView loginButtonClickable;
    public final ImageView loginClose;
    public final TextView loginError;
    public final TextView loginForgotPassword;
    public final TextView loginHelp;
    public final EditText loginMail;
    public final EditText loginPassword;
    public final FrameLayout topBarLayout;

    /**
     * Arguments are stored in the order given, with no null checks, so a view passed as null stays
     * null here and only fails when a caller uses that field.
     */
    public ShapeBuilder(CoordinatorLayout rootView, FrameLayout createButton, TextView createButtonClickable,
                        FrameLayout loginButton, TextView loginButtonClickable, ImageView loginClose, TextView loginError,
                        TextView loginForgotPassword, TextView loginHelp, EditText loginMail, EditText loginPassword,
                        FrameLayout topBarLayout) {
        this.rootView = rootView;
        this.createButton = createButton;
        this.createButtonClickable = createButtonClickable;
        this.loginButton = loginButton;
        this.loginButtonClickable = loginButtonClickable;
        this.loginClose = loginClose;
        this.loginError = loginError;
        this.loginForgotPassword = loginForgotPassword;
        this.loginHelp = loginHelp;
        this.loginMail = loginMail;
        this.loginPassword = loginPassword;
        this.topBarLayout = topBarLayout;
    }
}
