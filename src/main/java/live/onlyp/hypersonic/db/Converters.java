/*
 * Converts between a Date and its epoch-millisecond Long in both directions, passing null through
 * as null.
 */
package live.onlyp.hypersonic.db;

import java.util.Date;

public class Converters {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
