package gzq.utils;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

import gzq.utils.release.StringUtilRK;

/**
 * Stand-in for the maker's utility library, which no registry serves: copies a change map onto a
 * bean with commons-beanutils and describes what changed.
 */
public class MyBeanUtils {

	/**
	 * Sets each entry on the writable bean property of that name and returns one
	 * "name:old->new;" part for each property whose value changed.
	 */
	public static String copyMap2Obj(Map<String, Object> changes, Object bean) {
		StringBuilder content = new StringBuilder();
		try {
			for (Map.Entry<String, Object> entry : changes.entrySet()) {
				String name = entry.getKey();
				if (!PropertyUtils.isWriteable(bean, name)) {
					continue;
				}
				Object old = PropertyUtils.getProperty(bean, name);
				BeanUtils.copyProperty(bean, name, entry.getValue());
				Object now = PropertyUtils.getProperty(bean, name);
				if (!same(old, now)) {
					content.append(name).append(':').append(text(old)).append("->").append(text(now)).append(';');
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return content.toString();
	}

	/**
	 * Values of one Comparable class compare by value, so 150.00 and 150 are the same amount.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static boolean same(Object old, Object now) {
		if (old instanceof Comparable && now != null && old.getClass() == now.getClass()) {
			return ((Comparable) old).compareTo(now) == 0;
		}
		return Objects.equals(old, now);
	}

	private static String text(Object value) {
		return value instanceof Date ? StringUtilRK.formatDate((Date) value, "yyyy-MM-dd HH:mm:ss") : String.valueOf(value);
	}
}
