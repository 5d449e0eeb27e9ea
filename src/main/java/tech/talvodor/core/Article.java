/*
 * Holds one article's content and metadata, decides which content blocks the current reader may
 * see, and converts the article to and from its database row and its list-card form.
 * Factory.fromCursor rebuilds an article from the row's json_data column and then overwrites the
 * favourite, proof-read and scroll state from their own columns. toContentValues writes those same
 * columns back, taking the per-user values as arguments. isAccessible reads global account,
 * full-access and bookmark state from AppConfig, and getVisibleItems, getImageUrls and
 * getImageSources all follow its choice. getNormalizedType and the type checks classify the
 * article from its type string, featured format and tag ids.
 */
package tech.talvodor.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import com.obvizo.article.data.model.enums.ArticleLayoutType;
import com.obvizo.article.data.model.enums.ArticleStyleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class Article {

	/**
	 * Shared Factory instance; Factory(int) ignores its argument and delegates to the private
	 * constructor.
	 */
	public static final Factory FACTORY = new Factory(0);

	public static final String TYPE_IN_DEPTH = "in-depth";
	public static final String TYPE_INVESTIGATION = "investigation";

	/**
	 * getNormalizedType matches only the first entry of tagsIds against these lists, so a matching
	 * tag in second place does not count.
	 */
	public static final List<Long> INTERVIEW_TAG_IDS = kotlin.collections.CollectionsKt.listOf(new Long[]{149L, 17252L});
	public static final List<Long> SIGNAL_FAIBLE_TAG_IDS = kotlin.collections.CollectionsKt.listOf(new Long[]{66800L, 66802L});
	public static final List<Long> FEATURED_TAG_IDS = kotlin.collections.CollectionsKt.listOf(new Long[]{150L, 17254L});

	/**
	 * Per-user reading state, mutable unlike the content fields; Factory.fromCursor restores these
	 * from their own columns after the JSON is parsed.
	 */
	private boolean isFavourite;
	private long proofReadTimestamp;
	private int scrollReadingPosition;
	private final long id;
	private final String slug;
	private final String title;
	private final String listTitle;
	private final String subtitle;
	private final String url;
	private final long createdTimestamp;
	private final long updatedTimestamp;

	private final int readingTime;
	private final boolean isRestrictionSign;
	private final boolean isOpen;
	private final List<ArticleBlock> freeItems;
	private final List<ArticleBlock> allItems;
	private final String contentBottom;
	private final ArticleStyleType articleStyleType;
	private final ArticleLayoutType articleLayoutType;
	/**
	 * section is mutable through setSection and feeds the card label, the stats map and the
	 * title/subtitle split around '•'.
	 */
	private String section;
	private String originalStrapline;
	private final Long abpTopHpSection;
	private final Media image;
	private final Media listImage;
	private final List<Author> authors;
	private final Author collective;
	private final ArticleVideo video;
	private final ContentMetadata stats;
	private final ArrayList<ArticleCard> relatedArticles;
	private final Long summaryId;
	private final String summaryType;
	private final String type;
	private final FeaturedInfo featuredCardFormat;
	private final Long mainTopicCategoryId;
	private final TtsInfo articleTtsInfo;
	private final List<Long> topicsIds;
	private final List<Long> geoZonesIds;
	private final List<Long> tagsIds;
	private final boolean isExclusive;

	public Article(long id, String slug, String title, String listTitle, String subtitle, String url, long createdTimestamp, long updatedTimestamp, int readingTime, boolean isRestrictionSign, boolean isOpen, ArrayList freeItems, ArrayList allItems, ArticleStyleType articleStyleType, ArticleLayoutType articleLayoutType, String section, String originalStrapline, Media image, Media listImage, ArrayList authors, ArticleVideo video, ContentMetadata stats, ArrayList relatedArticles, Long summaryId, String summaryType, String type, FeaturedInfo featuredCardFormat, Long mainTopicCategoryId, TtsInfo articleTtsInfo, ArrayList topicsIds, ArrayList geoZonesIds, ArrayList tagsIds, boolean isExclusive) {
		// Calling getClass() on a null reference throws NullPointerException, so these lines
		// reject a null slug, title, style or layout before any field is assigned.
		slug.getClass();
		title.getClass();
		articleStyleType.getClass();
		articleLayoutType.getClass();
		this.id = id;
		this.slug = slug;
		this.title = title;
		this.listTitle = listTitle;
		this.subtitle = subtitle;
		this.url = url;
		this.createdTimestamp = createdTimestamp;
		this.updatedTimestamp = updatedTimestamp;
		this.readingTime = readingTime;
		this.isRestrictionSign = isRestrictionSign;
		this.isOpen = isOpen;
		// The lists are stored as passed, not copied, so later changes made by the caller show
		// through this article.
		this.freeItems = freeItems;
		this.allItems = allItems;
		// contentBottom, abpTopHpSection and collective are always null when an article is built
		// through this constructor.
		this.contentBottom = null;
		this.articleStyleType = articleStyleType;
		this.articleLayoutType = articleLayoutType;
		this.section = section;
		this.originalStrapline = originalStrapline;
		this.abpTopHpSection = null;
		this.image = image;
		this.listImage = listImage;
		this.authors = authors;
		this.collective = null;
		this.video = video;
		this.stats = stats;
		this.relatedArticles = relatedArticles;
		this.summaryId = summaryId;
		this.summaryType = summaryType;
		this.type = type;
		this.featuredCardFormat = featuredCardFormat;
		this.mainTopicCategoryId = mainTopicCategoryId;
		this.articleTtsInfo = articleTtsInfo;
		this.topicsIds = topicsIds;
		this.geoZonesIds = geoZonesIds;
		this.tagsIds = tagsIds;
		this.isExclusive = isExclusive;
	}

	/**
	 * Builds the list-card form of an article, deriving several card fields as below; the per-user
	 * lastActionTimestamp and the article's scroll position are set on the card after it is
	 * constructed.
	 */
	public static ArticleCard toArticleCard(Article article, long lastActionTimestamp, boolean userOptedIn, String cardInnerStyle) {
		long id = article.id;
		String descriptiveTitle = article.listTitle;
		// A null or empty list title falls back to the full title.
		if (descriptiveTitle == null || descriptiveTitle.length() <= 0) {
			descriptiveTitle = article.title;
		}
		String displayUrl = article.url;
		String displaySubtitle = null;
		// The card gets a subtitle only for users who opted in; otherwise it gets null.
		if (userOptedIn) {
			displaySubtitle = article.subtitle;
		}
		Media displayImage = article.listImage;
		String sectionOrLabel = article.section;
		// Video articles get no section label; the landscape slider style replaces the section
		// with the featured label in upper case, or with nothing when there is no label; every
		// other style keeps the section.
		if (article.video != null) {
			sectionOrLabel = null;
		} else if (StringUtils.areEqual(cardInnerStyle, "landscape_card_slider")) {
			sectionOrLabel = null;
			FeaturedInfo featuredInfo = article.featuredCardFormat;
			if (featuredInfo != null) {
				String label = featuredInfo.getLabel();
				if (label != null) {
					sectionOrLabel = label.toUpperCase(Locale.ROOT);
				}
			}
		}
		Long abpTopHpSection = article.abpTopHpSection;
		boolean isExclusive = article.isExclusive;
		Long mainTopicCategoryId = article.mainTopicCategoryId;
		long createdTimestamp = article.createdTimestamp;
		long updatedTimestamp = article.updatedTimestamp;
		// The card shows the later of the two timestamps, e.g. created 1000 and updated 1500 give
		// 1500.
		if (createdTimestamp < updatedTimestamp) {
			createdTimestamp = updatedTimestamp;
		}
		boolean isRestrictionSign = article.isRestrictionSign;
		boolean isOpen = article.isOpen;
		boolean isSeries = article.isSeries();
		ArticleStyleType articleStyleType = article.articleStyleType;
		FeaturedInfo featuredInfo2 = article.featuredCardFormat;
		String name = featuredInfo2 != null ? featuredInfo2.getName() : null;
		ArticleCard result = new ArticleCard(id, descriptiveTitle, displayUrl, displaySubtitle, displayImage, sectionOrLabel, abpTopHpSection, isExclusive, mainTopicCategoryId, null, createdTimestamp, isRestrictionSign, isOpen, isSeries, articleStyleType, article.video != null, name, article.articleTtsInfo);
		result.setLastActionTimestamp(lastActionTimestamp);
		result.setScrollReadPosition(article.scrollReadingPosition);
		return result;
	}

	/**
	 * Returns null, not an empty Bundle, when the article has no stats.
	 */
	public final Bundle getStatsBundle() {
		ContentMetadata contentMetadata = this.stats;
		if (contentMetadata == null) {
			return null;
		}
		return contentMetadata.toBundle();
	}

	/**
	 * Titles longer than 25 characters are cut to 25 plus an ellipsis; when articleId is among
	 * relatedArticles, its 1-based position and the list size are appended, so the third of five
	 * cards gives '<title> • EP.03/05'.
	 */
	public final String getEpisodeTitle(long articleId) {
		String epTitle = this.title;
		if (this.title.length() > 25) {
			epTitle = epTitle.substring(0, 25).concat("\u2026");
		}
		ArrayList<ArticleCard> relatedArticles = this.relatedArticles;
		Iterator<ArticleCard> iterator = relatedArticles.iterator();
		// episodeIndex counts the cards already passed, so it stays at the index of the matching
		// card, or becomes -1 once the iterator runs out without a match.
		int episodeIndex = 0;
		while (true) {
			if (!iterator.hasNext()) {
				episodeIndex = -1;
				break;
			}
			int next = episodeIndex + 1;
			if (iterator.next().getId() == articleId) {
				break;
			}
			episodeIndex = next;
		}
		if (episodeIndex >= 0) {
			Object[] formatArgs = new Object[2];
			formatArgs[0] = Integer.valueOf(episodeIndex + 1);
			formatArgs[1] = Integer.valueOf(relatedArticles.size());
			return epTitle + " \u2022 EP." + String.format("%02d/%02d", Arrays.copyOf(formatArgs, 2));
		}
		return epTitle;
	}

	/**
	 * Stateless holder for fromCursor; both constructors build the same empty object.
	 */
	public static final class Factory {
		public Factory(int i) {
			this();
		}

		private Factory() {
		}

		/**
		 * Reads the row the cursor is already positioned on and returns null when that row has no
		 * json_data value.
		 */
		public static final Article fromCursor(Cursor cursor) {
			// Null column values are skipped because Hashtable rejects null values, so a SQL NULL
			// and an absent column are handled alike.
			Hashtable hashtable = new Hashtable();
			Iterator columns = new ArrayIterator(cursor.getColumnNames());
			while (columns.hasNext()) {
				String columnName = (String) columns.next();
				int columnIndex = cursor.getColumnIndex(columnName);
				// Every column is read as text, which is why the numeric columns are parsed back
				// below.
				String value = cursor.getString(columnIndex);
				if (value != null) {
					hashtable.put(columnName, value);
				}
			}
			if (hashtable.get("json_data") != null) {
				Article article = (Article) AppConfig.gson.fromJson((String) hashtable.get("json_data"), Article.class);
				if (hashtable.get("favourite_timestamp") != null) {
					Object favouriteTimestamp = hashtable.get("favourite_timestamp");
					// The column decides the favourite flag over the one kept in the JSON.
					article.setFavourite(Long.parseLong((String) favouriteTimestamp) > 0);
				}
				if (hashtable.get("proof_read_timestamp") != null) {
					Object proofReadTimestamp = hashtable.get("proof_read_timestamp");
					// Long.parseLong and Integer.parseInt throw NumberFormatException when a
					// column holds non-numeric text.
					article.setProofReadTimestamp(Long.parseLong((String) proofReadTimestamp));
				}
				if (hashtable.get("scroll_read_position") != null) {
					Object scrollReadPosition = hashtable.get("scroll_read_position");
					article.setScrollReadingPosition(Integer.parseInt((String) scrollReadPosition));
				}
				return article;
			}
			return null;
		}
	}

	/**
	 * Matches contentId against the tag, geo-zone and topic ids, then against each author's id; a
	 * null id list counts as no match for that list.
	 */
	public final boolean isRelatedTo(long contentId) {
		List<Long> list = this.tagsIds;
		if ((list == null || !list.contains(Long.valueOf(contentId))) && ((list = this.geoZonesIds) == null || !list.contains(Long.valueOf(contentId)))) {
			if ((list = this.topicsIds) == null || !list.contains(Long.valueOf(contentId))) {
				if (this.authors.isEmpty()) {
					return false;
				}
				Iterator<Author> iterator = this.authors.iterator();
				while (iterator.hasNext()) {
					if (iterator.next().getId() == contentId) {
						return true;
					}
				}
				return false;
			}
		}
		return true;
	}

	public final String getSlug() {
		return this.slug;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getType() {
		return this.type;
	}

	public final String getUrl() {
		return this.url;
	}

	public final boolean isExclusive() {
		return this.isExclusive;
	}

	public final boolean isFavourite() {
		return this.isFavourite;
	}

	/**
	 * Looks the id up as a string in the shared AppConfig.bookmarkedIds set, so the result changes
	 * whenever that set changes.
	 */
	public final boolean isBookmarked() {
		return AppConfig.bookmarkedIds.contains(String.valueOf(this.id));
	}

	public final boolean isInDepth() {
		return StringUtils.areEqual(this.type, TYPE_IN_DEPTH);
	}

	public final boolean isInvestigation() {
		return StringUtils.areEqual(this.type, TYPE_INVESTIGATION);
	}

	public final boolean isOpen() {
		return this.isOpen;
	}

	public final boolean isRestrictionSign() {
		return this.isRestrictionSign;
	}

	public final boolean isSeries() {
		return StringUtils.areEqual(this.type, "series");
	}

	/**
	 * True for the 'series', in-depth and investigation types.
	 */
	public final boolean isLongForm() {
		return isSeries() || isInDepth() || isInvestigation();
	}

	public final long getUpdatedTimestamp() {
		return this.updatedTimestamp;
	}

	public final void setFavourite(boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	public final void setProofReadTimestamp(long proofReadTimestamp) {
		this.proofReadTimestamp = proofReadTimestamp;
	}

	public final void setScrollReadingPosition(int scrollReadingPosition) {
		this.scrollReadingPosition = scrollReadingPosition;
	}

	public final void setSection(String section) {
		this.section = section;
	}

	/**
	 * Open articles are always accessible; otherwise access requires an active subscription on the
	 * current account, the global full-access flag, or the article being bookmarked.
	 */
	public final boolean isAccessible() {
		if (this.isOpen) {
			return true;
		}
		Account account = AppConfig.account;
		Subscription subscription = account == null ? null : account.getSubscription();
		boolean hasAccess = subscription == null ? false : subscription.isActive();
		if (!hasAccess) {
			hasAccess = AppConfig.isFullAccessEnabled;
		}
		if (!hasAccess && !isBookmarked()) {
			return false;
		}
		return true;
	}

	public final ArticleVideo getVideo() {
		return this.video;
	}

	/**
	 * Classifies in priority order: first tag in the signal list, first tag in the interview list,
	 * 'opinion' inside the lower-cased type or featured-format name, 'standard' for a null or
	 * empty type, and otherwise the lower-cased type; e.g. type 'Opinion-Tribune' gives 'opinion'
	 * and type 'Series' gives 'series'.
	 */
	public final String getNormalizedType() {
		String normalizedType;
		String type = this.type;
		if (type != null) {
			normalizedType = type.toLowerCase(Locale.ROOT);
		} else {
			normalizedType = null;
		}
		String normalizedFormat = null;
		FeaturedInfo featuredInfo = this.featuredCardFormat;
		if (featuredInfo != null) {
			String name = featuredInfo.getName();
			if (name != null) {
				normalizedFormat = name.toLowerCase(Locale.ROOT);
			}
		}
		List<Long> list = this.tagsIds;
		if (list != null && !list.isEmpty() && SIGNAL_FAIBLE_TAG_IDS.contains(this.tagsIds.get(0))) {
			return "signaux_faibles";
		}
		List<Long> list2 = this.tagsIds;
		if (list2 != null && !list2.isEmpty() && INTERVIEW_TAG_IDS.contains(this.tagsIds.get(0))) {
			return "interview";
		}
		if (normalizedType != null && kotlin.text.StringsKt.contains(normalizedType, "opinion", false)) {
			return "opinion";
		}
		if (normalizedFormat != null && kotlin.text.StringsKt.contains(normalizedFormat, "opinion", false)) {
			return "opinion";
		}
		if (normalizedType == null || normalizedType.length() <= 0) {
			return "standard";
		}
		return normalizedType;
	}

	/**
	 * Only non-empty values are added, so an article with no stats and no section yields an empty
	 * map rather than keys with blank values.
	 */
	public final HashMap getStatsMap() {
		HashMap hashMap = new HashMap();
		ContentMetadata contentMetadata = this.stats;
		if (contentMetadata != null) {
			String status = contentMetadata.getContentStatus();
			if (status != null && status.length() > 0) {
				hashMap.put("content_status", this.stats.getContentStatus());
			}
		}
		ContentMetadata contentMetadata2 = this.stats;
		if (contentMetadata2 != null) {
			String topics = contentMetadata2.getContentTopics();
			if (topics != null && topics.length() > 0) {
				hashMap.put("content_topics", this.stats.getContentTopics());
			}
		}
		if (this.section != null && this.section.length() > 0) {
			hashMap.put("content_strapline", this.section);
		}
		return hashMap;
	}

	/**
	 * The header image comes first, using the high-resolution URL when there is one, followed by
	 * one entry per visible image block without a link; a block with no media adds null, so the
	 * list can contain nulls.
	 */
	public final ArrayList getImageUrls() {
		ArrayList imageUrls = new ArrayList();
		Media media = this.image;
		if (media != null) {
			String url = media.getHighResUrl();
			if (url == null) {
				url = this.image.getUrl();
			}
			imageUrls.add(url);
		}
		// Blocks come from getVisibleItems, so a reader without access only gets the images in the
		// free blocks.
		for (ArticleBlock articleBlock : (List<ArticleBlock>) getVisibleItems()) {
			if (articleBlock.getType() == BlockType.IMAGE && articleBlock.getLink() == null) {
				Media blockImage = articleBlock.getImage();
				imageUrls.add(blockImage == null ? null : blockImage.getUrl());
			}
		}
		return imageUrls;
	}

	/**
	 * Uses the same header image, blocks and filter as getImageUrls, so entry i here is the source
	 * of URL i there, as long as access does not change between the two calls.
	 */
	public final ArrayList getImageSources() {
		ArrayList imageSources = new ArrayList();
		Media media = this.image;
		if (media != null) {
			imageSources.add(media.getSource());
		}
		for (ArticleBlock articleBlock : (List<ArticleBlock>) getVisibleItems()) {
			if (articleBlock.getType() == BlockType.IMAGE && articleBlock.getLink() == null) {
				Media blockImage = articleBlock.getImage();
				imageSources.add(blockImage == null ? null : blockImage.getSource());
			}
		}
		return imageSources;
	}

	public final ArticleLayoutType getArticleLayoutType() {
		return this.articleLayoutType;
	}

	public final ArticleStyleType getArticleStyleType() {
		return this.articleStyleType;
	}

	public final TtsInfo getArticleTtsInfo() {
		return this.articleTtsInfo;
	}

	public final List getAuthors() {
		return this.authors;
	}

	/**
	 * Joins author names with ', ', e.g. 'A, B, C'; with no authors the result is an empty string.
	 */
	public final String getAuthorsNames() {
		String names = "";
		int i = 0;
		for (Author author : this.authors) {
			int next = i + 1;
			if (i != 0) {
				names = names.concat(", ");
			}
			names = names + author.getName();
			i = next;
		}
		return names;
	}

	/**
	 * Writes the columns that fromCursor reads back. json_data holds the whole serialized object,
	 * while the per-user values and update_timestamp come from the arguments, not from this
	 * article's fields.
	 */
	public final ContentValues toContentValues(long favouriteTimestamp, long serverFavouriteTimestamp, long lastAccessTimestamp, long updatedTimestamp, long proofReadTimestamp, long serverProofReadTimestamp, int scrollReadingPosition, long lastPlayedTtsTimestamp, int userListenTtsPosition) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("json_data", AppConfig.gson.toJson(this));
		contentValues.put("_id", Long.valueOf(this.id));
		contentValues.put("title", this.title);
		contentValues.put("subtitle", this.subtitle);
		contentValues.put("created_timestamp", Long.valueOf(this.createdTimestamp));
		contentValues.put("favourite_timestamp", Long.valueOf(favouriteTimestamp));
		contentValues.put("server_favourite_timestamp", Long.valueOf(serverFavouriteTimestamp));
		contentValues.put("last_access_timestamp", Long.valueOf(lastAccessTimestamp));
		contentValues.put("update_timestamp", Long.valueOf(updatedTimestamp));
		contentValues.put("proof_read_timestamp", Long.valueOf(proofReadTimestamp));
		contentValues.put("server_proof_read_timestamp", Long.valueOf(serverProofReadTimestamp));
		contentValues.put("scroll_read_position", Integer.valueOf(scrollReadingPosition));
		contentValues.put("last_played_tts_timestamp", Long.valueOf(lastPlayedTtsTimestamp));
		contentValues.put("user_listen_tts_position", Integer.valueOf(userListenTtsPosition));
		return contentValues;
	}

	public final long getCreatedTimestamp() {
		return this.createdTimestamp;
	}

	public final FeaturedInfo getFeaturedCardFormat() {
		return this.featuredCardFormat;
	}

	public final long getId() {
		return this.id;
	}

	public final Media getImage() {
		return this.image;
	}

	/**
	 * Recomputed on every call, so the same article can switch from its free blocks to all blocks
	 * once access changes.
	 */
	public final List getVisibleItems() {
		return isAccessible() ? this.allItems : this.freeItems;
	}

	/**
	 * Separates authors with '<br/>' and prefixes the last one with 'et ' when there are two or
	 * more. Names are bold and get a font colour only when authorsColor is non-empty, and a
	 * non-empty role follows in bold parentheses; authors A and B without a colour give
	 * '<b>A</b><br/>et <b>B</b>'.
	 */
	public final String getAuthorsHtml(String authorsColor) {
		String result = "";
		int i = 0;
		for (Author author : this.authors) {
			int next = i + 1;
			if (i != 0) {
				result = result.concat("<br/>");
			}
			if (i == this.authors.size() - 1 && i != 0) {
				result = result.concat("et ");
			}
			if (authorsColor == null || authorsColor.length() <= 0) {
				result = result + "<b>" + ((Object) author.getName()) + "</b>";
			} else {
				result = result + "<font color=\"" + authorsColor + "\"><b>" + ((Object) author.getName()) + "</b></font>";
			}
			CharSequence role = author.getRole();
			if (role != null && role.length() > 0) {
				result = result + " <b>(" + ((Object) author.getRole()) + ")</b>";
			}
			i = next;
		}
		return result;
	}

	public final ArticleCard getFirstRelatedWithImage() {
		if (this.relatedArticles.isEmpty()) {
			return null;
		}
		Iterator<ArticleCard> iterator = this.relatedArticles.iterator();
		while (iterator.hasNext()) {
			ArticleCard card = iterator.next();
			if (card.getArticleTtsInfo() != null) {
				return card;
			}
		}
		return null;
	}

	public final int getReadingTime() {
		return this.readingTime;
	}

	public final ArrayList getRelatedArticles() {
		return this.relatedArticles;
	}

	public final int getScrollReadingPosition() {
		return this.scrollReadingPosition;
	}

	public final String getSection() {
		return this.section;
	}

	/**
	 * Returns the text before the first '•' when the separator appears after position 0, so 'Monde
	 * • Europe' gives 'Monde ' with its trailing space. A section with no separator, or one
	 * starting with it, is returned whole, and a null section gives an empty string.
	 */
	public final String getSectionTitle() {
		int separatorIndex;
		String section = this.section;
		if (section == null) {
			separatorIndex = -1;
		} else {
			separatorIndex = kotlin.text.StringsKt.indexOf(section, "•", 0, false);
		}
		if (separatorIndex > 0) {
			if (section == null) {
				section = null;
			} else {
				section = section.substring(0, separatorIndex);
			}
		} else if (section == null) {
			return "";
		}
		return section;
	}

	/**
	 * Returns the text from the first '•' onward, separator included, so 'Monde • Europe' gives '•
	 * Europe'; no separator or a null section gives an empty string.
	 */
	public final String getSectionSubtitle() {
		int separatorIndex;
		String section = this.section;
		if (section == null) {
			separatorIndex = -1;
		} else {
			separatorIndex = kotlin.text.StringsKt.indexOf(section, "•", 0, false);
		}
		if (separatorIndex >= 0) {
			if (section == null) {
				return "";
			}
			return section.substring(separatorIndex);
		}
		return "";
	}

	public final String getSummaryType() {
		return this.summaryType;
	}

	public final Long getSummaryId() {
		return this.summaryId;
	}

	public final List getTagsIds() {
		return this.tagsIds;
	}
}
