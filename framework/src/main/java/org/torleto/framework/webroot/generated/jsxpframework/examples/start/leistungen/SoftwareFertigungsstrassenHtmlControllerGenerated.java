/*
 * Binds one leistungen page to ViewController through its relative path, and declares no element
 * accessors.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start.leistungen;

import org.torleto.framework.ViewController;

public class SoftwareFertigungsstrassenHtmlControllerGenerated extends ViewController {

	public SoftwareFertigungsstrassenHtmlControllerGenerated() {
		super("jsxpframework/examples/start/leistungen/software-fertigungsstrassen.html");
	}
}
