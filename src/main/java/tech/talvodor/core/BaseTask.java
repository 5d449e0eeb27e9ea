/*
 * Abstract task type whose subclasses must each supply a TaskResult.
 */
package tech.talvodor.core;

public abstract class BaseTask extends AbstractTask {

    public abstract TaskResult getTaskResult();
}
