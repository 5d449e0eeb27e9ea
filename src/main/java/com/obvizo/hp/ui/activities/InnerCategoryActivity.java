/*
 * Hosts a category fragment for a category id, type and title passed as intent extras and kept
 * across recreation in the saved state. It also serves as the link host for its content: deep
 * links go to MyJaActivity or MainActivity, and inner categories open another instance of this
 * activity. The mini player is created along with the layout and is started and stopped with the
 * activity's visible lifetime.
 */
package com.obvizo.hp.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obvizo.article.data.model.enums.DeepLinkType;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.ContentHelper;
import tech.talvodor.core.DeepLinkTarget;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import tech.talvodor.core.ItemCardBinder;
import tech.talvodor.core.MiniPlayerController;
import tech.talvodor.core.LinkNavigationHost;
import tech.talvodor.core.TtsHost;

public final class InnerCategoryActivity extends BaseActivity implements LinkNavigationHost, TtsHost {
    /**
     * 0 means no category; onCreate finishes the activity for any value not above 0.
     */
    public long categoryId = 0;
    public String categoryType;
    public String categoryTitle;
    /**
     * Null until onCreate sets up the layout, and it stays null when the activity finishes early,
     * which is why onStart and onStop check it.
     */
    public MiniPlayerController miniPlayer;

    @Override
    public final MiniPlayerController miniPlayerController() {
        return miniPlayer;
    }

    @Override
    public final void openDeepLink(String url, boolean addToBackstack) {
        // A null or empty url is ignored.
        if (url != null && url.length() > 0) {
            DeepLinkTarget deepLinkTarget = ContentHelper.resolveUrlTarget(this, url);
            DeepLinkType type = deepLinkTarget != null ? deepLinkTarget.getDeepLinkType() : null;
            // Only the MY_JA_BOOKMARKS type opens MyJaActivity; any other or unresolved target
            // hands the url to MainActivity as a view intent.
            if (DeepLinkType.MY_JA_BOOKMARKS.equals(type)) {
                startActivity(new Intent(this, MyJaActivity.class));
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                if (url.length() > 0) {
                    intent.setData(Uri.parse(url));
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public final void openInnerCategory(String categoryType, String categoryName) {
        // The fixed id 3111711L is sent whatever the arguments are; only the type and title change
        // between launches.
        Long id = 3111711L;
        Intent intent = new Intent(this, InnerCategoryActivity.class);
        intent.putExtra("new_category_id", id);
        intent.putExtra("type", categoryType);
        intent.putExtra("title", categoryName);
        this.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        // For id 3111712L, back opens MainActivity and finishes instead of returning to the
        // previous screen.
        if (categoryId == 3111712L) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the extras through onNewIntent, and a recreated activity reads the
        // same keys from the saved state.
        if (savedInstanceState == null) {
            onNewIntent(this.getIntent());
        } else {
            this.categoryId = savedInstanceState.getLong("new_category_id", 0);
            this.categoryType = savedInstanceState.getString("type", null);
            this.categoryTitle = savedInstanceState.getString("title", null);
        }
        if (this.categoryId > 0) {
            this.setContentView(R.layout.activity_inner_category);
            // A recreated activity keeps the fragment the fragment manager restored.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, ItemCardBinder.newCategoryFragment(categoryId, categoryType, false), null);
                fragmentTransaction.commitAllowingStateLoss();
            }
            // The top_ten_articles_shown flag is set each time this id is created, including after
            // recreation.
            if (categoryId == 3111712L) {
                this.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("com.obvizo.jandroid.data.top_ten_articles_shown", true)
                        .apply();
            }
            // Built after setContentView because it needs the mini player view from this layout.
            miniPlayer = new MiniPlayerController(findViewById(R.id.mini_player_full_layout), this, this);
        } else {
            this.finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras give id 0 and a null type and title. This method only updates the fields
        // and leaves an already added fragment in place.
        this.categoryId = intent.getExtras() != null ? intent.getExtras().getLong("new_category_id", 0) : 0;
        this.categoryType = intent.getExtras() != null ? intent.getExtras().getString("type", null) : null;
        this.categoryTitle = intent.getExtras() != null ? intent.getExtras().getString("title", null) : null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the extras, so onCreate restores both sources the same way.
        outState.putLong("new_category_id", this.categoryId);
        outState.putString("type", this.categoryType);
        outState.putString("title", this.categoryTitle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (miniPlayer != null) {
            miniPlayer.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (miniPlayer != null) {
            miniPlayer.stop();
        }
    }
}
