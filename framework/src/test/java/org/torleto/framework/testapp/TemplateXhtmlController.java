/*
 * Controller for testapp/template.xhtml, which TemplateApplication returns as the template its
 * pages render inside.
 */
package org.torleto.framework.testapp;

import org.torleto.framework.Element;
import org.torleto.framework.ViewController;

public class TemplateXhtmlController extends ViewController {
	public TemplateXhtmlController() {
		super("testapp/template.xhtml");
	}

	@Override
	protected Element[] getTemplateElements() {
		return new Element[] { getElement("content"), getElement("missing") };
	}
}
