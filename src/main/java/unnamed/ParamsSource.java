package unnamed;

import java.util.Map;

/**
 * A source of request parameters.
 */
public interface ParamsSource {
    /**
     * Each entry maps a parameter name to its value.
     */
    Map<String, String> getParams();
}
