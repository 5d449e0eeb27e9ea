/*
 * Resizes every tagged TextView under a root view to the level saved in app settings.
 * applyTextSize collects the TextViews and reads the level. For each view whose tag matches a
 * TextSize entry, it calls round, which sets the size to the minimum plus the step times the
 * level.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.obvizo.base.utils.UtilsBase;

import java.util.ArrayList;

public abstract class TextSizeApplier {
    public static void applyTextSize(View rootView) {
        if (rootView == null)
            return;

        ArrayList<View> textViews = new ArrayList<>();

        Context context = rootView.getContext();
        UtilsBase.INSTANCE.getAllViewsByType(rootView, TextView.class, textViews);

        SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);

        // The level defaults to 2 when unset and is forced to 2 when the system-settings flag is
        // on.
        int textSize  = sharedPreferences.getInt("com.obvizo.jandroid.settings.text_size", 2);

        if (sharedPreferences.getBoolean("com.obvizo.jandroid.settings.text_size_system_settings", false)) {
            textSize = 2;
        }

        for (View textView : textViews) {
            if (textView instanceof TextView) {
                TextSize.Companion companion = TextSize.Companion;
                Object tag = ((TextView) textView).getTag();
                String tagString = tag != null ? tag.toString() : null;
                companion.getClass();
                TextSize textSizeData = null;
                // Views without a tag, or with a tag that matches no entry, keep their current
                // size.
                if (tagString != null) {
                    for (TextSize value : TextSize.values()) {
                        // Compares the tag with each entry's localised tag string; the first match
                        // in declaration order wins.
                        if (tagString.equals(context.getString(value.getTagId()))) {
                            textSizeData = value;
                            break;
                        }
                    }
                }
                if(textSizeData != null) {
                    round(((TextView) textView), context, textSizeData, textSize);
                }
            }
        }
    }

    /* Changes textView font size according to textSize value */
    private static void round(TextView textView, Context context, TextSize textSize, int click) {
        // For example, a minimum of 12, a step of 2 and level 3 give 12 + 2*3 = 18, applied in
        // TextView's default unit of scaled pixels.
        float minFontSize = ResourceUtils.getFloat(context.getResources(), textSize.getMinSizeId());
        float multiplicationScore = ResourceUtils.getFloat(context.getResources(), textSize.getStepId()) * click;
        float newFontSize = minFontSize + multiplicationScore;
        textView.setTextSize(newFontSize);
    }
}
