/*
 * Describes a node in a markup tree: text or element nodes, child management, plain and namespaced
 * attributes, values and template variables, copying with an id prefix and suffix, and lookup by
 * id or by name and namespace. ElementProxyInvocationhandler passes every call declared here
 * straight to its wrapped element, and ElementTemplate stamps out instances through copy(idPrefix,
 * idSuffix).
 */
package org.torleto.framework;

import java.util.Map;

public interface Element {

	// Elements related methods
	public void addText(String text);

	public void remove();

	public void addElement(Element element);

	public void addElements(Element[] elements);

	public void exchange(Element element);

	public void exchange(Element[] elements);

	public void removeElement(Element element);

	public void removeElements();

	// Attribute related methods

	public void setAttribute(String name, String value);

	public void setAttribute(String namespaceURI, String name, String value);

	public void removeAttribute(String name);

	public void removeAttribute(String namespaceURI, String name);

	public boolean hasAttribute(String name);

	public boolean hasAttribute(String namespaceURI, String name);

	public void setValue(String value);

	public void setValues(String[] values);

	public void setVariable(String name, String value);

	public String getValue();

	public String getAttribute(String name);

	public String getAttribute(String namespaceURI, String name);

	public String getName();

	public String getNamespaceURI();

	public Element copy();

	/**
	 * ElementTemplate calls this with its prefix and a running counter as the suffix, so each copy
	 * gets distinct ids.
	 */
	public Element copy(String idPrefix, String idSuffix);

	public Element getParent();

	public Element[] getElements();

	public String getId();

	public boolean isText();

	public Map<String, String> getAttributes();

	public Element addXmlAsElements(String xml);

	public void setVariablesWithBean(Object bean);

	public String getIdPrefix();

	/**
	 * ElementProxyInvocationhandler reads this suffix to find child ids built from an annotation
	 * name, "$" and the suffix.
	 */
	public String getIdSuffix();

	public ViewController getSourceViewController();

	public Element findElementById(String id);

	public Element findElementByName(String name, String namespaceURI);

}
