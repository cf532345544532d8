/*
 * Gives a produkte page its ViewController, and sets only the path string in the constructor.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start.produkte;

import org.torleto.framework.ViewController;

public class JiowaWebserviceTurboHtmlControllerGenerated extends ViewController {

	public JiowaWebserviceTurboHtmlControllerGenerated() {
		super("jsxpframework/examples/start/produkte/jiowa-webservice-turbo.html");
	}
}
