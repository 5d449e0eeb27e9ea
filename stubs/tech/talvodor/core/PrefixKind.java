// Stand-in for a crypto library's output prefix type as the decompiled code names it.
package tech.talvodor.core;

public enum PrefixKind {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
