/*
 * Adapts ObjectFilter to single characters: test unboxes its input as a Character for acceptsChar,
 * which rejects every char unless overridden.
 */
package tech.talvodor.core;

public abstract class AbstractCharFilter implements ObjectFilter {

  @Override
  public final boolean test(Object input) {
    return acceptsChar((Character) input);
  }

  public boolean acceptsChar(char c) {
    return false;
  }
}
