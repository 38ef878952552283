/*
 * Plain mutable holder for one transfer's timestamp, headers, message and status code.
 */
package app.cache;

import java.util.List;
import java.util.Map;

public final class TransferRecord {

    public long timestamp;

    public Map<String, List<String>> headers;

    public String message;

    public int statusCode;
}
