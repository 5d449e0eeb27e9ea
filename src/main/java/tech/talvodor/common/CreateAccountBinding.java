/*
 * Looks up the create-account form's views once by id, so CreateAccountFragment can wire its click
 * listeners and read the inputs through these fields.
 */
package tech.talvodor.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.jandroid.R;

/**
 * The views of the create-account form (fragment_create_account).
 */
public final class CreateAccountBinding {
    public final View root;
    public final ImageView close;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final ImageView showPassword;
    public final TextView errorText;
    public final TextView submitButton;
    public final TextView loginButton;

    /**
     * Each field holds whatever findViewById returns, which is null for an id not found under
     * root; no lookup here is checked, so a field can be null when the layout lacks that id.
     */
    public CreateAccountBinding(View root) {
        this.root = root;
        this.close = root.findViewById(R.id.create_account_close);
        this.emailInput = root.findViewById(R.id.create_account_mail);
        this.passwordInput = root.findViewById(R.id.create_account_password);
        this.showPassword = root.findViewById(R.id.create_account_show_password);
        this.errorText = root.findViewById(R.id.create_account_error);
        this.submitButton = root.findViewById(R.id.create_account_submit);
        this.loginButton = root.findViewById(R.id.create_account_login);
    }
}
