/*
 * Groups static helpers that build a message and throw, plus one small class whose byte kind
 * selects behaviour for several callback interfaces. Some instance methods ignore kind: codec
 * scoring, shutting down an executor, never pausing and never handling a region. runOn, invoke and
 * invokeWithFlags switch on kind. then turns a completed task that holds a Bundle into a string,
 * or throws an IOException. sneakyThrow lets IOException and GeneralSecurityException escape from
 * methods that declare no checked exceptions.
 */
package tech.talvodor.core;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.compose.runtime.ShouldPauseCallback;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

public final class ErrorLog implements ObjectConsumer, TaskContinuation, ShouldPauseCallback, RegionHandler, ScopeBase,
        CodecScoreProvider, ListenerFlagsEvent, ListenerEvent, PlayerAction {
    public final byte kind;

    public ErrorLog(byte b) {
        this.kind = b;
    }

    /**
     * The object argument is not stored; only the kind is kept.
     */
    public ErrorLog(Object obj, byte b) {
        this.kind = b;
    }


    public static void throwIndexOutOfBounds(int position, int limit) {
        throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit);
    }

    /**
     * The number comes after the text. For example, (5, "bad size ") gives the message "bad size
     * 5".
     */
    public static void throwIoAppend(int i, String sb) throws IOException {
        throw new IOException(sb + i);
    }

    /**
     * Appends to the caller's builder in place before throwing, so the caller's builder is left
     * changed.
     */
    public static void throwIndexOutOfBoundsAppend(int i, StringBuilder sb) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwUnresolvedIntent(Intent intent) throws IntentResolutionException {
        throw new IntentResolutionException("unable to resolve intent: " + intent.toString());
    }

    /**
     * The message is str, then obj, then obj2, with no separators between them.
     */
    public static void throwIllegalArgument(Object obj, Object obj2, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentAppend(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * The IOException leaves through a method with no throws clause, so callers are not forced to
     * catch it.
     */
    public static void throwIoUnchecked(String str) {
        throw sneakyThrow(new IOException(str));
    }

    public static void throwRuntime(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    public static void throwRuntimeCause(Throwable th) {
        throw new RuntimeException(th);
    }


    /**
     * For example, ("x", "a.b", "Bad value ") gives "Bad value x at path a.b".
     */
    public static void throwAppExceptionAtPath(Object obj, Object path, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(" at path ");
        sb.append(path);
        throw new PathException(sb.toString());
    }

    public static void throwIoWithMessage(Object obj, String str) throws IOException {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IOException(sb.toString());
    }


    public static void throwSecurity(String str) {
        throw sneakyThrow(new GeneralSecurityException(str));
    }

    public static void throwChecked(Object obj, String str) throws Exception {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new Exception(sb.toString());
    }

    public static void throwIllegalState(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateWith(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }


    @Override
    public boolean shouldPause() {
        return false;
    }

    /**
     * The consumed object must be an ExecutorService; anything else fails with ClassCastException.
     * shutdown lets queued tasks finish but accepts no new ones.
     */
    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    /**
     * Names starting with OMX.google or c2.android score 1. The one raw audio decoder named here
     * scores -1, but only below API 26. Every other codec scores 0, so "c2.android.aac.decoder"
     * returns 1.
     */
    @Override
    public int getScore(Object obj) {
        String str = ((CodecInfo) obj).name;
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        return (Build.VERSION.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override
    public boolean handleRegion(int i, int i1, int i2, int i3, int i4) {
        return false;
    }

    /**
     * For kind 26, an active controller checks that the call runs on the core handler's looper.
     * Kind 27 sends listener event 26, and kind 28 posts a core task. Any other kind throws
     * ClassCastException.
     */
    @Override
    public void runOn(PlayerController controller) {
        switch (this.kind) {
            case 26:
                if (controller.isActive()) {
                    Preconditions.check(Looper.myLooper() == controller.core.handler.getLooper());
                    return;
                }
                return;
            case 27:
                controller.listeners.sendEvent(26, new ListenerAction((byte) 6));
                return;
            case 28:
                PlayerCore core = controller.core;
                core.post(new CoreTask(core, (byte) 8));
                return;
            default:
                throw new ClassCastException();
        }
    }

    /**
     * Every kind does the same thing: it wraps the flags in a PlayerEvents and passes it to the
     * listener.
     */
    @Override
    public void invokeWithFlags(Object obj, EventFlags flags) {
        switch (this.kind) {
            case 22:
                ((PlayerListener) obj).onEvents(new PlayerEvents(flags));
                return;
            default:
                ((PlayerListener) obj).onEvents(new PlayerEvents(flags));
                return;
        }
    }

    /**
     * Kind 23 reports a level of 0. Every other kind reports state 1.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 23:
                ((PlayerListener) obj).onLevelChanged(0.0f);
                return;
            default:
                ((PlayerListener) obj).onStateChanged(1);
                return;
        }
    }

    /**
     * Runs under the task's lock. It requires the task to be complete. Cancellation becomes
     * CancellationException. An IOException cause is rethrown as that same object. Any other cause
     * is wrapped in TaskExecutionException.
     */
    @Override
    public Object then(TaskImpl task) {
        Object obj;
        synchronized (task.lock) {
            Checks.checkState("Task is not yet complete", task.complete);
            if (task.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (IOException.class.isInstance(task.exception)) {
                throw sneakyThrow(IOException.class.cast(task.exception));
            }
            if (task.exception != null) {
                throw new TaskExecutionException(task.exception);
            }
            obj = task.result;
        }
    
        Bundle bundle = (Bundle) obj;

        // A null result bundle means no answer came back, and it is reported as
        // SERVICE_NOT_AVAILABLE.
        if (bundle == null) {
            throwIoUnchecked("SERVICE_NOT_AVAILABLE");
            return null; // Compilers need this, but this is never reached
        }
    
        // A registration id wins over an unregistered value. The error key is read only when both
        // are absent.
        String str = bundle.getString("registration_id");
        if (str != null) {
            return str;
        }
    
        String string = bundle.getString("unregistered");
        if (string != null) {
            return string;
        }
    
        String string2 = bundle.getString("error");
        // An error of RST maps to INSTANCE_ID_RESET, and any other error string is thrown as its
        // own message. A bundle with none of the three keys is logged with a stack trace, then
        // reported as SERVICE_NOT_AVAILABLE.
        if ("RST".equals(string2)) {
            throwIoUnchecked("INSTANCE_ID_RESET");
        } else {
            if (string2 != null) {
                throwIoUnchecked(string2);
            } else {
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throwIoUnchecked("SERVICE_NOT_AVAILABLE");
            }
        }
    
        // We should never reach here, but we need to return something for the compiler
        return null;
    
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
