/*
 * A retry tap on a failed home category list: the placeholder shows again, the error layout hides,
 * and a fresh first-page load of that category is queued.
 */
package tech.talvodor.core;

import android.view.View;

import com.obvizo.jandroid.R;

/**
 * Retry button of a failed load; the kind says which. 3: HomeItemsFragment shows its placeholder
 * again and queues the category's download.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final View root;
    public final Object target;
    public final byte kind;

    public RetryClickListener(View root, Object target, byte kind) {
        this.root = root;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only the default branch exists, so every kind casts target to HomeItemsFragment.
        switch (kind) {
            default: {
                HomeItemsFragment fragment = (HomeItemsFragment) target;
                root.findViewById(R.id.hp_placeholder).setVisibility(View.VISIBLE);
                root.findViewById(R.id.hp_error_layout).setVisibility(View.GONE);
                fragment.updatePlaceholder();
                // 24 leaves bit 4 clear, so force_download true is sent; null offset and page ask
                // for the first page.
                SectionWorkScheduler.schedule(fragment.categoryId, null, true, null, fragment.contentType, 24);
                return;
            }
        }
    }
}
