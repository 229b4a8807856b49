/*
 * Routes each Retrofit response body to the converter factory registered for a marker annotation
 * found on the service method. The Builder collects annotation-to-factory pairs. The built factory
 * keeps the Builder's map itself, so a later add on that same Builder changes what it picks.
 */
package com.library.metis.network.retrofit.converter;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Picks the response converter by the marker annotation on the service method: @Json or @Xml.
 * A method without a marker reads JSON, so the factory registered under Json is its fallback.
 */
public class AnnotatedConverterFactory extends Converter.Factory {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Json {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Xml {
    }

    private final Map<Class<? extends Annotation>, Converter.Factory> factories;

    AnnotatedConverterFactory(Map<Class<? extends Annotation>, Converter.Factory> factories) {
        this.factories = factories;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is the default for methods with no registered marker, and it is null if nothing was
        // registered under Json.
        Converter.Factory factory = factories.get(Json.class);
        // Annotations are checked in the order Retrofit passes them, and the first one with a
        // registered factory wins. For example, a method marked @Xml uses the Xml factory even
        // though Json is the default.
        for (Annotation annotation : annotations) {
            if (factories.containsKey(annotation.annotationType())) {
                factory = factories.get(annotation.annotationType());
                break;
            }
        }
        // Returning null tells Retrofit this factory cannot convert the type, so Retrofit goes on
        // to the next converter factory.
        return factory != null ? factory.responseBodyConverter(type, annotations, retrofit) : null;
    }

    public static class Builder {
        /**
         * Adding the same annotation twice replaces the earlier factory.
         */
        private final Map<Class<? extends Annotation>, Converter.Factory> factories = new LinkedHashMap<>();

        public Builder add(Class<? extends Annotation> annotation, Converter.Factory factory) {
            factories.put(annotation, factory);
            return this;
        }

        public AnnotatedConverterFactory build() {
            return new AnnotatedConverterFactory(factories);
        }
    }
}
