/*
 * Wraps a font as a key whose equality goes through StringUtils.equal and whose hash is the font's
 * hash times 31.
 */
package tech.talvodor.core;

public final class FontKey {
    public final Font skiaFont;

    public FontKey(Font skiaFont) {
        this.skiaFont = skiaFont;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontKey)) {
            return false;
        }
        FontKey fontKey = (FontKey) other;
        return StringUtils.equal(this.skiaFont, fontKey.skiaFont);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when skiaFont is null.
        return this.skiaFont.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // loaderKey is always printed as null.
        return "Key(font=" + this.skiaFont + ", loaderKey=null)";
    }
}
