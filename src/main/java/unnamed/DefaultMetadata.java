/*
 * One shared map, "empty" to "true", built once; singletonMap is immutable, so any put throws.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Metadata of a report file that has no body: it marks the report as empty.
 */
class DefaultMetadata {
    static final Map<String, String> VALUES = Collections.singletonMap("empty", "true");
}
