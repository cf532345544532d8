/*
 * Gives controller code typed access to the single text element on the second step of the
 * validation example and to the "message" variable inside it.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.forminputvalidation;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;

/**
 * Binds this controller to step2.xhtml of the validation example. Its text element accepts a
 * "message" variable through setVariableMessage.
 */
public class Step2XhtmlControllerGenerated extends ViewController {
	public Step2XhtmlControllerGenerated() {
		super("jsxpframework/examples/forminputvalidation/step2.xhtml");
	}
	
	@org.torleto.framework.annotations.Element
	public Text getElementText() {
		// "text" is repeated in getIdElementText and Text.JSXP_ELEMENT_ID, so all three must
		// change together.
		return getElement("text", Text.class);
	}
	
	public static String getIdElementText() {
		return "text";
	}
	
	public interface Text extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "text";
		
		ElementTemplate<Text> createTemplate();
		ElementTemplate<Text> createTemplate(String idPrefix);
		ElementTemplate<Text> useAsTemplateOnly();
		ElementTemplate<Text> useAsTemplateOnly(String idPrefix);
		
		/**
		 * The binding comes from the annotation name "message", so renaming the method leaves it
		 * intact.
		 */
		@org.torleto.framework.annotations.VariableSetter(name = "message")
		void setVariableMessage(final String newValue);
	}
}
