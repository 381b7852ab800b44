package unnamed;

import java.util.function.Supplier;

/**
 * A supplier of results.
 *
 * @param <T> the type of results supplied by this supplier
 */
@CompatibleType
@FunctionalInterface
public interface TypedSupplier<T> extends Supplier<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    @Override
    @ParametricResult
    T get();

}
