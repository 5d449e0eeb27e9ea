// Stand-in for kotlin.jvm.functions.Function1 as the decompiled code names it (a function of one argument).
package tech.talvodor.core;

import kotlin.jvm.functions.Function1;

public interface ClickHandler2 extends Function1<Object, Object> {
}
