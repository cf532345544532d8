/*
 * Exposes two elements of the template ajax.xhtml, ajaxResource and formResource. Each is reached
 * through a getter that looks it up by the id from a static method and returns it as a nested
 * interface type. Every member is protected, so only subclasses and classes in this package can
 * reach the elements, their ids or the interface types.
 */
package org.torleto.framework.webroot.generated.jsxpframework.components.ajax;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

public class AjaxXhtmlControllerGenerated extends ViewController {

	public AjaxXhtmlControllerGenerated() {
		super("jsxpframework/components/ajax/ajax.xhtml");
	}

	@Element
	protected AjaxResource getElementAjaxResource() {
		return getElement(getIdElementAjaxResource(), AjaxResource.class);
	}
	/**
	 * Returns the same string as AjaxResource.JSXP_ELEMENT_ID; keep the two equal.
	 */
	protected static String getIdElementAjaxResource() {
		return "ajaxResource";
	}


	@Element
	protected FormResource getElementFormResource() {
		return getElement(getIdElementFormResource(), FormResource.class);
	}
	protected static String getIdElementFormResource() {
		return "formResource";
	}


	/**
	 * This interface must stay at least as visible as the getter that returns it; both are
	 * protected here.
	 */
	protected interface AjaxResource extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "ajaxResource";

		ElementTemplate<AjaxResource> createTemplate();
		ElementTemplate<AjaxResource> createTemplate(String idPrefix);
		ElementTemplate<AjaxResource> useAsTemplateOnly();
		ElementTemplate<AjaxResource> useAsTemplateOnly(String idPrefix);
	}

	protected interface FormResource extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "formResource";

		ElementTemplate<FormResource> createTemplate();
		ElementTemplate<FormResource> createTemplate(String idPrefix);
		ElementTemplate<FormResource> useAsTemplateOnly();
		ElementTemplate<FormResource> useAsTemplateOnly(String idPrefix);
	}

}
