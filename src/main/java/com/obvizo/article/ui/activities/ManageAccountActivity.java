/*
 * Sets the account management layout and places one fragment in its container on a fresh start.
 */
package com.obvizo.article.ui.activities;

import android.os.Bundle;

import com.obvizo.jandroid.R;

import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.ManageAccountFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Only hosts the account management fragment, added into fragment_container when the activity
 * is first created.
 */
public final class ManageAccountActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mange_account);
        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, new ManageAccountFragment(), null);
            transaction.commitAllowingStateLoss();
        }
    }
}
