/*
 * Shows one row per entry of the fragment list that countriesMode selects, and reads that list
 * again on each count and bind. Each row shows the entry's category name and image. A tap asks the
 * hosting activity to open that category's inner screen. Entries without options show empty values
 * and ignore taps.
 */
package tech.talvodor.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The horizontal list inside the my-categories home block: the chosen countries (countriesMode)
 * or sections of the MyCategoriesFragment, each opening its category.
 */
public final class InnerSectionsAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    public final MyCategoriesFragment fragment;
    /**
     * This flag is read on every call of items(). After it changes, RecyclerView redraws only once
     * it is told of the change.
     */
    public boolean countriesMode;

    public InnerSectionsAdapter(MyCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both lists belong to the fragment and are not copied here. Their elements are cast to HpItem
     * when bound.
     */
    private ArrayList items() {
        return countriesMode ? fragment.sourceItems : fragment.categoryItems;
    }

    @Override
    public final int getItemCount() {
        return items().size();
    }

    @Override
    public final SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new SimpleViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_category_inner_item, parent, false)));
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder holder, int position) {
        HpItem item = (HpItem) items().get(position);
        MyCategory category = item.getOptions() != null ? item.getOptions().getCategory() : null;
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.my_category_name)).setText(category != null ? category.getName() : null);
        AppHelpers.loadImageUrl((ImageView) view.findViewById(R.id.gfx), category != null ? category.getImageUrl() : null, true);
        // The activity is fetched at tap time, so a detached fragment, whose activity is null,
        // ignores the tap.
        view.setOnClickListener(v -> {
            FragmentActivity activity = fragment.getActivity();
            if (category != null && activity instanceof NavigationHost) {
                ((NavigationHost) activity).openDestination(Screen.INNER_CATEGORY, category.getId());
            }
        });
        TextSizeApplier.applyTextSize(view);
    }
}
