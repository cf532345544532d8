/*
 * Binds the form-input index.xhtml view to typed accessors for a text element and a name input.
 * Each getter passes its id and interface to getElement from ViewController. Each id string is
 * repeated in the getter, its static id method and the interface constant, so these copies must
 * match.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.forminput;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;

public class IndexXhtmlControllerGenerated extends ViewController {
	public IndexXhtmlControllerGenerated() {
		super("jsxpframework/examples/forminput/index.xhtml");
	}
	
	@org.torleto.framework.annotations.Element
	public Text getElementText() {
		return getElement("text", Text.class);
	}
	
	public static String getIdElementText() {
		return "text";
	}
	
	@org.torleto.framework.annotations.Element
	public NameInput getElementNameInput() {
		return getElement("nameInput", NameInput.class);
	}
	
	public static String getIdElementNameInput() {
		return "nameInput";
	}
	
	public interface NameInput extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "nameInput";
		
		ElementTemplate<NameInput> createTemplate();
		ElementTemplate<NameInput> createTemplate(String idPrefix);
		ElementTemplate<NameInput> useAsTemplateOnly();
		ElementTemplate<NameInput> useAsTemplateOnly(String idPrefix);
		
		/**
		 * The annotation names value as the template variable this setter is declared for. Text
		 * declares no setter, so only its template methods apply to it.
		 */
		@org.torleto.framework.annotations.VariableSetter(name = "value")
		void setVariableValue(final String newValue);
	}
	
	public interface Text extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "text";
		
		ElementTemplate<Text> createTemplate();
		ElementTemplate<Text> createTemplate(String idPrefix);
		ElementTemplate<Text> useAsTemplateOnly();
		ElementTemplate<Text> useAsTemplateOnly(String idPrefix);
	}
}
