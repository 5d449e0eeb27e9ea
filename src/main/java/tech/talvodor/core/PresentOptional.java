/*
 * The non-empty OptionalValue. get returns the held reference. transform applies the function,
 * passes its result to checkNotNull with a message, and wraps it in a new instance. Only another
 * PresentOptional with an equal reference is equal.
 */
package tech.talvodor.core;

/**
 * An {@link OptionalValue} that holds a non-null reference.
 */
public final class PresentOptional extends OptionalValue {
  public final Object reference;

  public PresentOptional(Object reference) {
    this.reference = reference;
  }

  @Override
  public final Object get() {
    return reference;
  }

  @Override
  public final OptionalValue transform(Transformer function) {
    Object result = function.apply(reference);
    ComposableLambdaCallA.checkNotNull(
        result,
        "the Function passed to Optional.transform() must not return null.");
    return new PresentOptional(result);
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof PresentOptional) {
      PresentOptional other = (PresentOptional) object;
      return reference.equals(other.reference);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The constant offset is added to the reference's hash, so equal references still give equal
    // hashes, as equals requires.
    return 0x598df91c + reference.hashCode();
  }

  @Override
  public final String toString() {
    return "Optional.of(" + reference + ")";
  }
}
