// Stand-in for kotlin.jvm.internal.Lambda as the decompiled code names it (base of lambda classes, keeps the arity).
package tech.talvodor.core;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
