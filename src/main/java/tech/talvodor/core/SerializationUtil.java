/*
 * Helpers for protobuf-style field sizes and UTF-8 bytes, plus JSON output that works only when
 * Jackson's JsonFactory class can be loaded. Each size method adds the SizeCalculator's tag size
 * to a payload size, with a varint length prefix for bytes and messages. Empty byte arrays and
 * zero longs size to 0, so such fields add nothing.
 */
package tech.talvodor.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public abstract class SerializationUtil {
  /**
   * Each constant is a length prefix plus a 16- or 8-byte payload. Under protobuf varint sizing,
   * 16 fits in one byte, so largeTagSize is 17 and smallTagSize is 9.
   */
  public static final int largeTagSize = VarintUtil.varintSize(16) + 16;
  public static final int smallTagSize = VarintUtil.varintSize(8) + 8;
  public static final boolean jacksonPresent;
  public static final byte[] EMPTY_BYTES = new byte[0];

  static {
    boolean result;
    // Only the presence of the class is probed; if it is missing, the flag is false and
    // serializeToJson returns an empty string.
    try {
      Class.forName("com.fasterxml.jackson.core.JsonFactory");
      result = true;
    } catch (ClassNotFoundException e) {
      result = false;
    }

    jacksonPresent = result;
  }

  public static String serializeToJson(JsonSerializable jsonSerializable) {
    if (!jacksonPresent) {
      return "";
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try (JsonWriter writer = new JsonWriter(output)) {
      writer.writeMessage(jsonSerializable);
    } catch (IOException e) {
      throw new UncheckedIOException(
          "Serialization error, this is likely a bug in OpenTelemetry.", e);
    }

    byte[] jsonBytes = output.toByteArray();
    // Drop the first and last byte of the output.
    return new String(jsonBytes, 1, jsonBytes.length - 2, StandardCharsets.UTF_8);
  }



  public static int bytesFieldSize(SizeCalculator sizeCalculator, byte[] bytes) {
    if (bytes.length == 0) {
      return 0;
    }

    // For example, 3 bytes with a tag size of 1 give 1 + 3 + 1 = 5, where one varint byte holds
    // the length 3.
    return sizeCalculator.tagSize + bytes.length + VarintUtil.varintSize(bytes.length);
  }

  public static int longFieldSize(SizeCalculator sizeCalculator, long input) {
    if (input == 0) {
      return 0;
    }

    // Any non-zero long counts as a fixed 8 bytes, whatever its magnitude, with no length prefix.
    return sizeCalculator.tagSize + 8;
  }

  public static int messageFieldSize(
      SizeCalculator sizeCalculator, SerializableMessage serializableMessage) {
    // Unlike bytesFieldSize, an empty message is still counted: size 0 gives tagSize plus the
    // one-byte varint for 0.
    int serviceSize = serializableMessage.size();
    return sizeCalculator.tagSize + VarintUtil.varintSize(serviceSize) + serviceSize;
  }

  public static int messagesFieldSize(
      SizeCalculator sizeCalculator, SerializableMessage[] serializableMessages) {
    int size = 0;
    // Each element gets its own tag and length prefix, as for a repeated field; an empty array
    // gives 0.
    for (SerializableMessage serializableMessage : serializableMessages) {
      int innerSize = serializableMessage.size();
      size += sizeCalculator.tagSize + VarintUtil.varintSize(innerSize) + innerSize;
    }
    return size;
  }

  public static byte[] toUtf8Bytes(String value) {
    // Null and empty strings both map to the shared static EMPTY_BYTES array, so callers must not
    // write into the result.
    if (value == null || value.isEmpty()) {
      return EMPTY_BYTES;
    }
    return value.getBytes(StandardCharsets.UTF_8);
  }

}
