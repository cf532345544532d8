/*
 * Connects ViewController to one page by its path and declares no elements of its own.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start;

import org.torleto.framework.ViewController;

public class KontaktHtmlControllerGenerated extends ViewController {

	public KontaktHtmlControllerGenerated() {
		super("jsxpframework/examples/start/kontakt.html");
	}
}
