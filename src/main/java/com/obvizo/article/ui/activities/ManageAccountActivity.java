package com.obvizo.article.ui.activities;

import android.os.Bundle;

import com.obvizo.jandroid.R;

import tech.talvodor.core.cg0;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.ManageAccountFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Only hosts the account management fragment, added into fragment_container when the activity
 * is first created.
 */
public final class ManageAccountActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mange_account);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            cg0 transaction = new cg0(fm);
            transaction.d(R.id.fragment_container, new ManageAccountFragment(), null, 1);
            transaction.j(true, true);
        }
    }
}
