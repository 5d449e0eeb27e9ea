/*
 * Output wrapper that catches IOExceptions instead of throwing them. The first failure in write,
 * flush or close sets failed and passes the exception to errorHandler. After that, writes discard
 * their bytes by skipping them from the source. The constructor fixes the mode, which chooses the
 * handler type and some differences in flush and write.
 */
package tech.talvodor.core;

import java.io.IOException;

public final class SafeForwardingSink extends ForwardingOutput {
    /**
     * Never reset, so once it is set every later write discards its data.
     */
    public boolean failed;
    /**
     * 0 from the ClickHandler2 constructor, 1 from the DispatchFunction constructor.
     */
    public final byte mode;
    public final ClickHandler2 errorHandler;

    public SafeForwardingSink(SpanEvents output, ClickHandler2 clickHandler2) {
        super(output);
        this.mode = (byte) 0;
        // Null check on output, run after super has already stored it.
        output.getClass();
        this.errorHandler = clickHandler2;
    }

    @Override
    public final void close() {
        // Both modes attempt close even after a failure; a close error goes to the handler the
        // same way.
        switch (this.mode) {
            case 0:
                try {
                    super.close();
                    return;
                } catch (IOException e) {
                    this.failed = true;
                    this.errorHandler.invoke(e);
                    return;
                }
            default:
                try {
                    super.close();
                    return;
                } catch (IOException e2) {
                    this.failed = true;
                    ((DispatchFunction) this.errorHandler).invoke(e2);
                    return;
                }
        }
    }

    @Override
    public final void flush() {
        switch (this.mode) {
            case 0:
                // Mode 0 skips flushing once failed; mode 1 below still calls super.flush.
                if (this.failed) {
                    return;
                }
                try {
                    super.flush();
                    return;
                } catch (IOException e) {
                    this.failed = true;
                    this.errorHandler.invoke(e);
                    return;
                }
            default:
                try {
                    super.flush();
                    return;
                } catch (IOException e2) {
                    this.failed = true;
                    ((DispatchFunction) this.errorHandler).invoke(e2);
                    return;
                }
        }
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        switch (this.mode) {
            case 0:
                source.getClass();
                if (this.failed) {
                    // Consumes the bytes so the caller's source advances as if they were written.
                    // A 100-byte write after a failure removes 100 bytes and sends nothing.
                    source.skip(byteCount);
                    return;
                }
                try {
                    // Mode 0 calls delegate directly; mode 1 calls super.write.
                    delegate.write(source, byteCount);
                    return;
                } catch (IOException e) {
                    this.failed = true;
                    this.errorHandler.invoke(e);
                    return;
                }
            default:
                if (this.failed) {
                    source.skip(byteCount);
                    return;
                }
                try {
                    super.write(source, byteCount);
                    return;
                } catch (IOException e2) {
                    this.failed = true;
                    ((DispatchFunction) this.errorHandler).invoke(e2);
                    return;
                }
        }
    }

    /**
     * Mode 1 constructor; it does not null-check output. The field assignment compiles only
     * because DispatchFunction is assignable to ClickHandler2, which makes the casts above valid.
     */
    public SafeForwardingSink(SpanEvents output, DispatchFunction dispatchFunction) {
        super(output);
        this.mode = (byte) 1;
        this.errorHandler = dispatchFunction;
    }
}
