/*
 * Binds the search fragment's SearchItem rows into a RecyclerView. It reads the list straight from
 * the fragment on every call and never copies it. Each row's type picks a layout in
 * onCreateViewHolder and a branch in onBindViewHolder: article, related card, header, tag strip,
 * and two kinds of entity row. Type 2 and any unknown type get the loading layout, and binding
 * type 2 asks the fragment for more results. Click listeners call back into the fragment. The
 * article and related-card listeners are attached only when the hosting activity is a
 * LinkNavigationHost.
 */
package tech.talvodor.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps no list of its own. Count, types and rows all come from fragment.items, so
     * that list must only change on the main thread and be followed by a RecyclerView notify call.
     */
    public final SearchFragment fragment;
    
    public SearchAdapter(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
    
    @Override
    public final int getItemViewType(int position) {
        // The row's type field is used directly as the view type. Values that onCreateViewHolder
        // does not list get the loading layout and are bound by the default branch, which does
        // nothing.
        return this.fragment.items.get(position).type;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        SearchFragment searchFragment = this.fragment;
        ArrayList<SearchItem> items = searchFragment.items;
        SearchItem searchItem = items.get(position);
        // getClass is called only to fail fast with a NullPointerException if the row is null.
        searchItem.getClass();
        SearchItem searchItem2 = searchItem;
        // entity is read for every type, but only types 7 and 8 use it.
        ContentCard entity = searchItem2.entity;
        View view = holder.itemView;
        View findViewById = view.findViewById(R.id.separator);
        if (findViewById != null) {
            // A view holder can be reused at any position, so the separator is set on every bind.
            // It is hidden only for the first row.
            findViewById.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
        String slug = "";
        switch (itemViewType) {
            case 1:
                com.obvizo.article.data.model.SearchItem article = searchItem2.article;
                if (article != null) {
                    ((TextView) view.findViewById(R.id.title)).setText(article.getTitle());
                    String imageUrl = article.getImage();
                    // The image area is shown only for a non-empty URL and hidden otherwise, so a
                    // recycled row does not keep an earlier image frame.
                    if (imageUrl != null && imageUrl.length() > 0) {
                        view.findViewById(R.id.image_layout).setVisibility(View.VISIBLE);
                        PremiumUtils.loadImageUrl(
                            (ImageView) view.findViewById(R.id.image),
                             article.getImage(), true);
                    } else {
                        view.findViewById(R.id.image_layout).setVisibility(View.GONE);
                    }
                    view.findViewById(R.id.separator).setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    // getActivity returns null once the fragment is detached, so this check also
                    // skips attaching a listener while no activity is present.
                    if (this.fragment.getActivity() != null 
                        && this.fragment.getActivity() instanceof LinkNavigationHost) {
                        view.findViewById(R.id.clickable).setOnClickListener(
                            new ActionClickListener(this.fragment, article, (byte) 14));
                    }
                }
                TextSizeApplier.applyTextSize(view);
                return;
            case 2:
                // The loading flag stops repeated binds of the loading row from starting a second
                // search while it stays true. Something outside this adapter must clear it before
                // the next page can be requested.
                if (!searchFragment.loading) {
                    searchFragment.loading = true;
                    searchFragment.search(false);
                }
                return;
            case 3:
                // Reads the same row from the list again, this time for its related-article card.
                ArticleCard relatedArticle = items.get(position).relatedArticle;
                if (relatedArticle != null) {
                    ItemCardBinder.bindItem(searchFragment.getActivity(), searchFragment,
                        view, relatedArticle, false, null, false);
                    if (searchFragment.getActivity() != null 
                        && searchFragment.getActivity() instanceof LinkNavigationHost) {
                        view.findViewById(R.id.clickable)
                            .setOnClickListener(new ArticleClickListener(
                                searchFragment, position,
                            relatedArticle, (byte) 1));
                    }
                }
                TextSizeApplier.applyTextSize(view);
                return;
            case 4:
            // Types 4 and 5 bind the same way. They differ only in the layout picked in
            // onCreateViewHolder, where one includes a separator.
            case 5:
                ((TextView) view.findViewById(R.id.header)).setText(searchItem2.header);
                TextSizeApplier.applyTextSize(view);
                return;
            case 6:
                ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.tags_items);
                // The container is reused across binds, so tag views from an earlier bind are
                // removed first. A null or empty tag list leaves it empty.
                viewGroup.removeAllViews();
                List<TagItem> list = items.get(position).tags;
                if (list != null && !list.isEmpty()) {
                    LayoutInflater from = LayoutInflater.from(searchFragment.getActivity());
                    for (TagItem tagItem2 : list) {
                        // Inflated against the container so its layout params apply, but not
                        // attached yet. addView below attaches it.
                        View inflate = from.inflate(
                            R.layout.view_search_single_tag, viewGroup, false);
                        ((TextView) inflate.findViewById(R.id.tag_text)).setText(tagItem2.getName());
                        inflate.findViewById(R.id.tag_text).setOnClickListener(
                            new ActionClickListener(
                                tagItem2, searchFragment, (byte) 13));
                        viewGroup.addView(inflate);
                    }
                    return;
                }
                return;
            case 7:
                if (entity != null) {
                    ((TextView) view.findViewById(R.id.text)).setText(entity.getTitle());
                    ((TextView) view.findViewById(R.id.subtitle)).setText(
                        searchFragment.getString(
                            R.string.search_country_info, entity.getTitle()));
                    TextSizeApplier.applyTextSize(holder.itemView);
                    // getContext returns null after the fragment detaches, and then the slug
                    // lookup is skipped.
                    Context context = searchFragment.getContext();
                    long id = entity.getId();
                    // The slug for the entity id is looked up through the content resolver. slug
                    // stays "" when there is no context, no resolver, no row or a null value.
                    Cursor cursor = null;
                    try {
                        if (context != null) {
                            ContentResolver contentResolver = context.getContentResolver();
                            if (contentResolver != null) {
                                // Requests only the slug column for the entity's id URI. Only the
                                // first row, if any, is read.
                                cursor = contentResolver.query(
                                    CategoryUris.withId(id),
                                        new String[] { "slug" }, null, null, null);
                            }
                        }
                        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                            slug = cursor.getString(0);
                            if (slug == null) {
                                slug = "";
                            }
                        }
                    } catch (Exception ex) {
                        CrashlyticsComponent crashlytics = (CrashlyticsComponent) 
                            AppComponents
                                .getInstance()
                                    .get(CrashlyticsComponent.class);

                        if (crashlytics == null) {
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }

                        CrashlyticsCore core = crashlytics.core;
                        Map<String, String> customKeys = Collections.emptyMap();
                                
                        ((CrashlyticsConfig) core.settings.config).submit(
                            new ExceptionLog(core, ex));
                    } finally {
                        // Runs on every path, including after an exception, so the cursor is
                        // always closed.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // A found slug becomes an image URL through ImageUrls.builder. Without one,
                    // the graphic is hidden so a recycled row shows no old image.
                    if (slug.length() > 0) {
                        view.findViewById(R.id.gfx).setVisibility(View.VISIBLE);
                        ImageView imageView = (ImageView) view.findViewById(R.id.gfx);
                        ImageUrls.instance.getClass();
                        PremiumUtils.loadImageUrl(
                            imageView,
                            ImageUrls.builder.build(slug), true);
                    } else {
                        view.findViewById(R.id.gfx).setVisibility(View.GONE);
                    }
                    view.findViewById(R.id.clickable).setOnClickListener(
                        new SearchClickListener(
                            searchFragment, searchItem2, (byte) 0));
                 }
                 return;
            case 8:
                if (entity != null) {
                    ((TextView) view.findViewById(R.id.title)).setText(entity.getTitle());
                    TextSizeApplier.applyTextSize(holder.itemView);

                    // An entity without an image gets a fixed drawable, so a recycled row never
                    // keeps the previous entity's picture.
                    if (entity.getImage() != null) {
                        PremiumUtils.loadImage(
                            (ImageView) view.findViewById(R.id.image),
                                entity.getImage(), true);
                    } else {
                        ((ImageView) view.findViewById(R.id.image))
                            .setImageResource(R.drawable.gdt_logo);
                    }

                    // The same listener class as the type 7 row, told apart only by its byte
                    // argument, 1 here and 0 there.
                    view.findViewById(R.id.clickable).setOnClickListener(
                        new SearchClickListener(
                            searchFragment, searchItem2, (byte) 1));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getClass is called only to fail fast if the parent is null.
        viewGroup.getClass();
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Loading is the default layout, so type 2 and any type not listed below inflate it.
        int layoutId = R.layout.view_search_loading;
        if (viewType == 1) {
            layoutId = R.layout.view_search_item;
        } else if (viewType == 3) {
            layoutId = R.layout.hp_item_default_new;
        } else if (viewType == 4) {
            layoutId = R.layout.view_search_header;
        } else if (viewType == 5) {
            layoutId = R.layout.view_search_header_with_separator;
        } else if (viewType == 6) {
            layoutId = R.layout.view_search_tags_main;
        } else if (viewType == 7) {
            layoutId = R.layout.view_search_country;
        } else if (viewType == 8) {
            layoutId = R.layout.view_search_personality;
        }
        return new SearchViewHolder(Objects.requireNonNull(from.inflate(layoutId, viewGroup, false)));
    }
}
