/*
 * Binds the form-input-validation index.xhtml view to one typed element, the name input.
 * getElementNameInput fetches it by passing the id nameInput and the NameInput interface to
 * getElement from ViewController.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.forminputvalidation;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;

public class IndexXhtmlControllerGenerated extends ViewController {
	public IndexXhtmlControllerGenerated() {
		super("jsxpframework/examples/forminputvalidation/index.xhtml");
	}
	
	@org.torleto.framework.annotations.Element
	public NameInput getElementNameInput() {
		return getElement("nameInput", NameInput.class);
	}
	
	public static String getIdElementNameInput() {
		return "nameInput";
	}
	
	/**
	 * The id nameInput is written in the getter, in getIdElementNameInput and in JSXP_ELEMENT_ID.
	 * Callers may use any of them, so the three must stay equal.
	 */
	public interface NameInput extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "nameInput";
		
		ElementTemplate<NameInput> createTemplate();
		ElementTemplate<NameInput> createTemplate(String idPrefix);
		ElementTemplate<NameInput> useAsTemplateOnly();
		ElementTemplate<NameInput> useAsTemplateOnly(String idPrefix);
		
		@org.torleto.framework.annotations.VariableSetter(name = "value")
		void setVariableValue(final String newValue);
	}
}
