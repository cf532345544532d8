package org.torleto.framework;

import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.LinkedList;

import org.torleto.framework.internal.InternalElement;
import org.torleto.framework.internal.ProxyElement;

/**
 * A template for elements which can be used to create a lot of elements based
 * on a common base.
 */
public class ElementTemplate<ElementType extends Element> {

	private ElementType element;
	private LinkedList<Element> disableOnce = new LinkedList<Element>();
	private LinkedList<Element> disable = new LinkedList<Element>();
	private Class<? extends Element> interfaceType;
	private String idPrefix;
	/**
	 * Incremented on every createElement, so copies get the suffixes 0, 1, 2 and so on in creation
	 * order.
	 */
	private int counter = 0;

	public ElementTemplate(ElementType element, Class<? extends Element> interfaceType, String idPrefix) {
		this.element = element;
		this.interfaceType = interfaceType;
		this.idPrefix = idPrefix;
	}

	/**
	 * Creates a new element based on this template.
	 * 
	 * @return
	 */
	public ElementType createElement() {
		return createElement(null);
	}

	/**
	 * Creates a new element based on this template.
	 * 
	 * @return
	 */
	public ElementType createElement(Object bean) {
		// internal element can be cast, so it will be ok
		InternalElement newElement = (InternalElement) element.copy(idPrefix, (counter++) + "");

		// Marked elements are pruned before the proxy is built and before bean variables are
		// applied.
		removeInstanceElements(newElement);

		ElementProxyInvocationhandler handler = new ElementProxyInvocationhandler(newElement, interfaceType);

		ElementType result = createProxyInstance(handler);
		if (bean != null) {
			result.setVariablesWithBean(bean);
		}

		// disableOnce marks apply only to the next created element. disable marks persist until
		// enable is called.
		disableOnce.clear();
		return result;
	}

	private ElementType createProxyInstance(ElementProxyInvocationhandler handler) {
		return (ElementType) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { interfaceType, ProxyElement.class }, handler);
	}

	/**
	 * Removes all elements marked to remove.
	 * 
	 * @param newElement
	 */
	private void removeInstanceElements(Element newElement) {
		// Elements without an id are never matched, but their children are still walked. A removed
		// element's subtree is not visited.
		if (newElement.getId() != null && !"".equals(newElement.getId())) {
			if (removeElementIfNecessary(newElement)) {
				// element has been removed, so do nothing more
				return;
			}
		}

		for (Element element : newElement.getElements()) {
			removeInstanceElements(element);
		}
	}

	private boolean removeElementIfNecessary(Element element) {
		String elementId = element.getId();
		// check elements which should be removed once
		for (Element cur : disableOnce) {
			if (cur.getId().equals(elementId)) {
				// match found, remove it
				element.remove();
				return true;
			}
		}
		// check this list for a match
		for (Element cur : disable) {
			if (cur.getId().equals(elementId)) {
				// match found, remove it
				element.remove();
				return true;
			}
		}
		return false;
	}

	/**
	 * Elements with a null or empty id are silently ignored.
	 */
	public void disableOnce(Element element) {
		if (element.getId() != null && !"".equals(element.getId())) {
			disableOnce.add(element);
		}
	}

	public void disable(Element element) {
		if (element.getId() != null && !"".equals(element.getId())) {
			disable.add(element);
		}
	}

	/**
	 * Removes the mark by object equality, not by id.
	 */
	public void enable(Element element) {
		disableOnce.remove(element);
		disable.remove(element);
	}

}
