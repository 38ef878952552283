package unnamed;

import java.net.HttpURLConnection;

import n.k_2;
import n.o.b.p;
import n.o.c.h_2;

/**
 * Headers must be applied before the connection is opened. After that, HttpURLConnection throws
 * IllegalStateException.
 */
public final class HeaderSetter extends n.o.c.i implements p<String, String, k_2> {
    public final int kind;
    public final Object connection;

    // Kind 0 sets a request header, kind 1 adds one
    @Override
    public final Object d(Object first, Object second) {
        int kind = this.kind;
        if (kind != 0) {
            // addRequestProperty keeps earlier values for the same key, while kind 0's
            // setRequestProperty replaces them.
            if (kind == 1) {
                String key = (String) first;
                String value = (String) second;
                h_2.d(key, "key");
                h_2.d(value, "value");
                ((HttpURLConnection) this.connection).addRequestProperty(key, value);
                return k_2.a;
            }
            // Unknown kinds throw a NullPointerException.
            throw null;
        } else {
            String key = (String) first;
            String values = (String) second;
            h_2.d(key, "key");
            h_2.d(values, "values");
            ((HttpURLConnection) this.connection).setRequestProperty(key, values);
            return k_2.a;
        }
    }

    public HeaderSetter(int kind, Object connection) {
        super(2);
        this.kind = kind;
        this.connection = connection;
    }
}
