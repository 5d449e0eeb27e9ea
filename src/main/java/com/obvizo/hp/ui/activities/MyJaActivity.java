/*
 * Hosts MyJaFragment as the only content of its layout and opens it on page 1 as a fragment that
 * is not the main one.
 */
package com.obvizo.hp.ui.activities;

import android.os.Bundle;

import com.obvizo.jandroid.R;

import tech.talvodor.core.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import tech.talvodor.core.MyJaFragment;

public final class MyJaActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_ja);
        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MyJaFragment fragment = new MyJaFragment();
        Bundle args = new Bundle();
        args.putInt("page", 1);
        args.putBoolean("is_main_fragment", false);
        // The arguments are attached before the transaction, so the fragment can read them when it
        // is created.
        fragment.setArguments(args);
        fragmentTransaction.add(R.id.fragment_container, fragment, null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
