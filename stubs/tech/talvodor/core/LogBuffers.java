// Stands in for a renamed library's shared log buffer.
package tech.talvodor.core;

public final class LogBuffers {
    public static final StringBuilder builder = new StringBuilder();
}
