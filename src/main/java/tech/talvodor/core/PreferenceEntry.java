/*
 * Value object pairing a string key with a Long value, with equality, hash and string form all
 * taken from both fields.
 */
package tech.talvodor.core;

/**
 * A preference key together with its value.
 */
public final class PreferenceEntry {

  public final String key;
  public final Long value;

  public PreferenceEntry(String key, Long value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PreferenceEntry)) return false;

    PreferenceEntry that = (PreferenceEntry) other;
    // A null key or value in this entry throws NullPointerException here, and in hashCode as well.
    return this.key.equals(that.key) && this.value.equals(that.value);
  }

  @Override
  public final int hashCode() {
    int result = key.hashCode();
    // Mixes the two hashes with multiplier 31, so key hash 1 and value hash 2 give 33.
    result = 31 * result + value.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "Preference(key=" + key + ", value=" + value + ")";
  }
}
