// Stand-in for Material's TabLayout.TabView (renamed): a tab view that knows its content size.
package tech.talvodor.core;

import android.content.Context;
import android.widget.LinearLayout;

public class ap7 extends LinearLayout {
    public ap7(Context context) {
        super(context);
    }

    public int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
