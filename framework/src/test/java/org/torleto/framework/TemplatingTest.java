package org.torleto.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Templating: a view renders inside the template the application sets (a view that sets its own
 * template is the templating example, in ExamplePagesTest).
 */
public class TemplatingTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer("framework/src/test/resources/testapp.xml",
				"framework/src/test/resources/template.xml");

	@Test
	public void viewElementsTakeThePlacesOfTheTemplateElements() throws Exception {
		String body = server.get("testapp/templated.xhtml").body();
		assertTrue(body, body.contains("<body><h1>Template</h1><div t:id=\"content\">view content</div>"));
		assertFalse(body, body.contains("template content") || body.contains("template only"));
		assertTrue(body, body.contains("missing' not found in view 'testapp/templated.xhtml'"));
	}
}
