/*
 * Gives typed access to six elements of the view template scopesMessages.xhtml: flashScope,
 * scopes, sessionScope, applicationScope, requestScope and viewScope. Each element getter passes
 * the string from its static id getter and a nested interface type to the inherited getElement.
 * One string therefore drives the lookup, and the interface fixes the type the caller gets back.
 * Each nested interface repeats that id in JSXP_ELEMENT_ID and declares template factories, with
 * and without an id prefix. Scopes also declares untyped child getters for the other five ids.
 */
package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;
import org.torleto.framework.annotations.ElementGetter;

public class ScopesMessagesXhtmlControllerGenerated extends ViewController {

	public ScopesMessagesXhtmlControllerGenerated() {
		// Passes the template's relative path up to ViewController; the id strings in this class
		// are the element ids expected in that template.
		super("jsxpframework/components/scopesMessages.xhtml");
	}

	/**
	 * Looks the element up by the id from getIdElementFlashScope, so the literal lives in one
	 * method, while the FlashScope class argument fixes the returned type.
	 */
	@Element
	public FlashScope getElementFlashScope() {
		return getElement(getIdElementFlashScope(), FlashScope.class);
	}
	/**
	 * Static so code without a controller instance can name the id; the string equals
	 * FlashScope.JSXP_ELEMENT_ID, and the two must change together or lookups and constants
	 * disagree.
	 */
	public static String getIdElementFlashScope() {
		return "flashScope";
	}

	/**
	 * The Scopes element is the one whose interface also reaches the five other scope elements,
	 * but only as untyped children.
	 */
	@Element
	public Scopes getElementScopes() {
		return getElement(getIdElementScopes(), Scopes.class);
	}
	public static String getIdElementScopes() {
		return "scopes";
	}

	@Element
	public SessionScope getElementSessionScope() {
		return getElement(getIdElementSessionScope(), SessionScope.class);
	}
	public static String getIdElementSessionScope() {
		return "sessionScope";
	}

	@Element
	public ApplicationScope getElementApplicationScope() {
		return getElement(getIdElementApplicationScope(), ApplicationScope.class);
	}
	public static String getIdElementApplicationScope() {
		return "applicationScope";
	}

	@Element
	public RequestScope getElementRequestScope() {
		return getElement(getIdElementRequestScope(), RequestScope.class);
	}
	public static String getIdElementRequestScope() {
		return "requestScope";
	}

	@Element
	public ViewScope getElementViewScope() {
		return getElement(getIdElementViewScope(), ViewScope.class);
	}
	public static String getIdElementViewScope() {
		return "viewScope";
	}
	/**
	 * Same shape as every other nested interface here: the id constant plus four template
	 * factories, each returning an ElementTemplate typed to this interface so callers keep the
	 * specific type.
	 */
	public interface ApplicationScope extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "applicationScope";

		ElementTemplate<ApplicationScope> createTemplate();
		ElementTemplate<ApplicationScope> createTemplate(String idPrefix);
		ElementTemplate<ApplicationScope> useAsTemplateOnly();
		ElementTemplate<ApplicationScope> useAsTemplateOnly(String idPrefix);
	}
	public interface FlashScope extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "flashScope";

		ElementTemplate<FlashScope> createTemplate();
		ElementTemplate<FlashScope> createTemplate(String idPrefix);
		ElementTemplate<FlashScope> useAsTemplateOnly();
		ElementTemplate<FlashScope> useAsTemplateOnly(String idPrefix);
	}
	public interface RequestScope extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "requestScope";

		ElementTemplate<RequestScope> createTemplate();
		ElementTemplate<RequestScope> createTemplate(String idPrefix);
		ElementTemplate<RequestScope> useAsTemplateOnly();
		ElementTemplate<RequestScope> useAsTemplateOnly(String idPrefix);
	}
	public interface Scopes extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "scopes";

		ElementTemplate<Scopes> createTemplate();
		ElementTemplate<Scopes> createTemplate(String idPrefix);
		ElementTemplate<Scopes> useAsTemplateOnly();
		ElementTemplate<Scopes> useAsTemplateOnly(String idPrefix);

		/**
		 * These child getters return plain org.torleto.framework.Element, not FlashScope and its
		 * siblings. Code that needs the typed template methods must use the controller's getters
		 * instead.
		 */
		@Element
		@ElementGetter(name = "flashScope")
		org.torleto.framework.Element getElementFlashScope();

		/**
		 * The annotation name sessionScope is the same string as getIdElementSessionScope returns,
		 * so a renamed id must be updated here too.
		 */
		@Element
		@ElementGetter(name = "sessionScope")
		org.torleto.framework.Element getElementSessionScope();

		@Element
		@ElementGetter(name = "applicationScope")
		org.torleto.framework.Element getElementApplicationScope();

		@Element
		@ElementGetter(name = "requestScope")
		org.torleto.framework.Element getElementRequestScope();

		@Element
		@ElementGetter(name = "viewScope")
		org.torleto.framework.Element getElementViewScope();
	}

	public interface SessionScope extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "sessionScope";

		ElementTemplate<SessionScope> createTemplate();
		ElementTemplate<SessionScope> createTemplate(String idPrefix);
		ElementTemplate<SessionScope> useAsTemplateOnly();
		ElementTemplate<SessionScope> useAsTemplateOnly(String idPrefix);
	}
	public interface ViewScope extends org.torleto.framework.Element {
		public static final String JSXP_ELEMENT_ID = "viewScope";

		ElementTemplate<ViewScope> createTemplate();
		ElementTemplate<ViewScope> createTemplate(String idPrefix);
		ElementTemplate<ViewScope> useAsTemplateOnly();
		ElementTemplate<ViewScope> useAsTemplateOnly(String idPrefix);
	}
}
