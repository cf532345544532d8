/*
 * Controller for testapp/templated.xhtml, adding nothing beyond the superclass.
 */
package org.torleto.framework.testapp;

import org.torleto.framework.ViewController;

public class TemplatedXhtmlController extends ViewController {
	public TemplatedXhtmlController() {
		super("testapp/templated.xhtml");
	}
}
