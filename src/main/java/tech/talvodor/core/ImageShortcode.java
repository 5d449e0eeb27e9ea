/*
 * Gson data holder for an image shortcode: a list of images, each with a source, alt text, caption
 * and optional size, where the source holds a default and a thumbnail address. No setters exist,
 * so values come from deserialization, and a key absent from the JSON leaves its field null.
 */
package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of an "image" shortcode in article HTML.
 */
public final class ImageShortcode {
    private List<Image> images;

    public final List<Image> getImages() {
        return images;
    }

    public static final class Image {
        private Source source;
        private String alt;
        private String caption;
        private Integer width;
        private Integer height;

        public final Source getSource() {
            return source;
        }

        public final String getAlt() {
            return alt;
        }

        public final String getCaption() {
            return caption;
        }

        public final Integer getWidth() {
            return width;
        }

        public final Integer getHeight() {
            return height;
        }
    }

    public static final class Source {
        /**
         * The JSON key is "default", a Java keyword, so the field takes another name and
         * SerializedName maps it.
         */
        @SerializedName("default")
        private Url defaultUrl;
        private Url thumbnail;

        public final Url getDefault() {
            return defaultUrl;
        }

        public final Url getThumbnail() {
            return thumbnail;
        }
    }

    public static final class Url {
        private String url;

        public final String getUrl() {
            return url;
        }
    }
}
