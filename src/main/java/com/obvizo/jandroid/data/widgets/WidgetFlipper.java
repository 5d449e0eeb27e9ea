/*
 * Uses ArticleWidgetProvider's behavior unchanged.
 */
package com.obvizo.jandroid.data.widgets;

import tech.talvodor.core.ArticleWidgetProvider;

public final class WidgetFlipper extends ArticleWidgetProvider {
}
