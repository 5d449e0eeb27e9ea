/*
 * Runs one text measurement inside a fresh mutable Compose snapshot, wrapped in a trace section
 * named BackgroundTextMeasurement. The constructor captures every input, and run resolves the
 * style against the layout direction, substitutes an empty list for null placeholders, then hands
 * everything to a BroadcastHelper whose measure call does the work. If anything between taking the
 * snapshot and measuring throws, the snapshot is disposed before the exception is rethrown; on
 * success it is disposed only after w().a() is called on it.
 */
package tech.talvodor.core;

import android.os.Trace;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.List;

public final class BackgroundTextMeasurer implements Runnable {
  public final TextStyleSpec style;
  public final LayoutDirectionSpec layoutDirection;
  /**
   * Raw list that may be null, in which case run measures with an empty placeholder list instead.
   */
  public final List placeholders;
  public final FilterInput text;
  public final DensitySpec density;
  public final FontResolverSpec fontFamilyResolver;

public BackgroundTextMeasurer(final TextStyleSpec style, final LayoutDirectionSpec layoutDirection, final List placeholders, final FilterInput text, final DensitySpec density, final FontResolverSpec fontFamilyResolver) {
    this.style = style;
    this.layoutDirection = layoutDirection;
    this.placeholders = placeholders;
    this.text = text;
    this.density = density;
    this.fontFamilyResolver = fontFamilyResolver;
}

public final void run() {
    final TextStyleSpec style = this.style;
    final LayoutDirectionSpec layoutDirection = this.layoutDirection;
    final FilterInput text = this.text;
    final DensitySpec density = this.density;
    final FontResolverSpec fontFamilyResolver = this.fontFamilyResolver;
    Trace.beginSection("BackgroundTextMeasurement");
    try {
        // Both arguments are null, so no read or write observers are attached to this snapshot.
        final MutableSnapshot mutableSnapshot = Snapshot.Companion.takeMutableSnapshot(null, null);
        try {
            final Snapshot previous = mutableSnapshot.j();
            try {
                final TextStyleSpec resolvedStyle = TextStyleResolver.resolve(style, layoutDirection);
                final List placeholderList = this.placeholders;
                List effectivePlaceholders;
                if (placeholderList == null) {
                    effectivePlaceholders = EmptyCollections.EMPTY_LIST;
                } else {
                    effectivePlaceholders = placeholderList;
                }
                new BroadcastHelper(text, resolvedStyle, effectivePlaceholders, density, fontFamilyResolver).measure();
            }
            finally {
                // Runs even when resolving or measuring throws, so the value returned by j() is
                // always passed back to Snapshot.q before the catch below disposes the snapshot.
                Snapshot.q(previous);
            }
        }
        catch (Throwable t) {
            mutableSnapshot.dispose();
            throw t;
        }
        // Applying the snapshot happens outside the dispose-on-failure block
        mutableSnapshot.w().a();
        // Disposal comes after w().a(), so the snapshot is still live for that call.
        mutableSnapshot.dispose();
    }
    finally {
        Trace.endSection();
    }

}
}
