/*
 * Holds one log tag built by WorkLogger.makeLogTag from "WorkerFactory".
 */
package tech.talvodor.core;

public abstract class WorkerFactoryNames {

    public static final String TAG = WorkLogger.makeLogTag("WorkerFactory");

}
