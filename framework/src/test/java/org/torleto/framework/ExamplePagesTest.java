/*
 * Requests each example page from one shared embedded server and matches fragments of the rendered
 * HTML, acting as a browser would. Posts carry form bodies and Referer headers, and each redirect
 * is checked by its status and location, then followed by a second request. assertContains reports
 * the missing fragment together with the whole body. The message arrays are package-visible so
 * that the production-stage test can reuse them.
 */
package org.torleto.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The example pages (form input and validation, elements, variables, component, context messages,
 * languages, source view, client redirect, templating), through the real web.xml, used as a
 * browser uses them.
 */
public class ExamplePagesTest {
	/**
	 * Path prefix, relative to the context path, shared by the example URIs here and by the
	 * production-stage test.
	 */
	static final String EXAMPLES = "jsxpframework/examples/";
	@ClassRule
	public static WebAppServer server = new WebAppServer();

	/**
	 * Checks each fragment in turn and fails at the first one missing, naming it along with the
	 * full body.
	 */
	static void assertContains(HttpResponse<String> response, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in " + response.body(), response.body().contains(part));
		}
	}

	@Test
	public void multipartPostFillsTheBeanLikeAPlainPost() throws Exception {
		// A one-part multipart body with boundary b; the part named name must fill the bean just
		// as name=Anna would.
		HttpResponse<String> response = server.post(EXAMPLES + "forminput/index.xhtml", "multipart/form-data; boundary=b",
				"--b\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\nAnna\r\n--b--\r\n");
		assertContains(response, "t:id=\"text\">Anna</span>");
		// a browser's form post names no charset; the UTF-8 page's umlauts still arrive whole
		assertContains(server.post(EXAMPLES + "forminput/index.xhtml", "application/x-www-form-urlencoded",
				"name=J%C3%BCrgen+Gro%C3%9F"), "t:id=\"text\">J&uuml;rgen Gro&szlig;</span>");
	}

	@Test
	public void validationShowsTheNameOrSendsTheUserBackToTheMarkedForm() throws Exception {
		// The form page's absolute URL goes in as Referer, and the 307 below points back to that
		// same page.
		String form = EXAMPLES + "forminputvalidation/index.xhtml", referer = server.url(form);
		String type = "application/x-www-form-urlencoded";
		assertContains(server.post(EXAMPLES + "forminputvalidation/step2.xhtml", type, "name=Anna", "Referer", referer),
				"t:id=\"text\">Anna</span>");

		// A name of + decodes to a single space, which the validation answers with a 307 instead
		// of the name.
		HttpResponse<String> back = server.post(EXAMPLES + "forminputvalidation/step2.xhtml", type, "name=+", "Referer", referer);
		assertEquals(307, back.statusCode());
		// The location is relative to step2.xhtml, three folders below the context path, so
		// ../../../ climbs back to the context root before the form path is added.
		assertEquals("../../../" + form, back.headers().firstValue("location").get());
		// the browser repeats the post at the location, with the form page still as referer
		assertContains(server.post(form, type, "name=+", "Referer", referer), "please fill out all necessary field in the form",
				"style=\"border: 1px solid red;\" t:id=\"nameInput\" title=\"please provide a name\"");
	}

	@Test
	public void elementApiRebuildsThePage() throws Exception {
		HttpResponse<String> response = server.get(EXAMPLES + "elements/index.xhtml");
		assertContains(response, ">new dynamic headline</h1>", "dynamic headline 2</h2> (from adding of this xml: &lt;h2&gt;",
				"border=\"1px\"", "t:id=\"row$0\"><td t:id=\"cell1$0\">new row 1 cell 1</td>",
				"t:id=\"row$1\"><td t:id=\"cell1$1\">new row 2 cell 1</td>");
		// The unnumbered row must not remain; only its numbered copies row$0 and row$1 appear.
		assertFalse(response.body().contains("t:id=\"row\""));
	}

	@Test
	public void variablesAreSubstitutedInTextAndAttributes() throws Exception {
		// The expected text keeps one $(variableName) written out, with an empty [] and an empty
		// title where the unset variable stood.
		assertContains(server.get(EXAMPLES + "variables/index.xhtml"), "<h1>Variables</h1>",
				"<p title=\"\">The variable $(variableName) is not set, so it vanishes: []</p>",
				"summary=\"variable of the table\"", "<td>variable of the row</td><td title=\"view variable\">view variable</td>"
						+ "<td>variable of the table</td>");
	}

	@Test
	public void componentShowsItsMessageAndItsImage() throws Exception {
		String image = EXAMPLES + "component/simplecomponent/image.gif";
		assertContains(server.get(EXAMPLES + "component/index.xhtml"), "This is the message displayed by the component",
				"src=\"" + WebAppServer.CONTEXT_PATH + "/" + image + "\"");
		assertTrue(server.get(image).body().startsWith("GIF89a"));
	}

	/**
	 * Flash messages are expected in both the development and production runs; the developer
	 * messages only here, since the production-stage test asserts that they are absent.
	 */
	static final String[] FLASH_MESSAGES = { "THIS IS A FLASH ERROR MESSAGE", "THIS IS A FLASH WARNING MESSAGE", "project stage: " };
	static final String[] DEVELOPER_MESSAGES = { "THIS IS A DEVELOPER WARNING", "THIS IS A DEBUG MESSAGE", "<h3>Scopes</h3>" };

	@Test
	public void contextMessagesShowInDevelopment() throws Exception {
		HttpResponse<String> response = server.get(EXAMPLES + "context/index.xhtml");
		assertContains(response, FLASH_MESSAGES);
		assertContains(response, DEVELOPER_MESSAGES);
	}

	@Test
	public void englishViewForEnglishUsersOrTheEnUriGermanOtherwise() throws Exception {
		String page = EXAMPLES + "internationalization/index.xhtml";
		String german = "Diese Seite ist die deutsche Fassung.", english = "This page is the English version.";
		assertContains(server.get(page, "Accept-Language", "en-US,en;q=0.9"), english);
		assertContains(server.get(EXAMPLES + "internationalization/en/index.xhtml"), english);
		// the same view file, parsed before in English, is German for a German user
		assertContains(server.get(page, "Accept-Language", "de-DE,de;q=0.9"), german);
	}

	@Test
	public void sourceViewShowsViewsAndControllersAndForbidsDotDot() throws Exception {
		assertContains(server.get(EXAMPLES + "sourceView.xhtml?uri=helloworld/index.xhtml"), "&lt;h1&gt;Hello World!&lt;/h1&gt;");
		assertContains(server.get(EXAMPLES + "sourceView.xhtml?uri=context/IndexXhtmlController.java"),
				"package org.torleto.framework.webroot.jsxpframework.examples.context;");

		// A uri containing .. is answered with a 307 to the error page, and that error page
		// returns 403 when requested directly.
		HttpResponse<String> redirect = server.get(EXAMPLES + "sourceView.xhtml?uri=../WEB-INF/web.xml");
		assertEquals(307, redirect.statusCode());
		assertEquals("../../jsxpframework/components/error.xhtml", redirect.headers().firstValue("location").get());
		HttpResponse<String> forbidden = server.get("jsxpframework/components/error.xhtml");
		assertEquals(403, forbidden.statusCode());
		assertContains(forbidden, "403 Forbidden");
	}

	@Test
	public void clientRedirectSendsTheBrowserOnWithItsFlashMessages() throws Exception {
		HttpResponse<String> redirect = server.get(EXAMPLES + "redirect/redirect.xhtml");
		assertEquals(200, redirect.statusCode());
		// The client redirect is a 200 page whose refresh url points at the index, not a 3xx
		// status.
		assertContains(redirect, "url=../../../" + EXAMPLES + "redirect/index.xhtml");
		// the browser follows the refresh with the redirect page as referer
		assertContains(server.get(EXAMPLES + "redirect/index.xhtml", "Referer", server.url(EXAMPLES + "redirect/redirect.xhtml")),
				"<h1>Redirect</h1>", "You were sent back here by a client redirect.");
	}

	@Test
	public void templatingViewsRender() throws Exception {
		assertContains(server.get(EXAMPLES + "templating/index.xhtml"), "t:id=\"content1\"", "href=\"templatedView.xhtml\"");
		// the templated view sets the templating page as its template and fills the page's places
		HttpResponse<String> templated = server.get(EXAMPLES + "templating/templatedView.xhtml");
		assertContains(templated, "<h1>Templating</h1>\n<div t:id=\"content1\">content 1 of the templated view</div>\n"
				+ "<div t:id=\"content2\">content 2 of the templated view</div>");
		// The templated view's own headline and text must not appear; only its content divs show
		// inside the templating page.
		assertFalse(templated.body(), templated.body().contains("Templated view</h1>") || templated.body().contains("A view whose"));
	}
}
