// Stand-in for Compose text's GenericFontFamily (renamed internal).
package tech.talvodor.core;

public final class GenericFontFamily {
    public final String name;

    public GenericFontFamily(String name) {
        this.name = name;
    }
}
