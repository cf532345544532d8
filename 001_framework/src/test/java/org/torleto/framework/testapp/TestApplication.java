package org.torleto.framework.testapp;

import java.io.InputStream;

import org.torleto.framework.Application;
import org.torleto.framework.UserContext;
import org.torleto.framework.ViewController;

/**
 * The tests' application: finds the test views below the test resources and refuses the hello
 * world page.
 */
public class TestApplication extends Application {
	@Override
	public InputStream getResourceInputStream(String uri, Object objectForClassLoader) {
		InputStream is = super.getResourceInputStream(uri, objectForClassLoader);
		return is != null ? is : super.getResourceInputStream("001_framework/src/test/resources/" + uri, objectForClassLoader);
	}

	@Override
	protected UserContext createUserContext() {
		return new UserContext() {
			@Override
			public boolean isAllowedToViewPage(ViewController view, String uri) {
				return !uri.contains("helloworld");
			}
		};
	}
}
