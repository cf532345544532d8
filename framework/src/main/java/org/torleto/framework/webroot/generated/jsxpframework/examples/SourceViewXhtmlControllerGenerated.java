/*
 * Binds the sourceView.xhtml template to a controller. The content element is looked up by its id
 * through the inherited getElement, and the template variable "name" is filled in through
 * setVariableName.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;
import org.torleto.framework.annotations.VariableSetter;

public class SourceViewXhtmlControllerGenerated extends ViewController {

	public SourceViewXhtmlControllerGenerated() {
		super("jsxpframework/examples/sourceView.xhtml");
	}

	@Element
	public Content getElementContent() {
		// The id comes from getIdElementContent, so the lookup and the public id getter always use
		// the same string. Content.JSXP_ELEMENT_ID repeats it and must be kept equal to it.
		return getElement(getIdElementContent(), Content.class);
	}
	public static String getIdElementContent() {
		return "content";
	}

	/**
	 * The annotation name and the literal passed to replaceVariableValue both name the template
	 * variable "name". Renaming the variable means changing both.
	 */
	@VariableSetter(name="name")
	public void setVariableName(String name) {
		replaceVariableValue("name", name);
	}
	public interface Content extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content";

		ElementTemplate<Content> createTemplate();
		ElementTemplate<Content> createTemplate(String idPrefix);
		ElementTemplate<Content> useAsTemplateOnly();
		ElementTemplate<Content> useAsTemplateOnly(String idPrefix);
	}

}
