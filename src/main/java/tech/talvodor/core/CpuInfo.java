/*
 * Caches the JVM's processor count once, when the class initialises.
 */
package tech.talvodor.core;

public abstract class CpuInfo {
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}
