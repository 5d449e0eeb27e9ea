// Stand-in for androidx.work.impl.model.WorkSpec (renamed): input is the worker's input data.
package tech.talvodor.core;

public final class WorkRequestSpec {
    public WorkInputData input;
}
