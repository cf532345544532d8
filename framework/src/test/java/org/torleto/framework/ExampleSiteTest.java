/*
 * Collects the distinct href targets of the start folder's site map into a sorted set, then
 * requests each one relative to that folder and expects 200. Duplicate links count once, so the
 * size check counts distinct targets.
 */
package org.torleto.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The example site's pages render and link one another.
 */
public class ExampleSiteTest {
	private static final String START = "jsxpframework/examples/start/";
	@ClassRule
	public static WebAppServer server = new WebAppServer();

	@Test
	public void siteMapLinksEveryPageAndEveryLinkAnswers() throws Exception {
		Set<String> links = new TreeSet<>();
		Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(server.get(START + "site-map.html").body());
		while (href.find()) {
			links.add(href.group(1));
		}
		assertEquals(18, links.size()); // the 17 pages listed and the site map itself
		for (String link : links) {
			assertEquals(link, 200, server.get(START + link).statusCode());
		}
		// impressum.html must render its address element with that id.
		assertTrue(server.get(START + "impressum.html").body().contains("<address t:id=\"address\">"));
	}
}
