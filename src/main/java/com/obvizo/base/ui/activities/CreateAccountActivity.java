/*
 * Shows the account-creation form by placing a CreateAccountFragment in the layout on first
 * creation, and acts as a MessageHost so the fragment's messages appear as snackbars.
 */
package com.obvizo.base.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.obvizo.jandroid.R;

import tech.talvodor.core.MessageHost;
import androidx.appcompat.app.AppCompatActivity;
import tech.talvodor.core.ToastStyle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.common.CreateAccountFragment;

/**
 * Hosts a CreateAccountFragment in fragment_container. Messages passed to showMessage are shown on
 * main_view through AppHelpers.showSnackbar.
 */
public final class CreateAccountActivity extends AppCompatActivity implements MessageHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, new CreateAccountFragment(), null);
            // commitAllowingStateLoss lets the add go through even if state was already saved, at
            // the cost that the add can be lost on a later restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void showMessage(String text, ToastStyle style) {
        // The snackbar is attached to main_view of the activity_create_account layout.
        View view = findViewById(R.id.main_view);
        AppHelpers.showSnackbar(view, text, style);
    }
}
