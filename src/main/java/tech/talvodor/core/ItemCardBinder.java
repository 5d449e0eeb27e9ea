/*
 * Fills a recycled home-feed card view from an ArticleCard, and offers helpers for titles,
 * favourites, tag strips and category fragments. bindItem is the entry point: it writes the title
 * and image, sets each optional badge, and ends by calling bindFavourite, so favourite state is
 * refreshed on every bind. Each optional child is looked up by id and skipped when the layout
 * lacks it, so one binder serves card layouts of different shapes. Most shown-or-hidden children
 * get an explicit visibility in both branches, so state from a previous item does not carry over
 * into a reused view.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.base.data.Configuration;
import com.obvizo.base.ui.views.MyHorizontalScrollView;
import com.obvizo.jandroid.R;

import java.util.List;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

public final class ItemCardBinder {
    /**
     * Works top to bottom over the card's children. hasSection is computed in the section block
     * and must be set before the featured-card block reads it. useDate and sectionId are only
     * passed on to bindFavourite.
     */
    public static void bindItem(FragmentActivity hostActivity, Fragment adapterHost, View view, ArticleCard item, boolean useDate, Long sectionId, boolean sectionMode) {
        boolean shouldUseDate;
        // Replaces any tag from a previous bind with the item id as a string.
        view.setTag(String.valueOf(item.getId()));
        ((TextView) view.findViewById(R.id.title)).setText(buildTitle(item.getTitle(), hostActivity, item.isRestrictionSign()));
        View imageView = view.findViewById(R.id.image);
        // The flag passed to loadImage is true only when the image view exists and its layout
        // width equals its height and is positive. For example, 120 by 120 gives true, 120 by 80
        // gives false, and MATCH_PARENT on both sides gives false because that width is not above
        // zero.
        if (imageView == null || view.findViewById(R.id.image).getLayoutParams().width != view.findViewById(R.id.image).getLayoutParams().height || view.findViewById(R.id.image).getLayoutParams().width <= 0) {
            shouldUseDate = false;
        } else {
            shouldUseDate = true;
        }
        AppHelpers.loadImage((ImageView) view.findViewById(R.id.image), item.getImage(), shouldUseDate);
        View videoIcon = view.findViewById(R.id.video);
        if (videoIcon != null) {
            videoIcon.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        }
        boolean hasSection = false;
        // The section label shows only for a non-null, non-empty section string. hasSection keeps
        // this result for the featured-card check further down.
        if (view.findViewById(R.id.section_special) != null) {
            String section = item.getSection();
            if (section != null && section.length() > 0) {
                hasSection = true;
            }
            if (hasSection) {
                TextView sectionStatus = (TextView) view.findViewById(R.id.section_special);
                if (sectionStatus != null) {
                    sectionStatus.setVisibility(View.VISIBLE);
                }
                TextView sectionView = (TextView) view.findViewById(R.id.section_special);
                if (sectionView != null) {
                    String section2 = item.getSection();
                    sectionView.setText(section2);
                }
            } else {
                TextView sectionStatus = (TextView) view.findViewById(R.id.section_special);
                if (sectionStatus != null) {
                    sectionStatus.setVisibility(View.GONE);
                }
            }
        }
        if (view.findViewById(R.id.highlights_layout) != null) {
            Long abpSectionId = item.getAbpTopSection();
            // When the item has no top section id, the name is looked up with id -1.
            String sectionName = HomeDatabase.getArticleName(hostActivity, abpSectionId != null ? abpSectionId.longValue() : -1);
            // The highlight layout appears when there is a section name or the exclusive flag is
            // set. Inside it, the label and the exclusive icon are toggled separately, so an
            // exclusive item with no name shows only the icon.
            if (sectionName.length() > 0 || item.isExclusive()) {
                View highlightsLayout = view.findViewById(R.id.highlights_layout);
                if (highlightsLayout != null) {
                    highlightsLayout.setVisibility(View.VISIBLE);
                }
                if (sectionName.length() > 0) {
                    TextView highlightStatus = (TextView) view.findViewById(R.id.highlight);
                    if (highlightStatus != null) {
                        highlightStatus.setVisibility(View.VISIBLE);
                    }
                    TextView highlightView = (TextView) view.findViewById(R.id.highlight);
                    if (highlightView != null) {
                        highlightView.setText(sectionName);
                    }
                } else {
                    TextView highlightStatus = (TextView) view.findViewById(R.id.highlight);
                    if (highlightStatus != null) {
                        highlightStatus.setVisibility(View.GONE);
                    }
                }
                View exclusiveIcon = view.findViewById(R.id.highlight_exclusive);
                if (exclusiveIcon != null) {
                    exclusiveIcon.setVisibility(item.isExclusive() ? View.VISIBLE : View.GONE);
                }
            } else {
                View highlightsLayout = view.findViewById(R.id.highlights_layout);
                if (highlightsLayout != null) {
                    highlightsLayout.setVisibility(View.GONE);
                }
            }
        }
        View featuredCardView = view.findViewById(R.id.featured_card);
        if (featuredCardView != null) {
            // A VIDEO featured badge is dropped for video items, so the card never shows both the
            // video icon and a VIDEO badge.
            FeaturedCard featuredCard = FeaturedCard.Companion.fromFormat(item.getFeaturedCardFormat());
            if (item.isVideo() && featuredCard == FeaturedCard.VIDEO) {
                featuredCard = null;
            }
            // The section label wins: the featured badge is hidden whenever hasSection is true,
            // even if a format was resolved.
            if (featuredCard == null || hasSection) {
                TextView featuredCardStatus = (TextView) view.findViewById(R.id.featured_card);
                if (featuredCardStatus != null) {
                    featuredCardStatus.setVisibility(View.GONE);
                }
            } else {
                TextView featuredCardStatus = (TextView) view.findViewById(R.id.featured_card);
                if (featuredCardStatus != null) {
                    featuredCardStatus.setVisibility(View.VISIBLE);
                }
                TextView featuredCardText = (TextView) view.findViewById(R.id.featured_card);
                if (featuredCardText != null) {
                    featuredCardText.setText(featuredCard.getLabel());
                }
            }
        }
        if (view.findViewById(R.id.subtitle) != null) {
            String subtitle = item.getSubtitle();
            if (subtitle != null && subtitle.length() > 0) {
                TextView subtitleStatus = (TextView) view.findViewById(R.id.subtitle);
                if (subtitleStatus != null) {
                    subtitleStatus.setVisibility(View.VISIBLE);
                }
                TextView subtitleView = (TextView) view.findViewById(R.id.subtitle);
                if (subtitleView != null) {
                    // The subtitle is parsed as HTML for display, while the empty check above runs
                    // on the raw string.
                    subtitleView.setText(Html.fromHtml(item.getSubtitle()));
                }
            } else {
                TextView subtitleStatus = (TextView) view.findViewById(R.id.subtitle);
                if (subtitleStatus != null) {
                    subtitleStatus.setVisibility(View.GONE);
                }
            }
        }
        View timeContainer = view.findViewById(R.id.time_layout);
        if (timeContainer != null) {
            // Series items hide the whole time layout, but the time text below is still set.
            timeContainer.setVisibility(item.isSerie() ? View.GONE : View.VISIBLE);
        }
        String category = item.getMainTopicCategoryName(view.getContext());
        String dateText = null;
        int configVersion;
        // In section mode the category replaces the date unless the configuration version is within range
        if (sectionMode && category != null
                && ((configVersion = AppConfig.configuration.getConfigVersion()) < 0 || configVersion > 26111313)) {
            // For example, in sectionMode with a category, a version of -1 or 26111314 shows the
            // category. A version from 0 to 26111313 falls through to the formatted date, which
            // needs a positive timestamp.
            dateText = category;
        } else if (item.getTimestamp() > 0) {
            dateText = item.getFormattedDate();
        }
        // Null or empty text hides the time view. This covers an item that takes the date path
        // with a timestamp of zero or less.
        if (dateText == null || dateText.length() <= 0) {
            TextView dateStatus = (TextView) view.findViewById(R.id.time);
            if (dateStatus != null) {
                dateStatus.setVisibility(View.GONE);
            }
        } else {
            TextView dateStatus = (TextView) view.findViewById(R.id.time);
            if (dateStatus != null) {
                dateStatus.setText(dateText);
            }
            TextView dateStatus2 = (TextView) view.findViewById(R.id.time);
            if (dateStatus2 != null) {
                dateStatus2.setVisibility(View.VISIBLE);
            }
        }
        if (view.findViewById(R.id.author) != null) {
            String author = item.getAuthor();
            if (author != null && author.length() > 0) {
                View authorView = view.findViewById(R.id.author);
                if (authorView != null) {
                    authorView.setVisibility(View.VISIBLE);
                }
                TextView authorStatus = (TextView) view.findViewById(R.id.author);
                if (authorStatus != null) {
                    authorStatus.setText(item.getAuthor());
                }
            } else {
                View authorView = view.findViewById(R.id.author);
                if (authorView != null) {
                    authorView.setVisibility(View.GONE);
                }
            }
        }
        if (item.getArticleTtsInfo() != null) {
            View ttsStatus = view.findViewById(R.id.item_play_tts);
            if (ttsStatus != null) {
                ttsStatus.setVisibility(View.VISIBLE);
            }
            View ttsButton = view.findViewById(R.id.item_play_tts);
            if (ttsButton != null) {
                ttsButton.setOnClickListener(new ActionClickListener(hostActivity, item, (byte) 5));
            }
            long itemId = item.getId();
            boolean isCurrentArticle = false;
            // Selection is written only when the activity is null or a TtsHost. With a null
            // activity it is set to false. For any other activity the button keeps the selection
            // it already had.
            if (hostActivity == null || hostActivity instanceof TtsHost) {
                TtsHost ttsHost = (TtsHost) hostActivity;
                if (ttsHost != null) {
                    MiniPlayerController ttsState = ttsHost.miniPlayerController();
                    if (ttsState != null) {
                        // isCurrentArticle stays false unless the host's mini player exists and
                        // reports this item's id as current.
                        isCurrentArticle = ttsState.isCurrentArticle(itemId);
                    }
                }
                View ttsSelected = view.findViewById(R.id.item_play_tts);
                if (ttsSelected != null) {
                    ttsSelected.setSelected(isCurrentArticle);
                }
            }
        } else {
            View ttsStatus = view.findViewById(R.id.item_play_tts);
            if (ttsStatus != null) {
                ttsStatus.setVisibility(View.GONE);
            }
        }
        // Receives the raw favourite flag; the subscription check that decides the shown state
        // happens in bindFavourite.
        bindFavourite(hostActivity, adapterHost, view, item.getId(), item.getTitle(), item.isFavourite(), useDate, sectionId);
    }

    /**
     * Returns null for a null context or a null or empty title. Otherwise returns the HTML-parsed
     * title, with a lock icon in front for premium items when the premium badge setting is on.
     */
    public static CharSequence buildTitle(String title, Context context, boolean isPremium) {
        if (context == null || title == null || title.length() <= 0) {
            return null;
        }
        SpannableString sp = new SpannableString(Html.fromHtml(title));
        if (isPremium) {
            if (Configuration.isPremiumBadgeInHpEnabled()) {
                // Two spaces: the image span covers the first one, and the second keeps the icon
                // apart from the title text.
                SpannableStringBuilder sb = new SpannableStringBuilder("  ");
                sb.setSpan(new ImageSpan(context, R.drawable.ic_hp_ads_lock, 2), 0, 1, 18);
                CharSequence concat = TextUtils.concat(sb, sp);
                return concat;
            }
        }
        return sp;
    }

    /**
     * The button is selected only for a favourite article whose current account has an active
     * subscription, or when free access is on. For example, a favourite with no account and free
     * access off shows as unselected.
     */
    public static void bindFavourite(Activity activity, Fragment adapterHost, View view, long articleId, String title, boolean isFavourite, boolean useDate, Long sectionId) {
        View favourite = view.findViewById(R.id.item_favourite);
        if (favourite != null) {
            boolean selected = false;
            if (isFavourite) {
                Account account = AppConfig.currentAccount;
                Subscription subscription = account != null ? account.getSubscription() : null;
                selected = (subscription != null && subscription.isActive()) || AppConfig.freeAccess;
            }
            favourite.setSelected(selected);
        }
        View favourite2 = view.findViewById(R.id.item_favourite);
        if (favourite2 != null) {
            // A new click listener is attached on every bind and replaces the old one, so it
            // always carries this item's id, title and sectionId.
            favourite2.setOnClickListener(new FavouriteClickListener(view, useDate, articleId, sectionId, activity, adapterHost, title));
        }
    }

    /**
     * Builds a HomeItemsFragment whose arguments carry the category id, type and main-fragment
     * flag under these three keys.
     */
    public static HomeItemsFragment newCategoryFragment(long categoryId, String type, boolean isMainFragment) {
        HomeItemsFragment homeItemsFragment = new HomeItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("new_category_id", categoryId);
        bundle.putBoolean("is_main_fragment", isMainFragment);
        bundle.putString("type", type);
        homeItemsFragment.setArguments(bundle);
        return homeItemsFragment;
    }

    /**
     * Rebuilds the horizontal tag strip. The container is cleared, the scroll listeners are
     * attached, and then one inflated chip is added for each list element.
     */
    public static void bindTags(View view, FragmentActivity activity, List list) {
        // Does nothing for a null view, a layout without the tag container, or a null activity.
        if ((view != null ? view.findViewById(R.id.tags_scroll_view) : null) == null || activity == null) {
            return;
        }
        View findViewById = view.findViewById(R.id.tags_scroll_view);
        ViewGroup tagsScrollView = (ViewGroup) findViewById;
        // Clearing first stops repeated binds of a recycled view from stacking chips.
        tagsScrollView.removeAllViews();
        View topLayout = view.findViewById(R.id.tags_scroll_view_top_layout);
        // A missing top layout passes this test, but the lookup below then gives null, so no
        // listener is attached.
        if (topLayout == null ? true : topLayout instanceof MyHorizontalScrollView) {
            MyHorizontalScrollView horizontalScrollView = (MyHorizontalScrollView) view.findViewById(R.id.tags_scroll_view_top_layout);
            if (horizontalScrollView != null) {
                horizontalScrollView.setOnTouchListener(new ScrollTouchListener(horizontalScrollView));
            }
            if (horizontalScrollView != null) {
                horizontalScrollView.setOnScrollStoppedListener(new ScrollStoppedAction(view, tagsScrollView, list, (byte) 7));
            }
        }
        // A null or empty list leaves the cleared container empty.
        if (list != null && !list.isEmpty()) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            int i = 0;
            for (Object tagItem : list) {
                int i2 = i + 1;
                // Each element is cast to TagItem, so an element of any other type throws
                // ClassCastException here.
                TagItem tag = (TagItem) tagItem;
                View tagView = layoutInflater.inflate(R.layout.hp_item_single_tag, tagsScrollView, false);
                TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
                tagText.setText(tag.getName());
                tagView.findViewById(R.id.tag_text).setOnClickListener(new ActionClickListener(tag, activity, (byte) 4));
                // The first chip gets the activity margin on its left and the last chip gets it on
                // its right. With three tags, index 0 gets the left margin and index 2 the right;
                // a single tag gets both.
                if (i == 0) {
                    ViewGroup.LayoutParams layoutParams = tagView.findViewById(R.id.tag_container).getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.activity_margin);
                }
                if (i == list.size() - 1) {
                    ViewGroup.LayoutParams layoutParams2 = tagView.findViewById(R.id.tag_container).getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams2).rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.activity_margin);
                }
                tagsScrollView.addView(tagView);
                i = i2;
            }
        }
    }
}
