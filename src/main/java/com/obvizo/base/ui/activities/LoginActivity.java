package com.obvizo.base.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.obvizo.jandroid.R;

import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.LoginFragment;
import tech.talvodor.core.cg0;

/**
 * The sign-in screen: hosts the sign-in form, which closes the screen once the user is signed in.
 */
public final class LoginActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            cg0 transaction = new cg0(fm);
            transaction.d(R.id.fragment_container, new LoginFragment(), null, 1);
            transaction.j(true, true);
        }
    }
}
