package com.obvizo.base.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.obvizo.jandroid.R;

import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.LoginFragment;
import tech.talvodor.core.MessageHost;
import tech.talvodor.core.ToastStyle;
import tech.talvodor.core.cg0;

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
            cg0 transaction = new cg0(fragmentManager);
            transaction.d(R.id.fragment_container, new LoginFragment(), null, 1);
            transaction.j(true, true);
        }
    }

    @Override
    public final void showMessage(String message, ToastStyle style) {
        View view = findViewById(R.id.main_view);
        AppHelpers.showSnackbar(view, message, style);
    }
}
