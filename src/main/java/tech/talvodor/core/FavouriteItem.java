package tech.talvodor.core;

/** One favourite of the user API's list: the article id and the date it was added. */
public final class FavouriteItem {
    private String id;
    private String date;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }
}
