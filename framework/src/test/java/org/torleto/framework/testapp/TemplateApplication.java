package org.torleto.framework.testapp;

import org.torleto.framework.ViewController;

/**
 * An application whose pages render inside testapp/template.xhtml.
 */
public class TemplateApplication extends TestApplication {
	@Override
	protected ViewController getTemplate() {
		return new TemplateXhtmlController();
	}
}
