/*
 * Value type pairing a rollout id with a variant id, with equality and hashing over both fields
 * and a toString of the form RolloutVariant{rolloutId=..., variantId=...}.
 */
package tech.talvodor.core;

public final class RolloutVariant extends AbstractRolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any object that is not an AbstractRolloutVariant is unequal; otherwise both ids are
        // compared with String.equals.
        if (!(o instanceof AbstractRolloutVariant)) {
            return false;
        }
        RolloutVariant rolloutVariant = (RolloutVariant) o;
        return this.rolloutId.equals(rolloutVariant.rolloutId)
                && this.variantId.equals(rolloutVariant.variantId);
    }

    @Override
    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003 and XOR; it uses the same fields
        // as equals, so equal instances hash alike.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RolloutVariant{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        return StringConcat.appendAndBuild(sb, this.variantId, "}");
    }
}
