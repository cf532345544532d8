/*
 * Binds a ViewController to one page and gives typed access to its single element.
 * getElementAddress passes the id and class of Address to the inherited getElement, and
 * getIdElementAddress returns that same id statically.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.start;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

public class ImpressumHtmlControllerGenerated extends ViewController {

	public ImpressumHtmlControllerGenerated() {
		super("jsxpframework/examples/start/impressum.html");
	}
	
	@Element
	public Address getElementAddress() {
		return getElement(Address.JSXP_ELEMENT_ID, Address.class);
	}
	
	public static String getIdElementAddress() {
		return Address.JSXP_ELEMENT_ID;
	}
	
	public static interface Address extends org.torleto.framework.Element {
		/**
		 * Both accessors in the outer class read this constant, so a rename here changes both at
		 * once.
		 */
		public static final String JSXP_ELEMENT_ID = "address"; //$NON-NLS-1$
		public ElementTemplate<Address> createTemplate();
		public ElementTemplate<Address> createTemplate(String idPrefix);
		public ElementTemplate<Address> useAsTemplateOnly();
		public ElementTemplate<Address> useAsTemplateOnly(String idPrefix);
	}
}
