package tech.talvodor.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvizo.jandroid.R;


import tech.talvodor.core.AnalyticsLogger;

/**
 * The create-account form shown after a purchase made without an account: a mail and a password
 * tie the stored purchase to a new account (AccountClickListener kind 1). Kind 0 closes, kind 2
 * shows or hides the password, kind 3 goes to the login screen instead.
 */
public final class CreateAccountFragment extends Fragment {
    public static final int MIN_PASSWORD_LENGTH = 8;

    public CreateAccountBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        binding = new CreateAccountBinding(view);
        binding.close.setOnClickListener(new AccountClickListener(this, (byte) 0));
        binding.submitButton.setOnClickListener(new AccountClickListener(this, (byte) 1));
        binding.showPassword.setOnClickListener(new AccountClickListener(this, (byte) 2));
        binding.loginButton.setOnClickListener(new AccountClickListener(this, (byte) 3));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("/account-creation/");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public boolean isPasswordValid() {
        return binding != null && binding.passwordInput.getText().length() >= MIN_PASSWORD_LENGTH;
    }

    public void showError(String message) {
        if (binding == null) {
            return;
        }
        binding.errorText.setText(message);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the submit button back after a failed creation.
     */
    public void resetSubmit() {
        if (binding == null) {
            return;
        }
        binding.submitButton.setEnabled(true);
        binding.submitButton.setClickable(true);
        binding.submitButton.setText(R.string.new_create_account_submit);
    }
}
