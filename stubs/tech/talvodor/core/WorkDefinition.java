// Stand-in for androidx.work.impl.model.WorkSpec under a second renamed name: inputData is the
// worker's input, as the app's own Data class (ConfigData, read through its public "values").
package tech.talvodor.core;

public class WorkDefinition {
    public Object inputData;
}
