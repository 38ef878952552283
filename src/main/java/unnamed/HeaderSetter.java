/*
 * Adapts the header methods of an HttpURLConnection to a two-argument Kotlin function that takes
 * key and value strings. Kind 0 replaces a header, and kind 1 appends another value under the same
 * key.
 */
package unnamed;

import java.net.HttpURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderSetter extends kotlin.jvm.internal.Lambda implements Function2 {
    public final int kind;
    public final Object connection;

    // Kind 0 sets a request header, kind 1 adds one
    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                String key = (String) first;
                String value = (String) second;
                // Null arguments throw before the connection is touched.
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "value");
                ((HttpURLConnection) this.connection).addRequestProperty(key, value);
                return Unit.INSTANCE;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        } else {
            String key = (String) first;
            String values = (String) second;
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(values, "values");
            ((HttpURLConnection) this.connection).setRequestProperty(key, values);
            return Unit.INSTANCE;
        }
    }

    public HeaderSetter(int kind, Object connection) {
        // Arity 2 matches Function2.
        super(2);
        this.kind = kind;
        this.connection = connection;
    }
}
