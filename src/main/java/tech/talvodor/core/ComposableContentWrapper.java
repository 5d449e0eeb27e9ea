/*
 * Composable lambda that, when invoked with a Composer and change flags, packs its eighteen
 * display settings into a ContentBody, wraps that as an inner composable lambda and passes it to
 * the outer content lambda, or calls composer.y() instead when composer.H returns false. All
 * fields are final and set once, so each call rebuilds the inner lambda from the same values.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import tech.talvodor.core.a13;
import tech.talvodor.core.ea8;

public final class ComposableContentWrapper implements a13 {
    /**
     * Outer lambda that receives the built body; the other eighteen fields go only to ContentBody.
     */
    public final ComposableLambdaImpl   content;
    public final FontSettings           fontSettings;
    public final boolean                showLogo;
    public final ThemePalette           palette;
    public final TextStyleSpec          textStyle;
    public final ClickHandler2          clickHandler;
    public final ShapeStyle             shape;
    public final boolean                showFooter;
    public final int                    width;
    public final int                    height;
    public final QueryFilter            queryFilter;
    public final ContentCallbacks       callbacks;
    public final ModifierSpec           modifier;
    public final ContentState           state;
    public final ModifierSpec           titleModifier;
    public final ModifierSpec           descriptionModifier;
    public final ModifierSpec           buttonModifier;
    public final EventDispatcher        dispatcher;
    public final CalendarStorageHandler events;

    public ComposableContentWrapper(ComposableLambdaImpl content, ThemePalette palette, ShapeStyle shape, int width, int height, FontSettings fontSettings, TextStyleSpec textStyle, QueryFilter queryFilter, ModifierSpec modifier, ModifierSpec widthModifier, ModifierSpec heightModifier, ModifierSpec buttonModifier, EventDispatcher dispatcher, CalendarStorageHandler events, boolean showLogo, boolean showFooter, ClickHandler2 clickHandler, ContentState state, ContentCallbacks callbacks) {
        this.content = content;
        this.palette = palette;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.fontSettings = fontSettings;
        this.textStyle = textStyle;
        this.queryFilter = queryFilter;
        this.modifier = modifier;
        // widthModifier is stored as titleModifier and heightModifier as descriptionModifier, so
        // callers pass them by position, not by field name.
        this.titleModifier = widthModifier;
        this.descriptionModifier = heightModifier;
        this.buttonModifier = buttonModifier;
        this.dispatcher = dispatcher;
        this.events = events;
        this.showLogo = showLogo;
        this.showFooter = showFooter;
        this.clickHandler = clickHandler;
        this.state = state;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object o, Object p1) {
        Composer composer = (Composer) o;
        int changed = (Integer) p1;
        // The second argument is false only when the low two bits of changed equal 2: changed 6
        // gives false, changed 7 gives true.
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            ComposableLambdaImpl body = ComposableLambdaKt.b(-44346382, true, new ContentBody(this.palette, this.shape, this.width, this.height, this.fontSettings, this.textStyle, this.queryFilter, this.modifier, this.titleModifier, this.descriptionModifier, this.buttonModifier, this.dispatcher, this.events, this.showLogo, this.showFooter, this.clickHandler, this.state, this.callbacks), composer);
            // The flags value 6 goes to the outer lambda unchanged, beside the body and composer.
            Integer flags = 6;
            this.content.invoke(body, composer, flags);
        } else {
            composer.y();
        }
        // Both branches return the same ea8.a value.
        return ea8.a;
    }
}
