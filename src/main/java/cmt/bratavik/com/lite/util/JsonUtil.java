/*
 * Converts objects to and from JSON text through one static Jackson ObjectMapper that all four
 * methods share; reading ignores JSON properties the target type does not declare, and any mapping
 * or parse failure reaches the caller as an IOException.
 */
package cmt.bratavik.com.lite.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.IOException;
import java.util.List;

/**
 * JSON conversion through one shared Jackson mapper. Unknown properties are skipped when reading.
 */
public class JsonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String toJson(Object object) throws IOException {
        return MAPPER.writeValueAsString(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) throws IOException {
        return MAPPER.readValue(json, cls);
    }

    public static <T> T fromJson(String json, TypeReference<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> elementClass) throws IOException {
        // A Class<T> alone cannot tell Jackson the element type of a generic List, so a List type
        // with elementClass as its element is built; for example "[{...},{...}]" read with
        // Foo.class gives a List of two Foo objects.
        CollectionType type = MAPPER.getTypeFactory().constructCollectionType(List.class, elementClass);
        return MAPPER.readValue(json, type);
    }
}
