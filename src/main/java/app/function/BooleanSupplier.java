/*
 * Declares a no-argument callback that returns a primitive boolean without boxing.
 */
package app.function;

/**
 * @see java.util.function.BooleanSupplier
 */
@FunctionalInterface
public interface BooleanSupplier {

    boolean getAsBoolean();
}
