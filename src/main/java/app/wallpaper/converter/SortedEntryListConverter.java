package app.wallpaper.converter;

import app.cache.wallpaper.CacheFile;

import d.e.a.a.b.k_2;
import d.e.a.a.b.v;
import d.e.a.a.b.y;
import d.f.e.j;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SortedEntryListConverter implements y {
    @Override
    public Object a(v response) throws k_2, IOException {
        Object converted = l.t.a.g(this, response);
        return (List<? extends CacheFile>) (List) converted;
    }

    @Override
    public Object b(String content) {
        try {
            Type type = new EntryMapToken().b;
            Object parsed = new j().b(content, type);
            Map map = (Map) parsed;
            // The TreeMap orders values by their string keys, so "10" comes before "2"; keys
            // compare as text, not numbers.
            Collection values = new TreeMap(map).values();
            return n.l.c.j(values);
        } catch (Exception e) {
            return n.l.e.e_2;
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
