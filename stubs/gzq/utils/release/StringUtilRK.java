package gzq.utils.release;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the maker's utility library, which no registry serves: date texts.
 */
public class StringUtilRK {

	public static String getCurrentTime() {
		return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
