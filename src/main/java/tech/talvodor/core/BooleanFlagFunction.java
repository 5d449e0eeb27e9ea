/*
 * Two-argument function that forwards a DrawTarget and a numeric value, as a float, to
 * Preconditions.evaluate along with the stored StopFunction array, picking the boolean from the
 * flag.
 */
package tech.talvodor.core;

public final class BooleanFlagFunction extends LambdaBase implements BinaryFunction {
    public final byte flag;
    public final StopFunction[] functions;

    public BooleanFlagFunction(StopFunction[] stops, byte b) {
        super(2);
        this.flag = b;
        this.functions = stops;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Flag 0 passes true, and every other flag value passes false.
        switch (this.flag) {
            case 0:
                return Preconditions.evaluate((DrawTarget) obj, true, this.functions, ((Number) obj2).floatValue());
            default:
                return Preconditions.evaluate((DrawTarget) obj, false, this.functions, ((Number) obj2).floatValue());
        }
    }
}
