/*
 * Turns one home-page block into display items, driven by its block_type string and the data
 * fields read from it. buildItems is the entry point. It converts the block's source entries,
 * appends the plain articles to one list, and appends typed HpItems to another: headers, cards,
 * sliders, grids, tag rows, call-to-action, magazine and rating items. The static type lists
 * decide which branches apply to a type, and a type can match several branches, whose items are
 * added in branch order. isPaginationAllowed reads the nested BlockParams and the app build number
 * and sets the pagination flag carried by several items.
 */
package tech.talvodor.core;

import com.obvizo.article.data.model.enums.HpItemType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The instance fields are only read in this class, never assigned; block_type selects every branch
 * of buildItems.
 */
public final class HomeBlock {

    static {
        // A Companion is created once when the class loads and is not kept anywhere.
        new Companion(0);
    }

	/**
	 * Types whose data source is converted into Article objects; isPaginationAllowed can fall
	 * through to true only for these, and every entry is also in allowedTypes.
	 */
	public static final List bodyTypes = ListHelpers.listOf(new String[]{"list", "idea_list", "focus_list", "landscape_card_slider", "portrait_card_slider", "order_list", "in_the_news", "portrait_card", "featured_card"});
    /**
     * Only a block of one of these types makes buildItems return true and add the caller's header;
     * a block of another type, such as tag_slider, still appends its items but returns false.
     */
    public static final List allowedTypes = ListHelpers.listOf(new String[]{"list", "idea_list", "focus_list", "landscape_card_slider", "portrait_card_slider", "order_list", "in_the_news", "portrait_card", "featured_card", "cta_card", "app_rating", "newsletter", "mag_card", "our_apps"});
    /**
     * Types that get a NEW_SECTION_HEADER at the front once they produced items; order_list and
     * featured_card are absent, so they never get this header.
     */
    public static final List headerTypes = ListHelpers.listOf(new String[]{"list", "idea_list", "focus_list", "landscape_card_slider", "portrait_card_slider", "in_the_news", "portrait_card"});
    /**
     * Types whose source entries become numbered HpItems through toHpItem.
     */
    public static final List orderTypes = ListHelpers.listOf(new String[]{"list", "idea_list", "focus_list", "order_list"});
    /**
     * For these types only the first convertible article is kept and shown as a single card.
     */
    public static final List featuredTypes = ListHelpers.listOf(new String[]{"portrait_card", "featured_card"});
    /**
     * Types rendered as one HpItem holding a card per article, each stamped with its position and
     * the total.
     */
    public static final List sliderTypes = ListHelpers.listOf(new String[]{"landscape_card_slider", "portrait_card_slider"});
    /**
     * Lookups of any type not listed here fall back to DEFAULT.
     */
    public static final Map itemTypesByBlock = MapHelpers.mapOf(new Pair2("landscape_card_slider", HpItemType.LANDSCAPE_SLIDER), new Pair2("portrait_card_slider", HpItemType.PORTRAIT_SLIDER), new Pair2("portrait_card", HpItemType.PORTRAIT_CARD), new Pair2("featured_card", HpItemType.FEATURED_CARD));
    /**
     * Entries may be null; null entries and null conversions are skipped in every loop over this
     * list.
     */
    private List<ApiArticle> block_data_source;
    private String block_image;
    private BlockLink block_link;
    private BlockParams block_params;
    private String block_title;
    private String block_type;
    private Boolean has_pagination;
    private String name;
    private String slug;

	/**
	 * Appends display items to target and plain articles to items, returning true only when target
	 * received items and block_type is in allowedTypes; header goes in front of them under that
	 * same condition. allowPagination is handed to isPaginationAllowed for each flag, and
	 * sectionId is only forwarded to toHpItem.
	 */
	public final boolean buildItems(ArrayList items, final ArrayList target, Long sectionId, final boolean allowPagination, HpItem header) {
		ArrayList articles = new ArrayList<>();
		if (CollectionUtils.contains(bodyTypes, block_type)) {
			Iterable data_source1 = block_data_source;
			if(data_source1 != null) {
				for (Iterator iterator1 = data_source1.iterator(); iterator1.hasNext();) {
                    ApiArticle article = (ApiArticle)iterator1.next();
					Article w1;
					if (article != null) {
						w1 = article.toArticle();
					} else {
						w1 = null;
					}
					// For featured types the isEmpty check keeps just the first article, so three
					// convertible entries for featured_card leave one.
					if (w1 != null && (!CollectionUtils.contains(featuredTypes, block_type) || articles.isEmpty())) {
						articles.add(w1);
					}
				}
			}
		}
		// items receives the raw articles even when no display item is built from them; non-body
		// types add nothing.
		items.addAll(articles);
        boolean flag;
		ArrayList blockItems = new ArrayList<>();
		if (CollectionUtils.contains(orderTypes, block_type)) {
			Iterable data_source2 = block_data_source;
            if(data_source2 != null) {
                // Positions start at 1 and advance only when an item was produced, so sources [a,
                // null, b] get positions 1 and 2.
                int i = 1;
                for(Iterator iterator2 = data_source2.iterator(); iterator2.hasNext();) {
                    ApiArticle article = (ApiArticle)iterator2.next();
                    HpItem hc1;
                    if (article != null) {
						String s2 = block_type;
                        // Only order_list forces ORDER_SINGLE; the other order types pass null and
                        // leave the type to toHpItem.
                        hc1 = article.toHpItem(s2, sectionId, i, StringUtils.areEqual(s2, "order_list") ? HpItemType.ORDER_SINGLE : null);
                    } else {
                        hc1 = null;
                    }
                    if (hc1 != null) {
                        blockItems.add(hc1);
                        i++;
                    }
                }

                // The order header and button wrap the numbered items; order_list is not a header
                // type, so the section header below is never added on top.
                if (StringUtils.areEqual(block_type, "order_list") && !blockItems.isEmpty()) {
                    boolean flag1 = isPaginationAllowed(allowPagination);
                    // The header is built either to show a non-empty title or to carry an allowed
                    // pagination flag.
                    if ((block_title != null && block_title.length() > 0) || flag1) {
                        HpItemType pItemType = HpItemType.ORDER_HEADER;
                        String title = block_title;
                        HpItemOptions options = new HpItemOptions(null, null, null, title, null, null, flag1, null, null, null, 0, null, null, 16239);
                        HpItem pItem = new HpItem(pItemType, null, null, options);
                        blockItems.add(0, pItem);
                    }
                    if (block_params != null) {
                        String more_btn_title = block_params.getMoreBtnTitle();
                        // The button is built only when both the more-button title and its data
                        // label are non-empty.
                        if (more_btn_title != null && more_btn_title.length() > 0 && (more_btn_title = block_params.getMoreBtnDataLabel()) != null && more_btn_title.length() > 0) {
                            HpItemType pItemType = HpItemType.ORDER_BUTTON;
                            String title = block_title;
                            // A missing block title becomes an empty string on the button.
                            if (title == null) {
                                title = "";
                            }
                            String s = block_params.getMoreBtnDataLabel();
                            String s1 = block_params.getMoreBtnTitle();
                            CtaButton ctaButton = new CtaButton(title, null, null, s, s1);
                            HpItemOptions options = new HpItemOptions(null, null, null, null, null, null, false, null, ctaButton, null, 0, null, null, 15871);
                            HpItem pItem = new HpItem(pItemType, null, null, options);
                            blockItems.add(pItem);
                        }
                    }
                }
            }
		}
		if(CollectionUtils.contains(sliderTypes, block_type)) {
			// Sliders use the articles gathered above, so a slider whose entries all fail to
			// convert adds nothing.
			if(!articles.isEmpty()) {
				ArrayList items1 = new ArrayList();
				for (Iterator i = articles.iterator(); i.hasNext(); ) {
					Article article = (Article) i.next();
					items1.add(Article.toArticleCard(article, System.currentTimeMillis(), false, block_type));
				}
				if(StringUtils.areEqual(block_type, "landscape_card_slider") || StringUtils.areEqual(block_type, "portrait_card_slider")) {
					// Three cards get positions 1, 2 and 3, each with total 3 and the block type
					// and title.
					int position = 1;
					for (Iterator k = items1.iterator(); k.hasNext(); position++) {
						ArticleCard article = (ArticleCard) k.next();
						article.setStatPosition(position);
						article.setStatTotalNumber(items1.size());
						article.setStatBlockType(block_type);
						article.setStatBlockTitle(block_title);
					}
				}
				HpItemType pItemType = (HpItemType) itemTypesByBlock.get(block_type);
				if(pItemType == null) {
					pItemType = HpItemType.DEFAULT;
				}
				HpItem pItem = new HpItem(pItemType, null, items1, null);
				blockItems.add(pItem);
			}
		}
		// Only the first article is used; featured_card passes true as the third argument of
		// toArticleCard, portrait_card passes false.
		if(CollectionUtils.contains(featuredTypes, block_type) && !articles.isEmpty()) {
			HpItemType pItemType = (HpItemType) itemTypesByBlock.get(block_type);
			if(pItemType == null) {
				pItemType = HpItemType.DEFAULT;
			}
			ArticleCard article2 = Article.toArticleCard((Article) articles.get(0), System.currentTimeMillis(), StringUtils.areEqual(block_type, "featured_card"), null);
			FeaturedInfo featuredinfo = ((Article)articles.get(0)).getFeaturedCardFormat();
			String s3;
			boolean flag2;
			// The format stays null when the article has no featured info.
			if(featuredinfo != null) {
				s3 = featuredinfo.getFormat();
			} else {
				s3 = null;
			}
			flag2 = isPaginationAllowed(allowPagination);
			HpItemOptions pItemOptions = new HpItemOptions(null, null, null, null, null, null, flag2, null, null, s3, 0, null, null, 15231);
			HpItem pItem = new HpItem(pItemType, article2, null, pItemOptions);
			blockItems.add(pItem);
		}
		// Runs after the numbered items are built, so for focus_list it retypes the first of them
		// only when toHpItem gave it DEFAULT.
		if(StringUtils.areEqual(block_type, "focus_list") && !blockItems.isEmpty()) {
			if(((HpItem)CollectionUtils.first(blockItems)).getType() == HpItemType.DEFAULT) {
				((HpItem)CollectionUtils.first(blockItems)).setType(HpItemType.HEADLINE);
			}
		}
		if(StringUtils.areEqual(block_type, "in_the_news") && !articles.isEmpty()) {
			HpItemType pItemType = HpItemType.HEADLINE;
			ArticleCard article2 = Article.toArticleCard((Article) articles.get(0), System.currentTimeMillis(), false, null);
			HpItem pItem = new HpItem(pItemType, article2, null, null);
			blockItems.add(pItem);
			// The first article already became the HEADLINE, so grouping starts at index 1.
			int i = 1;
			// The remaining articles are shown in pairs; a single leftover one is shown without image
			while (i < articles.size()) {
				ArrayList list1 = new ArrayList();
				int k;
				// k allows at most two cards per pass while i walks the articles, so each pass
				// takes the next pair or the last single article.
				for (k = 1; k < 3 && i < articles.size(); ) {
					list1.add(Article.toArticleCard((Article) articles.get(i), System.currentTimeMillis(), false, null));
					i++;
					k++;
				}
				if (!list1.isEmpty()) {
					// With five articles, 1 and 2 form one GRID_LINE and 3 and 4 another; with
					// four, article 3 is left alone and becomes DEFAULT_NO_IMAGE.
					if (list1.size() == 2) {
						HpItemType pItemType_1 = HpItemType.GRID_LINE;
						HpItem pItem_1 = new HpItem(pItemType_1, null, list1, null);
						blockItems.add(pItem_1);
					} else {
						Iterator iterator4 = list1.iterator();
						while (iterator4.hasNext()) {
							ArticleCard article = (ArticleCard) iterator4.next();
							HpItemType pItemType_2 = HpItemType.DEFAULT_NO_IMAGE;
							HpItem pItem_2 = new HpItem(pItemType_2, article, null, null);
							blockItems.add(pItem_2);
						}
					}
				}
			}
		}
		String s4;
		// portrait_card never shows the block title in the section header, so it gets one only
		// when pagination is allowed.
		if (!StringUtils.areEqual(block_type, "portrait_card")) {
			s4 = block_title;
		} else {
			s4 = null;
		}
		// Checked after every article-based branch, so a block that produced no items gets no
		// header.
		if(!blockItems.isEmpty() && ((s4 != null && s4.length() > 0) || isPaginationAllowed(allowPagination)) && CollectionUtils.contains(headerTypes, block_type)) {
			HpItemType hpitemtype = HpItemType.NEW_SECTION_HEADER;
			BlockLink blocklink = block_link;
			String s5;
			boolean flag4;
			HpItemOptions hpitemoptions;
			HpItem hpitem;
			if(blocklink != null) {
				s5 = blocklink.getLink();
			} else {
				s5 = null;
			}
			flag4 = isPaginationAllowed(allowPagination);
			hpitemoptions = new HpItemOptions(null, null, null, s4, s5, null, flag4, null, null, null, 0, block_type, null, 12111);
			hpitem = new HpItem(hpitemtype, null, null, hpitemoptions);
			// Index 0 places the header before every item this block produced.
			blockItems.add(0, hpitem);
		}
		ArrayList arraylist = new ArrayList();
		// tag_slider appears in none of the type lists, so its data source is read only here.
		if(StringUtils.areEqual(block_type, "tag_slider")) {
			Iterable iterable1 = block_data_source;
			if(iterable1 != null) {
				int tagPosition = 1;
				// Tag positions advance only for entries that produced a tag.
				for(Iterator iterator5 = iterable1.iterator(); iterator5.hasNext();) {
					ApiArticle article = (ApiArticle)iterator5.next();
					TagItem tagitem;
					if (article != null) {
						tagitem = article.toTagItem(name, tagPosition);
					} else {
						tagitem = null;
					}
					if (tagitem != null) {
						arraylist.add(tagitem);
						tagPosition++;
					}
				}
			}

		}
		// The total is set after the loop because it is known only once every entry has been
		// converted; four tags each get total 4.
		Iterator iterator6 = arraylist.iterator();
		while (iterator6.hasNext()) {
			TagItem tagItem = (TagItem) iterator6.next();
			tagItem.setTotalCount(arraylist.size());
		}
		if(!arraylist.isEmpty()) {
			HpItemType pItemType = HpItemType.TAGS_SLIDER;
			HpItemOptions pItemOptions = new HpItemOptions(null, null, null, null, null, arraylist, false, null, null, null, 0, null, null, 16319);
			HpItem pItem = new HpItem(pItemType, null, null, pItemOptions);
			blockItems.add(pItem);
		}
		// Carries the block title and the pagination flag; no source data is needed.
		if(StringUtils.areEqual(block_type, "our_apps")) {
			HpItemType pItemType = HpItemType.OUR_APPS;
			String title = block_title;
			boolean flag4 = isPaginationAllowed(allowPagination);
			HpItemOptions pItemOptions = new HpItemOptions(null, null, null, title, null, null, flag4, null, null, null, 0, null, null, 16239);
			HpItem pItem = new HpItem(pItemType, null, null, pItemOptions);
			blockItems.add(pItem);
		}
		// Image, title and subtitle may each be null; title and subtitle are null whenever params
		// are absent.
		if(StringUtils.areEqual(block_type, "mag_card")) {
			HpItemType pItemType = HpItemType.MAGAZINE;
			String imageUrl = block_image;
			String title = null;
			if(block_params != null) {
				title = block_params.getCtaTitle();
			}
			String subtitle = null;
			if(block_params != null) {
				subtitle = block_params.getCtaSubtitle();
			}
			MagazineInfo magazine = new MagazineInfo(imageUrl, title, subtitle);
			HpItemOptions pItemOptions = new HpItemOptions(magazine, null, null, null, null, null, false, null, null, null, 0, null, null, 16382);
			HpItem pItem = new HpItem(pItemType, null, null, pItemOptions);
			blockItems.add(pItem);
		}
		if(StringUtils.areEqual(block_type, "app_rating")) {
			Integer integer1;
			if(block_params != null) {
				integer1 = block_params.getPeriod();
			} else {
				integer1 = null;
			}
			// The null check on integer1 guards the unboxing in getPeriod; both values must be
			// present and positive, so period 0 or a missing min launch adds no rating item.
			if(integer1 != null && block_params.getMinLaunch() != null && block_params.getPeriod() > 0 && block_params.getMinLaunch() > 0) {
				HpItemType pItemType = HpItemType.RATE_ME;
				RateMeConfig rateMeConfig = new RateMeConfig(block_params.getMinLaunch(), block_params.getPeriod());
				HpItemOptions pItemOptions = new HpItemOptions(null, null, null, null, null, null, false, rateMeConfig, null, null, 0, null, null, 16127);
				HpItem pItem = new HpItem(pItemType, null, null, pItemOptions);
				blockItems.add(pItem);
			}
		}
		if(StringUtils.areEqual(block_type, "newsletter")) {
			HpItemType pItemType = HpItemType.NEWSLETTER_CARD;
			HpItem pItem = new HpItem(pItemType, null, null, null);
			blockItems.add(pItem);
		}
		// Needs params and a non-empty CTA title; subtitle, image, URL and button title may be
		// null.
		if(StringUtils.areEqual(block_type, "cta_card") && block_params != null) {
			String s8;
			if(block_params.getCtaTitle() != null) {
				s8 = block_params.getCtaTitle();
			} else {
				s8 = null;
			}
			if(s8 != null && s8.length() > 0) {
				HpItemType pItemType = HpItemType.CTA_CARD;
				String title = block_params.getCtaTitle();
				String subtitle = block_params.getCtaSubtitle();
				String imageUrl = block_image;
				String btnUrl = block_params.getCtaUrl();
				String btnTitle = block_params.getCtaButtonTitle();
				CtaButton ctaButton = new CtaButton(title, subtitle, imageUrl, btnUrl, btnTitle);
				HpItemOptions pItemOptions = new HpItemOptions(null, null, null,null, null, null, false, null, ctaButton, null, 0, null, null, 15871);
				HpItem pItem = new HpItem(pItemType, null, null, pItemOptions);
				blockItems.add(pItem);
			}
		}
		// Items are appended even for types outside allowedTypes; only the header and the result
		// depend on it.
		if(!blockItems.isEmpty()) {
			if(CollectionUtils.contains(allowedTypes, block_type)) {
				flag = true;
				if(header != null) {
					target.add(header);
				}
			} else {
				flag = false;
			}
			target.addAll(blockItems);
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * buildItems does not read this flag; it uses isPaginationAllowed instead.
	 */
	public final Boolean getHasPagination() {
		return has_pagination;
	}

	public final boolean isBodyType() {
		return CollectionUtils.contains(bodyTypes, block_type);
	}

	/**
	 * False when the caller disallows pagination; true when params carry a separator that is
	 * non-empty and not "no"; otherwise false for a build number below 0 or above 26111313, and
	 * for builds in range true only for body types. With allowPagination true, no separator and an
	 * in-range build, order_list gives true and cta_card false.
	 */
	public final boolean isPaginationAllowed(boolean flag) {
		boolean flag2;
		flag2 = true;
		if(!flag) {
			flag2 = false;
		} else if(block_params != null && block_params.getSeparator() != null && block_params.getSeparator().length() > 0 && !StringUtils.areEqual(block_params.getSeparator(), "no")) {
			return true;

		} else {
			int i = AppConfig.current.getBuildNumber();
			if(i < 0 || i > 26111313) {
				flag2 = false;
			} else if(!isBodyType()) {
				return false;
			}
		}
		return flag2;
	}

    /**
     * Optional block settings: CTA texts and URL, order_list more-button texts, rating thresholds
     * and the pagination separator. Being an inner, non-static class, each instance is tied to an
     * enclosing HomeBlock.
     */
    public final class BlockParams {

        private String cta_button_title;

        private String cta_subtitle;

        private String cta_title;

        private String cta_url;

        /**
         * With period, used only by app_rating; both must be positive for a rating item.
         */
        private Integer min_launch;

        private String more_btn_data_label;

        private String more_btn_title;

        private Integer period;

        /**
         * A non-empty value other than "no" makes isPaginationAllowed return true whenever the
         * caller allows pagination.
         */
        private String separator;

        public final String getCtaButtonTitle() {
            return cta_button_title;
        }

        public final String getCtaSubtitle() {
            return cta_subtitle;
        }

        public final String getCtaTitle() {
            return cta_title;
        }

        public final String getCtaUrl() {
            return cta_url;
        }

        public final Integer getMinLaunch() {
            return min_launch;
        }

        public final String getMoreBtnDataLabel() {
            return more_btn_data_label;
        }

        public final String getMoreBtnTitle() {
            return more_btn_title;
        }

        public final Integer getPeriod() {
            return period;
        }

        public final String getSeparator() {
            return separator;
        }

    }

    /**
     * Holds no state; the int constructor ignores its argument and delegates to the private one.
     */
    public static final class Companion {

        public Companion(int marker) {
            this();
        }

        private Companion() {}

    }

}
