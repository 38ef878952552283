package app.wallpaper.converter;

import d.e.a.a.b.k_2;
import d.e.a.a.b.v;
import d.e.a.a.b.y;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Only b converts text; the other overloads pass their input to l.t.a and return null.
 */
public final class BooleanConverter implements y {
    @Override
    public Object a(v response) throws k_2, IOException {
        return (Boolean) l.t.a.g(this, response);
    }

    @Override
    public Object b(String content) {
        // Only the exact text "1" gives true; "true" gives false, and null content fails and falls
        // to the catch.
        try {
            return content.equals("1");
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    @Override
    public Object c(InputStream inputStream) {
        l.t.a.h(inputStream);
        return null;
    }

    @Override
    public Object d(byte[] bytes) {
        l.t.a.j(bytes);
        return null;
    }

    @Override
    public Object e(Reader reader) {
        l.t.a.i(reader);
        return null;
    }

}
