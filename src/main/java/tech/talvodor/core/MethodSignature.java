/*
 * Holds a class name, method name and parameter types together; the varargs array is stored as
 * passed, not copied.
 */
package tech.talvodor.core;

public final class MethodSignature {
    public final String className;
    public final String methodName;
    public final Class[] parameterTypes;

    public MethodSignature(String className, String methodName, Class... parameterTypes) {
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }
}
