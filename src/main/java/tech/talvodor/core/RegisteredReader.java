/*
 * Wraps a DataReader with an id taken from a shared counter. Equality and hashing use that id
 * alone, so two wrappers around the same reader stay distinct.
 */
package tech.talvodor.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class RegisteredReader {
  /**
   * The counter starts at 1 and incrementAndGet returns the new value, so the first instance gets
   * id 2.
   */
  public static final AtomicInteger idGenerator = new AtomicInteger(/* initialValue= */ 1);
  public final int readerId = idGenerator.incrementAndGet();
  public final DataReader reader;

  public RegisteredReader(DataReader reader) {
    this.reader = reader;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RegisteredReader)) return false;
    int readerId1 = ((RegisteredReader) o).readerId;
    return this.readerId == readerId1;
  }

  @Override
  public int hashCode() {
    return readerId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("RegisteredReader").append("{");
    return Analytics.appendAndBuild(this.readerId, "}", sb);
  }
}
