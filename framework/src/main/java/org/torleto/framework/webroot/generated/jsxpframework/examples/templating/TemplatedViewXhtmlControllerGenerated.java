/*
 * Binds a ViewController to the templatedView page and exposes two typed elements, content1 and
 * content2. Each @Element getter hands its interface's id and class to the inherited getElement,
 * and a static companion returns the same id. The nested interfaces carry the ids and template
 * methods typed to themselves.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.templating;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

public class TemplatedViewXhtmlControllerGenerated extends ViewController {

	public TemplatedViewXhtmlControllerGenerated() {
		super("jsxpframework/examples/templating/templatedView.xhtml");
	}
	
	@Element
	public Content1 getElementContent1() {
		// The id and the class both come from Content1, so the key and the returned type stay in
		// step.
		return getElement(Content1.JSXP_ELEMENT_ID, Content1.class);
	}
	
	public static String getIdElementContent1() {
		// Reads the same constant as the instance getter, so the id can be used before any
		// controller exists.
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
		 * This is the same literal as Content1 in the templating index controller. The enclosing
		 * class keeps the two apart.
		 */
		public static final String JSXP_ELEMENT_ID = "content1"; //$NON-NLS-1$
		/**
		 * Overloads come in pairs: one without a prefix and one taking a caller-chosen idPrefix.
		 */
		public ElementTemplate<Content1> createTemplate();
		public ElementTemplate<Content1> createTemplate(String idPrefix);
		public ElementTemplate<Content1> useAsTemplateOnly();
		public ElementTemplate<Content1> useAsTemplateOnly(String idPrefix);
	}

	public static interface Content2 extends org.torleto.framework.Element {
		/**
		 * Both Content2 accessors in the outer class read this constant, so it is the one place
		 * the id is set.
		 */
		public static final String JSXP_ELEMENT_ID = "content2"; //$NON-NLS-1$
		public ElementTemplate<Content2> createTemplate();
		public ElementTemplate<Content2> createTemplate(String idPrefix);
		public ElementTemplate<Content2> useAsTemplateOnly();
		public ElementTemplate<Content2> useAsTemplateOnly(String idPrefix);
	}
}
