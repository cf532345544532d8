package org.torleto.framework;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Static files: a deny pattern wins over an allow pattern. The application object is static, so this
 * configuration gets a server of its own.
 */
public class DirectDeliveryTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer("framework/src/test/resources/deny-ajax-js.xml");

	@Test
	public void aDenyPatternWinsOverTheAllowPattern() throws Exception {
		// ajax.js matches the default allow pattern .*\.js and the deny pattern: it is not
		// delivered directly, and no view answers for it
		assertEquals(404, server.get("jsxpframework/components/ajax/ajax.js").statusCode());
		assertEquals(200, server.get("jsxpframework/components/ajax/script.js").statusCode());
	}
}
