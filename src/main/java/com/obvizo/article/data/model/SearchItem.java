package com.obvizo.article.data.model;

/**
 * One site search result: its title, the link it opens and an optional image URL.
 */
public class SearchItem {

    private final String title;
    private final String link;
    private final String image;

    public SearchItem(String title, String link, String image) {
        this.title = title;
        this.link = link;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
