// Stand-in for Material's ViewUtils (renamed): r turns dp into pixels.
package tech.talvodor.core;

import android.content.Context;
import android.util.TypedValue;

public final class wy3 {
    public static float r(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
