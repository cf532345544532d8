package org.torleto.framework;

import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Sessions and scopes: scope-annotated controller properties live as long as their scope.
 */
public class ScopesTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer("framework/src/test/resources/testapp.xml");

	@Test
	public void eachPropertyLivesAsLongAsItsScope() throws Exception {
		String page = "testapp/scopes.xhtml";
		server.get(page + "?v=1");
		// the same page again, after a request with a query string: only the request scope is new
		assertValues("s=1 v=1 f=1 r= a=1", "Referer", server.url(page + "?v=1"));
		// the flash value was not set again, so it lived for the next request only
		assertValues("s=1 v=1 f= r= a=1", "Referer", server.url(page));
		// not coming from the same page: a new view scope
		assertValues("s=1 v= f= r= a=1");
		server.newSession();
		assertValues("s= v= f= r= a=1");
	}

	private static void assertValues(String values, String... headers) throws Exception {
		String body = server.get("testapp/scopes.xhtml", headers).body();
		assertTrue(body, body.contains("<p>" + values + "</p>"));
	}
}
