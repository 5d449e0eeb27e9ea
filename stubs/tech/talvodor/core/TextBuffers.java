// Stand-in for an image library's shared string buffer as the decompiled code names it.
package tech.talvodor.core;

public final class TextBuffers {
    public static final StringBuilder SHARED = new StringBuilder();
}
