/*
 * Shows the login screen: on first creation it places a LoginFragment in fragment_container, and
 * as the MessageHost it turns messages into snackbars on main_view through AppHelpers.
 */
package com.obvizo.base.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvizo.jandroid.R;

import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.LoginFragment;
import tech.talvodor.core.MessageHost;
import tech.talvodor.core.ToastStyle;

/**
 * Hosts the login fragment in fragment_container. Messages are shown on main_view as snackbars.
 */
public final class LoginActivity extends AppCompatActivity implements MessageHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new LoginFragment(), null);
            // Unlike commit(), this does not throw if the activity's state was already saved; the
            // fragment is added with no tag, so it is found by its container id.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void showMessage(String message, ToastStyle style) {
        // Looked up on every call rather than kept in a field, so it always follows the current
        // content view.
        View view = findViewById(R.id.main_view);
        AppHelpers.showSnackbar(view, message, style);
    }
}
