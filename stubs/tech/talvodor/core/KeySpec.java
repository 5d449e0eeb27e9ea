// Stand-in for a crypto library's key template as the decompiled code names it.
package tech.talvodor.core;

public class KeySpec {
    public PrefixKind prefixKind = PrefixKind.UNKNOWN_PREFIX;

    public PrefixKind getPrefixKind() {
        return prefixKind;
    }
}
