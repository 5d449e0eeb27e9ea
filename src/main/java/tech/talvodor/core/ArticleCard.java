/*
 * Holds the data for one article card, plus per-user state and list-position details that can
 * change after it is built. The constructor fixes the identity, content and style fields. The
 * read, favourite, scroll and last-action fields and the stat fields are set afterwards through
 * setters. Equality and hashing use only the id, so cards with the same id match in sets and maps
 * even if their other fields differ. The derived outputs are an audio track for text-to-speech, an
 * analytics bundle, a lower-cased date string and a category name looked up through a shared
 * static cache.
 */
package tech.talvodor.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvizo.article.data.model.enums.ArticleStyleType;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ArticleCard {

    private final long id;

    private final String title, url;

    private final String subtitle;

    private final Media image;

    private String section;

    private final Long abpTopSection;

    private Long mainTopicCategoryId;
    private String author;
    private final long timestamp;
    private boolean isRead;
    private boolean isFavourite;
    private long lastActionTimestamp;
    private int scrollReadPosition;
    private final boolean isOpen, isSerie, isVideo, isRestrictionSign, isExclusive;
    private final ArticleStyleType articleStyle;
    /**
     * The four stat fields start as null and are filled only through their setters. toStatBundle
     * leaves out any key whose value is still null or empty.
     */
    private String statBlockType;
    private String statBlockTitle;
    private Integer statPosition;
    private Integer statTotalNumber;
    private final String featuredCardFormat;
    private final TtsInfo articleTtsInfo;

    public void setScrollReadPosition(int value) {
        scrollReadPosition = value;
    }

    public void setSection(String value) {
        section = value;
    }

    public void setStatBlockTitle(String value) {
        statBlockTitle = value;
    }

    public void setStatBlockType(String value) {
        statBlockType = value;
    }

    public void setStatPosition(Integer value) {
        statPosition = value;
    }

    public void setStatTotalNumber(Integer value) {
        statTotalNumber = value;
    }

    public Long getAbpTopSection() {
        return abpTopSection;
    }

    public ArticleStyleType getArticleStyle() {
        return articleStyle;
    }

    /**
     * title and articleStyle must not be null, or construction throws NullPointerException. Every
     * other reference may be null. Read, favourite, scroll position and last-action time start at
     * false or 0.
     */
    public ArticleCard(long id, String title, String url, String subtitle, Media image, String section, Long abpTopSection, boolean isExclusive, Long mainTopicCategoryId, String author, long timestamp, boolean isRestrictionSign, boolean isOpen, boolean isSerie, @NonNull ArticleStyleType articleStyle, boolean isVideo, String featuredCardFormat, final TtsInfo ttsInfo) {
        Objects.requireNonNull(title);
        Objects.requireNonNull(articleStyle);
        this.id = id;
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.image = image;
        this.section = section;
        this.abpTopSection = abpTopSection;
        this.isExclusive = isExclusive;
        this.mainTopicCategoryId = mainTopicCategoryId;
        this.author = author;
        this.timestamp = timestamp;
        this.isRestrictionSign = isRestrictionSign;
        this.isOpen = isOpen;
        this.isSerie = isSerie;
        this.articleStyle = articleStyle;
        this.isVideo = isVideo;
        this.featuredCardFormat = featuredCardFormat;
        this.articleTtsInfo = ttsInfo;
    }

    /**
     * Returns null unless all of these hold: the title is non-empty, TTS info exists, its audio
     * URL is non-empty and its duration is above 0. For example, a duration of 0 or null gives
     * null. The id in string form becomes the track id, and the cover comes from the image
     * resolved at 800 by 800.
     */
    public TtsTrack toTtsTrack() {
        if (title != null && title.length() > 0 && articleTtsInfo != null) {
            String text = articleTtsInfo.getAudioUrl();
            if (text != null && text.length() > 0 && articleTtsInfo.getDuration() != null && articleTtsInfo.getDuration() > 0) {
                String coverUrl = AppHelpers.resolveImageUrl(image, true, 800, 800);
                return new TtsTrack(String.valueOf(this.id), articleTtsInfo.getAudioUrl(), title, articleTtsInfo.getDuration(), coverUrl);
            }
        }
        return null;
    }

    public TtsInfo getArticleTtsInfo() {
        return articleTtsInfo;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Only the id is compared, matching hashCode. Two cards with id 42 and different titles are
     * equal.
     */
    public boolean equals(@Nullable Object other) {
        return other != null && other instanceof ArticleCard && ((ArticleCard) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    /**
     * Checks the shared static ArticleCache.categoryNames first and queries HomeDatabase only on a
     * miss, then stores the result. If the database returns null, that null is stored too, but a
     * later get still returns null. Such ids are therefore queried again on every call. Returns
     * null when there is no category id.
     */
    public String getMainTopicCategoryName(@NonNull Context context) {
        if (mainTopicCategoryId != null) {
            String cached = ArticleCache.categoryNames.get(mainTopicCategoryId);
            if (cached == null) {
                cached = HomeDatabase.getArticleName(context, mainTopicCategoryId);
                ArticleCache.categoryNames.put(mainTopicCategoryId, cached);
                return cached;
            }
            return cached;
        }
        return null;
    }

    public String getFeaturedCardFormat() {
        return featuredCardFormat;
    }

    public long getId() {
        return id;
    }

    public Media getImage() {
        return image;
    }

    public long getLastActionTimestamp() {
        return lastActionTimestamp;
    }

    /**
     * The timestamp is read as milliseconds for Date and formatted with the shared
     * ArticleCache.dateFormat. The result is lower-cased with Locale.ROOT so the casing does not
     * depend on the device's locale. The getClass calls throw if a step returns null.
     */
    public String getFormattedDate() {
        String date = ArticleCache.dateFormat.format(new Date(timestamp));
        date.getClass();
        date = date.toLowerCase(Locale.ROOT);
        date.getClass();
        return date;
    }

    public int getScrollReadPosition() {
        return scrollReadPosition;
    }

    public String getSection() {
        return section;
    }

    /**
     * content_title and content_id are always present; every other key appears only when its value
     * is set. Every value is stored as a string, so a statPosition of 3 becomes "3". The title is
     * passed through Html.fromHtml so that only its text goes into the bundle.
     */
    public @NonNull Bundle toStatBundle() {
        Bundle bundle = new Bundle();
        if (statBlockType != null && statBlockType.length() > 0) {
            bundle.putString("block_type", statBlockType);
        }
        if (statBlockTitle != null && statBlockTitle.length() > 0) {
            bundle.putString("block_title", statBlockTitle);
        }
        bundle.putString("content_title", Html.fromHtml(title).toString());
        if (url != null && url.length() > 0) {
            bundle.putString("content_url", url);
        }
        bundle.putString("content_id", String.valueOf(id));
        if (statPosition != null) {
            bundle.putString("content_position", String.valueOf(statPosition));
        }
        if (statTotalNumber != null) {
            bundle.putString("number_of_content", String.valueOf(statTotalNumber));
        }
        return bundle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExclusive() {
        return isExclusive;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isRestrictionSign() {
        return isRestrictionSign;
    }

    public boolean isSerie() {
        return isSerie;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setFavourite(boolean value) {
        isFavourite = value;
    }

    public void setLastActionTimestamp(long value) {
        lastActionTimestamp = value;
    }

    public void setRead(boolean value) {
        isRead = value;
    }
}
