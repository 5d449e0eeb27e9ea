// Stand-in for a renamed outside-library wrapper as the decompiled code names it: holds its content.
package tech.talvodor.core;

public class MediaContentWrapper {
    public Object content;
}
