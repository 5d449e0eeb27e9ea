/*
 * Keeps a message, an info string and an object table, and decodes an int flags value from the
 * string's leading chars; getSyntax reads two of those bits.
 */
package tech.talvodor.core;

public final class RawMessageInfo {
    public final LiteMessage info;

    public final int flags;
    public final String text;
    public final Object[] objects;

    public RawMessageInfo(LiteMessage message, String info, Object[] objects) {
        this.info = message;
        this.text = info;
        this.objects = objects;
        int c = info.charAt(0);
        if (c < 0xd800) {
            this.flags = c;
            return;
        }
        // Flags spanning several chars carry 13 bits per char until a char below 0xd800 ends them.
        int result = c & 0x1fff;
        int i = 13;
        for (int index = 1; true; ++index) {
            int next = info.charAt(index);
            if (next >= 0xd800) {
                result |= (next & 0x1fff) << i;
                i += 13;
                continue;
            }

            this.flags = result | next << i;
            return;
        }
    }

    public final int getSyntax() {
        // Bit 0 set gives 1; otherwise bit 2 set gives 3, and anything else gives 2.
        return (this.flags & 1) != 0 ? 1 : ((this.flags & 4) == 4) ? 3 : 2;
    }
}
