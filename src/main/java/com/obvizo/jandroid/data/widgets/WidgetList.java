/*
 * Configures an ArticleWidgetProvider variant with the list layout, widget type 2 and layout type
 * "big".
 */
package com.obvizo.jandroid.data.widgets;

import com.obvizo.jandroid.R;

import tech.talvodor.core.ArticleWidgetProvider;

public final class WidgetList extends ArticleWidgetProvider {

    @Override
    public final int getLayoutResId() {
        return R.layout.widget_list_layout;
    }

    @Override
    public final int getWidgetType() {
        return 2;
    }

    @Override
    public final String getLayoutType() {
        return "big";
    }
}
