package d.b.a;

import d.b.a.o.s;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Objects;

import o.l_2;

public class d_2 {
    static {
        new HashMap<>();
    }

    public static i<c> a(String json, String cacheKey) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(json.getBytes());
        int value = o.e.a;
        o.g source = new o.g(new o.d_2(new l_2(), byteArrayInputStream));
        i<c> result = null;
        String[] strArr = d.b.a.o.h0.c.i;
        d.b.a.o.h0.d_2 reader = new d.b.a.o.h0.d_2(source);
        try {
            c composition = s.a(reader);
            if (cacheKey != null) {
                d.b.a.n.g cache = d.b.a.n.g.b;
                Objects.requireNonNull(cache);
                cache.a.b(cacheKey, composition);
            }
            i<c> success = new i<>(composition);
            d.b.a.p.g.b(reader);
            return success;
        } catch (Exception e) {
            result = new i<>(e);
            d.b.a.p.g.b(reader);
            return result;
        } catch (Throwable th) {
            d.b.a.p.g.b(reader);
            throw th;
        }
    }
}
