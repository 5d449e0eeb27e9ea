/*
 * Feeds a RecyclerView of home page rows from the state of a HomeItemsFragment: the item list, the
 * shared banner and native ad views, and the paging fields. getItemViewType turns each item's type
 * id into a view type, with one override for folders. onCreateViewHolder inflates the matching
 * layout and, for view types 7, 15 and 16, gives it a horizontal nested RecyclerView with its own
 * adapter. onBindViewHolder fills the view from the item's options, starts the next page load near
 * the end of the list, and moves shared ad views into the row being bound.
 * onViewDetachedFromWindow calls loadAd on a native ad row's CombinedAdView as that row leaves the
 * window.
 */
package tech.talvodor.core;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.article.utils.RateMeUtils;
import com.obvizo.ads.ui.BannerAd;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.fragment.app.FragmentActivity;

/**
 * Keeps no list of its own: the count, each item and the ad views are read from the fragment on
 * every call. So, under the RecyclerView adapter contract, changing fragment.items needs a
 * matching notify call or the list falls out of step.
 */
public final class HomeItemAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    /**
     * Supplies the items, the ad lists, the paging fields and a Context. It is also passed to
     * every click listener created during binding.
     */
    public final HomeItemsFragment fragment;

    public HomeItemAdapter(HomeItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // This count is also used in onBindViewHolder to find the row that triggers the next page
        // load.
        return this.fragment.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        HomeItemsFragment fragment = this.fragment;
        // Example: a type 12 item in category 3111708 or 3111698 returns 12 and gets the folder
        // layout. In any other category it returns 24 and gets hp_item_default_new_with_section.
        int typeId = fragment.items.get(position).getType().getId();
        // Folders outside the two special categories use the "with section" layout
        if (typeId == 12) {
            long categoryId = fragment.categoryId;
            if (categoryId != 3111708L && categoryId != 3111698L) {
                return 24;
            }
        }
        return typeId;
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder holder, int position) {
        HomeItemsFragment fragment = this.fragment;
        ArrayList items = fragment.items;
        ArrayList bannerAds = fragment.bannerAds;
        ArrayList nativeAds = fragment.nativeAds;
        HpItem hpItem = (HpItem) items.get(position);
        // Example: 40 items with a preload offset of 5 give position 35, so binding row 35 asks
        // for the next page. Only an exact match triggers the load; binding any other row does
        // not.
        int loadMorePosition = getItemCount() - AppConfig.settings.getPreloadOffset();
        // showLoading has to be true for a load to start. reloadPending is set before scheduling,
        // so binding row 35 again, for example after a scroll back, does not schedule the same
        // page twice.
        if (position == loadMorePosition && fragment.showLoading && !fragment.reloadPending) {
            fragment.reloadPending = true;
            // pageIndex is incremented before the call, so the scheduler receives the number of
            // the page being requested, not the last page that loaded.
            fragment.pageIndex++;
            AnalyticsLogger.logEvent("display_more_articles", null);
            SectionWorkScheduler.schedule(fragment.categoryId, fragment.getItemCount(), false, fragment.pageIndex, fragment.contentType, 12);
        }
        // Item types that have an item view are bound as a plain article card through
        // setupArticleItem. The featured card and single order types then add their own fields on
        // top of that card.
        if (hpItem.getType().hasItemView()) {
            View view = holder.itemView;
            fragment.setupArticleItem(view, hpItem.getArticle(), 1);
            if (hpItem.getType() == HpItemType.FEATURED_CARD) {
                View separator = holder.itemView.findViewById(R.id.new_big_separator);
                HpItemOptions separatorOptions = hpItem.getOptions();
                // Missing options hide the separator.
                separator.setVisibility(separatorOptions != null && separatorOptions.isSeparatorVisible() ? View.VISIBLE : View.GONE);
                HpItemOptions options = hpItem.getOptions();
                String featuredFormat = options != null ? options.getFeaturedFormat() : null;
                // Format resolution runs in order: a featured format string from the options, then
                // the VIDEO card if the article is a video, then the default header with the image
                // hidden.
                FeaturedCard fromValue = FeaturedCard.Companion.fromValue(featuredFormat);
                if (fromValue == null) {
                    ArticleCard article = hpItem.getArticle();
                    if (article != null && article.isVideo()) {
                        fromValue = FeaturedCard.VIDEO;
                    }
                }
                if (fromValue != null) {
                    // The image is made visible again here because a recycled holder may still
                    // have it hidden by the else branch from an earlier binding.
                    holder.itemView.findViewById(R.id.gfx).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.header)).setText(fromValue.getTitleResId());
                    ((ImageView) holder.itemView.findViewById(R.id.gfx)).setImageResource(fromValue.getImageResId());
                } else {
                    holder.itemView.findViewById(R.id.gfx).setVisibility(View.GONE);
                    ((TextView) holder.itemView.findViewById(R.id.header)).setText(R.string.hp_featured_card_default);
                }
            }
            if (hpItem.getType() == HpItemType.ORDER_SINGLE) {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.number);
                HpItemOptions orderOptions = hpItem.getOptions();
                // A non-null options object always produces a string here. The "1" fallback
                // therefore applies only when the item has no options.
                String num = orderOptions != null ? Integer.valueOf(orderOptions.getOrderNumber()).toString() : null;
                if (num == null) {
                    num = "1";
                }
                textView.setText(num);
            }
        } else if (hpItem.getType().getId() == 4) {
            // Image, title and subtitle are each set only when the magazine value is present and
            // non-empty. Otherwise the view is left as it is, keeping whatever the layout or an
            // earlier binding of this holder put there.
            HpItemOptions imageOptions = hpItem.getOptions();
            if (imageOptions != null) {
                MagazineInfo magazine = imageOptions.getMagazine();
                if (magazine != null) {
                    String imageUrl = magazine.getImageUrl();
                    if (imageUrl != null && imageUrl.length() > 0) {
                        AppHelpers.loadImageUrl((ImageView) holder.itemView.findViewById(R.id.gfx), hpItem.getOptions().getMagazine().getImageUrl(), true);
                    }
                }
            }
            HpItemOptions titleOptions = hpItem.getOptions();
            if (titleOptions != null) {
                MagazineInfo magazine = titleOptions.getMagazine();
                if (magazine != null) {
                    String title = magazine.getTitle();
                    if (title != null && title.length() > 0) {
                        ((TextView) holder.itemView.findViewById(R.id.title)).setText(hpItem.getOptions().getMagazine().getTitle());
                    }
                }
            }
            HpItemOptions subtitleOptions = hpItem.getOptions();
            if (subtitleOptions != null) {
                MagazineInfo magazine = subtitleOptions.getMagazine();
                if (magazine != null) {
                    String subtitle = magazine.getSubtitle();
                    if (subtitle != null && subtitle.length() > 0) {
                        ((TextView) holder.itemView.findViewById(R.id.subtitle)).setText(hpItem.getOptions().getMagazine().getSubtitle());
                    }
                }
            }
            // The listener is a HomeClickListener with tag 3, holding the fragment; the magazine
            // data itself is not passed to it.
            holder.itemView.findViewById(R.id.open).setOnClickListener(new HomeClickListener(fragment, (byte) 3));
        } else if (hpItem.getType().getId() == 5) {
            // Title and header are set even when missing. Passing null clears the text, so a
            // recycled view does not keep the previous item's text.
            TextView titleView = (TextView) holder.itemView.findViewById(R.id.title);
            HpItemOptions titleOptions = hpItem.getOptions();
            DeepLinkItem titleItem;
            String title;
            if (titleOptions != null && (titleItem = titleOptions.getDeepLinkItem()) != null) {
                title = titleItem.getTitle();
            } else {
                title = null;
            }
            titleView.setText(title);
            TextView headerView = (TextView) holder.itemView.findViewById(R.id.header);
            HpItemOptions headerOptions = hpItem.getOptions();
            DeepLinkItem headerItem;
            String header;
            if (headerOptions != null && (headerItem = headerOptions.getDeepLinkItem()) != null) {
                header = headerItem.getHeader();
            } else {
                header = null;
            }
            headerView.setText(header);
            // The listener keeps a reference to this item, so a click acts on the item bound last,
            // not on the item at the current position.
            holder.itemView.findViewById(R.id.clickable).setOnClickListener(new BlockClickListener(fragment, hpItem, (byte) 0));
        } else if (hpItem.getType().getId() == 9) {
            ((AppCompatButton) holder.itemView.findViewById(R.id.modify)).setOnClickListener(new HomeClickListener(fragment, (byte) 4));
        } else if (hpItem.getType().getId() == 13) {
            // Section header: the title row is shown only for a non-empty title. Inside it, the
            // clickable area and the arrow are shown only when a non-empty link is also present.
            View separator = holder.itemView.findViewById(R.id.new_big_separator);
            HpItemOptions separatorOptions = hpItem.getOptions();
            separator.setVisibility(separatorOptions != null && separatorOptions.isSeparatorVisible() ? View.VISIBLE : View.GONE);
            HpItemOptions options = hpItem.getOptions();
            if (options != null) {
                String title = options.getTitle();
                if (title != null && title.length() > 0) {
                    holder.itemView.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.title)).setText(hpItem.getOptions().getTitle());
                    String link = hpItem.getOptions().getLink();
                    if (link != null && link.length() > 0) {
                        holder.itemView.findViewById(R.id.clickable).setVisibility(View.VISIBLE);
                        holder.itemView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                        // Only this path sets a click listener. The hidden path leaves any earlier
                        // listener in place, and hiding the view keeps it from being clicked.
                        holder.itemView.findViewById(R.id.clickable).setOnClickListener(new BlockClickListener(fragment, hpItem, (byte) 1));
                    } else {
                        holder.itemView.findViewById(R.id.clickable).setVisibility(View.GONE);
                        holder.itemView.findViewById(R.id.arrow).setVisibility(View.GONE);
                    }
                } else {
                    holder.itemView.findViewById(R.id.title_layout).setVisibility(View.GONE);
                }
            } else {
                holder.itemView.findViewById(R.id.title_layout).setVisibility(View.GONE);
            }
        } else if (hpItem.getType().getId() == 14) {
            // Tag slider. Null tags are passed through unchanged, so bindTags decides what an
            // empty slider shows.
            View view = holder.itemView;
            FragmentActivity activity = fragment.getActivity();
            HpItemOptions options = hpItem.getOptions();
            ItemCardBinder.bindTags(view, activity, options != null ? options.getTags() : null);
        } else if (hpItem.getType().getId() == 31) {
            // Type 31 is the type 14 slider plus a "more" button, which gets HomeClickListener tag
            // 5.
            holder.itemView.findViewById(R.id.tags_more).setOnClickListener(new HomeClickListener(fragment, (byte) 5));
            View view = holder.itemView;
            FragmentActivity activity = fragment.getActivity();
            HpItemOptions options = hpItem.getOptions();
            ItemCardBinder.bindTags(view, activity, options != null ? options.getTags() : null);
        } else if (hpItem.getType().getId() == 30) {
            // Author header. All binding is skipped unless the view contains author_layout and the
            // fragment still has an activity. Text size is applied in either case.
            View itemView = holder.itemView;
            FragmentActivity activity = fragment.getActivity();
            HpItemOptions options = hpItem.getOptions();
            Author author;
            if (options != null) {
                author = options.getAuthor();
            } else {
                author = null;
            }
            // With an author present the layout is shown and filled. With no author it is hidden,
            // so a recycled row does not show an earlier author.
            if ((itemView != null ? itemView.findViewById(R.id.author_layout) : null) != null && activity != null) {
                if (author != null) {
                    View authorLayout = itemView.findViewById(R.id.author_layout);
                    if (authorLayout != null) {
                        authorLayout.setVisibility(View.VISIBLE);
                    }
                    TextView nameView = (TextView) itemView.findViewById(R.id.author_name);
                    if (nameView != null) {
                        // The name is wrapped in bold tags and parsed by Html.fromHtml, so any
                        // markup already in the name is parsed as HTML too.
                        nameView.setText(Html.fromHtml("<b>" + author.getName() + "</b>"));
                    }
                    // The bio view is shown and filled only for a non-empty bio and hidden
                    // otherwise. That reset matters because holders are reused.
                    String bio = author.getBio();
                    if (bio != null && bio.length() > 0) {
                        View bioView = (TextView) itemView.findViewById(R.id.author_bio);
                        if (bioView != null) {
                            bioView.setVisibility(View.VISIBLE);
                        }
                        TextView bioTextView = (TextView) itemView.findViewById(R.id.author_bio);
                        if (bioTextView != null) {
                            bioTextView.setText(bio);
                        }
                    } else {
                        View bioView = (TextView) itemView.findViewById(R.id.author_bio);
                        if (bioView != null) {
                            bioView.setVisibility(View.GONE);
                        }
                    }
                    String imageUrl = author.getImageUrl();
                    if (imageUrl != null && imageUrl.length() > 0) {
                        // Measures the image view and builds a resized URL from the two measured
                        // values, so the image is requested at about the size it will be shown.
                        Pair2 size = AppHelpers.measureViewSize(itemView.findViewById(R.id.author_image));
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.author_image);
                        String authorImageUrl = author.getImageUrl();
                        AppHelpers.loadImageUrl(imageView, AppHelpers.resizeImageUrl(((Number) size.first).intValue(), authorImageUrl, ((Number) size.second).intValue()), false);
                    } else {
                        ((ImageView) itemView.findViewById(R.id.author_image)).setImageResource(2131230876);
                    }
                    // The real bio section follows the same rule: shown and filled when non-empty,
                    // hidden otherwise.
                    String realBio = author.getRealBio();
                    if (realBio != null && realBio.length() > 0) {
                        View realBioLayout = itemView.findViewById(R.id.author_real_bio_layout);
                        if (realBioLayout != null) {
                            realBioLayout.setVisibility(View.VISIBLE);
                        }
                        TextView realBioView = (TextView) itemView.findViewById(R.id.author_real_bio);
                        if (realBioView != null) {
                            realBioView.setText(realBio);
                        }
                        View showMore = itemView.findViewById(R.id.fading_bottom_author_real_bio_show_more);
                        // The show-more listener and the posted runnable are set up only if the
                        // show-more view is already visible when the item is bound. post runs the
                        // runnable after the current layout pass.
                        if (showMore != null && showMore.getVisibility() == View.VISIBLE) {
                            View showMoreButton = itemView.findViewById(R.id.fading_bottom_author_real_bio_show_more);
                            if (showMoreButton != null) {
                                showMoreButton.setOnClickListener(new ViewClickListener(itemView, (byte) 1));
                            }
                            View bioLayout = itemView.findViewById(R.id.author_real_bio_layout);
                            if (bioLayout != null) {
                                bioLayout.post(new ViewRunnable(itemView, (byte) 0));
                            }
                        }
                    } else {
                        View realBioLayout = itemView.findViewById(R.id.author_real_bio_layout);
                        if (realBioLayout != null) {
                            realBioLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    View authorLayout = itemView.findViewById(R.id.author_layout);
                    if (authorLayout != null) {
                        authorLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Text size is applied here for this row and again at the end of the method, as for
            // every row.
            TextSizeApplier.applyTextSize(itemView);
        } else if (hpItem.getType().getId() == 6) {
            // Native ad row: the item view itself is the container. It is emptied first, so a
            // recycled holder never shows two ads.
            View itemView = holder.itemView;
            ViewGroup viewGroup = (ViewGroup) itemView;
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            if (nativeAds.size() > 0) {
                HpItemOptions options = hpItem.getOptions();
                if ((options != null ? options.getAdIndex() : null) != null) {
                    // The ad is picked by adIndex modulo the list size. Example: adIndex 7 with 3
                    // ads picks entry 1. Rows can therefore share one ad view.
                    CombinedAdView combinedAdView = (CombinedAdView) nativeAds.get(hpItem.getOptions().getAdIndex().intValue() % nativeAds.size());
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // it already has one. So a shared ad is taken out of its previous row before
                    // being added here.
                    if (combinedAdView.getParent() != null) {
                        ViewParent parent = combinedAdView.getParent();
                        ((ViewGroup) parent).removeView(combinedAdView);
                    }
                    viewGroup.addView(combinedAdView);
                }
            }
        } else if (hpItem.getType().getId() == 29) {
            // Banner row: the separator starts hidden. It is shown at once only if the banner has
            // already loaded.
            ViewGroup adLayout = (ViewGroup) holder.itemView.findViewById(R.id.ad_layout);
            holder.itemView.findViewById(R.id.new_big_separator).setVisibility(View.GONE);
            if (adLayout.getChildCount() > 0) {
                adLayout.removeAllViews();
            }
            if (bannerAds.size() > 0) {
                HpItemOptions options = hpItem.getOptions();
                if ((options != null ? options.getAdIndex() : null) != null) {
                    BannerAd adView = (BannerAd) bannerAds.get(hpItem.getOptions().getAdIndex().intValue() % bannerAds.size());
                    if (adView.getParent() != null) {
                        ViewParent parent = adView.getParent();
                        ((ViewGroup) parent).removeView(adView);
                    }
                    // A banner that has neither loaded nor failed gets a listener that holds this
                    // holder, so the row can react when loading finishes. A failed banner is still
                    // added, and its separator stays hidden.
                    if (adView.getLoaded()) {
                        holder.itemView.findViewById(R.id.new_big_separator).setVisibility(View.VISIBLE);
                    } else if (!adView.getFailed()) {
                        adView.setInternalAdListener(new HolderAdListener(holder, (byte) 16));
                    }
                    adLayout.addView(adView);
                }
            }
        } else if (hpItem.getType().getId() == 7) {
            // The nested ArticleGridAdapter was attached in onCreateViewHolder, so this cast
            // relies on view type 7 always being inflated with it.
            RecyclerView.Adapter adapter = ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview)).getAdapter();
            ArticleGridAdapter articleGridAdapter = (ArticleGridAdapter) adapter;
            List articles = hpItem.getArticles();
            ArrayList gridItems = articleGridAdapter.items;
            // The grid's list is replaced only when the item has articles. With null articles the
            // old list stays, but the adapter is still notified.
            if (articles != null) {
                gridItems.clear();
                gridItems.addAll(articles);
            }
            articleGridAdapter.notifyDataSetChanged();
            TextView titleView = (TextView) holder.itemView.findViewById(R.id.title);
            HpItemOptions options = hpItem.getOptions();
            MyCategory category;
            String categoryName;
            if (options != null && (category = options.getCategory()) != null) {
                categoryName = category.getName();
            } else {
                categoryName = null;
            }
            titleView.setText(categoryName);
            holder.itemView.findViewById(R.id.read_more).setOnClickListener(new BlockClickListener(fragment, hpItem, (byte) 2));
            LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
            ViewGroup dotsLayout = (ViewGroup) holder.itemView.findViewById(R.id.dots_layout);
            // The dots are rebuilt with one per article, and the first is selected. Example: 4
            // articles give 4 dots with dot 0 selected. Null articles give no dots.
            dotsLayout.removeAllViews();
            List dotArticles = hpItem.getArticles();
            int size = dotArticles != null ? dotArticles.size() : 0;
            for (int i = 0; i < size; i++) {
                View dot = inflater.inflate(R.layout.view_new_article_related_dot, dotsLayout, false);
                dot.findViewById(R.id.dot).setSelected(i == 0);
                dotsLayout.addView(dot);
            }
            ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview)).clearOnScrollListeners();
            ((RecyclerView) holder.itemView.findViewById(R.id.recyclerview)).addOnScrollListener(new HomeRecyclerCallback(dotsLayout, (byte) 1));
        } else if (hpItem.getType().getId() == 15 || hpItem.getType().getId() == 16) {
            // Landscape and portrait card rows share CardRowAdapter. layoutType is set to 1 for
            // type 15 and 2 for type 16 before the notify, so the rebind uses the right card
            // layout.
            RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            CardRowAdapter cardRowAdapter = (CardRowAdapter) adapter;
            List articles = hpItem.getArticles();
            int layoutType = hpItem.getType().getId() == 15 ? 1 : 2;
            ArrayList rowItems = cardRowAdapter.items;
            if (articles != null) {
                rowItems.clear();
                rowItems.addAll(articles);
            }
            cardRowAdapter.layoutType = layoutType;
            cardRowAdapter.notifyDataSetChanged();
            // Listeners are cleared here for the same reason as the grid. This callback holds the
            // item rather than the dots layout.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new HomeRecyclerCallback(hpItem, (byte) 2));
        } else if (hpItem.getType().getId() == 8) {
            View view = holder.itemView;
            // The rate-me view handling is handed to RateMeUtils with false as its flag.
            RateMeUtils.INSTANCE.handleRateMeView(view, false);
        } else if (hpItem.getType().getId() == 27) {
            // Order header: the separator follows the options flag, and the title view is shown
            // only for a non-empty title.
            View separator = holder.itemView.findViewById(R.id.new_big_separator);
            HpItemOptions separatorOptions = hpItem.getOptions();
            separator.setVisibility(separatorOptions != null && separatorOptions.isSeparatorVisible() ? View.VISIBLE : View.GONE);
            HpItemOptions options = hpItem.getOptions();
            if (options != null) {
                String title = options.getTitle();
                if (title != null && title.length() > 0) {
                    holder.itemView.findViewById(R.id.title).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.title)).setText(hpItem.getOptions().getTitle());
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.title)).setVisibility(View.GONE);
                }
            } else {
                ((TextView) holder.itemView.findViewById(R.id.title)).setVisibility(View.GONE);
            }
        } else if (hpItem.getType().getId() == 28) {
            // A missing button label sets null and clears the text. The click listener, tag 3,
            // holds the item.
            TextView orderMoreView = (TextView) holder.itemView.findViewById(R.id.order_more);
            HpItemOptions options = hpItem.getOptions();
            CtaButton ctaButton;
            String label;
            if (options != null && (ctaButton = options.getCtaButton()) != null) {
                label = ctaButton.getLabel();
            } else {
                label = null;
            }
            orderMoreView.setText(label);
            holder.itemView.findViewById(R.id.order_more).setOnClickListener(new BlockClickListener(fragment, hpItem, (byte) 3));
        } else if (hpItem.getType().getId() == 19) {
            // Two-cell line: both cells are first set to INVISIBLE, which keeps their space. Then
            // the cells are shown and filled from the first two articles.
            Integer[] articleIds = HomeItemsFragment.articleIds;
            for (int i = 0; i < 2; i++) {
                int viewId = articleIds[i];
                holder.itemView.findViewById(viewId).setVisibility(View.INVISIBLE);
            }
            Collection articles = hpItem.getArticles();
            if (articles != null && !articles.isEmpty()) {
                Iterator iterator = hpItem.getArticles().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    int next = index + 1;
                    ArticleCard article = (ArticleCard) iterator.next();
                    Integer[] cellIds = HomeItemsFragment.articleIds;
                    // Articles after the second are iterated but ignored. Example: one article
                    // leaves the second cell invisible, and three articles fill both cells and
                    // drop the third.
                    if (index < 2) {
                        holder.itemView.findViewById(cellIds[index]).setVisibility(View.VISIBLE);
                        View cell = holder.itemView.findViewById(cellIds[index]);
                        fragment.setupArticleItem(cell, article, 1);
                    }
                    index = next;
                }
            }
        } else if (hpItem.getType().getId() == 20) {
            // The header is set only for a non-empty title. Otherwise it keeps the layout's text
            // or an earlier binding's text.
            View separator = holder.itemView.findViewById(R.id.new_big_separator);
            HpItemOptions separatorOptions = hpItem.getOptions();
            separator.setVisibility(separatorOptions != null && separatorOptions.isSeparatorVisible() ? View.VISIBLE : View.GONE);
            HpItemOptions options = hpItem.getOptions();
            if (options != null) {
                String title = options.getTitle();
                if (title != null && title.length() > 0) {
                    ((TextView) holder.itemView.findViewById(R.id.header)).setText(hpItem.getOptions().getTitle());
                }
            }
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            ViewGroup appsLayout = (ViewGroup) holder.itemView.findViewById(R.id.items);
            appsLayout.removeAllViews();
            // The app list is rebuilt from scratch on each bind, with one inflated row per
            // OtherApp constant in declaration order. Each listener holds the holder, the app and
            // the item.
            for (OtherApp otherApp : OtherApp.values()) {
                View appView = inflater.inflate(R.layout.view_other_apps_item, appsLayout, false);
                ((ImageView) appView.findViewById(R.id.gfx)).setImageResource(otherApp.getIconResId());
                ((TextView) appView.findViewById(R.id.title)).setText(otherApp.getTitle());
                appView.findViewById(R.id.clickable).setOnClickListener(new OtherAppClickListener(holder, otherApp, hpItem, (byte) 0));
                appsLayout.addView(appView);
            }
        } else if (hpItem.getType().getId() == 21) {
            // Call-to-action card. Nothing is bound when the item has no ctaButton, so a recycled
            // view keeps its earlier contents.
            HpItemOptions options = hpItem.getOptions();
            CtaButton ctaButton;
            if (options != null) {
                ctaButton = options.getCtaButton();
            } else {
                ctaButton = null;
            }
            if (ctaButton != null) {
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(ctaButton.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.subtitle)).setText(ctaButton.getSubtitle());
                String url = ctaButton.getUrl();
                String label;
                // The open row is shown only when both the URL and the label are non-empty. A URL
                // without a label, or a label without a URL, hides it.
                if (url != null && url.length() > 0 && (label = ctaButton.getLabel()) != null && label.length() > 0) {
                    holder.itemView.findViewById(R.id.open_layout).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.open)).setText(ctaButton.getLabel());
                    holder.itemView.findViewById(R.id.open).setOnClickListener(new ActionClickListener(fragment, ctaButton, (byte) 6));
                } else {
                    holder.itemView.findViewById(R.id.open_layout).setVisibility(View.GONE);
                }
                // An empty or missing image URL falls back to the ic_illu_warning drawable, so an
                // earlier image is not left in place.
                String imageUrl = ctaButton.getImageUrl();
                if (imageUrl != null && imageUrl.length() > 0) {
                    AppHelpers.loadImageUrl((ImageView) holder.itemView.findViewById(R.id.gfx), ctaButton.getImageUrl(), true);
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.gfx)).setImageResource(R.drawable.ic_illu_warning);
                }
            }
        } else if (hpItem.getType().getId() == 32) {
            // The card is shown only when a newsletter is selected and AppConfig.newsletterData is
            // set. The same path string goes to the view binder and to the impression event.
            NewsletterItem selectNewsletter = ContentHelper.selectNewsletter(null);
            if (selectNewsletter != null && AppConfig.newsletterData != null) {
                holder.itemView.findViewById(R.id.newsletter_main_layout).setVisibility(View.VISIBLE);
                ContentHelper.bindNewsletterView(fragment.getActivity(), holder.itemView, selectNewsletter, "/a-la-une/");
                // The impression is logged on every bind, so scrolling the row back into view logs
                // it again.
                AnalyticsLogger.logEvent("newsletter_card_impression", selectNewsletter.buildAnalyticsBundle("/a-la-une/", null));
            } else {
                holder.itemView.findViewById(R.id.newsletter_main_layout).setVisibility(View.GONE);
            }
        }
        // Every row gets this text size pass, including types with no branch above.
        TextSizeApplier.applyTextSize(holder.itemView);
    }

    @Override
    public final SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            case 1:
                layoutId = R.layout.hp_item_headline_new;
                break;
            case 3:
                layoutId = R.layout.hp_item_loading;
                break;
            case 4:
                layoutId = R.layout.hp_item_magazine;
                break;
            case 5:
                layoutId = R.layout.hp_item_widget;
                break;
            case 6:
                layoutId = R.layout.hp_item_ad;
                break;
            case 7:
                layoutId = R.layout.hp_item_grid;
                break;
            case 8:
                layoutId = R.layout.view_rate_me_inside;
                break;
            case 9:
                layoutId = R.layout.hp_item_modify;
                break;
            case 10:
                layoutId = R.layout.hp_item_reading_history;
                break;
            case 12:
                layoutId = R.layout.hp_item_folder;
                break;
            case 13:
                layoutId = R.layout.hp_item_section_header;
                break;
            case 14:
                layoutId = R.layout.hp_item_tag_slider;
                break;
            case 15:
                layoutId = R.layout.new_hp_item_landscape_main;
                break;
            case 16:
                layoutId = R.layout.new_hp_item_portrait_main;
                break;
            case 18:
                layoutId = R.layout.hp_item_default_new_no_image;
                break;
            case 19:
                layoutId = R.layout.new_hp_grid_line;
                break;
            case 20:
                layoutId = R.layout.hp_item_other_apps;
                break;
            case 21:
                layoutId = R.layout.hp_item_cta_card;
                break;
            case 22:
                layoutId = R.layout.hp_item_portrait_card;
                break;
            case 23:
                layoutId = R.layout.hp_item_featured_card;
                break;
            case 24:
                layoutId = R.layout.hp_item_default_new_with_section;
                break;
            case 25:
                layoutId = R.layout.hp_item_idea;
                break;
            case 26:
                layoutId = R.layout.hp_item_new_single_order;
                break;
            case 27:
                layoutId = R.layout.new_hp_item_order_header;
                break;
            case 28:
                layoutId = R.layout.new_hp_item_order_button;
                break;
            case 29:
                layoutId = R.layout.hp_item_ad_banner;
                break;
            case 30:
                layoutId = R.layout.hp_item_author_header;
                break;
            case 31:
                layoutId = R.layout.hp_item_abp_tag_slider;
                break;
            case 32:
                layoutId = R.layout.view_newsletter_layout;
                break;
            default:
                layoutId = R.layout.hp_item_default_new;
                break;
        }
        // attachToRoot is false because the RecyclerView adds the view to its parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        HomeItemsFragment fragment = this.fragment;
        // Rows with nested lists get a LinearLayoutManager with orientation 0 (horizontal) and a
        // new adapter once per holder. onBindViewHolder later casts getAdapter() to that adapter
        // type.
        if (viewType == 7) {
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), 0, false));
            }
            ArticleGridAdapter articleGridAdapter = new ArticleGridAdapter(fragment);
            if (recyclerView != null) {
                recyclerView.setAdapter(articleGridAdapter);
            }
        } else if (viewType == 15 || viewType == 16) {
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), 0, false));
            }
            CardRowAdapter cardRowAdapter = new CardRowAdapter(fragment);
            if (recyclerView != null) {
                recyclerView.setAdapter(cardRowAdapter);
            }
        }
        return new SimpleViewHolder(inflate);
    }

    @Override
    public final void onViewDetachedFromWindow(SimpleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == 6) {
            View view = holder.itemView;
            // The checks guard against an empty container, which happens when no native ads
            // existed or the item had no adIndex at bind time.
            if ((view instanceof ViewGroup) && ((ViewGroup) view).getChildCount() > 0) {
                if (((ViewGroup) holder.itemView).getChildAt(0) instanceof CombinedAdView) {
                    View adContainer = holder.itemView;
                    View childAt = ((ViewGroup) adContainer).getChildAt(0);
                    ((CombinedAdView) childAt).loadAd();
                }
            }
        }
    }
}
