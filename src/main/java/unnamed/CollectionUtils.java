/*
 * Static collection helpers. isNullOrEmpty treats null as empty, and checkClearable passes the
 * object with the operation name "clear" to Preconditions.checkOperation.
 */
package unnamed;

import java.util.Collection;

public class CollectionUtils {

    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void checkClearable(Object collection) {
        Preconditions.checkOperation(collection, "clear");
    }
}
