/*
 * Checks that AnnotatedConverterFactory chooses a response converter from the annotations on a
 * service method. The Json marker maps to Gson, the Xml marker maps to Simple XML, and a method
 * with no marker falls back to JSON. convert reads a method's annotations by reflection, asks
 * Retrofit for the matching converter and runs it on a text body. A Persister subclass records
 * whether the XML converter went through the String read overload.
 */
package com.library.metis.network.retrofit.converter;

import com.telvira.cast.model.rss.RSS;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The converter is picked by the method's marker; a method without one reads JSON. The XML
 * converter hands the body to the serializer's String overload, which CastAPIClient overrides.
 */
public class AnnotatedConverterFactoryTest {

    /**
     * None of these methods is ever called; they exist only to carry annotations that convert
     * reads.
     */
    interface Service {
        void plain();

        @AnnotatedConverterFactory.Json
        void json();

        @AnnotatedConverterFactory.Xml
        void xml();
    }

    /**
     * An array, so the anonymous Persister below can set the flag. JUnit creates a new test
     * instance for each test, so the flag starts false every time.
     */
    final boolean[] readAsString = new boolean[1];

    final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .addConverterFactory(new AnnotatedConverterFactory.Builder()
                    .add(AnnotatedConverterFactory.Json.class, GsonConverterFactory.create())
                    .add(AnnotatedConverterFactory.Xml.class, SimpleXmlConverterFactory.createNonStrict(new Persister() {
                        @Override
                        public <T> T read(Class<? extends T> type, String source, boolean strict) throws Exception {
                            readAsString[0] = true;
                            return super.read(type, source, strict);
                        }
                    }))
                    .build())
            .build();

    @Test
    public void marksPickTheirConverterAndUnmarkedMethodsReadJson() throws Exception {
        // "plain" has no marker, yet Gson still reads the JSON string "\"a\"" as "a".
        assertEquals("a", convert(String.class, "plain", "\"a\""));
        assertEquals("b", convert(String.class, "json", "\"b\""));

        RSS rss = (RSS) convert(RSS.class, "xml",
                "<rss version=\"2.0\"><channel><title>T</title><item><title>E</title></item></channel></rss>");
        assertEquals("E", rss.itemList.get(0).title);
        // Shows that the XML body reached the String overload of read.
        assertTrue(readAsString[0]);
    }

    Object convert(Class<?> type, String method, String body) throws Exception {
        Annotation[] annotations = Service.class.getDeclaredMethod(method).getAnnotations();
        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(type, annotations);
        // The media type is always text/plain, so only the method's annotations decide which
        // converter is chosen.
        return converter.convert(ResponseBody.create(MediaType.get("text/plain"), body));
    }
}
