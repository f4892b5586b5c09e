/*
 * Builds a LinkedHashMap from KeyValue pairs. A repeated key keeps its first position but takes
 * the last value.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    private MapFactory() {
    }

    /** A map of the pairs, in their order. */
    public static Map fromPairs(KeyValue[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (KeyValue pair : pairs) map.put(pair.first, pair.second);
        return map;
    }
}
