package tech.talvodor.core;

/**
 * An author of an article. Equality rests on id alone.
 */
public final class Author {
    private final long id;
    private final String name;
    private final String role;
    private final String bio;
    private final String imageUrl;
    private String realBio;

    public Author(long id, String name, String role, String bio, String imageUrl) {
        this.id = id;
        this.name = name;
        this.role = role;
        this.bio = bio;
        this.imageUrl = imageUrl;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getRole() {
        return role;
    }

    public final String getBio() {
        return bio;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    /** The longer biography, shown folded under the author header. */
    public final String getRealBio() {
        return realBio;
    }

    /**
     * An author's page is the category with the author's id.
     */
    public final long getCategoryId() {
        return id;
    }

    /**
     * Called with the authors dialog's host before the author's page opens; an author keeps no
     * link to it.
     */
    public final void attach(Object host) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Author && ((Author) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
