package org.torleto.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Job 16: a view renders inside its template, set by the view or by the application.
 */
public class TemplatingTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer("001_framework/src/test/resources/testapp.xml",
				"001_framework/src/test/resources/template.xml");

	@Test
	public void viewElementsTakeThePlacesOfTheTemplateElements() throws Exception {
		// the application's template, then the template the view sets itself
		for (String uri : new String[] { "testapp/templated.xhtml", "testapp/templated.xhtml?own" }) {
			String body = server.get(uri).body();
			assertTrue(body, body.contains("<body><h1>Template</h1><div t:id=\"content\">view content</div>"));
			assertFalse(body, body.contains("template content") || body.contains("template only"));
			assertTrue(body, body.contains("missing' not found in view 'testapp/templated.xhtml'"));
		}
	}
}
