/*
 * Binds a view controller to the view path jsxpframework/index.xhtml by passing it to the
 * superclass.
 */
package org.torleto.framework.webroot.generated.jsxpframework;

import org.torleto.framework.ViewController;

public class IndexXhtmlControllerGenerated extends ViewController {

	public IndexXhtmlControllerGenerated() {
		super("jsxpframework/index.xhtml");
	}


}
