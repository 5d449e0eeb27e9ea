/*
 * Encodes a message made of header bytes, body bytes and nested WireMessage items; the constructor
 * hands SizedMessage the sum of their encoded sizes, and write emits the same three fields in the
 * same order.
 */
package tech.talvodor.core;

public final class PayloadBlock extends SizedMessage {
    public final WireMessage[] items;
    public final byte[] body;
    public final byte[] header;

    public PayloadBlock(byte[] header, byte[] body, WireMessage[] items) {
        super(FieldSizes.bytesSize(PayloadFields.HEADER, header)
                + FieldSizes.bytesSize(PayloadFields.BODY, body)
                + FieldSizes.messagesSize(PayloadFields.ITEMS, items));
        this.header = header;
        this.body = body;
        this.items = items;
    }

    @Override
    public final void write(FieldWriter writer) {
        writer.writeBytes(PayloadFields.HEADER, this.header);
        writer.writeBytes(PayloadFields.BODY, this.body);
        writer.writeMessages(PayloadFields.ITEMS, this.items);
    }
}
