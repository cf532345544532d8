/*
 * Its only job is to give the page file's path to the ViewController base constructor.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start;

import org.torleto.framework.ViewController;

public class LizenzenHtmlControllerGenerated extends ViewController {

	public LizenzenHtmlControllerGenerated() {
		super("jsxpframework/examples/start/lizenzen.html");
	}
}
