/*
 * Compose view that runs whatever ContentLambda is held in the observable content field, so
 * replacing that field's value changes what Content draws. Content combines a 4 or 2 from the
 * composer's check of this instance with the caller's flags. It then passes a RestartLambda
 * carrying this view and the original flags to any scope the composer returns. Whether composition
 * is created on window attach comes from the public shouldCreateComposition field.
 */
package tech.talvodor.core;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;

public final class ComposeContentView extends AbstractComposeView {
    public final MutableState content = SnapshotStateKt.f(EmptyContent.CONTENT);
    public boolean shouldCreateComposition;

    public ComposeContentView(Context context) {
        super(context);
    }

    @Override
    public final void Content(Composer composer, int flags) {
        Composer composerInner = composer.r(576708319);
        int instanceChanged = composerInner.l(this) ? 4 : 2;
        // Example: flags 0 with an unchanged instance gives dirty 2, so the second argument below
        // is false. A changed instance gives 4, which makes it true.
        int dirty = instanceChanged | flags;
        // Runs the current content unless the group can be skipped
        if (composerInner.H(dirty & 1, (dirty & 3) != 2)) {
            ((ContentLambda) ((SnapshotMutableStateImpl) content).getValue()).invoke(composerInner, 0);
        } else {
            composerInner.y();
        }
        ScopeUpdateScope scope = composerInner.x();
        if (scope == null) {
            return;
        }
        scope.updateScope(new RestartLambda(this, flags, (byte) 12));
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return shouldCreateComposition;
    }
}
