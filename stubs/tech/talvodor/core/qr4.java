// Stand-in for kotlin.collections.MapsKt under its renamed name: o0 is linkedMapOf(pairs), built on java.util.LinkedHashMap.
package tech.talvodor.core;

import java.util.LinkedHashMap;

public final class qr4 {

    private qr4() {
    }

    public static LinkedHashMap o0(tx5... pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length * 2);
        for (tx5 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
