package org.torleto.framework;

import static org.junit.Assert.assertFalse;
import static org.torleto.framework.ExamplePagesTest.assertContains;

import java.net.http.HttpResponse;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Context messages in the stage "production" (its own server, as the application object is one per JVM).
 */
public class ProductionStageTest {
	@ClassRule
	public static WebAppServer server = new WebAppServer("framework/src/test/resources/production-web.xml");

	@Test
	public void contextShowsOnlyTheFlashMessages() throws Exception {
		HttpResponse<String> response = server.get(ExamplePagesTest.EXAMPLES + "context/index.xhtml");
		assertContains(response, ExamplePagesTest.FLASH_MESSAGES);
		assertContains(response, "project stage: production");
		for (String part : ExamplePagesTest.DEVELOPER_MESSAGES) {
			assertFalse(part, response.body().contains(part));
		}
	}
}
