/*
 * Fuel deserializer that turns a response body into a Boolean, true only when the text is exactly
 * "1".
 */
package app.wallpaper.converter;

import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.ResponseDeserializable;

import java.io.InputStream;
import java.io.Reader;

/**
 * Only deserialize(String) converts text; the other overloads pass their input to DefaultImpls
 * and return null.
 */
public final class BooleanConverter implements ResponseDeserializable {
    @Override
    public Object deserialize(Response response) {
        return ResponseDeserializable.DefaultImpls.deserialize(this, response);
    }

    @Override
    public Object deserialize(String content) {
        try {
            // equals is exact, so "1\n", " 1" or "true" all give false.
            return content.equals("1");
        } catch (Exception e) {
            return Boolean.FALSE;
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
