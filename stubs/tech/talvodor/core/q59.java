// Stand-in for media3's DefaultExtractorsFactory (renamed): c is its extractor order, read but not used here.
package tech.talvodor.core;

public final class q59 {
    public static final int[] c = {};
}
