/*
 * A reusable component whose root element carries a "message" variable that the host page sets.
 * During init, the image's "src" attribute is registered for resolution relative to the component.
 */
package org.torleto.framework.webroot.jsxpframework.examples.component.simplecomponent;

import org.torleto.framework.Element;
import org.torleto.framework.elementprocessing.processors.RelativeUri;
import org.torleto.framework.webroot.generated.jsxpframework.examples.component.simplecomponent.ComponentXhtmlControllerGenerated;

public class ComponentXhtmlController extends ComponentXhtmlControllerGenerated {
	/**
	 * Hosts use this element to exchange a placeholder for the component's markup.
	 */
	public Element getComponentElement() {
		return(getElementRoot());
	}
	
	public void setMessage(String message) {
		// The text is stored as a variable on the root element, not as element content.
		getElementRoot().setVariableMessage(message);
	}

	@Override
	public void init() {
		// resolve the image's "src" attribute relative to this component
		addElementProcessor(new RelativeUri(getElementImageResource(), "src"));
	}
}
