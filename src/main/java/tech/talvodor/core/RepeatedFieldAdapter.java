/*
 * Converts a message with a repeated Item field under tag 1 to and from its encoded form.
 * decodeMessage collects items until the reader reports the end and then gathers any unknown-field
 * bytes. encodeMessage writes the items followed by those bytes, and encodedSize adds the same two
 * parts.
 */
package tech.talvodor.core;

/**
 * Adapter for a message made of a repeated {@link Item} field (tag 1) plus the unknown fields read with it.
 */
public final class RepeatedFieldAdapter extends MessageAdapterBase {
  public RepeatedFieldAdapter(final Class type) { super(type); }
  @Override
  public final Object decodeMessage(final MultiPurposeHolder holder) {
    var unknown = ByteString.EMPTY;
    final var items = new FieldList();
    // The total is recorded before any tag is read and later given to getEntry to obtain the
    // unknown tail.
    final var unknownStart = holder.getTotal();
    while (true) {
      final var __tag = ((LazyReader) holder.source).readTag();
      // A tag of -1 ends the loop. Any tag other than 1 goes to holder.removeAt and adds nothing
      // to items.
      if (__tag == -1) {
        break;
      }
      if (__tag != 1) {
        holder.removeAt(__tag);
        continue;
      }
      items.add((Item) Item.PARSER.decodeMessage(holder));
    }
    final var __unknownTail = holder.getEntry(unknownStart);
    final ByteAccumulator buffer;
    // An empty tail leaves unknown as ByteString.EMPTY. Otherwise the accumulator receives the
    // empty value and then the tail.
    if (__unknownTail.size() > 0) {
      buffer = new ByteAccumulator();
      buffer.write(unknown);
      unknown = ByteString.EMPTY;
      buffer.write(__unknownTail);
    } else {
      buffer = null;
    }
    return new RepeatedFieldValue(items, buffer != null ? buffer.readByteString(buffer.size) : unknown);
  }
  @Override
  public final void encodeMessage(final Object value, final AdListener writer) {
    final var message = (RepeatedFieldValue) value;
    // The items go first under tag 1, then the unknown bytes are appended unchanged, matching the
    // two parts that encodedSize adds.
    Item.PARSER.encoder().writeTo(writer, 1, message.items);
    writer.writeBytes(message.unknownFields());
  }
  @Override
  public final int encodedSize(final Object value) {
    final var message = (RepeatedFieldValue) value;
    var size = Item.PARSER.encoder().computeSize(1, message.items);
    return message.unknownFields().size() + size;
  }
}
