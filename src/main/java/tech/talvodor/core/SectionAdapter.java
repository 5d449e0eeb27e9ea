/*
 * Feeds a RecyclerView from the host list that kind selects, and getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder each switch on kind the same way. onCreateViewHolder
 * picks a layout from kind and viewType, then onBindViewHolder fills it from the host's item at
 * that position and attaches click listeners that receive the host and the item. The view type
 * checked while binding must match the one that chose the layout, so a type's layout and its bind
 * branch have to change together. showGroupFragment pushes a category chooser on top of a
 * MyCategoriesFragment host.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.article.ui.activities.DiaporamaActivity;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Objects;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * One adapter serving four hosts chosen by kind: 0 lists AllCountriesFragment items, 1
 * DiaporamaActivity urls, 2 MyCategoriesChooseFragment searchResults, and any other value
 * MyCategoriesFragment displayItems. The host must match kind or every cast throws ClassCastException.
 */
public final class SectionAdapter extends RecyclerView.Adapter {
    // Selects which host (and which list) this adapter serves.
    public final byte kind;
    /**
     * Cast to the host type for kind in every callback.
     */
    public final Object host;

    public SectionAdapter(Object host, byte kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    /**
     * Opens MyCategoriesChooseFragment in top_fragment with "group" 1 when addNew, otherwise 2. It
     * returns without effect when there is no activity or fragment manager. The host must be a
     * MyCategoriesFragment.
     */
    public void showGroupFragment(boolean addNew) {
        FragmentActivity activity = ((MyCategoriesFragment) this.host).getActivity();
        if (activity == null) return;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) return;
        FragmentTransaction backStarBackground = supportFragmentManager.beginTransaction();
        // Passing 0 for exit and pop-enter means those transitions run without animation.
        backStarBackground.setCustomAnimations(R.anim.enter_children, 0, 0, R.anim.exit_children);
        // addNew true gives 1 and false gives 2.
        int group = addNew ? 1 : 2;
        Bundle bundle = new Bundle();
        bundle.putInt("group", group);
        MyCategoriesChooseFragment fragment = new MyCategoriesChooseFragment();
        fragment.setArguments(bundle);
        backStarBackground.add(R.id.top_fragment, fragment, null);
        // Adding to the back stack lets Back remove the chooser.
        backStarBackground.addToBackStack(null);
        // Because state loss is allowed, the transaction is committed even after the activity has
        // saved its state, and it can then be missing after a restore.
        backStarBackground.commitAllowingStateLoss();
    }

    @Override
    public final int getItemCount() {
        Object host = this.host;
        switch (this.kind) {
            case 0:
                return ((AllCountriesFragment) host).items.size();
            case 1:
                return ((DiaporamaActivity) host).urls.size();
            case 2:
                return ((MyCategoriesChooseFragment) host).searchResults.size();
            default:
                return ((MyCategoriesFragment) host).displayItems.size();
        }
    }

    /**
     * Only kinds 2 and 3 report their own types; every other kind gets the RecyclerView.Adapter
     * default, 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object host = this.host;
        switch (this.kind) {
            case 2:
                return ((MyCategoriesChooseFragment) host).searchResults.get(position).viewType;
            case 3:
                return ((HpItem) ((MyCategoriesFragment) host).displayItems.get(position)).getType().getCardType();
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object host = this.host;
        switch (this.kind) {
            case 0:
                SimpleViewHolder countryHolder = (SimpleViewHolder) viewHolder;
                // Each getClass call here only forces a NullPointerException on a null holder or
                // item.
                countryHolder.getClass();
                AllCountriesFragment countriesFragment = (AllCountriesFragment) host;
                Object countryItem = countriesFragment.items.get(position);
                countryItem.getClass();
                // Items must be GeoZone objects; the click listener receives the host and this
                // country.
                GeoZone country = (GeoZone) countryItem;
                View view = countryHolder.itemView;
                view.getClass();
                AppHelpers.loadImageUrl((ImageView) view.findViewById(R.id.gfx), country.getImageUrl(), true);
                ((TextView) view.findViewById(R.id.name)).setText(country.getName());
                view.findViewById(R.id.clickable).setOnClickListener(new ActionClickListener(countriesFragment, country, (byte) 0));
                break;
            case 1:
                SimpleViewHolder diaporamaHolder = (SimpleViewHolder) viewHolder;
                diaporamaHolder.getClass();
                PhotoView photoView = (PhotoView) diaporamaHolder.itemView.findViewById(R.id.image);
                DiaporamaActivity diaporamaActivity = (DiaporamaActivity) host;
                String url = diaporamaActivity.urls.get(position);
                // Requests an image sized to the screen width of the activity's application
                // context.
                AppHelpers.loadImageUrl(photoView, AppHelpers.resizeImageUrl(AppHelpers.getScreenWidth(diaporamaActivity.getApplicationContext()), url, 0), true);
                break;
            case 2:
                ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                itemHolder.getClass();
                View view2 = itemHolder.itemView;
                view2.getClass();
                MyCategoriesChooseFragment selectionFragment = (MyCategoriesChooseFragment) host;
                Object sectionItem = selectionFragment.searchResults.get(position);
                sectionItem.getClass();
                SectionItem entry = (SectionItem) sectionItem;
                MyCategory category = entry.category;
                // Types 2 and 3 are category rows. Type 3 was given the not_selected layout and
                // gets an add button; type 2 has the search_selected layout and gets a remove
                // button. Any other type fills a header.
                if (getItemViewType(position) == 3 || getItemViewType(position) == 2) {
                    TextView textView = (TextView) view2.findViewById(R.id.my_category_name);
                    textView.setText(category != null ? category.getName() : null);
                    // Images appear only for group 1; otherwise gfx keeps the visibility its
                    // layout gives it.
                    if (selectionFragment.group == 1) {
                        ImageView imageView = (ImageView) view2.findViewById(R.id.gfx);
                        imageView.setVisibility(View.VISIBLE);
                        AppHelpers.loadImageUrl((ImageView) view2.findViewById(R.id.gfx), category != null ? category.getImageUrl() : null, true);
                    }
                    if (getItemViewType(position) == 3) {
                        view2.findViewById(R.id.my_category_add).setOnClickListener(new CategoryClickListener(selectionFragment, entry, (byte) 2));
                    } else {
                        view2.findViewById(R.id.my_category_remove).setOnClickListener(new CategoryClickListener(selectionFragment, entry, (byte) 3));
                    }
                } else {
                    ((TextView) view2.findViewById(R.id.my_category_header)).setText(entry.header);
                }
                // Text size is applied after binding, whichever kind of row was filled.
                TextSizeApplier.applyTextSize(view2);
                break;
            default:
                SimpleViewHolder homeHolder = (SimpleViewHolder) viewHolder;
                MyCategoriesFragment homeFragment = (MyCategoriesFragment) host;
                ArrayList displayItems = homeFragment.displayItems;
                homeHolder.getClass();
                // Types 1, 2 and 12 are article cards: type 1 was inflated with the headline
                // layout, 2 and 12 with the default one.
                if (getItemViewType(position) == 2 || getItemViewType(position) == 1 || getItemViewType(position) == 12) {
                    FragmentActivity activity = homeFragment.getActivity();
                    View view3 = homeHolder.itemView;
                    view3.getClass();
                    ArticleCard article = ((HpItem) displayItems.get(position)).getArticle();
                    article.getClass();
                    ItemCardBinder.bindItem(activity, homeFragment, view3, article, false, null, false);
                    // The listener captures the position at bind time.
                    homeHolder.itemView.findViewById(R.id.clickable).setOnClickListener(new OpenArticleListener(homeFragment, position, (byte) 3));
                } else {
                    // The remaining rows use the type-11 layout, which has inner_recycler;
                    // COUNTRIES_ITEMS switches it to countries and any other item type to
                    // sections.
                    boolean countriesMode = ((HpItem) displayItems.get(position)).getType() == HpItemType.COUNTRIES_ITEMS;
                    RecyclerView.Adapter adapter = ((RecyclerView) homeHolder.itemView.findViewById(R.id.inner_recycler)).getAdapter();
                    adapter.getClass();
                    InnerSectionsAdapter innerAdapter = (InnerSectionsAdapter) adapter;
                    // The inner adapter is created only once, in onCreateViewHolder, so a recycled
                    // row is set to its new mode and refreshed here.
                    innerAdapter.countriesMode = countriesMode;
                    innerAdapter.notifyDataSetChanged();
                    ((TextView) homeHolder.itemView.findViewById(R.id.main_header)).setText(homeFragment.getString(countriesMode ? R.string.new_my_ja_countries : R.string.new_my_ja_sections));
                    ((TextView) homeHolder.itemView.findViewById(R.id.empty_state_text)).setText(homeFragment.getString(countriesMode ? R.string.new_my_ja_countries_empty_state : R.string.new_my_ja_sections_empty_state));
                    homeHolder.itemView.findViewById(R.id.configure).setOnClickListener(new ConfigureClickListener(this, countriesMode, (byte) 0));
                    homeHolder.itemView.findViewById(R.id.empty_state).setOnClickListener(new ConfigureClickListener(this, countriesMode, (byte) 1));
                    // && binds tighter than ||, so the test reads (countriesMode && no
                    // sourceItems) || (!countriesMode && no categoryItems). Example: countriesMode
                    // true, sourceItems empty and categoryItems non-empty still show the empty
                    // state.
                    if (countriesMode && homeFragment.sourceItems.isEmpty() || !countriesMode && homeFragment.categoryItems.isEmpty()) {
                        homeHolder.itemView.findViewById(R.id.empty_state).setVisibility(View.VISIBLE);
                        homeHolder.itemView.findViewById(R.id.inner_recycler).setVisibility(View.GONE);
                    } else {
                        homeHolder.itemView.findViewById(R.id.empty_state).setVisibility(View.GONE);
                        homeHolder.itemView.findViewById(R.id.inner_recycler).setVisibility(View.VISIBLE);
                    }
                }
                TextSizeApplier.applyTextSize(homeHolder.itemView);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object host = this.host;
        switch (this.kind) {
            case 0:
                viewGroup.getClass();
                // Inflates with the host's activity rather than the parent's context.
                return new SimpleViewHolder(Objects.requireNonNull(LayoutInflater.from(((AllCountriesFragment) host).getActivity()).inflate(R.layout.view_country_item, viewGroup, false)));
            case 1:
                viewGroup.getClass();
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_diaporama_single_view, viewGroup, false);
                // The two tap listeners are separate DiaporamaHolder instances on the same
                // activity.
                DiaporamaActivity diaporamaActivity = (DiaporamaActivity) host;
                ((PhotoView) inflate.findViewById(R.id.image)).setOnPhotoTapListener(new DiaporamaHolder(diaporamaActivity));
                ((PhotoView) inflate.findViewById(R.id.image)).setOnOutsidePhotoTapListener(new DiaporamaHolder(diaporamaActivity));
                return new SimpleViewHolder(inflate);
            case 2:
                viewGroup.getClass();
                // viewType 1 gives the header layout, 2 the search_selected layout, and any other
                // value, such as 3, the not_selected layout.
                return new ItemViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(viewType != 1 ? viewType != 2 ? R.layout.view_my_category_not_selected : R.layout.view_my_category_search_selected : R.layout.view_my_category_header, viewGroup, false)));
            default:
                MyCategoriesFragment homeFragment = (MyCategoriesFragment) host;
                viewGroup.getClass();
                int layoutId = R.layout.hp_item_default_new;
                if (viewType != 1) {
                    // Type 1 gives the headline layout, 11 the all-sections row, and every other
                    // type the default card.
                    layoutId = viewType != 11 ? R.layout.hp_item_default_new : R.layout.view_my_category_all_sections_item;
                } else {
                    layoutId = R.layout.hp_item_headline_new;
                }
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
                // Only the type-11 row gets a horizontal layout manager (orientation 0 is
                // HORIZONTAL) and its own InnerSectionsAdapter, which the bind step reconfigures
                // later.
                if (viewType == 11) {
                    RecyclerView recyclerView = (RecyclerView) inflate2.findViewById(R.id.inner_recycler);
                    if (recyclerView != null) {
                        homeFragment.requireContext();
                        recyclerView.setLayoutManager(new LinearLayoutManager(homeFragment.requireContext(), 0, false));
                    }
                    InnerSectionsAdapter innerAdapter = new InnerSectionsAdapter(homeFragment);
                    if (recyclerView != null) {
                        recyclerView.setAdapter(innerAdapter);
                    }
                }
                return new SimpleViewHolder(Objects.requireNonNull(inflate2));
        }
    }
}
