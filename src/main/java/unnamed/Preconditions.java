/*
 * Checks by name alone that an object's class has a public method, inherited ones included since
 * getMethods is used; parameters are ignored, so any overload of operation counts.
 */
package unnamed;

import java.lang.reflect.Method;

public final class Preconditions {

    /**
     * Throws UnsupportedOperationException when target has no public method named operation.
     */
    public static void checkOperation(Object target, String operation) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(operation)) {
                return;
            }
        }
        throw new UnsupportedOperationException(operation + " is not supported by " + target.getClass().getName());
    }
}
