/*
 * Controller for one news page, where the path argument in the constructor is all the class holds.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start.news;

import org.torleto.framework.ViewController;

public class UnbenannterTextHtmlControllerGenerated extends ViewController {

	public UnbenannterTextHtmlControllerGenerated() {
		super("jsxpframework/examples/start/news/unbenannter-text.html");
	}
}
