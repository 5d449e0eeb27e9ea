// Stand-in for Compose UI's LayoutDirection as the decompiled code names it.
package tech.talvodor.core;

public enum LayoutDirectionMode {
    Ltr,
    Rtl
}
