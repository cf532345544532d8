/*
 * Binds a view controller to jsxpframework/components/abstractCommand.xhtml. It exposes the
 * element whose id is "body" as a typed Body handle, which is looked up through the inherited
 * getElement.
 */
package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

public class AbstractCommandXhtmlControllerGenerated extends ViewController {

	public AbstractCommandXhtmlControllerGenerated() {
		super("jsxpframework/components/abstractCommand.xhtml");
	}

	@Element
	protected Body getElementBody() {
		// The id comes from getIdElementBody; it and Body.JSXP_ELEMENT_ID both hold the literal
		// "body".
		return getElement(getIdElementBody(), Body.class);
	}

	protected static String getIdElementBody() {
		return "body";
	}

	protected interface Body extends org.torleto.framework.Element {
		final static String JSXP_ELEMENT_ID = "body";

		ElementTemplate<Body> createTemplate();

		/**
		 * Each overload has a no-argument form and a form that takes an idPrefix string.
		 */
		ElementTemplate<Body> createTemplate(String idPrefix);

		ElementTemplate<Body> useAsTemplateOnly();

		ElementTemplate<Body> useAsTemplateOnly(String idPrefix);
	}
}
