// Stand-in for a Dagger-built component of an outside library (renamed): the context with its parts.
package tech.talvodor.core;

import android.content.Context;

public final class ContextComponent {
    public final Context context;
    public final ComponentPart part;
    public final ComponentOption option;
    public final byte kind;

    public ContextComponent(Context context, ComponentPart part, ComponentOption option, byte kind) {
        this.context = context;
        this.part = part;
        this.option = option;
        this.kind = kind;
    }
}
