// Stand-in for androidx.work.Data's size check (renamed): throws when the data is too large.
package tech.talvodor.core;

import androidx.work.Data;

public final class WorkDataUtils {

    private WorkDataUtils() {
    }

    public static void checkInput(WorkInputData input) {
        Data.toByteArrayInternal(input.data);
    }
}
