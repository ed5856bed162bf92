/*
 * Copies the compiled ExampleOrder class into a temporary package folder and installs a context
 * class loader that answers every resource lookup with that folder's URL. The scan behind
 * ExtUtils.getExtModelClasses therefore reads only this folder. The expected map keys the class by
 * its lower-cased simple name.
 */
package qgg.extjs.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import qgg.extjs.example.entity.ExampleOrder;

/**
 * The package scan under Key4ClassUtils: a classes folder whose path has a space and Chinese in it,
 * and a subpackage folder beside the class files.
 */
public class ExtUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void scansAPackageFolderByItsDecodedPath() throws Exception {
		// getParentFile of the new sub folder gives entity, so the empty sub folder sits beside
		// the copied class file, and the expected map still holds only the one class.
		File pkg = tmp.newFolder("类 目", "entity", "sub").getParentFile();
		Files.copy(ExampleOrder.class.getResourceAsStream("ExampleOrder.class"), new File(pkg, "ExampleOrder.class").toPath());
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		// The name asked for is ignored, so whatever resource path the scan builds from the
		// package name, it gets this folder, whose URL from toURI escapes the space.
		Thread.currentThread().setContextClassLoader(new ClassLoader(context) {
			@Override
			public Enumeration<URL> getResources(String name) throws IOException {
				return Collections.enumeration(Collections.singletonList(pkg.toURI().toURL()));
			}
		});
		try {
			assertEquals("{exampleorder=qgg.extjs.example.entity.ExampleOrder}",
					ExtUtils.getExtModelClasses("qgg.extjs.example.entity").toString());
		} finally {
			// Restored in finally so that a failed assertion does not leave this loader on the
			// thread for later tests.
			Thread.currentThread().setContextClassLoader(context);
		}
	}
}
