// Stand-in for a crypto library's key data as the decompiled code names it.
package tech.talvodor.core;

public class KeyMaterial {
}
