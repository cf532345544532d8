/*
 * Controller for the index page of the leistungen folder, with no elements, only the path handed
 * to ViewController.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start.leistungen;

import org.torleto.framework.ViewController;

public class IndexHtmlControllerGenerated extends ViewController {

	public IndexHtmlControllerGenerated() {
		super("jsxpframework/examples/start/leistungen/index.html");
	}
}
