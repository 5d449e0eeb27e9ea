/*
 * FlowCollector that stores each value it is given into the shared ObjectHolder and then throws
 * EmitAbort carrying itself, so emit never returns normally and collection stops after the first
 * value. Both mode branches behave the same.
 */
package tech.talvodor.core;

public final class ResultCollector implements FlowCollector {
    public final byte mode;
    public final ObjectHolder result;

    public ResultCollector(ObjectHolder input, byte kind) {
        mode = kind;
        result = input;
    }

    @Override
    public final Object emit(Object input, Continuation continuation) {
        switch (mode) {
            case 0: {
                result.value = input;
                throw new EmitAbort(this);
            }
            default: {
                result.value = input;
                throw new EmitAbort(this);
            }
        }
    }
}
