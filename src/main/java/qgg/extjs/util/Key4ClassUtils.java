/*
 * Builds one static map from lowercase class key to class name at class load. Each value in the
 * key4class resource bundle is treated as a package name and scanned through ExtUtils. Five fixed
 * entity classes are added afterwards, so they replace any scanned entry with the same key.
 */
package qgg.extjs.util;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class Key4ClassUtils {
	private static Map<String, String> extmodel = new HashMap<String, String>();
	static {
		ResourceBundle rksres = ResourceBundle.getBundle("key4class");
		for (String key : rksres.keySet()) {
			extmodel.putAll(ExtUtils.getExtModelClasses(rksres.getString(key)));
		}
		extmodel.put("systemfieldrel", "qgg.extjs.entity.SystemFieldRel");
		extmodel.put("systemfieldrelentry", "qgg.extjs.entity.SystemFieldRelEntry");
		extmodel.put("systemmessage", "qgg.extjs.entity.SystemMessage");
		extmodel.put("systemcriterion", "qgg.extjs.entity.SystemCriterion");
		extmodel.put("systemcriterionentry", "qgg.extjs.entity.SystemCriterionEntry");
	}

	/**
	 * Returns null for a key that was never registered.
	 */
	public static String getBykey(String key) {
		return extmodel.get(key);
	}

	public static Map<String, String> getExtmodel() {
		return extmodel;
	}
}
