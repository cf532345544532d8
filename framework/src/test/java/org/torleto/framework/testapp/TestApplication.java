package org.torleto.framework.testapp;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.torleto.framework.Application;
import org.torleto.framework.UserContext;
import org.torleto.framework.ViewAlias;
import org.torleto.framework.ViewController;

/**
 * The tests' application: finds the test views below the test resources, refuses the hello world
 * page and has testapp/anna stand for the form input example with the name Anna.
 */
public class TestApplication extends Application {
	@Override
	public InputStream getResourceInputStream(String uri, Object objectForClassLoader) {
		InputStream is = super.getResourceInputStream(uri, objectForClassLoader);
		return is != null ? is : super.getResourceInputStream("framework/src/test/resources/" + uri, objectForClassLoader);
	}

	@Override
	public ViewAlias getViewAliasFor(String sourcePath, String targetPath, Map<String, Object[]> parameter) {
		return !targetPath.equals("testapp/anna") ? null : new ViewAlias("jsxpframework/examples/forminput/index.xhtml",
				new HashMap<String, Object[]>(Map.of("name", new Object[] { "Anna" })));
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
