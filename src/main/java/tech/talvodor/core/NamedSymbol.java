/*
 * Value holder pairing a name with a character, a small category and an integer code.
 */
package tech.talvodor.core;

public final class NamedSymbol {
    public final String name;
    public final char symbol;
    public final byte category;
    public final int code;

    public NamedSymbol(String name, int symbol, int category) {
        this.name = name;
        // The casts keep only the low 16 bits of symbol and the low 8 bits of category.
        this.symbol = (char)symbol;
        this.category = (byte)category;
        // Without an explicit code the value is -1.
        this.code = -1;
    }

    public NamedSymbol(String name, int symbol, int category, int code) {
        this.name = name;
        this.symbol = (char)symbol;
        this.category = (byte)category;
        this.code = code;
    }
}
