/*
 * Gives the controller for developerWarnings.xhtml typed access to three of its elements: the
 * warning list, the warning item and the warning component. Each getElement method passes the
 * string from its matching getIdElement method, with the nested interface's class, to the
 * inherited getElement. Each interface also holds that same string as JSXP_ELEMENT_ID. Its
 * template methods return an ElementTemplate typed to that interface.
 */
package org.torleto.framework.webroot.generated.jsxpframework.components;

import org.torleto.framework.ElementTemplate;
import org.torleto.framework.ViewController;
import org.torleto.framework.annotations.Element;

/**
 * Gives typed access to the list, item and component elements of developerWarnings.xhtml.
 */
public class DeveloperWarningsXhtmlControllerGenerated extends ViewController {

	public DeveloperWarningsXhtmlControllerGenerated() {
		// The view path goes to ViewController as written, relative and with no leading slash.
		super("jsxpframework/components/developerWarnings.xhtml");
	}

	@Element
	protected WarningList getElementWarningList() {
		return getElement(getIdElementWarningList(), WarningList.class);
	}

	/**
	 * Must equal WarningList.JSXP_ELEMENT_ID. Lookups use this method's value, not the constant.
	 */
	protected static String getIdElementWarningList() {
		return "warning_list";
	}

	@Element
	protected WarningItem getElementWarningItem() {
		// The lookup uses getIdElementWarningItem, so changing only WarningItem.JSXP_ELEMENT_ID
		// leaves the element found unchanged.
		return getElement(getIdElementWarningItem(), WarningItem.class);
	}

	/**
	 * Must stay equal to WarningItem.JSXP_ELEMENT_ID, for the same reason as the list id.
	 */
	protected static String getIdElementWarningItem() {
		return "warning_item";
	}

	@Element
	protected WarningComponent getElementWarningComponent() {
		return getElement(getIdElementWarningComponent(), WarningComponent.class);
	}

	/**
	 * Must stay equal to WarningComponent.JSXP_ELEMENT_ID, because getElementWarningComponent
	 * looks up this value.
	 */
	protected static String getIdElementWarningComponent() {
		return "warning_component";
	}

	protected interface WarningList extends org.torleto.framework.Element {
		final static String JSXP_ELEMENT_ID = "warning_list";

		ElementTemplate<WarningList> createTemplate();

		ElementTemplate<WarningList> createTemplate(String idPrefix);

		ElementTemplate<WarningList> useAsTemplateOnly();

		ElementTemplate<WarningList> useAsTemplateOnly(String idPrefix);
	}

	/**
	 * FlashMessagesXhtmlControllerGenerated also uses the id warning_item. The two nested
	 * WarningItem interfaces are distinct types, so one cannot stand in for the other.
	 */
	protected interface WarningItem extends org.torleto.framework.Element {
		final static String JSXP_ELEMENT_ID = "warning_item";

		ElementTemplate<WarningItem> createTemplate();

		ElementTemplate<WarningItem> createTemplate(String idPrefix);

		ElementTemplate<WarningItem> useAsTemplateOnly();

		ElementTemplate<WarningItem> useAsTemplateOnly(String idPrefix);
	}

	/**
	 * Has the same four template methods as WarningList, each typed to WarningComponent, so its
	 * templates are a different type from those of the other elements.
	 */
	protected interface WarningComponent extends org.torleto.framework.Element {
		final static String JSXP_ELEMENT_ID = "warning_component";

		ElementTemplate<WarningComponent> createTemplate();

		ElementTemplate<WarningComponent> createTemplate(String idPrefix);

		ElementTemplate<WarningComponent> useAsTemplateOnly();

		ElementTemplate<WarningComponent> useAsTemplateOnly(String idPrefix);
	}
}
