package gzq.utils;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the maker's utility library, which no registry serves: JSON conversions on Jackson.
 */
public class JsonUtils {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static Map<String, Object> json2Map(String json) {
		return read(json, new TypeReference<Map<String, Object>>() {
		});
	}

	public static List<Map<String, Object>> json2Maps(String json) {
		return read(json, new TypeReference<List<Map<String, Object>>>() {
		});
	}

	public static <T> T json2obj(String json, Class<T> clz) {
		try {
			return MAPPER.readValue(json, clz);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> List<T> json2ListObj(String json, Class<T> clz) {
		try {
			return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clz));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String obj2json(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static <T> T read(String json, TypeReference<T> type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
