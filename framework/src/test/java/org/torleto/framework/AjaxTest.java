/*
 * Drives the AJAX example page over HTTP through one shared embedded server, and the steps must
 * run in this order. A plain GET renders the counter at 0 and carries a doRequest call whose
 * command id the test captures. Posts with the update-ids header then get an XML answer that lists
 * the updated ids. Adding the captured command id resets the counter, while an unknown id yields
 * the not-found page.
 */
package org.torleto.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The AJAX example's partial and command requests, through the real web.xml.
 */
public class AjaxTest {
	private static final String PAGE = "jsxpframework/examples/ajax/index.xhtml";
	private static final String UPDATE_IDS = "www.torleto.org-spec-1.0-update-ids";
	private static final String COMMAND_ID = "www.torleto.org-spec-1.0-command-id";
	@ClassRule
	public static WebAppServer server = new WebAppServer();

	@Test
	public void partialAndCommandRequestsUpdateTheCounter() throws Exception {
		HttpResponse<String> page = server.get(PAGE);
		assertEquals("text/html", page.headers().firstValue("Content-Type").get());
		assertTrue(page.body().contains("src=\"/framework/jsxpframework/components/ajax/ajax.js\""));
		assertTrue(page.body().contains("t:id=\"counter\">0 (normal request)</span>"));
		// Captures the command id, the quoted third argument of the page's doRequest call, for the
		// command post below; find must succeed before group(1) is read.
		Matcher command = Pattern.compile("doRequest\\('post', '#', '([^']+)'").matcher(page.body());
		assertTrue(command.find());

		HttpResponse<String> partial = server.post(PAGE, "text/plain", "", UPDATE_IDS, "counter");
		assertEquals("text/xml", partial.headers().firstValue("Content-Type").get());
		// startsWith lets further ids follow counter in this header, whereas the command post
		// below must answer exactly counter followed by a comma.
		assertTrue(partial.headers().firstValue(UPDATE_IDS).get().startsWith("counter,"));
		assertTrue(partial.body().contains("t:id=\"counter\">1 (partial request)</span>"));

		HttpResponse<String> executed = server.post(PAGE, "text/plain", "", UPDATE_IDS, "counter",
				COMMAND_ID, command.group(1));
		assertEquals(200, executed.statusCode());
		assertEquals("counter,", executed.headers().firstValue(UPDATE_IDS).get());
		assertTrue(executed.body().contains("t:id=\"counter\">0 (command executed)</span>"));

		HttpResponse<String> unknown = server.post(PAGE, "text/plain", "", UPDATE_IDS, "counter", COMMAND_ID, "none");
		assertEquals(404, unknown.statusCode());
		assertTrue(unknown.body().contains("404 Page not found"));
	}
}
