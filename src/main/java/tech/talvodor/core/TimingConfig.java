/*
 * Lite protobuf message holding a numerator and a denominator as enum-mapped ints. dynamicMethod
 * lets the runtime ask for the initialized flag, schema, new instances, a builder or the default
 * instance.
 */
package tech.talvodor.core;

public final class TimingConfig extends ActionHost
{

    public final int getNumerator()
    {
        // The stored value is mapped through EnumMapper.lookup, and a result of 0 becomes 1, so
        // callers never get 0 back.
        int i = EnumMapper.lookup(numerator);
        if (i == 0)
        {
            i = 1;
        }
        return i;
    }

    public final int getDenominator()
    {
        int i = EnumMapper.lookup(denominator);
        if (i == 0)
        {
            i = 1;
        }
        return i;
    }

    @Override
    public final Object dynamicMethod(int i)
    {
        // The request code is shifted down by one: 1 returns the initialized byte 1, 3 the schema,
        // 4 a new instance, 5 a builder and 6 the default instance. Code 2 and any other code
        // throw a NullPointerException.
        int method = i - 1;
        if (method != 0)
        {
            if (method != 2)
            {
                if (method != 3)
                {
                    if (method != 4)
                    {
                        if (method != 5)
                        {
                            throw null;
                        }
                        return defaultInstance;
                    }
                    return new TimingConfigBuilder(defaultInstance);
                }
                return new TimingConfig();
            }
            // The schema lists two field names, each followed by the shared ValueVerifier used to
            // check its enum values.
            Object[] objects = new Object[5];
            objects[0] = "";
            objects[1] = "";
            ValueVerifier verifier = ValueVerifier.INSTANCE;
            objects[2] = verifier;
            objects[3] = "";
            objects[4] = verifier;
            return new SchemaInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }

    static
    {
        TimingConfig instance = new TimingConfig();
        defaultInstance = instance;
        ActionHost.registerDefault(TimingConfig.class, instance);
    }

    private int bitField0;
    private int numerator;
    private int denominator;
    private static final TimingConfig defaultInstance;
}
