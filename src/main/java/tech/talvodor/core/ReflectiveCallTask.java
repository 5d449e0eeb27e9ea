/*
 * Task that, when called, looks up a method by owner and method name and hands it, with a stored
 * argument, to a subclass invoker, with tracer begin and end calls around the work.
 */
package tech.talvodor.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveCallTask implements CallableTask {
    public final String ownerName;
    public final String methodName;
    public final CallArgument argument;
    public final MethodLookup lookup;
    public final CallTracer tracer;

    public ReflectiveCallTask(String str, String str2, CallArgument callArgument, MethodLookup methodLookup, CallTracer callTracer) {
        this.ownerName = str;
        this.methodName = str2;
        this.argument = callArgument;
        this.lookup = methodLookup;
        this.tracer = callTracer;
    }

    @Override
    public final Object call() throws IllegalAccessException, InvocationTargetException {
        CallTracer callTracer = this.tracer;
        try {
            callTracer.begin();
            Method method = this.lookup.findMethod(this.ownerName, this.methodName);
            // A method the lookup can't find is skipped without error, and the call still returns
            // null.
            if (method != null) {
                invokeMethod(method, this.argument);
            }
        } catch (Throwable th) {
            try {
                // Errors are recorded and rethrown unchanged, and end runs in the finally so the
                // trace is closed on failure too; on success it is closed after the try.
                callTracer.recordError(th);
                throw th;
            } finally {
                callTracer.end();
            }
        }
        callTracer.end();
        return null;
    }

    public abstract void invokeMethod(Method method, CallArgument callArgument) throws IllegalAccessException, InvocationTargetException;
}
