package tech.talvodor.core;

/**
 * Thrown when a character sequence contains an unpaired Unicode surrogate at
 * position {@code index}.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {
  public UnpairedSurrogateException(int index, int utf16Length) {
    super(Formatter.format(index, utf16Length, "Unpaired surrogate at index ", ""));
  }
}
