/*
 * Renders a snippet lambda only while the AccessDataLocal from LocalAccess does not mark its id,
 * or "all" for a null or empty id, as released, the inverse of RestrictedContent. Both update
 * methods route to the same Snippet call with i | 1 passed through RecomposeScopeImplKt.a. Each
 * run registers exactly one ContentUpdate: tag 1 on the released path, which returns early, and
 * tag 2 otherwise.
 */
package tech.talvodor.access.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import tech.talvodor.core.a13;
import tech.talvodor.core.ea8;
import tech.talvodor.core.lz3;
import tech.talvodor.core.ContentUpdate;
import tech.talvodor.core.DefaultSnippetContent;

public final class SnippetKt {
    /**
     * snippetUpdate and snippetUpdateAlt reach identical code; i3 is ignored by both.
     */
    public static ea8 snippetUpdate(String str, a13 function2, int i, int i2, Composer composer, int i3) {
        return snippetLambda(str, function2, i, i2, composer, i3);
    }

    public static ea8 snippetUpdateAlt(String str, a13 function2, int i, int i2, Composer composer, int i3) {
        return snippetLambdaAlt(str, function2, i, i2, composer, i3);
    }

    private static final ea8 snippetLambda(String str, a13 function2, int i, int i2, Composer composer, int i3) {
        Snippet(str, function2, composer, RecomposeScopeImplKt.a(i | 1), i2);
        return ea8.a;
    }

    private static final ea8 snippetLambdaAlt(String str, a13 function2, int i, int i2, Composer composer, int i3) {
        Snippet(str, function2, composer, RecomposeScopeImplKt.a(i | 1), i2);
        return ea8.a;
    }

    @Composable
    @ComposableInferredTarget
    public static final void Snippet(String str, a13 function2, Composer composer, int i, int i2) {
        Composer composer2 = composer.r(-505991503);
        int i3;
        // An omitted id sets 6; otherwise 4 or 2 is chosen from composer2.R(str) when the caller
        // left those bits clear.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composer2.R(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composer2.l(function2) ? 32 : 16;
        }
        String str2;
        a13 function22 = function2;
        // With i3 = 2 | 16 = 18 the second argument is false and the else branch runs.
        if (composer2.H(1 & i3, (i3 & 19) != 18)) {
            // Bit 1 of i2 marks an omitted id, which becomes null and is then looked up under
            // "unknown".
            str2 = (i2 & 1) != 0 ? null : str;
            if ((i2 & 2) != 0) {
                function22 = DefaultSnippetContent.EMPTY;
            }
            AccessDataLocal accessDataLocal = (AccessDataLocal) composer2.z(LocalsKt.getLocalAccess());
            // the snippet is hidden once this id, or everything when no id is given, is released
            if ((str2 == null || str2.length() == 0) && lz3.b(accessDataLocal.getReleased().get("all"), Boolean.TRUE) || lz3.b(accessDataLocal.getReleased().get(str2 != null ? str2 : "unknown"), Boolean.TRUE)) {
                // This update is registered before the early return, so the tag 2 registration
                // below is never reached on this path.
                ScopeUpdateScope scope = composer2.x();
                if (scope != null) {
                    scope.a(new ContentUpdate(str2, function22, i, i2, (byte) 1));
                }
                return;
            }
            // The lambda gets its own two flag bits, e.g. i3 = 0x30 gives (0x30 >> 3) & 14 = 6.
            function22.invoke(composer2, (i3 >> 3) & 14);
        } else {
            composer2.y();
            // In this branch the caller's id is kept as given, even when i2 marks it as omitted.
            str2 = str;
        }
        ScopeUpdateScope scope = composer2.x();
        if (scope != null) {
            scope.a(new ContentUpdate(str2, function22, i, i2, (byte) 2));
        }
    }
}
