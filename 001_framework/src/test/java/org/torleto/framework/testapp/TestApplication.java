package org.torleto.framework.testapp;

import java.io.InputStream;

import org.torleto.framework.Application;

/**
 * The tests' application: finds the test views below the test resources.
 */
public class TestApplication extends Application {
	@Override
	public InputStream getResourceInputStream(String uri, Object objectForClassLoader) {
		InputStream is = super.getResourceInputStream(uri, objectForClassLoader);
		return is != null ? is : super.getResourceInputStream("001_framework/src/test/resources/" + uri, objectForClassLoader);
	}
}
