// Stand-in for androidx.work.Data's serializer (renamed): I checks that input data fits WorkManager's size limit.
package tech.talvodor.core;

import androidx.work.Data;

public final class lw3 {
    public static byte[] I(em1 data) {
        return Data.toByteArrayInternal(data.a);
    }
}
