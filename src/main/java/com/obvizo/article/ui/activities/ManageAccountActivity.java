package com.obvizo.article.ui.activities;

import android.os.Bundle;

import com.obvizo.jandroid.R;

import tech.talvodor.core.FragmentTransactionRecord;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.ManageAccountFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Only hosts the account management fragment, added into fragment_container each time the activity
 * is created.
 */
public final class ManageAccountActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mange_account);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(fm);
        transaction.addOperation(R.id.fragment_container, new ManageAccountFragment(), null, 1);
        transaction.commitInternal(true, true);
    }
}
