package com.library.metis.network.retrofit.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies with a Simple XML Serializer. The body is read as a String and handed to
 * Serializer.read(Class, String, boolean), so a serializer that overrides that overload (such as
 * CastAPIClient's, which falls back to RSSParser) sees every body.
 */
public class SimpleXmlConverterFactory extends Converter.Factory {

    private final Serializer serializer;
    private final boolean strict;

    private SimpleXmlConverterFactory(Serializer serializer, boolean strict) {
        this.serializer = serializer;
        this.strict = strict;
    }

    /**
     * Unknown elements and attributes in a body are skipped instead of failing the read.
     */
    public static SimpleXmlConverterFactory createNonStrict(Serializer serializer) {
        return new SimpleXmlConverterFactory(serializer, false);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class)) {
            return null;
        }
        final Class<?> cls = (Class<?>) type;
        return (Converter<ResponseBody, Object>) value -> {
            try {
                Object read = serializer.read(cls, value.string(), strict);
                if (read == null) {
                    throw new IllegalStateException("Could not deserialize body as " + cls);
                }
                return read;
            } catch (RuntimeException | IOException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                value.close();
            }
        };
    }
}
