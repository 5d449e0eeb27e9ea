/*
 * Declares five Compose composition locals, each made once with a default from a LazyInitializer
 * built with its own byte code, plus five factories that each return a fresh value object.
 */
package tech.talvodor.core;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class CompositionLocals2 {
    public static final ProvidableCompositionLocal localA;
    public static final ProvidableCompositionLocal localB;
    public static final ProvidableCompositionLocal localC;
    public static final ProvidableCompositionLocal localD;
    public static final ProvidableCompositionLocal localE;

    static {
        LazyInitializer initializerA = new LazyInitializer((byte) 3);
        localA = new DynamicProvidableCompositionLocal<>(initializerA);
        LazyInitializer initializerB = new LazyInitializer((byte) 4);
        localB = new DynamicProvidableCompositionLocal<>(initializerB);
        LazyInitializer initializerC = new LazyInitializer((byte) 5);
        localC = new DynamicProvidableCompositionLocal<>(initializerC);
        LazyInitializer initializerD = new LazyInitializer((byte) 6);
        localD = new DynamicProvidableCompositionLocal<>(initializerD);
        LazyInitializer initializerE = new LazyInitializer((byte) 7);
        localE = new DynamicProvidableCompositionLocal<>(initializerE);
    }

    /**
     * Each call builds a new instance, and nothing is cached or shared between calls.
     */
    public static final LocalValueA createValueA() { return new LocalValueA(); }
    public static final LocalValueB createValueB() { return new LocalValueB(); }
    public static final LocalValueC createValueC() { return new LocalValueC(); }
    public static final LocalValueD createValueD() { return new LocalValueD(); }
    public static final LocalValueE createValueE() { return new LocalValueE(); }
}
