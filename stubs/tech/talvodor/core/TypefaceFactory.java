// Stand-in for Compose UI text's platform typeface factory interface (renamed internal).
package tech.talvodor.core;

import android.graphics.Typeface;

public interface TypefaceFactory {
    Typeface createDefault(FontWeight fontWeight, int fontStyle);

    Typeface createNamed(GenericFontFamily name, FontWeight fontWeight, int fontStyle);
}
