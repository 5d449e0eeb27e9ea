// Stands in for a renamed lambda of WorkManager's Data: kind 16 formats an entry as "key : value".
package tech.talvodor.core;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FormatFunction implements Function1<Object, Object> {
    private final byte kind;

    public FormatFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        Map.Entry entry = (Map.Entry) item;
        Object value = entry.getValue();
        return entry.getKey() + " : " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
    }
}
