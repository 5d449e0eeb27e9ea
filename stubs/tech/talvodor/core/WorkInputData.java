// Stand-in for androidx.work.Data (renamed): a worker's input values, kept as the real Data.
package tech.talvodor.core;

import androidx.work.Data;

import java.util.Map;

public final class WorkInputData {
    public final Data data;

    public WorkInputData(Map<String, ?> values) {
        this.data = new Data(values);
    }
}
