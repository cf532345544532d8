/*
 * Checks routing through one shared embedded server. View URIs render through their controllers,
 * and folders either redirect or render their index. Unknown URIs get the not-found page, a
 * hand-written controller takes over from the generated one, and static files come back unchanged.
 */
package org.torleto.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Pages, not found and static files, through the real web.xml.
 */
public class PageFlowTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer();

	@Test
	public void viewUrisRenderThroughTheirControllers() throws Exception {
		HttpResponse<String> start = server.get("jsxpframework/index.xhtml");
		assertEquals(200, start.statusCode());
		// The start page must link each of these twelve example folders by its relative index URI.
		for (String example : new String[] { "helloworld", "viewcontroller", "redirect", "forminput",
				"forminputvalidation", "elements", "variables", "component", "ajax", "context",
				"internationalization", "templating" }) {
			assertTrue(example, start.body().contains("href=\"examples/" + example + "/index.xhtml\""));
		}
		assertTrue(start.body().contains("href=\"examples/start/index.html\""));

		// System.out is swapped for a buffer during the hello world request and restored in
		// finally, so the check below can see whether the page was also printed.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			assertTrue(server.get("jsxpframework/examples/helloworld/index.xhtml").body().contains("Hello World!"));
		} finally {
			System.setOut(out);
		}
		// the page goes to the browser alone
		assertFalse(printed.toString().contains("Hello World!"));
		assertEquals(200, server.get("jsxpframework/examples/viewcontroller/index.xhtml").statusCode());
		assertTrue(server.get("jsxpframework/examples/redirect/index.xhtml").body().contains("Follow the redirect"));
		// A component view also answers 200 when requested on its own.
		assertEquals(200, server.get("jsxpframework/components/abstractCommand.xhtml").statusCode());
	}

	@Test
	public void folderWithoutSlashRedirectsAndFolderRendersItsIndex() throws Exception {
		HttpResponse<String> folder = server.get("jsxpframework/examples/helloworld");
		assertEquals(307, folder.statusCode());
		// The folder URI lacks its trailing slash; the relative location climbs two levels from
		// jsxpframework/examples to the context root and then adds the path with the slash.
		assertEquals("../../jsxpframework/examples/helloworld/", folder.headers().firstValue("location").get());
		// a folder in the web root, for an English user
		assertEquals(307, server.get("jsxpframework", "Accept-Language", "en").statusCode());

		// With the slash, the folder renders its index page directly with 200.
		HttpResponse<String> index = server.get("jsxpframework/examples/helloworld/");
		assertEquals(200, index.statusCode());
		assertTrue(index.body().contains("Hello World!"));
	}

	@Test
	public void unknownUriAnswersTheNotFoundPage() throws Exception {
		HttpResponse<String> response = server.get("jsxpframework/examples/nothing.xhtml");
		assertEquals(404, response.statusCode());
		assertTrue(response.body().contains("404 Page not found"));
		assertTrue(response.body().contains("The page you requested was not found on this server."));
	}

	@Test
	public void handWrittenControllerWinsOverTheGeneratedOne() throws Exception {
		// only the hand-written forminput controller copies the posted name into the text element
		HttpResponse<String> response = server.post("jsxpframework/examples/forminput/index.xhtml",
				"application/x-www-form-urlencoded", "name=Anna");
		assertEquals(200, response.statusCode());
		assertTrue(response.body().contains("t:id=\"text\">Anna</span>"));
	}

	@Test
	public void staticFileIsStreamedAsItIs() throws Exception {
		String file = "jsxpframework/components/ajax/ajax.js";
		HttpResponse<String> response = server.get(file);
		assertEquals(200, response.statusCode());
		// The body must equal the file in the web root read as a string, with no view processing
		// applied.
		assertEquals(Files.readString(Path.of(WebAppServer.WEB_ROOT, file)), response.body());
	}
}
