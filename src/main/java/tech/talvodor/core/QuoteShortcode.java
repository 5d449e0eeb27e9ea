package tech.talvodor.core;

/**
 * The data of a "quote" shortcode in article HTML.
 */
public final class QuoteShortcode {
    private String text;
    private QuoteAuthor author;

    public final String getText() {
        return text;
    }

    public final QuoteAuthor getAuthor() {
        return author;
    }

    public static final class QuoteAuthor {
        private String name;

        public final String getName() {
            return name;
        }
    }
}
