/*
 * Exposes ThemeConfig.DEFAULT as an implicitly static final interface constant.
 */
package tech.talvodor.core;

public interface ThemeConstants {
    ThemeConfig DEFAULT_THEME = ThemeConfig.DEFAULT;
}
