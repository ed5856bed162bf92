package gzq.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * Stand-in for the maker's utility library, which no registry serves: converts
 * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text to a Date; blank text gives null.
 */
public class MyDateConvert implements Converter {

	@SuppressWarnings("unchecked")
	@Override
	public <T> T convert(Class<T> type, Object value) {
		if (value == null || value instanceof Date) {
			return (T) value;
		}
		String text = value.toString().trim();
		if (text.isEmpty()) {
			return null;
		}
		String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		try {
			return (T) new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new ConversionException(e);
		}
	}
}
