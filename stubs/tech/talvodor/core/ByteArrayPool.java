// Stand-in for Glide's ArrayPool (renamed), as the stream rewinder receives it.
package tech.talvodor.core;

public interface ByteArrayPool {
}
