// Stand-in for protobuf's MessageInfoFactory (renamed): tells which message classes it describes.
package tech.talvodor.core;

public interface MessageInfoFactory {
    boolean isSupported(Class<?> messageType);
}
