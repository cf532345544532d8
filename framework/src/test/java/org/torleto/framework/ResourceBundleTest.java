package org.torleto.framework;

import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Resource bundle values: elements filled from a resource bundle for the current locale.
 */
public class ResourceBundleTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer("framework/src/test/resources/testapp.xml");

	@Test
	public void elementsTakeTheBundleValuesOfTheCurrentLocale() throws Exception {
		String body = server.get("testapp/texts.xhtml").body();
		assertTrue(body, body.contains("<h1 t:id=\"title\">Hallo</h1><p t:id=\"colors\">rot<br>blau</p>"));
		body = server.get("testapp/texts.xhtml", "Accept-Language", "en").body();
		// a list that starts with an empty value
		assertTrue(body, body.contains("<h1 t:id=\"title\">Hello</h1><p t:id=\"colors\"><br>blue</p>"));
	}
}
