// Stand-in for Picasso's Utils (renamed): a is the shared key builder, a(request, builder) the memory-cache key.
package tech.talvodor.core;

public final class rd8 {
    public static final StringBuilder a = new StringBuilder();

    public static String a(j03 request, StringBuilder builder) {
        builder.append(request.c);
        return builder.toString();
    }
}
