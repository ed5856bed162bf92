/*
 * Finds the classes of one package that carry the ClassExt annotation. getClasses lists the .class
 * files in each directory the context class loader returns for the package path, and maps the
 * lowercased simple name to the fully qualified name. getExtModelClasses then loads each name and
 * keeps only annotated classes. Only file URLs are read, so a package packed in a jar yields
 * nothing, and subpackages are not searched. IO, URI and class-loading failures are printed and
 * skipped.
 */
package qgg.extjs.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;

import qgg.extjs.annotion.ClassExt;

public class ExtUtils {
	public static Map<String, String> getExtModelClasses(String pkgName) {
		Map<String, String> targetMap = new HashMap<String, String>();
		Map<String, String> classes = getClasses(pkgName);
		for (Map.Entry<String, String> entry : classes.entrySet()) {
			Class<?> clz;
			try {
				clz = ClassUtils.getClass(entry.getValue());
				ClassExt clzext = clz.getAnnotation(ClassExt.class);
				if (clzext != null) {
					targetMap.put(entry.getKey(), entry.getValue());
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return targetMap;
	}

	private static Map<String, String> getClasses(String pkgName) {
		Map<String, String> maps = new HashMap<String, String>();
		try {
			Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(pkgName.replace(".", "/"));
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				// Resources of any other protocol, such as jar, are passed over without error.
				if ("file".equals(url.getProtocol())) {
					File file = new File(url.toURI());
					if (file.isDirectory()) {
						File[] fls = file.listFiles();
						for (File fl : fls) {
							String className = fl.getName();
							// A subpackage folder or a file other than a class file is passed over.
							if (!className.endsWith(".class")) {
								continue;
							}
							className = className.substring(0, className.lastIndexOf("."));
							// For example, SystemMenu.class in package qgg.extjs.entity gives key
							// "systemmenu" and value "qgg.extjs.entity.SystemMenu".
							maps.put(className.toLowerCase(), pkgName + "." + className);
						}
					}
				}
			}

		} catch (IOException | URISyntaxException e) {
			e.printStackTrace();
		}
		return maps;
	}
}
