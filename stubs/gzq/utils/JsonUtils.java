/*
 * Converts JSON text to maps, lists or objects and back through one shared Jackson mapper that
 * ignores unknown properties; each failure is rethrown as RuntimeException.
 */
package gzq.utils;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the maker's utility library, which no registry serves: JSON conversions on Jackson.
 */
public class JsonUtils {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).setTimeZone(TimeZone.getDefault());

	public static Map<String, Object> json2Map(String json) {
		return read(json, MAPPER.getTypeFactory().constructMapType(Map.class, String.class, Object.class));
	}

	public static List<Map<String, Object>> json2Maps(String json) {
		return read(json, MAPPER.getTypeFactory().constructCollectionType(List.class,
				MAPPER.getTypeFactory().constructMapType(Map.class, String.class, Object.class)));
	}

	public static <T> T json2obj(String json, Class<T> clz) {
		return read(json, MAPPER.constructType(clz));
	}

	public static <T> List<T> json2ListObj(String json, Class<T> clz) {
		return read(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clz));
	}

	public static String obj2json(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static <T> T read(String json, JavaType type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
