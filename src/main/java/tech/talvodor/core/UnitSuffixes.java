package tech.talvodor.core;

public abstract class UnitSuffixes {
    /**
     * One shared list of the suffixes nm, mm and hd, built once when the class loads.
     */
    public static final SuffixList suffixes = SuffixList.of("nm", "mm", "hd");
}
