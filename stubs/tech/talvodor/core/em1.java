// Stand-in for androidx.work.Data (renamed): a worker's input values, kept as the real Data.
package tech.talvodor.core;

import androidx.work.Data;

import java.util.Map;

public final class em1 {
    public final Data a;

    public em1(Map<String, ?> values) {
        this.a = new Data(values);
    }
}
