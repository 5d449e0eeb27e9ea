/*
 * Shows a TTS restriction fragment for one article id. The id is read from the launch intent on
 * first creation and from saved state afterwards. It is then handed to the fragment through its
 * arguments bundle.
 */
package com.obvizo.article.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.obvizo.jandroid.R;

import tech.talvodor.core.TtsRestrictionFragment;
import tech.talvodor.core.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * {@link BaseActivity} showing the TTS restriction screen, with the article id kept
 * in case of activity death/re-creation.
 */
public final class TtsRestrictionActivity extends BaseActivity {
    /**
     * Stays 0 when neither the intent nor the saved state carries an id.
     */
    public long articleId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tts_restriction);
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        } else {
            articleId = savedInstanceState.getLong("article_id", 0);
        }
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment in the
        // container, so this returns without adding a duplicate.
        if (fm.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        TtsRestrictionFragment instance = new TtsRestrictionFragment();
        Bundle arguments = new Bundle();
        // Passed under the same "article_id" key used for the intent extra and the saved state.
        arguments.putLong("article_id", articleId);
        instance.setArguments(arguments);
        transaction.add(R.id.fragment_container, instance, null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        articleId = extras != null ? extras.getLong("article_id") : 0L;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("article_id", articleId);
    }
}
