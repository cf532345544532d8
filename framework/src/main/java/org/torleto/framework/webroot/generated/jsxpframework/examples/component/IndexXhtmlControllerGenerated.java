/*
 * Gives typed access to the single element placeHolderComponent in the component example's
 * index.xhtml. The getter fetches it by the id from getIdElementPlaceHolderComponent and returns
 * it as the nested PlaceHolderComponent interface. That interface's template factories return an
 * ElementTemplate typed to it.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.component;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

public class IndexXhtmlControllerGenerated extends ViewController {

	public IndexXhtmlControllerGenerated() {
		super("jsxpframework/examples/component/index.xhtml");
	}

	@Element
	public PlaceHolderComponent getElementPlaceHolderComponent() {
		return getElement(getIdElementPlaceHolderComponent(), PlaceHolderComponent.class);
	}
	/**
	 * Returns the same string as PlaceHolderComponent.JSXP_ELEMENT_ID; the two must change
	 * together.
	 */
	public static String getIdElementPlaceHolderComponent() {
		return "placeHolderComponent";
	}
	public interface PlaceHolderComponent extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "placeHolderComponent";

		ElementTemplate<PlaceHolderComponent> createTemplate();
		ElementTemplate<PlaceHolderComponent> createTemplate(String idPrefix);
		ElementTemplate<PlaceHolderComponent> useAsTemplateOnly();
		ElementTemplate<PlaceHolderComponent> useAsTemplateOnly(String idPrefix);
	}

}
