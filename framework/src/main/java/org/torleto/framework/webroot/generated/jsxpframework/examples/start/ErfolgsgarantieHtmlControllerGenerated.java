/*
 * Ties one ViewController to a single page file, and this page has no typed element accessors.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start;

import org.torleto.framework.ViewController;

public class ErfolgsgarantieHtmlControllerGenerated extends ViewController {

	public ErfolgsgarantieHtmlControllerGenerated() {
		super("jsxpframework/examples/start/erfolgsgarantie.html");
	}
}
