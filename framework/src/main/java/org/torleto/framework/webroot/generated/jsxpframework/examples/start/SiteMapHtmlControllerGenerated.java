/*
 * Passes one page's relative path to ViewController and adds no element getters.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start;

import org.torleto.framework.ViewController;

public class SiteMapHtmlControllerGenerated extends ViewController {

	public SiteMapHtmlControllerGenerated() {
		super("jsxpframework/examples/start/site-map.html");
	}
}
