/*
 * Holds a named numeric literal that keeps either its raw source string or a double value, tagged
 * by a type byte. The string constructor leaves value at 0.0 and requires type 1 strings to start
 * with 0x or 0X; the double constructor fixes type 2 and leaves the raw string null. Equality and
 * hashing cover all four fields.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class NumericLiteral {

    public final String name;

    public final byte type;

    public final double value;

    public final String rawValue;

    public NumericLiteral(String name, String rawValue, int type) {
        // Only type 1 is checked for the hex prefix: type 1 with "ff" fails, while type 0 with
        // "ff" passes.
        Preconditions.checkArgument(type != 1 || rawValue.startsWith("0x") || rawValue.startsWith("0X"));
        this.name = name;
        this.type = (byte) type;
        this.value = 0.0d;
        this.rawValue = rawValue;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NumericLiteral)) {
            return false;
        }
        NumericLiteral other = (NumericLiteral) object;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return this.type == other.type && Double.compare(this.value, other.value) == 0 && this.name.equals(other.name) && Objects.equals(this.rawValue, other.rawValue);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, Integer.valueOf(this.type), Double.valueOf(this.value), this.rawValue);
    }

    public NumericLiteral(String name, double value) {
        this.name = name;
        this.type = (byte) 2;
        this.value = value;
        this.rawValue = null;
    }
}
