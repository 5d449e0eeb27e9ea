// Stand-in for Retrofit's body converter as the decompiled code names it (the Optional converter's form).
package tech.talvodor.core;

public interface ValueConverter {
    Object getOptional(Object value);
}
