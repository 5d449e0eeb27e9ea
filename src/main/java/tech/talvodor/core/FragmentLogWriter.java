/*
 * Turns written characters into debug log entries tagged "FragmentManager", one entry per line;
 * flush and close emit any pending partial line.
 */
package tech.talvodor.core;

import android.util.Log;

import java.io.Writer;

public final class FragmentLogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushLine() {
        // An empty buffer logs nothing, so writing "a\n\nb\n" yields only the entries "a" and "b".
        if (this.buffer.length() > 0) {
            Log.d("FragmentManager", this.buffer.toString());
            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override 
    public final void close() {
        flushLine();
    }

    @Override 
    public final void flush() {
        flushLine();
    }

    @Override 
    public final void write(char[] chars, int offset, int count) {
        for (int i3 = 0; i3 < count; i3++) {
            char ch = chars[offset + i3];
            // A newline ends the entry and is never stored in the buffer.
            if (ch == '\n') {
                flushLine();
            } else {
                this.buffer.append(ch);
            }
        }
    }
}
