/*
 * Fuel deserializer that parses a JSON object of CacheWallpaper values keyed by strings and
 * returns those values as a list ordered by key. Any parsing failure gives an empty list.
 */
package app.wallpaper.converter;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

public final class ItemListConverter implements ResponseDeserializable {
    @Override
    public Object deserialize(Response response) {
        return ResponseDeserializable.DefaultImpls.deserialize(this, response);
    }

    @Override
    public Object deserialize(String content) {
        try {
            Type type = new ItemMapToken().getType();
            // Gson returns null for empty input, which makes the TreeMap constructor throw and so
            // also ends in the empty list.
            Map map = new Gson().fromJson(content, type);
            // TreeMap sorts the String keys lexically, so keys "10", "2", "9" come out in the
            // order 10, 2, 9 rather than numerically.
            Collection values = new TreeMap(map).values();
            return CollectionsKt.toList(values);
        } catch (Exception e) {
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public Object deserialize(InputStream inputStream) {
        ResponseDeserializable.DefaultImpls.deserialize(this, inputStream);
        return null;
    }

    @Override
    public Object deserialize(byte[] bytes) {
        ResponseDeserializable.DefaultImpls.deserialize(this, bytes);
        return null;
    }

    @Override
    public Object deserialize(Reader reader) {
        ResponseDeserializable.DefaultImpls.deserialize(this, reader);
        return null;
    }

}
