/*
 * Handles the clicks of an account-creation form and picks one of four actions by the type byte
 * fixed at construction: go back, submit the form, toggle password visibility, or open login and
 * then go back. Submitting reads the email and password through the fragment's binding. It
 * combines them with purchase data stored in shared preferences and sends a purchase request
 * through the shared service, and the reply goes to a PurchaseCallback. Every action works on the
 * same CreateAccountFragment, so that fragment's binding must be present when a click arrives.
 */
package tech.talvodor.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.article.communication.PurchaseRestClient;
import com.obvizo.base.data.model.helpers.PurchaseResponse;
import com.obvizo.base.ui.activities.LoginActivity;
import com.obvizo.jandroid.R;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import retrofit2.Call;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.PurchaseRequest;
import tech.talvodor.core.ServiceLocator;
import tech.talvodor.core.UserInfo;

public final class AccountClickListener implements View.OnClickListener {
    public final CreateAccountFragment fragment;
    /**
     * Selects the action: 0 goes back, 1 submits, 2 toggles password visibility, and any other
     * value opens login and then goes back.
     */
    public final byte type;

    public AccountClickListener(CreateAccountFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // With no attached activity there is nothing to go back from, so the click is
                // ignored.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                // Both checks run before any error is shown, and the email error takes precedence,
                // so a bad email with a bad password shows only the email message.
                boolean matches = Patterns.EMAIL_ADDRESS.matcher(this.fragment.binding.emailInput.getText().toString()).matches();
                boolean passwordValid = this.fragment.isPasswordValid();
                if (!matches) {
                    this.fragment.showError(this.fragment.getString(R.string.new_create_account_wrong_mail));
                    return;
                } else if (!passwordValid) {
                    this.fragment.showError(this.fragment.getString(R.string.new_create_account_wrong_password));
                    return;
                } else {
                    // The button is disabled and relabelled before the request is built, so
                    // further taps do not start another submission while this one runs.
                    this.fragment.binding.submitButton.setEnabled(false);
                    this.fragment.binding.submitButton.setClickable(false);
                    this.fragment.binding.submitButton.setText(this.fragment.getString(R.string.new_create_account_accept_loading));
                    Context context = this.fragment.getContext();
                    // Mode 0 is Context.MODE_PRIVATE. A detached fragment has no context, which
                    // leaves all three values null and leads to the general error below.
                    SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("com.obvizo.jandroid.device_data", 0) : null;
                    String string = sharedPreferences != null ? sharedPreferences.getString("com.obvizo.jandroid.device_data.purchase_json", null) : null;
                    String string2 = sharedPreferences != null ? sharedPreferences.getString("com.obvizo.jandroid.device_data.purchase_currency", null) : null;
                    String string3 = sharedPreferences != null ? sharedPreferences.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null) : null;
                    // The purchase JSON and the account id are both required, while a missing
                    // currency is replaced with an empty string further down.
                    if (string == null || string.length() <= 0 || string3 == null || string3.length() <= 0) {
                        this.fragment.showError(this.fragment.getString(R.string.new_create_account_general_error));
                        return;
                    }
                    byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
                    bytes.getClass();
                    // Flag 2 is Base64.NO_WRAP, so the encoded purchase JSON comes out as one line
                    // with no line breaks.
                    String encodeToString = Base64.encodeToString(bytes, 2);
                    String email = this.fragment.binding.emailInput.getText().toString();
                    String password = this.fragment.binding.passwordInput.getText().toString();
                    if (string2 == null) {
                        string2 = "";
                    }
                    // The user info carries the stored account id together with the typed email
                    // and password, and its remaining three text fields are left empty.
                    PurchaseRequest purchaseRequest = new PurchaseRequest(string2, Objects.requireNonNull(encodeToString), new UserInfo(string3, email, password, "", "", ""), 56);
                    // Without a service, or when the service returns no call object, the method
                    // returns without sending anything.
                    PurchaseRestClient.Api purchaseService = ServiceLocator.service;
                    if (purchaseService != null) {
                        Call<PurchaseResponse> request = purchaseService.sendPurchase(purchaseRequest.buildRequest());
                        if (request != null) {
                            // The request is sent asynchronously, and the callback keeps the
                            // email, the password and the fragment for handling the reply.
                            request.enqueue(new PurchaseCallback(email, password, this.fragment));
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 2:
                // The view's selected flag holds the visibility state: each click flips it, and
                // selected means the password is shown as plain text.
                if (view != null) {
                    view.setSelected(!view.isSelected());
                }
                if (view != null ? view.isSelected() : false) {
                    // A null transformation method displays the typed characters unmasked.
                    this.fragment.binding.passwordInput.setTransformationMethod(null);
                } else {
                    this.fragment.binding.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                }
                EditText passwordInput = this.fragment.binding.passwordInput;
                // Places the cursor after the last character, so typing continues at the end after
                // the display change.
                passwordInput.setSelection(this.fragment.binding.passwordInput.getText().length());
                return;
            default:
                Context activityContext = this.fragment.getActivity();
                // When the login API is enabled the helper starts login, and otherwise
                // LoginActivity is opened directly.
                if (AppHelpers.isLoginApiEnabled(activityContext)) {
                    AppHelpers.startLogin(activityContext);
                } else {
                    Intent intent = new Intent(activityContext, LoginActivity.class);
                    if (activityContext != null) {
                        activityContext.startActivity(intent);
                    }
                }
                // After login has been started, the listener leaves this screen the same way as
                // case 0.
                FragmentActivity activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
        }
    }
}
