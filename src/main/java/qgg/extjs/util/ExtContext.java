/*
 * Keeps the login name of the user bound to the current thread, and registers a Date converter
 * with Commons BeanUtils once, when the class is first loaded.
 */
package qgg.extjs.util;

import gzq.utils.MyDateConvert;

import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;

/**
 * @Description web端统计用户是否登入
 */
public class ExtContext {
	private static ThreadLocal<String> currentLoginName = new ThreadLocal<String>();

	static {
		ConvertUtils.register(new MyDateConvert(), Date.class);
	}

	public static String getCurrentLoginName() {
		return currentLoginName.get();
	}

	public static void setCurrentLoginName(String currentLoginName) {
		ExtContext.currentLoginName.set(currentLoginName);
	}

	public static void removeCurrentLoginName() {
		ExtContext.currentLoginName.remove();
	}

	/**
	 * Has the same effect as removeCurrentLoginName; calling either when a thread's work ends
	 * keeps a reused thread from reporting the previous user's name.
	 */
	public static void clear() {
		currentLoginName.remove();
	}
}
