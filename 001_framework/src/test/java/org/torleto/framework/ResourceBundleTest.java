package org.torleto.framework;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 18: elements filled from a resource bundle for the current locale.
 */
public class ResourceBundleTest {
	private static WebAppServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = new WebAppServer("001_framework/src/test/resources/testapp.xml");
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	@Test
	public void elementsTakeTheBundleValuesOfTheCurrentLocale() throws Exception {
		String body = server.get("testapp/texts.xhtml").body();
		assertTrue(body, body.contains("<h1 t:id=\"title\">Hallo</h1><p t:id=\"colors\">rot<br>blau</p>"));
		body = server.get("testapp/texts.xhtml", "Accept-Language", "en").body();
		assertTrue(body, body.contains("<h1 t:id=\"title\">Hello</h1>"));
	}
}
