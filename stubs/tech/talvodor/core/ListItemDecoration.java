// Stand-in for AndroidX view binding's ViewBindings.findChildViewById under its renamed name.
package tech.talvodor.core;

import android.view.View;
import android.view.ViewGroup;

public final class ListItemDecoration {
    private ListItemDecoration() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
