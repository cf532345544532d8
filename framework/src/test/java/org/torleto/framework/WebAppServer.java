package org.torleto.framework;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.rules.ExternalResource;

/**
 * Runs the web application from the real web.xml and web root (with the examples' sources the
 * build copies into it) in an embedded Jetty on a free port, and talks to it over HTTP with one
 * cookie store (one browser session). As a class rule it runs for the test class's tests.
 */
public class WebAppServer extends ExternalResource {
	public static final String WEB_ROOT = "framework/src/main/webapp";
	public static final String EXAMPLE_SOURCES = "target/example-sources";
	public static final String CONTEXT_PATH = "/framework";

	private final Server server = new Server(0);
	private final String[] overrideDescriptors;
	private HttpClient client;

	/**
	 * @param overrideDescriptors web.xml fragments applied after the real web.xml, e.g. to change
	 *            an init parameter
	 */
	public WebAppServer(String... overrideDescriptors) {
		this.overrideDescriptors = overrideDescriptors;
	}

	@Override
	public void before() throws Exception {
		WebAppContext webApp = new WebAppContext(WEB_ROOT, CONTEXT_PATH);
		webApp.setBaseResource(new ResourceCollection(new String[] { WEB_ROOT, EXAMPLE_SOURCES }));
		webApp.setParentLoaderPriority(true);
		for (String overrideDescriptor : overrideDescriptors) {
			webApp.addOverrideDescriptor(overrideDescriptor);
		}
		server.setHandler(webApp);
		server.start();
		newSession();
	}

	/** Forgets the cookies, as a new browser would. */
	public void newSession() {
		client = HttpClient.newBuilder().cookieHandler(new CookieManager())
				.followRedirects(HttpClient.Redirect.NEVER).build();
	}

	public String url(String path) {
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		return "http://localhost:" + port + CONTEXT_PATH + "/" + path;
	}

	/** headers: name, value, name, value, ... */
	public HttpResponse<String> get(String path, String... headers) throws Exception {
		return send(request(path, headers).GET());
	}

	public HttpResponse<String> post(String path, String contentType, String body, String... headers)
			throws Exception {
		return send(request(path, headers).header("Content-Type", contentType)
				.POST(HttpRequest.BodyPublishers.ofString(body)));
	}

	private HttpRequest.Builder request(String path, String... headers) {
		HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url(path)));
		for (int i = 0; i < headers.length; i += 2) {
			builder.header(headers[i], headers[i + 1]);
		}
		return builder;
	}

	private HttpResponse<String> send(HttpRequest.Builder builder) throws Exception {
		return client.send(builder.build(), HttpResponse.BodyHandlers.ofString());
	}

	@Override
	public void after() {
		try {
			server.stop();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
