// Stand-in for the renamed outside-library value that CacheKey keys on (equals and hashCode of Object).
package tech.talvodor.core;

public class Value {
}
