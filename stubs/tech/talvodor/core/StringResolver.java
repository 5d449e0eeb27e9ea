// Stand-in for an outside library's string lookup interface (renamed internal).
package tech.talvodor.core;

public interface StringResolver {
    String resolve(String key, String fallback);

    String getLabel();
}
