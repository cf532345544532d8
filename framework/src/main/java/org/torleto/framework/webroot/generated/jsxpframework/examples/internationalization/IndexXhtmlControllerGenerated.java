/*
 * Gives controller code typed access to four content elements of the internationalization example
 * page. Each getter passes a literal id and its interface class to the inherited getElement. Each
 * static id method returns that same literal without needing an instance. The class adds no state
 * or behaviour beyond these lookups.
 */
package org.torleto.framework.webroot.generated.jsxpframework.examples.internationalization;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;

/**
 * Binds this controller to internationalization/index.xhtml. The four content elements have no
 * variable setters, so this controller only finds them by id.
 */
public class IndexXhtmlControllerGenerated extends ViewController {
	public IndexXhtmlControllerGenerated() {
		// The relative path mirrors the package after the generated prefix, so moving the view
		// means changing both the package and this string.
		super("jsxpframework/examples/internationalization/index.xhtml");
	}
	
	@org.torleto.framework.annotations.Element
	public Content1 getElementContent1() {
		// The id here is a repeated literal rather than a read of Content1.JSXP_ELEMENT_ID, so
		// this getter, getIdElementContent1 and the constant must be edited together.
		return getElement("content1", Content1.class);
	}
	
	/**
	 * Static, so links or scripts can refer to this id without a controller instance.
	 */
	public static String getIdElementContent1() {
		return "content1";
	}
	
	@org.torleto.framework.annotations.Element
	public Content2 getElementContent2() {
		return getElement("content2", Content2.class);
	}
	
	public static String getIdElementContent2() {
		return "content2";
	}
	
	@org.torleto.framework.annotations.Element
	public Content3 getElementContent3() {
		return getElement("content3", Content3.class);
	}
	
	public static String getIdElementContent3() {
		return "content3";
	}
	
	@org.torleto.framework.annotations.Element
	public Content4 getElementContent4() {
		return getElement("content4", Content4.class);
	}
	
	public static String getIdElementContent4() {
		return "content4";
	}
	
	/**
	 * Content1 to Content4 differ only in their id. A new content element needs its own interface,
	 * getter and static id method, all using one matching id string.
	 */
	public interface Content1 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content1";
		
		ElementTemplate<Content1> createTemplate();
		ElementTemplate<Content1> createTemplate(String idPrefix);
		ElementTemplate<Content1> useAsTemplateOnly();
		ElementTemplate<Content1> useAsTemplateOnly(String idPrefix);
	}
	
	public interface Content2 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content2";
		
		ElementTemplate<Content2> createTemplate();
		ElementTemplate<Content2> createTemplate(String idPrefix);
		ElementTemplate<Content2> useAsTemplateOnly();
		ElementTemplate<Content2> useAsTemplateOnly(String idPrefix);
	}
	
	public interface Content3 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content3";
		
		ElementTemplate<Content3> createTemplate();
		ElementTemplate<Content3> createTemplate(String idPrefix);
		ElementTemplate<Content3> useAsTemplateOnly();
		ElementTemplate<Content3> useAsTemplateOnly(String idPrefix);
	}
	
	public interface Content4 extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "content4";
		
		/**
		 * As in the other content types, each template factory is typed to Content4, so its
		 * templates yield Content4 rather than the base Element.
		 */
		ElementTemplate<Content4> createTemplate();
		ElementTemplate<Content4> createTemplate(String idPrefix);
		ElementTemplate<Content4> useAsTemplateOnly();
		ElementTemplate<Content4> useAsTemplateOnly(String idPrefix);
	}
}
