/*
 * A single shared instance is created eagerly when the class is initialized and exposed through
 * INSTANCE.
 */
package unnamed;

public final class SharedInstanceHolder {

    @ExposedField
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
    
}
