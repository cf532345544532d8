/*
 * Binds the component.xhtml view to typed accessors. The constructor hands the view path to
 * ViewController, and each getter passes an element id and its interface to getElement. Each id
 * literal is written three times: in the getter, in its static id method and in the
 * JSXP_ELEMENT_ID constant. All three copies must be changed together.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.component.simplecomponent;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;

public class ComponentXhtmlControllerGenerated extends ViewController {
	public ComponentXhtmlControllerGenerated() {
		super("jsxpframework/examples/component/simplecomponent/component.xhtml");
	}
	
	/**
	 * Root and getIdElementRoot are protected, so only subclasses or this package can reach the
	 * root element and its message setter.
	 */
	@org.torleto.framework.annotations.Element
	protected Root getElementRoot() {
		return getElement("root", Root.class);
	}
	
	protected static String getIdElementRoot() {
		return "root";
	}
	
	@org.torleto.framework.annotations.Element
	public ImageResource getElementImageResource() {
		return getElement("imageResource", ImageResource.class);
	}
	
	public static String getIdElementImageResource() {
		return "imageResource";
	}
	
	public interface ImageResource extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "imageResource";
		
		ElementTemplate<ImageResource> createTemplate();
		ElementTemplate<ImageResource> createTemplate(String idPrefix);
		ElementTemplate<ImageResource> useAsTemplateOnly();
		ElementTemplate<ImageResource> useAsTemplateOnly(String idPrefix);
	}
	
	protected interface Root extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "root";
		
		ElementTemplate<Root> createTemplate();
		ElementTemplate<Root> createTemplate(String idPrefix);
		ElementTemplate<Root> useAsTemplateOnly();
		ElementTemplate<Root> useAsTemplateOnly(String idPrefix);
		
		@org.torleto.framework.annotations.VariableSetter(name = "message")
		void setVariableMessage(final String newValue);
	}
}
