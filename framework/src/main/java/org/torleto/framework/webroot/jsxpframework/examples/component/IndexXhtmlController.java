/*
 * Imports the simple component, swaps its root element in place of the page's placeholder, and
 * gives the component the message it displays.
 */
package org.torleto.framework.webroot.jsxpframework.examples.component;

import org.torleto.framework.webroot.generated.jsxpframework.examples.component.IndexXhtmlControllerGenerated;
import org.torleto.framework.webroot.jsxpframework.examples.component.simplecomponent.ComponentXhtmlController;

public class IndexXhtmlController extends IndexXhtmlControllerGenerated {
	@Override
	public void execute() throws Exception {
		ComponentXhtmlController component = importView(new ComponentXhtmlController());
		
		// The placeholder is replaced by the component's root element, so the component's markup
		// is rendered where the placeholder stood.
		getElementPlaceHolderComponent().exchange(component.getComponentElement());
		
		component.setMessage("This is the message displayed by the component");
	}
}
