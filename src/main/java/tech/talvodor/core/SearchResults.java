/*
 * Holds a parsed list of search items and turns them into SearchItem results. toResults walks the
 * items, skipping null entries and any item whose toResult gives null. It returns a list even when
 * items is null, in which case the list is empty. Each item takes its image from the first
 * cse_image entry of its page map when there is one.
 */
package tech.talvodor.core;

import com.obvizo.article.data.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchResults {
    private List<Item> items;

    public final class Item {
        private String link;
        private PageMap pagemap;
        private String title;

        public final SearchItem toResult() {
            String imageSrc = null;
            // An item needs a non-empty title and link or it is dropped, while a missing image
            // only leaves imageSrc null.
            if (title == null || title.length() <= 0 || link == null || link.length() <= 0) {
                return null;
            }
            PageMap pageMap2 = this.pagemap;
            if (pageMap2 != null && pageMap2.getImages() != null && !pageMap2.getImages().isEmpty()) {
                // Only the first image is used, and a null first element also gives a null
                // imageSrc.
                Image image = (Image) pageMap2.getImages().get(0);
                imageSrc = image != null ? image.getSrc() : null;
            }
            return new SearchItem(title, link, imageSrc);
        }
    }

    public final class PageMap {
        private List<Image> cse_image;

        /**
         * Returns the held list as is, possibly null, which is why toResult checks it for null and
         * empty.
         */
        public final List getImages() {
            return cse_image;
        }
    }

    public final class Image {
        private String src;

        public final String getSrc() {
            return src;
        }
    }

    public final ArrayList toResults() {
        ArrayList results = new ArrayList();
        List<Item> list = items;
        if (list != null) {
            for (Item item : list) {
                SearchItem result = item != null ? item.toResult() : null;
                if (result != null) {
                    results.add(result);
                }
            }
        }
        return results;
    }
}
