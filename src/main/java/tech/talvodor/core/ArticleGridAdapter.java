/*
 * A RecyclerView adapter over a plain list that its owner fills; each row inflates the single grid
 * item layout and hands the view to the fragment to fill.
 */
package tech.talvodor.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;

/** The cards of a home grid row, each bound as an article of the home list. */
public final class ArticleGridAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    public final HomeItemsFragment fragment;
    /**
     * The list is public and not watched, so whoever changes it must call the adapter's notify
     * methods.
     */
    public final ArrayList<ArticleCard> items = new ArrayList<>();

    public ArticleGridAdapter(HomeItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hp_grid_single_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder holder, int position) {
        // The position is passed on with the card.
        fragment.setupArticleItem(holder.itemView, items.get(position), position);
    }
}
