/*
 * Every card in one adapter gets the same view type, layoutType, so all cards of a row share one
 * layout. Binding is handed to the fragment, which receives the inflated card view, the card at
 * that position and the position itself.
 */
package tech.talvodor.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;

/**
 * The cards of a home slider row, each bound as an article of the home list. layoutType 1 shows
 * landscape cards, 2 portrait cards.
 */
public final class CardRowAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    public final HomeItemsFragment fragment;
    public final ArrayList<ArticleCard> items = new ArrayList<>();
    public int layoutType = 1;

    public CardRowAdapter(HomeItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return layoutType;
    }

    @Override
    public final SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 2, including the default 1, inflates the landscape card layout.
        int layoutId = viewType == 2 ? R.layout.hp_item_portrait_card : R.layout.hp_item_default_new;
        // attachToRoot is false because the RecyclerView attaches the view itself; parent is still
        // passed so the layout's params are resolved against it.
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder holder, int position) {
        fragment.setupArticleItem(holder.itemView, items.get(position), position);
    }
}
