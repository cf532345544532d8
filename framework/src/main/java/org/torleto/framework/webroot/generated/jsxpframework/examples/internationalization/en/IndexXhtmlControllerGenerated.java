/*
 * Gives typed access to four named elements of one view page. The constructor passes the page path
 * to ViewController. Each @Element getter passes a nested interface's id constant and class to the
 * inherited getElement. A static twin of each getter returns the same id without an instance. The
 * four interfaces differ only in name and id.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.internationalization.en;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

public class IndexXhtmlControllerGenerated extends ViewController {

	public IndexXhtmlControllerGenerated() {
		// The path is fixed for the class, so every instance of this controller serves this one
		// page.
		super("jsxpframework/examples/internationalization/en/index.xhtml");
	}
	
	@Element
	public Content1 getElementContent1() {
		// Passing the interface class along with the id lets getElement return a Content1 without
		// a cast at the call site.
		return getElement(Content1.JSXP_ELEMENT_ID, Content1.class);
	}
	
	public static String getIdElementContent1() {
		// This is static, so callers can get the id without building a controller, and it reads
		// the same constant as the getter above.
		return Content1.JSXP_ELEMENT_ID;
	}

	@Element
	public Content2 getElementContent2() {
		return getElement(Content2.JSXP_ELEMENT_ID, Content2.class);
	}
	
	public static String getIdElementContent2() {
		return Content2.JSXP_ELEMENT_ID;
	}

	@Element
	public Content3 getElementContent3() {
		return getElement(Content3.JSXP_ELEMENT_ID, Content3.class);
	}
	
	public static String getIdElementContent3() {
		return Content3.JSXP_ELEMENT_ID;
	}

	@Element
	public Content4 getElementContent4() {
		return getElement(Content4.JSXP_ELEMENT_ID, Content4.class);
	}
	
	public static String getIdElementContent4() {
		return Content4.JSXP_ELEMENT_ID;
	}
	
	public static interface Content1 extends org.torleto.framework.Element {
		/**
		 * This is the single place the id string is set, because both accessors in the outer class
		 * read it.
		 */
		public static final String JSXP_ELEMENT_ID = "content1"; //$NON-NLS-1$
		/**
		 * Each template method takes Content1 as its type argument, so its results stay typed to
		 * this element rather than to the base Element.
		 */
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

	public static interface Content3 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content3"; //$NON-NLS-1$
		public ElementTemplate<Content3> createTemplate();
		public ElementTemplate<Content3> createTemplate(String idPrefix);
		public ElementTemplate<Content3> useAsTemplateOnly();
		public ElementTemplate<Content3> useAsTemplateOnly(String idPrefix);
	}

	public static interface Content4 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content4"; //$NON-NLS-1$
		public ElementTemplate<Content4> createTemplate();
		public ElementTemplate<Content4> createTemplate(String idPrefix);
		public ElementTemplate<Content4> useAsTemplateOnly();
		public ElementTemplate<Content4> useAsTemplateOnly(String idPrefix);
	}
}
