package gzq.utils;

/**
 * Stand-in for the maker's utility library, which no registry serves.
 */
public class MyStringUtils {

	public static String toLowerCaseFirstOne(String s) {
		if (s == null || s.isEmpty() || Character.isLowerCase(s.charAt(0))) {
			return s;
		}
		return Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}
}
