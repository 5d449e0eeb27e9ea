/*
 * Describes Ed25519 key parameters by a single variant, which decides whether keys need an id and
 * drives equality, hashing and the text form.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class Ed25519Parameters extends KeyParameters {
    public final Ed25519Variant variant;

    public Ed25519Parameters(Ed25519Variant variant) {
        super();
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        // Only NO_PREFIX carries no id requirement; every other variant requires one.
        return variant != Ed25519Variant.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        // Equality looks only at the variant, and hashCode mixes the same variant with the class,
        // so equal objects hash alike.
        return (o instanceof Ed25519Parameters) && ((Ed25519Parameters) o).variant == this.variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Ed25519Parameters.class, this.variant);
    }

    @Override
    public String toString() {
        String variantName = this.variant.name;
        int length = variantName.length();
        return ErrorReporter.concat(new StringBuilder(length + 30), "Ed25519 Parameters (variant: ", variantName, ")");
    }
}
