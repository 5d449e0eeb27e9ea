// Stand-in for androidx.work.ExistingWorkPolicy (renamed).
package tech.talvodor.core;

public enum eg2 {
    REPLACE
}
