package tech.talvodor.core;

/**
 * An article's author as the API sends it.
 */
public final class AuthorRef {
    private long id;
    private String name;
    private String author_status;
    private String bio;
    private String medaillon;
    private ImageRef image;

    /** The author, or null without a name. */
    public final Author getAuthor() {
        if (name == null || name.length() == 0) {
            return null;
        }
        return new Author(id, name, author_status, bio, medaillon);
    }

    public final ImageRef getImage() {
        return image;
    }
}
