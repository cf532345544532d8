/*
 * Controller for one page under the downloads folder, which only supplies the page path to
 * ViewController.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start.downloads;

import org.torleto.framework.ViewController;

public class EmpfangenHtmlControllerGenerated extends ViewController {

	public EmpfangenHtmlControllerGenerated() {
		super("jsxpframework/examples/start/downloads/empfangen.html");
	}
}
