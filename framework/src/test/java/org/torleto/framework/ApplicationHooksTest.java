/*
 * Each test builds its own server from one override descriptor, calls before and after by hand,
 * and stops the server in finally so a failed assertion leaves nothing running. With one
 * descriptor the application refuses a page with 403 yet serves its own alias, and with the other
 * the start page answers 503.
 */
package org.torleto.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

/**
 * Application hooks: the application class named in applicationClassName.
 */
public class ApplicationHooksTest {
	@Test
	public void applicationsUserContextRefusesAPageAndItsViewAliasShowsAView() throws Exception {
		WebAppServer server = new WebAppServer("framework/src/test/resources/testapp.xml");
		server.before();
		try {
			HttpResponse<String> response = server.get("jsxpframework/examples/helloworld/index.xhtml");
			assertEquals(403, response.statusCode());
			assertTrue(response.body().contains("403 Forbidden"));
			// a view alias of the application's, with its parameters
			assertTrue(server.get("testapp/anna").body().contains("t:id=\"text\">Anna</span>"));
		} finally {
			server.after();
		}
	}

	@Test
	public void aNameThatIsNoClassFailsInit() throws Exception {
		WebAppServer server = new WebAppServer("framework/src/test/resources/noclass.xml");
		server.before();
		try {
			assertEquals(503, server.get("jsxpframework/index.xhtml").statusCode());
		} finally {
			server.after();
		}
	}
}
