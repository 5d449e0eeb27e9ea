/*
 * Contract for an object whose language string can be read and replaced.
 */
package tech.talvodor.core;

public interface LanguageHolder {
    String getLanguage();
    void setLanguage(String language);
}
