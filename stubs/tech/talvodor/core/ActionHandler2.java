// Stand-in for kotlin.jvm.functions.Function0 as the decompiled code names it (a function of no argument).
package tech.talvodor.core;

import kotlin.jvm.functions.Function0;

public interface ActionHandler2 extends Function0<Object> {
}
