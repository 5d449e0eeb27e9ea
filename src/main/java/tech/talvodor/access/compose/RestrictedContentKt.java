/*
 * Shows a content lambda only when the AccessDataLocal from LocalAccess marks its id, or "all"
 * when the id is null or empty, as released. The two update methods call RestrictedContent again
 * with the same id, lambda and mask, after passing i | 1 through RecomposeScopeImplKt.a. At the
 * end of each call a ContentUpdate tagged 0 is handed to the scope, so a later run receives the
 * resolved id and lambda.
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
import tech.talvodor.core.DefaultRestrictedContent;

public final class RestrictedContentKt {
    /**
     * i3 is ignored; only i and i2 are forwarded.
     */
    public static ea8 restrictedContentUpdate(String str, a13 function2, int i, int i2, Composer composer, int i3) {
        return restrictedContentLambda(str, function2, i, i2, composer, i3);
    }

    private static final ea8 restrictedContentLambda(String str, a13 function2, int i, int i2, Composer composer, int i3) {
        RestrictedContent(str, function2, composer, RecomposeScopeImplKt.a(i | 1), i2);
        return ea8.a;
    }

    @Composable
    @ComposableInferredTarget
    public static final void RestrictedContent(String str, a13 function2, Composer composer, int i, int i2) {
        Composer composer2 = composer.r(601172177);
        int i3;
        // An omitted id sets 6 outright; otherwise, when the caller set none of those bits, 4 or 2
        // is chosen from composer2.R(str).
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
        String str2 = str;
        a13 function22 = function2;
        // (i3 & 19) != 18 is false only for the exact pattern 2 | 16 with bit 1 clear, e.g. i3 =
        // 18; then the else branch runs instead of the body.
        if (composer2.H(1 & i3, (i3 & 19) != 18)) {
            if ((i2 & 1) != 0) {
                str2 = null;
            }
            if ((i2 & 2) != 0) {
                function22 = DefaultRestrictedContent.EMPTY;
            }
            final AccessDataLocal accessDataLocal = (AccessDataLocal) composer2.z(LocalsKt.getLocalAccess());
            // content is shown once this id, or everything when no id is given, is released
            if ((str2 == null || str2.length() == 0) && lz3.b(accessDataLocal.getReleased().get("all"), Boolean.TRUE) || lz3.b(accessDataLocal.getReleased().get(str2 != null ? str2 : "unknown"), Boolean.TRUE)) {
                composer2.S(-493015816);
                // The lambda's two flag bits move down into the low position; e.g. i3 = 0x20 gives
                // (0x20 >> 3) & 14 = 4.
                function22.invoke(composer2, (i3 >> 3) & 14);
                composer2.I();
            } else {
                composer2.S(-493390575);
                composer2.I();
            }
        } else {
            composer2.y();
        }
        // str2 and function22 hold the defaulted values here, so the registered update repeats the
        // call with them.
        ScopeUpdateScope scope = composer2.x();
        if (scope != null) {
            scope.a(new ContentUpdate(str2, function22, i, i2, (byte) 0));
        }
    }
}
