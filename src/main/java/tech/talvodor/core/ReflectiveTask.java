/*
 * Calls a reflectively held static method and copies its results into the base handler's
 * SignalMessage, in one of two modes chosen by the constructor. In view mode (kind 0) the method
 * receives the view, the activity and a flag, and returns an array of two longs plus an optional
 * string. In context mode (kind 1) it returns a list of two longs, which is cached in state. Each
 * write is preceded by prepare() and made while holding the handler's monitor, except the fallback
 * values written first in context mode.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ReflectiveTask extends ReflectiveTaskBase {
    public final byte kind;
    /**
     * Holds the activity in view mode, or the cached list result in context mode.
     */
    public Object state;
    public final Object target;

    /**
     * Context mode: state starts null, so the first execute calls the method and caches its list.
     */
    public ReflectiveTask(TaskRuntime runtime, TaskPayload payload, int taskId, Context context) {
        super(runtime, "", "", payload, taskId, 31);
        this.kind = (byte) 1;
        this.state = null;
        this.target = context;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        Activity activity;
        Long value;
        byte kind = this.kind;
        BaseHandler baseHandler = this.builder;
        Object target = this.target;
        switch (kind) {
            case 0:
                View view = (View) target;
                if (view == null) {
                    return;
                }
                Object[] args = new Object[3];
                args[0] = view;
                activity = (Activity) this.state;
                args[1] = activity;
                // The flag is read once and used both as the method's third argument and to decide
                // below whether result[2] is copied.
                Flag flag = Flags.INCLUDE_VIEW_STRING;
                boolean booleanValue = ((Boolean) FlagRegistry.instance.store.getValue(flag)).booleanValue();
                args[2] = Boolean.valueOf(booleanValue);
                // Invoked as a static method; the result must be an Object[] with Long values at
                // indexes 0 and 1, or the casts below fail.
                Object result = this.method.invoke(null, args);
                synchronized (baseHandler) {
                    value = (Long) ((Object[]) result)[0];
                    baseHandler.prepare();
                    ((SignalMessage) baseHandler.message).setViewLongFirst(value.longValue());
                    value = (Long) ((Object[]) result)[1];
                    baseHandler.prepare();
                    ((SignalMessage) baseHandler.message).setViewLongSecond(value.longValue());
                    // Index 2 is read only when the flag passed to the method was true.
                    if (booleanValue) {
                        String str = (String) ((Object[]) result)[2];
                        baseHandler.prepare();
                        ((SignalMessage) baseHandler.message).setViewString(str);
                    }
                }
                return;
            default:
                // Both context values are first set to -1, which remains whenever the method
                // yields no two-element list.
                baseHandler.prepare();
                ((SignalMessage) baseHandler.message).setContextLongFirst(-1L);
                baseHandler.prepare();
                ((SignalMessage) baseHandler.message).setContextLongSecond(-1L);
                Context context = (Context) target;
                if (context == null) {
                    // A null context falls back to the shared application context.
                    context = AppContextHolder.context;
                }
                List list = (List) this.state;
                // The list is fetched once per task and reused on later runs; a null result is not
                // cached, so the next run calls the method again.
                if (list == null) {
                    list = (List) this.method.invoke(null, context);
                    this.state = list;
                }
                // Any list that is not exactly two elements long leaves the -1 values in place.
                if (list != null && list.size() == 2) {
                    synchronized (baseHandler) {
                        value = (Long) ((List) this.state).get(0);
                        baseHandler.prepare();
                        ((SignalMessage) baseHandler.message).setContextLongFirst(value.longValue());
                        value = (Long) ((List) this.state).get(1);
                        baseHandler.prepare();
                        ((SignalMessage) baseHandler.message).setContextLongSecond(value.longValue());
                    }
                    return;
                }
                return;
        }
    }

    /**
     * View mode: a null view makes execute return without touching the message.
     */
    public ReflectiveTask(TaskRuntime runtime, TaskPayload payload, int taskId, View view, Activity activity) {
        super(runtime, "", "", payload, taskId, 62);
        this.kind = (byte) 0;
        this.target = view;
        this.state = activity;
    }
}
