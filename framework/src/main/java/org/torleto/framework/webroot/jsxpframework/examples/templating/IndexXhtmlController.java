package org.torleto.framework.webroot.jsxpframework.examples.templating;

import org.torleto.framework.Element;
import org.torleto.framework.webroot.generated.jsxpframework.examples.templating.IndexXhtmlControllerGenerated;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
	/**
	 * Used as a template, the elements of the templated view with these ids take their places.
	 */
	@Override
	protected Element[] getTemplateElements() {
		return new Element[] { getElementContent1(), getElementContent2() };
	}
}
