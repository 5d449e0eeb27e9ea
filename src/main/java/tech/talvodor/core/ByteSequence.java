/*
 * Holds a copy of a byte array and gives it content-based equality, hashing, string form and
 * ordering. Ordering puts shorter sequences first and compares equal-length ones byte by byte.
 */
package tech.talvodor.core;

import java.util.Arrays;

public final class ByteSequence implements Comparable {
  public final byte[] bytes;

  @Override
  public final int compareTo(Object object) {
    var otherObject = ((ByteSequence) object);

    // Length decides first: a 2-byte sequence against a 3-byte one returns 2 - 3 = -1, whatever
    // the contents.
    if (this.bytes.length != otherObject.bytes.length) {
      return (this.bytes.length - otherObject.bytes.length);
    }

    for (var index = 0; index < this.bytes.length; ++index) {
      var thisByte = this.bytes[index];
      var otherByte = otherObject.bytes[index];
      if (thisByte != otherByte) {
        // Bytes compare as signed Java values, so -128 sorts below 1, and the result is their
        // difference.
        return (thisByte - otherByte);
      }
    }
    return 0;
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof ByteSequence) {
      var otherObject = ((ByteSequence) object);
      return (Arrays.equals(this.bytes, otherObject.bytes));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return (Arrays.hashCode(this.bytes));
  }

  @Override
  public final String toString() {
    return (SparseArrayUtils.format(this.bytes));
  }

  public ByteSequence(byte[] bytes) {
    // Copying means later writes to the caller's array do not change this sequence; a null array
    // throws NullPointerException here.
    this.bytes = Arrays.copyOf(bytes, bytes.length);
  }
}
