package tech.talvodor.core;

/**
 * Kinds of article body blocks made by the article parsers.
 */
public enum BlockType {
    PARAGRAPH, HEADER, NEW_LINE, IMAGE, LIRE_AUSSI, QUOTE, LIST, WEBVIEW, YOUTUBE, DAILYMOTION, PLACEHOLDER
}
