// Stand-in for androidx.work.impl.model.WorkSpec (renamed): input is the worker's input data; it
// is also the spec under its second name (WorkDefinition).
package tech.talvodor.core;

public final class WorkRequestSpec extends WorkDefinition {
    public WorkInputData input;
}
