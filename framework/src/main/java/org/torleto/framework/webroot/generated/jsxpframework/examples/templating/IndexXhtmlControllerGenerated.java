/*
 * Binds a ViewController to the index page of the templating example and exposes two typed
 * elements. Each @Element getter hands an id constant and an interface class to the inherited
 * getElement. A static twin of each getter returns that id alone. Each nested interface declares
 * the template methods again with its own type argument.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.templating;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

public class IndexXhtmlControllerGenerated extends ViewController {

	public IndexXhtmlControllerGenerated() {
		super("jsxpframework/examples/templating/index.xhtml");
	}
	
	@Element
	public Content1 getElementContent1() {
		// The class argument fixes the return type, so the caller receives a Content1 directly.
		return getElement(Content1.JSXP_ELEMENT_ID, Content1.class);
	}
	
	public static String getIdElementContent1() {
		return Content1.JSXP_ELEMENT_ID;
	}

	@Element
	public Content2 getElementContent2() {
		return getElement(Content2.JSXP_ELEMENT_ID, Content2.class);
	}
	
	public static String getIdElementContent2() {
		return Content2.JSXP_ELEMENT_ID;
	}
	
	public static interface Content1 extends org.torleto.framework.Element {
		/**
		 * The literal content1 also appears in other controllers here. The names do not clash in
		 * Java because each constant lives inside its own nested interface.
		 */
		public static final String JSXP_ELEMENT_ID = "content1"; //$NON-NLS-1$
		public ElementTemplate<Content1> createTemplate();
		public ElementTemplate<Content1> createTemplate(String idPrefix);
		public ElementTemplate<Content1> useAsTemplateOnly();
		public ElementTemplate<Content1> useAsTemplateOnly(String idPrefix);
	}

	public static interface Content2 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content2"; //$NON-NLS-1$
		public ElementTemplate<Content2> createTemplate();
		public ElementTemplate<Content2> createTemplate(String idPrefix);
		public ElementTemplate<Content2> useAsTemplateOnly();
		public ElementTemplate<Content2> useAsTemplateOnly(String idPrefix);
	}
}
