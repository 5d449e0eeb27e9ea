/*
 * Picks one reflection factory when the class loads: it instantiates the Kotlin runtime's
 * implementation by name and, if that class is absent, cannot be instantiated or is of another
 * type, falls back to DefaultReflectionFactory.
 */
package tech.talvodor.core;

public abstract class KotlinReflection {
    public static final DefaultReflectionFactory reflectionFactory;
    
    static {
        DefaultReflectionFactory factory = null;
        try {
            factory = ((DefaultReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance());
        } catch (ClassCastException | ClassNotFoundException | InstantiationException
                | IllegalAccessException ignored) {
        }
        reflectionFactory = factory == null ? new DefaultReflectionFactory() : factory;
    }
    
    public static KClassReference kotlinClass(Class jClass) {
        return new KClassReference(jClass);
    }
}
